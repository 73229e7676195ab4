// Stand-in for the shrunk reflection library's classes of package ta.
package ta

class q_2(val j: J) {
    class J(val d: Map<*, *>)
}
class j_2 {
    companion object { val c = setOf(ga.b_2("Cloneable")) }
}
class m_2(val e: E) {
    class E { fun b(p: List<Int>, r: da.f_2) = p.map { r.a[it] } }
}
