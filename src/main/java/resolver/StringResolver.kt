/*
 * Declares a lookup from a secondary URL and key to a string, or null.
 */
package resolver

interface StringResolver {
    fun resolve(secondaryUrl: String, secondaryKey: String): String?
}
