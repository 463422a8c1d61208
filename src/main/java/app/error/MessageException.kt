/*
 * An exception holding only a message, with no code attached.
 */
package app.error

class MessageException(message: String) : Exception(message)
