// Stand-in: the compiled holder a4.c_2 whose field f is a channel (u6.e_2), read by UpdateCoroutine case 10
package a4

class c_2(@JvmField var f: Any?)
