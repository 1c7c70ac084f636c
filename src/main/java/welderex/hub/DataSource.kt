package welderex.hub

/** Something that may serve requests and makes a handler for its responses' errors. */
interface DataSource {
    /** True when this source serves [request] itself. */
    fun handles(request: Request): Boolean

    fun createResponseHandler(): ErrorHandler
}
