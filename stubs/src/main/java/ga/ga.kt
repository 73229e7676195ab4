// Stand-in for the shrunk reflection library's classes of package ga.
package ga

data class b_2(val a: Any?, val n: Boolean = false) {
    fun k() = n
    fun j() = a
    companion object { fun l(x: Any?) = b_2(x) }
}
data class f_2(val a: String) {
    fun b() = a
    companion object { fun e(s: String) = f_2(s) }
}
