/*
 * Throws NullPointerException with a message naming the null expression or parameter; a non-null
 * value passes silently.
 */
package checks

object NullChecks {
    @JvmStatic fun checkExpressionNotNull(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }

    @JvmStatic fun checkParameterNotNull(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter $name must not be null")
    }
}
