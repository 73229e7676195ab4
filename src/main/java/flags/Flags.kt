/*
 * Declares a marker callback type and a supplier whose get returns any value.
 */
package flags

interface FlagCallback

interface FlagSupplier {
    fun get(): Any
}
