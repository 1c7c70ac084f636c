package welderex.hub

/** The asset reads of [AudioStore] under the name the detail view model uses. */
typealias AssetFileReader = AudioStore
