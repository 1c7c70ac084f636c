package welderex.hub

/** Receives an exception that stopped a background load. */
interface ErrorHandler {
    fun onPreloadError(e: Exception)
}
