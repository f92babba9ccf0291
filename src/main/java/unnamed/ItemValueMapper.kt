package unnamed

/**
 * Maps an IndexedValue item to whatever its value is.
 */
object ItemValueMapper : (IndexedValue<*>) -> Any? {
  override fun invoke(it: IndexedValue<*>): Any? = it.value
}
