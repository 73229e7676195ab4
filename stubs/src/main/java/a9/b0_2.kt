// Stand-in for the shrunk helpers of the reflection library gathered in a9.b0_2.
package a9

object b0_2 {
    fun D(a: () -> Any?, p: Any?) = a()
    fun n(c: Any?) = l9.r0_2("values", c)
    fun o(c: Any?) = l9.r0_2("valueOf", c)
}
