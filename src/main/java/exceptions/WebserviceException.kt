package exceptions

/** Thrown when a content webservice answers a size/etag check with an error status. */
class WebserviceException(message: String) : Exception(message)
