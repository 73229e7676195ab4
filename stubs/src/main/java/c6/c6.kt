// Stand-in for the shrunk reflection library's classes of package c6.
package c6

object a_2 {
    fun i(s: qa.m_2, f: Any?, m: Int) = s.a
    fun m(a: List<Any?>) = a.toList()
}
