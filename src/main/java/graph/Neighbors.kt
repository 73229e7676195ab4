/*
 * Declares a lookup from an object to the objects adjacent to it.
 */
package graph

interface Neighbors {
    fun getNeighbors(obj: Any): Iterable<*>
}
