package textdirection

interface TextDirectionAlgorithm {
    fun checkRtl(charSequence: CharSequence, i: Int): Int
}
