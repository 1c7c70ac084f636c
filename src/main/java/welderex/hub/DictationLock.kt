package welderex.hub

/**
 * The lock the dictation score and history writes hold, so writes of the play screens, the
 * wrong-word list and the sync do not interleave, and the log tag of that code.
 */
object DictationLock {
    const val TAG = "DictationLock"

    val tag: String get() = TAG

    val logTag: String get() = TAG

    @JvmField
    val lock = Any()

    val instance: DictationLock get() = this
}
