// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppSocketApi (not served by
// any registry): the maker's push socket. This build has no push server, so starting the
// connection only records that it was asked for.
package com.welderex.framework.api

import android.util.Log

class WelderexAppSocketApi {
    companion object {
        @Volatile
        private var started = false

        fun startConnecting() {
            if (started) return
            started = true
            Log.i("WelderexAppSocketApi", "startConnecting(): no push server in this build")
        }
    }
}
