// Stand-in for the shrunk reflection library's classes of package m2.
package m2

object d_2 {
    fun l(a: List<Any?>) = a.toList()
    fun y(r: da.f_2, i: Int) = ga.f_2.e(r.a[i])
}
