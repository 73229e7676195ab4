/*
 * Exercises DispatchTask kind by kind, running each kind on a prepared argument and checking the
 * returned value or the exception thrown. run builds and invokes a task in one step. list turns an
 * Iterator or an array into a List, so results of either shape compare with listOf. Each test
 * groups kinds whose results share a shape: iteration, content hashing, one-time answers, enum
 * mapping, copying, member merging, name collection and table lookup.
 */
package app.flyer.dispatch

import java.lang.annotation.ElementType
import java.lang.annotation.RetentionPolicy
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class DispatchKindsTest {
    private val none = mapOf<Any, Any>()
    /**
     * Builds the task and invokes it in one expression, so each assertion sees only the returned
     * value.
     */
    private fun run(k: Int, p: Any?) = DispatchTask(k, p)()
    /**
     * Any result that is not an Iterator is cast to Array, so a result of any other type throws
     * ClassCastException here.
     */
    private fun list(x: Any?) = (x as? Iterator<*>)?.asSequence()?.toList() ?: (x as Array<*>).toList()

    @Test
    fun iteratesAndWraps() {
        // Kind 3 yields an array's elements in order, and kind 4 yields a list's.
        assertEquals(listOf(1, 2), list(run(3, arrayOf<Any?>(1, 2))))
        assertEquals(listOf(3), list(run(4, listOf(3))))
        assertEquals(listOf("d"), run(5, c9.a0_2("d")))
        val (e, g, i) = Triple(c9.e0_2(), c9.g0_2(), c9.i0_2())
        assertEquals(listOf(c9.d0_2(e), c9.f0_2(g), c9.h0_2(i)), listOf(run(6, e), run(7, g), run(8, i)))
        val c = Collection::class.java
        // Collection.addAll takes Collection<? extends E>, so this wildcard's only upper bound is
        // E, which kind 9's expected result is built from.
        val w = (c.getMethod("addAll", c).genericParameterTypes[0] as ParameterizedType).actualTypeArguments[0] as WildcardType
        assertEquals(listOf(c9.j1_2(w.upperBounds[0], null)), run(9, c9.k1_2(w)))
        val h = w1.h_2(null)
        // Kind 19's result is built from the CANNOT_COMPUTE_ERASED_BOUND constant and the
        // argument's string form.
        assertEquals(za.j_2(za.i_2.CANNOT_COMPUTE_ERASED_BOUND, "$h"), run(19, h))
        // Kind 21 returns what the given lambda returns, here 4.
        assertEquals(4, run(21, xa.c1_2 { 4 }))
    }

    @Test
    fun hashesEntriesByContent() {
        // A fixed expected value, 12318, with an array inside, shows that kind 10 hashes by
        // content and not by identity.
        assertEquals(12318, run(10, mapOf("a" to intArrayOf())))
        // Entry order does not change the result, and two separate arrays with equal contents hash
        // alike.
        assertEquals(run(10, mapOf("a" to 1, "b" to arrayOf(2))), run(10, mapOf("b" to arrayOf(2), "a" to 1)))
        // A null value makes kind 10 throw NullPointerException.
        assertThrows(NullPointerException::class.java) { run(10, mapOf("a" to null)) }
    }

    @Test
    fun answersTypeTableOnce() {
        val t = h9.g_2()
        val b = h9.i_2({ t })
        // Kind 12 returns the very object the supplier gave, and a second run on the same argument
        // throws AssertionError.
        assertSame(t, run(12, b))
        assertThrows(AssertionError::class.java) { run(12, b) }
    }

    @Test
    fun describesStatus() {
        val w = q9.i0_2("w")
        // Kind 15 lists the main name first, then the under-migration entry, then one "@key:value"
        // entry per map entry; with null and an empty map, only the main name remains.
        assertEquals(listOf("w", "under-migration:s", "@a:o"), list(run(15, q9.b0_2(w, q9.i0_2("s"), mapOf("a" to q9.i0_2("o"))))))
        assertEquals(listOf("w"), list(run(15, q9.b0_2(w, null, none))))
    }

    @Test
    fun mapsEnumArguments() {
        val rt = o9.w_2(RetentionPolicy.RUNTIME)
        // Kind 16 gives one entry for RetentionPolicy.RUNTIME and nothing for CLASS or for a plain
        // string.
        assertEquals(mapOf(r9.c_2.c to la.i_2(ga.b_2(f9.o_2.v), ga.f_2("RUNTIME"))), run(16, r9.j_2(rt)))
        assertEquals(none, run(16, r9.j_2(o9.w_2(RetentionPolicy.CLASS))))
        assertEquals(none, run(16, r9.j_2("x")))
        // Builds the expected single-entry map from the given ElementType names, in order.
        fun targets(vararg n: String) = mapOf(r9.c_2.b to la.b_2(n.map { la.i_2(ga.b_2(f9.o_2.u), ga.f_2(it)) }, r9.d_2.a))
        val field = o9.w_2(ElementType.FIELD)
        // Kind 17 keeps the ElementType values in input order and drops the RetentionPolicy value
        // and the string.
        assertEquals(targets("TYPE", "FIELD"), run(17, r9.k_2(o9.i_2(listOf(o9.w_2(ElementType.TYPE), rt, field, "x")))))
        assertEquals(targets("FIELD"), run(17, r9.k_2(field)))
        assertEquals(none, run(17, r9.k_2("x")))
    }

    @Test
    fun copiesOptionsReboundToCopy() {
        val src = ia.q_2()
        src.o(listOf("x"))
        // The copy holds "x", two constants and true between its two parts, while the source still
        // lists only "x".
        val copy = (run(20, ia.k_2(src)) as ia.k_2).a
        assertEquals(listOf("x", f9.o_2.p, f9.o_2.q, true), copy.n() + copy.a)
        assertEquals(listOf("x"), src.n())
    }

    @Test
    fun addsNumberForSignedIntegers() {
        val m = i9.b0_2(none, h9.i_2(null, mapOf("Comparable" to qa.h_2.B("C"), "Number" to qa.h_2.B("N"), f9.m_2.SHORT to 0)))
        val cmp = "C" to listOf(xa.l0_2("T", xa.n1_2.IN_VARIANCE))
        // With 0 in the list the result adds "N" after the comparable entry; with 1 it stops at
        // that entry.
        assertEquals(listOf(cmp, "N"), run(22, la.m_2("T", m, listOf(0))))
        assertEquals(listOf(cmp), run(22, la.m_2("T", m, listOf(1))))
    }

    @Test
    fun overridesInheritedMembersByName() {
        val g = l9.r0_2("g", null)
        val p = i9.p0_2("f")
        val own = l9.r0_2("f", 1)
        val sup = xa.a0_2(qa.m_2(listOf(l9.r0_2("f", null), g, p, "x")))
        // Kind 23's expected result is p, g and own in that order: the inherited entry named f and
        // the plain string do not appear.
        assertEquals(listOf(p, g, own), run(23, qa.h_2(qa.h_2.B(null, xa.z0_2(listOf(sup))), listOf(own))))
    }

    @Test
    fun collectsNamesOnce() {
        val n = listOf("a", "b", "z").map(ga.f_2::e)
        val sup = xa.a0_2(qa.m_2(listOf(i9.p0_2(n[0]), l9.p_2(n[2]), l9.r0_2(n[1], null))))
        val proto = va.i_2.E(listOf(ba.y_2(0)), listOf(ba.h0_2(1)))
        val h = w1.h_2(va.i_2(xa.z0_2(listOf(sup)), proto, va.t.K(null, da.f_2(listOf("a", "b")))))
        // Kind 27 returns only the names a and b; z is left out.
        assertEquals(n.take(2).toSet(), run(27, h))
        val c = va.o_2.C(mapOf("c" to 1))
        // Kind 28 unites the three name sets, and gives null when the last set is null.
        assertEquals(setOf("m", "c", "n"), run(28, va.o_2(c, setOf("m"), setOf("n"))))
        assertEquals(null, run(28, va.o_2(c, setOf("m"), null)))
    }

    @Test
    fun looksUpHeldTables() {
        val s = qa.m_2(listOf(1, "y"))
        assertEquals("g", run(11, i9.b0_2(mapOf(f9.p_2.g to l9.a0_2("g")))))
        // assertSame shows that kind 13 returns the stored object itself, not a copy.
        assertSame(s, run(13, i9.s0_2("k", mapOf("k" to s))))
        assertEquals("T", run(14, j9.j_2(i9.b0_2(mapOf("fq" to qa.h_2.B("T"))), "fq")))
        val part = z9.a0_2()
        val r = t9.a_2(t9.a_2.D(mapOf(part to s)))
        // Only the part with a stored entry gives a result, so the list holds just s.
        assertEquals(listOf(s), list(run(18, u9.d_2(u9.d_2.B(r), u9.p_2 { mapOf(1 to part, 2 to z9.a0_2()) }))))
        assertEquals(listOf("values", "valueOf"), (run(24, qa.p_2("E")) as List<l9.r0_2>).map { it.getName() })
        // Kind 25 maps each element through the map and keeps unmapped ones, so 1 becomes 2 and
        // "y" stays.
        assertEquals(listOf(2, "y"), run(25, qa.q_2(s, mapOf(1 to 2))))
        val ids = mapOf(ga.b_2("A") to 0, ga.b_2("B", true) to 0, ta.j_2.c.first() to 0)
        // Of the three ids, only the one built from "A" alone comes back.
        assertEquals(listOf("A"), run(26, ta.q_2(ta.q_2.J(ids))))
        assertEquals(listOf("x"), run(29, va.t(va.t.K(ta.m_2(ta.m_2.E()), da.f_2(listOf("w", "x"))), listOf(1))))
    }
}
