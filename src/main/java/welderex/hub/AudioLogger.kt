package welderex.hub

/**
 * Audio module internal logger.
 *
 */
internal object AudioLogger {
    var logLevel = 2

    /**
     * Every message goes to LogPrinter under the tag "AudioPlayers".
     */
    val printer: (tag: String, message: String, throwable: Throwable?) -> Unit = LogPrinter

    /**
     * Logs [message] at level 1 when the configured log level allows it.
     */
    fun logVerbose(message: String) {
        log(1, message)
    }

    /**
     * Emits the message when the configured level is at least as detailed as the requested level.
     */
    fun log(level: Int, message: String, throwable: Throwable? = null) {
        // The check compares rank() of both levels, not the raw numbers.
        if (level.rank() <= logLevel.rank()) {
            printer("AudioPlayers", message, throwable)
        }
    }
}
