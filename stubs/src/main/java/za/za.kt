// Stand-in for the shrunk reflection library's classes of package za.
package za

enum class i_2 { CANNOT_COMPUTE_ERASED_BOUND }
data class j_2(val a: i_2, val b: String) {
    companion object { fun c(a: i_2, b: String) = j_2(a, b) }
}
