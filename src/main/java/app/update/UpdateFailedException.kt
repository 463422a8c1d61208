package app.update

/**
 * Thrown by a step of the update transaction that failed; Realm then cancels the transaction.
 */
class UpdateFailedException(message: String) : RuntimeException(message)
