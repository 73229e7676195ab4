// Stand-in for the shrunk reflection library's classes of package h9.
package h9

class g_2
class i_2(var f: (() -> Any?)?, val m: Map<*, *> = mapOf<Any, Any>()) {
    fun k(s: String) = m[s] as qa.h_2.B
    fun t(p: f9.m_2) = m[p]
}
