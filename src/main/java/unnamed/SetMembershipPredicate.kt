/*
 * Predicate that returns true when the wrapped HashSet contains the argument.
 */
package unnamed

import java.util.HashSet

internal class SetMembershipPredicate(private val other: HashSet<Any?>) : (Any?) -> Boolean {
  override fun invoke(v: Any?) = other.contains(v)
}
