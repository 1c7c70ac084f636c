package welderex.hub

/** Something that reacts when a background load it started has ended (failed or not). */
interface FailureHandler {
    fun handleFailure()
}
