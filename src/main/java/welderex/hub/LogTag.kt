package welderex.hub

class LogTag {
    companion object {
        /**
         * The tag is computed once, on first access, and resolves to "LogTag".
         */
        val TAG by lazy { LogTag::class.java.simpleName }

        /** The same tag under the name the dictation loaders use. */
        val tag: String get() = TAG
    }
}
