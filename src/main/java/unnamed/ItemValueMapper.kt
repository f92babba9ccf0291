package unnamed

/**
 * Maps an e22 item to whatever its f() returns.
 */
object ItemValueMapper : (e22<*>) -> Any? {
  override fun invoke(it: e22<*>): Any? = it.f()
}
