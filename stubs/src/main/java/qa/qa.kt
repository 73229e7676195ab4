// Stand-in for the shrunk reflection library's classes of package qa.
package qa

class m_2(val a: List<Any?>)
class h_2(val b: B, val d: List<Any?>) {
    fun h() = d
    class B(val t: Any?, val s: xa.z0_2 = xa.z0_2(listOf())) {
        fun l() = t
        fun j() = s
    }
}
class p_2(val b: Any?)
class q_2(val b: m_2, val s: Map<*, *>) { fun i(l: List<Any?>) = l.map { s[it] ?: it } }
