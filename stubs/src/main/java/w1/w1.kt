// Stand-in for the shrunk reflection library's classes of package w1.
package w1

class h_2(val d: Any?)
