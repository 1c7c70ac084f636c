// Stand-in for the maker's SDK class com.welderex.framework.repo.media.AppMediaClient (not served by
// any registry): the app-wide audio client, a holder of one android.media.MediaPlayer;
// the app only pauses and releases it.
package com.welderex.framework.repo.media

import android.media.MediaPlayer

class AppMediaClient {
    private var player: MediaPlayer? = null

    @Synchronized
    fun pause() {
        player?.let { if (it.isPlaying) it.pause() }
    }

    @Synchronized
    fun release() {
        player?.release()
        player = null
    }

    companion object {
        @JvmStatic
        var instance: AppMediaClient? = null
    }
}
