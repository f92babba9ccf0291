/*
 * Two-argument function that combines a key and a value into a Pair, as PairMaker does.
 */
package unnamed

object PairMakerAlt : (Any?, Any?) -> Pair<Any?, Any?> {
  override fun invoke(k: Any?, v: Any?) = k to v
}
