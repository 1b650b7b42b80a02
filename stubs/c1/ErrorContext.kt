// Stand-in: Compose's CompositionErrorContextImpl (c_2, over its composer d) and ObjectLocation (h_2: group a, slot b)
package c1

class c_2(@JvmField val d: r0.p_2)

class h_2(@JvmField val a: Int, @JvmField val b: Int?)
