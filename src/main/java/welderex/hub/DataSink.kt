package welderex.hub

/** Something that takes data and makes a handler for its factory's errors. */
interface DataSink {
    fun createFactoryHandler(): ErrorHandler
}
