// Stand-in for the shrunk reflection library's classes of package u8.
package u8

object v_2 { fun a(c: Class<*>) = c_2(c) }
class c_2(val c: Class<*>) { fun a() = c }
