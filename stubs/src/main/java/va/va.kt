// Stand-in for the shrunk reflection library's classes of package va.
package va

class t(val k: K, val l: List<Int>) {
    class K(val a: Any?, val b: Any?)
}
class i_2(val n: Any?, val e: E, val l: t.K) {
    class E(val q: List<Any?>, val r: List<Any?>)
}
class o_2(val c: C, val a: Set<Any?>, val b: Set<Any?>?) {
    fun m() = a
    fun n() = b
    class C(val c: Map<*, *>)
}
