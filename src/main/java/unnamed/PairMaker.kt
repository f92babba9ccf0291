/*
 * Two-argument function that combines a key and a value into a Pair.
 */
package unnamed

object PairMaker : (Any?, Any?) -> Pair<Any?, Any?> {
  override fun invoke(k: Any?, v: Any?) = k to v
}
