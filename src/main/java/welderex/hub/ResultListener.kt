package welderex.hub

/** Hears a search's results, or its failure code ([ResultMessageHandler]). */
interface ResultListener {
    fun onResult(results: ArrayList<*>?)

    fun onResult(code: Int, message: String?)
}

/** A [ResultListener] that the result handler is built with. */
interface ListenerHolder : ResultListener
