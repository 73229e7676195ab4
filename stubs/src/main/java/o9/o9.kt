// Stand-in for the shrunk reflection library's classes of package o9.
package o9

class w_2(val b: Enum<*>) : x9.k_2
class i_2(val l: List<Any?>) : x9.e_2 { fun a() = l }
