// Stand-in for the shrunk reflection library's classes of package i9.
package i9

interface l_2 { fun getName(): Any? }
interface d_2 : l_2
interface w_2 : d_2
class p0_2(val n: Any?) : d_2 { override fun getName() = n }
class b0_2(val m: Map<*, *>, val b: h9.i_2? = null) {
    fun o0(k: Any?) = m[k]
    fun o() = b!!
    fun j(k: Any?) = m[k] as qa.h_2.B
}
class s0_2(val c: Any?, val m: Map<*, *>) { fun b(k: Any?) = m[k] }
