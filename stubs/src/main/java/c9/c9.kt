// Stand-in for the shrunk reflection library's classes of package c9.
package c9

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class a0_2(val b: Any?) { fun a() = b }
object m1_2 { fun a(x: Any?) = listOf(x) }
data class d0_2(val a: e0_2)
class e0_2
data class f0_2(val a: g0_2)
class g0_2
data class h0_2(val a: i0_2)
class i0_2
data class j1_2(val a: Type, val b: Any?)
class k1_2(val a: WildcardType)
