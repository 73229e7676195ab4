package flags

interface FlagCallback

interface FlagSupplier {
    fun get(): Any
}

object FlagRegistry {
    @JvmField val FLAGS: List<Any> = ArrayList()
}
