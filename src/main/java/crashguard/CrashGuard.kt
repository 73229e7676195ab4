package crashguard

import java.util.concurrent.ConcurrentHashMap

/** The objects whose code threw, each with the first throwable it threw. */
object CrashGuard {
    private val crashes = ConcurrentHashMap<Any, Throwable>()

    @JvmStatic fun isCrashing(owner: Any) = crashes.containsKey(owner)

    @JvmStatic fun handleThrowable(owner: Any, throwable: Throwable) {
        crashes.putIfAbsent(owner, throwable)
    }
}
