// Stand-in for kotlinx.coroutines' shrunk GlobalScope holder.
package ib

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

@OptIn(DelicateCoroutinesApi::class)
object h0_2 {
    val a: CoroutineScope = GlobalScope
}
