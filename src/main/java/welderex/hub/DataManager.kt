package welderex.hub

/** The app-wide data manager of the lesson screens, one shared instance. */
class DataManager private constructor() {
    companion object {
        val instance: DataManager by lazy { DataManager() }
    }
}
