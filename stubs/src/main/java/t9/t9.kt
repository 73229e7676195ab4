// Stand-in for the shrunk reflection library's classes of package t9.
package t9

class a_2(val d: D) {
    class D(val m: Map<*, *>) { fun a(c: u9.p_2, p: z9.a0_2) = m[p] }
}
