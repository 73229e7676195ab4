// Stand-in for the shrunk reflection library's classes of package ia.
package ia

class k_2(val a: q_2)
class q_2 {
    var a = false
    private var b = w8.a_2(listOf<Any?>())
    fun n() = b.a as List<Any?>
    fun o(l: List<Any?>) { b.a = l }
}
class o_2(a: Any?, val b: q_2) : w8.a_2(a)
