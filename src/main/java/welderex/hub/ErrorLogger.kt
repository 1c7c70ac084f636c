package welderex.hub

import android.util.Log

/** Logs an exception that is caught and otherwise ignored. */
object ErrorLogger {
    fun log(throwable: Throwable) {
        Log.e("ErrorLogger", throwable.message ?: throwable.toString(), throwable)
    }
}
