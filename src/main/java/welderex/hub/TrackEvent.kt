package welderex.hub

/** Keeps a piece of data (the home structure, lesson lists …) in the app's key-value store. */
object TrackEvent {
    fun setMoreData(queue: String, name: String, key: String, value: String?) =
        EventTracker.writeValue(queue, name, key, value)
}
