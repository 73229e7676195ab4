// Stand-in for the shrunk reflection library's classes of package hb.
package hb

object m_2 { fun O0(a: String, b: String) = a.startsWith(b) }
