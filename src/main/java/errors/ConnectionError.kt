package errors

/** A page could not be loaded because the store was not reached (no connection); the lists show their offline state. */
class ConnectionError : Exception("No internet connection")
