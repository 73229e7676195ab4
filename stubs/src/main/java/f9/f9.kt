// Stand-in for the shrunk reflection library's classes of package f9.
package f9

enum class m_2 { INT, LONG, BYTE, SHORT }
enum class o_2 { p, q, u, v }
enum class p_2 { g }
