package textdirection

interface TextDirectionAlgorithm {
    fun checkRtl(charSequence: CharSequence, i: Int): Int
}

class TextDirectionHeuristic

object TextDirectionHeuristics {
    @JvmField val DEFAULT = TextDirectionHeuristic()
}
