// Stand-in for the shrunk reflection library's classes of package u9.
package u9

class d_2(val b: B, val c: p_2) {
    class B(val a: Any?)
}
class p_2(val i: () -> Map<*, *>) {
    companion object { val m = arrayOf(p_2::i) }
}
