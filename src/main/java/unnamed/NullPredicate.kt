/*
 * Predicate that returns true only when its argument is null.
 */
package unnamed

object NullPredicate : (Any?) -> Boolean {
  override fun invoke(v: Any?) = v == null
}
