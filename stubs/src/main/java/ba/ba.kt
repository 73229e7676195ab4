// Stand-in for the shrunk reflection library's classes of package ba.
package ba

class y_2(val f: Int)
class h0_2(val f: Int)
