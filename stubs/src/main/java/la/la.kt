// Stand-in for the shrunk reflection library's classes of package la.
package la

data class i_2(val a: ga.b_2, val b: ga.f_2)
data class b_2(val a: List<Any?>, val b: Any?)
class m_2(val d: Any?, val b: i9.b0_2, val c: Collection<Any?>) { fun o() = b.o() }
