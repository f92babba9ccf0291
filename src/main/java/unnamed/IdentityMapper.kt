/*
 * Function that returns its argument unchanged, for any value including null.
 */
package unnamed

object IdentityMapper : (Any?) -> Any? {
  override fun invoke(v: Any?): Any? = v
}
