/*
 * Holds string-keyed values in a ConcurrentHashMap. require throws MissingPropertyException when a
 * key is absent, find returns null instead, and put fails at its cast on a null value.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

data class Properties(
    private val data: MutableMap<String, Any> =
        ConcurrentHashMap()
) {
  @Throws(MissingPropertyException::class) fun <T : Any> require(key: String): T {
    val result = data[key]
    if (result != null) {
      return result as T
    } else {
      throw MissingPropertyException("missing property for '$key'")
    }
  }

  fun <T : Any?> find(key: String) = data[key] as? T?

  fun <T> put(key: String, o: T) {
    data[key] = o as Any
  }
}
