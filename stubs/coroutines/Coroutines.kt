// Stand-in: kotlinx-coroutines' CoroutineScope under the invented name Scope
package coroutines

interface Scope : s6.w_2
