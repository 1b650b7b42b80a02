// Stand-in: kotlin function types under invented names (Callback is a Function1, Producer a Function0)
package functions

interface Callback : g6.c_2

interface Producer : Function0<Any?>
