/*
 * Predicate that returns true when the wrapped collection contains the argument.
 */
package unnamed

internal class CollectionContainsPredicate(private val other: Collection<Any?>) : (Any?) -> Boolean {
  override fun invoke(v: Any?) = other.contains(v)
}
