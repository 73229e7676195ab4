// Stand-in for the shrunk helpers of kotlinx.coroutines and the reflection library gathered in a9.b0_2.
package a9

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object b0_2 {
    /** kotlinx's launch: starts [block] in [scope] on [context]. */
    @JvmStatic
    fun H(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launch(context, block = block)
    fun D(a: () -> Any?, p: Any?) = a()
    fun n(c: Any?) = l9.r0_2("values", c)
    fun o(c: Any?) = l9.r0_2("valueOf", c)
}
