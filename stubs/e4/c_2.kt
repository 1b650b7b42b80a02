// Stand-in: kotlin.NoWhenBranchMatchedException under the compiled name e4.c_2
package e4

class c_2 : RuntimeException()
