/*
 * Predicate that returns true for any non-null argument and false for null.
 */
package unnamed

object NotNullPredicate : (Any?) -> Boolean {
  override fun invoke(v: Any?) = v != null
}
