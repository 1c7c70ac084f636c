package welderex.hub

/** The app's key/value store under the names other callers use. */
typealias PrefStore = EventTracker<String>

typealias EventUtil = EventTracker<String>
