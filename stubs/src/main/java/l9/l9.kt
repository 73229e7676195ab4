// Stand-in for the shrunk reflection library's classes of package l9.
package l9

class a0_2(val g: Any?)
open class p_2(val n: Any?) : i9.w_2 { override fun getName() = n }
class r0_2(n: Any?, val o: Any?) : p_2(n)
class s_2(val m: ArrayList<Any?>, val s: qa.h_2) { fun a(x: Any?) { m.add(x) } }
