// Stand-in for the shrunk reflection library's classes of package g2.
package g2

object d_2 { fun G(a: Array<Any?>) = a.iterator() }
