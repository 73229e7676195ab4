// Stand-in for the shrunk reflection library's classes of package da.
package da

class f_2(val a: List<String>)
