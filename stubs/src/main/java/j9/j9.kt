// Stand-in for the shrunk reflection library's classes of package j9.
package j9

class j_2(val a: i9.b0_2, val b: Any?)
enum class m_2 { RUNTIME }
enum class n_2 { TYPE, FIELD }
