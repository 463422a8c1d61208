package exceptions

/** Thrown while the app initializes (Realm); its message is shown to the user. */
class InitializationException(message: String) : Exception(message)
