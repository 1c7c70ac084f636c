// Stand-in for the maker's SDK logger com.welderex.log.api.WelderexLogApi (not served by any
// registry): a Kotlin object whose calls hand on to android.util.Log.
package com.welderex.log.api

import android.util.Log

object WelderexLogApi {
    private const val DEFAULT_TAG = "Welderex"

    fun d(tag: String?, msg: String?) {
        Log.d(tag ?: DEFAULT_TAG, msg.toString())
    }

    fun i(tag: String?, msg: String?) {
        Log.i(tag ?: DEFAULT_TAG, msg.toString())
    }

    fun debug(tag: String?, msg: String?) {
        Log.d(tag ?: DEFAULT_TAG, msg.toString())
    }

    fun info(tag: String?, msg: String?) {
        Log.i(tag ?: DEFAULT_TAG, msg.toString())
    }

    fun error(tag: String?, msg: String?) {
        Log.e(tag ?: DEFAULT_TAG, msg.toString())
    }

    fun exception(tag: String?, throwable: Throwable?) {
        Log.e(tag ?: DEFAULT_TAG, throwable?.message.toString(), throwable)
    }

    fun exception(tag: String?, throwable: Throwable?, msg: String?) {
        Log.e(tag ?: DEFAULT_TAG, msg.toString(), throwable)
    }

    /** Normal-level line under the default tag. */
    fun nLog(msg: String?) {
        Log.i(DEFAULT_TAG, msg.toString())
    }

    fun dLog(msg: String?) {
        Log.d(DEFAULT_TAG, msg.toString())
    }

    fun iLog(msg: String?) {
        Log.i(DEFAULT_TAG, msg.toString())
    }

    /** User-action line under the default tag. */
    fun uLog(msg: String?) {
        Log.i(DEFAULT_TAG, msg.toString())
    }

    fun wLog(msg: String?) {
        Log.w(DEFAULT_TAG, msg.toString())
    }

    fun eLog(msg: String?) {
        Log.e(DEFAULT_TAG, msg.toString())
    }

    /** Fatal-level line under the default tag. */
    fun fLog(msg: String?) {
        Log.e(DEFAULT_TAG, msg.toString())
    }

    /**
     * Stored log text in its plainest form: this logger writes lines as they are, so the stored
     * text is returned unchanged.
     */
    fun decrypt(content: String?): String? = content
}
