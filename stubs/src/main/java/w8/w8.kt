// Stand-in for the shrunk reflection library's classes of package w8.
package w8

open class a_2(var a: Any?)
