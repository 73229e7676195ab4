// Stand-in for the shrunk reflection library's classes of package ja.
package ja

class k_2 {
    fun h(n: Any?, g: List<*>, c: List<*>, k: Any?, s: l9.s_2) { if (c.isEmpty()) g.forEach(s::a) }
    companion object { val d = k_2() }
}
