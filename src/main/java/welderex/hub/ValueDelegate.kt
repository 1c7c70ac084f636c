package welderex.hub

/** Preference-backed value, the name some callers use. */
typealias ValueDelegate<T> = PreferenceDelegate<T>
