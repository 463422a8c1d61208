/*
 * An exception carrying an integer code alongside its message text.
 */
package app.error

class CodedException(val code: Int, message: String) : Exception(message)
