// Stand-in for the shrunk reflection library's classes of package r9.
package r9

import java.util.EnumSet

class j_2(val d: Any?)
class k_2(val d: Any?)
object e_2 {
    val a = j9.n_2.entries.associate { it.name to EnumSet.of(it) }
    val b = j9.m_2.entries.associateBy { it.name }
}
enum class c_2 { b, c }
enum class d_2 { a }
