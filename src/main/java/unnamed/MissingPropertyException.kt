/*
 * Checked exception with a message. Properties.require throws it, naming the missing key.
 */
package unnamed

class MissingPropertyException(message: String) : Exception(message)
