/*
 * Declares one text check, given a character sequence and a count, returning an Int.
 */
package textdirection

interface TextDirectionAlgorithm {
    fun checkRtl(charSequence: CharSequence, count: Int): Int
}
