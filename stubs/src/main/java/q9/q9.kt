// Stand-in for the shrunk reflection library's classes of package q9.
package q9

class b0_2(val a: i0_2, val b: i0_2?, val c: Map<*, *>)
class i0_2(val a: String)
