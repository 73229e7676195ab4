// Stand-in for the shrunk reflection library's classes of package xa.
package xa

class a0_2(val s: qa.m_2) { fun B0() = s }
class c1_2(val a: () -> Any?) { fun b() = a() }
data class l0_2(val a: Any?, val b: n1_2)
enum class n1_2 { IN_VARIANCE }
class z0_2(val a: List<Any?>) { fun d() = a }
object c_2 { fun q(a: Any?, b: List<Any?>, c: Any?, d: Int): Any? = a to b }
