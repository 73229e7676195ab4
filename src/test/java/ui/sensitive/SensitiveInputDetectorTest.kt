/*
 * Tests SensitiveInputDetector's isSensitiveInput rules, instanceB's Luhn card check, and helpers
 * reached through instanceA, imported as d. Those helpers cover text direction, a type model of
 * constructors, projections, flexible, captured and intersection types, and values drawn from the
 * measurement and ads classes. The type tests build String as a final class and List with one out
 * parameter, then build List<out String> from them.
 */
package ui.sensitive

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import capture.*
import checker.CaptureStatus
import com.google.android.gms.internal.ads.*
import com.google.android.gms.internal.measurement.y6_2
import descriptors.ClassDescriptor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import types.*
import ui.sensitive.SensitiveInputDetector.instanceA as d

@RunWith(RobolectricTestRunner::class)
class SensitiveInputDetectorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Passes Luhn: counting from the right, the doubled digits give 8 + 7×2 and the others give 8,
     * 30 in all, a multiple of 10.
     */
    private val card = "4111 1111 1111 1111"
    private val str = SimpleType(TypeConstructor("String", kind = TypeConstructor.Kind.FINAL_CLASS))
    private val listC = TypeConstructor("List", listOf(TypeParameter(Variance.OUT_VARIANCE)))
    private val list = SimpleType(listC, listOf(TypeProjection(str, Variance.OUT_VARIANCE)))

    private fun view(text: String, type: Int = 1) = EditText(context).apply { setText(text); inputType = type }

    private fun sensitive(view: View) = SensitiveInputDetector.isSensitiveInput(view)

    /** The guard comes last: it switches instanceA's checks off for good. */
    @Test
    fun sensitiveInputRulesThenGuard() {
        val masked = TextView(context).apply { transformationMethod = PasswordTransformationMethod.getInstance() }
        // Whole inputType values: 128 password, 96 person name, 112 postal address, 3 phone class,
        // 32 email address; the card and the email-shaped text match by their content.
        listOf(view("", 128), masked, view(card), view("", 96), view("", 112), view("", 3), view("", 32), view("a@b.io"))
            .forEach { assertTrue(sensitive(it)) }
        // 97 is the person-name variation with the text class: only whole values match.
        listOf(view("hello"), view("", 97), View(context)).forEach { assertFalse(sensitive(it)) }
        // A throwing getInputType gives false, not an exception, and afterwards even the 128 view,
        // true above, must answer false.
        assertFalse(sensitive(object : EditText(context) { override fun getInputType(): Int = throw IllegalStateException() }))
        assertFalse(sensitive(view("", 128)))
    }

    @Test
    fun luhnLengthsAndSeparators() {
        // Tab and newline around the number and spaces inside it are accepted, hyphens are not;
        // changing the last digit makes the sum 31; all-zero runs pass Luhn, so they show that 12
        // to 19 digits are accepted; Arabic-Indic digits count like ASCII ones.
        mapOf(card to true, "\t4111111111111111\n" to true, "4111111111111112" to false, "4111-1111-1111-1111" to false,
            "0".repeat(11) to false, "0".repeat(12) to true, "0".repeat(19) to true, "0".repeat(20) to false,
            "\u0664" + "\u0661".repeat(15) to true)
            .forEach { (text, valid) -> assertEquals(text, valid, SensitiveInputDetector.instanceB.isLuhnValidCardNumber(view(text))) }
    }

    @Test
    fun checkRtlAnswersFirstStrongDirectionInTheFirstChars() {
        // 1 is left-to-right and 0 right-to-left: the first strong char decides, and the embedding
        // marks U+202A and U+202B count as strong.
        mapOf("1 ab\u05d0" to 1, "1 \u05d0ab" to 0, "\u0627" to 0, "\u202a\u05d0" to 1, "\u202bab" to 0)
            .forEach { (text, rtl) -> assertEquals(text, rtl, d.checkRtl(text, text.length)) }
        // Only the first count chars are read; with no strong char among them the answer is 2, as
        // it is for a count of 0.
        assertEquals(2, d.checkRtl("1 \u05d0", 2))
        assertEquals(2, d.checkRtl("ab", 0))
    }

    @Test
    fun typeSystemOverTheModel() {
        val nullable = d.withNullability(str, true)
        val flexible = d.createFlexibleType(str, nullable)
        assertTrue(d.hasFlexibleNullability(flexible))
        assertSame(nullable, d.upperBoundIfFlexible(flexible))
        assertSame(str.constructor, d.getTypeConstructorOfType(flexible))
        assertFalse(d.isDenotableType(flexible) || d.isMarkedNullable(d.makeNotNull(flexible) as SimpleType))
        assertTrue(d.isDenotableType(str) && d.isClassType(str) && d.isFinalClassConstructor(str.constructor))
        assertEquals(1, d.getParameterVariance(d.getParameter(listC, 0)))
        assertSame(str, d.getType(d.getArgument(list, 0)))
        val captured = CapturedType(CapturedTypeConstructor(TypeProjection(str, Variance.IN_VARIANCE)), CaptureStatus.FOR_SUBTYPING)
        val notNull = DefinitelyNotNullType(captured)
        assertTrue(d.isCapturedType(notNull))
        assertSame(captured, d.getOriginal(d.asDefinitelyNotNullType(notNull)!!))
        assertSame(str, d.getLowerType(captured))
        // The intersection's constructor lists its parts as supertypes, in the order given.
        assertEquals(listOf(list, str), d.getSupertypes(d.getTypeConstructor(d.intersectTypes(arrayListOf(list, str)) as SimpleType)))
    }

    @Test
    fun argumentIndexBounds() {
        assertSame(d.getArgument(list, 0), d.getArgumentOrNull(list, 0))
        // List<out String> has one argument, so indexes 1 and -1 give null here, while
        // getArgument(1) throws.
        assertNull(d.getArgumentOrNull(list, 1) ?: d.getArgumentOrNull(list, -1))
        assertEquals(1, d.getArgumentListSize(d.asArgumentList(list)))
        assertThrows(IndexOutOfBoundsException::class.java) { d.getArgument(list, 1) }
        assertThrows(IllegalArgumentException::class.java) { d.checkTypeArguments(SimpleType(listC)) }
    }

    @Test
    fun standInsAnswerFromInputs() {
        // y6_2.c answers whatever values holds under 'c', so the 42 set here is what get() must
        // return.
        y6_2.values["c"] = 42L
        assertEquals(42L, d.get())
        var ran = false
        d.f(n10 { ran = true })
        assertTrue(ran)
        val key = x41()
        assertSame(key, (d.s(key) as ax).key)
        assertEquals(listOf(str), d.getNeighbors(ClassDescriptor(TypeConstructor("A", supertypes = listOf(str)))).toList())
    }
}
