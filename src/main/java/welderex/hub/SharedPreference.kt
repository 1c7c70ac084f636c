package welderex.hub

/** The stored setting delegate under the name the word book screens use. */
typealias SharedPreference<T> = PreferenceSetting<T>
