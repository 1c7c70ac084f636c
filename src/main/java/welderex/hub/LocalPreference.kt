package welderex.hub

/** A value kept in the app's preference store under a key, read and written as a property. */
typealias LocalPreference<T> = PreferenceDelegate<T>
