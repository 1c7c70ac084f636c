// Stand-in for the maker's SDK audio player returned by
// com.welderex.asr.api.WelderexAppSpeechApi.getSharedAppAudioPlayer (not served by any registry):
// plays a local file or URL with android.media.MediaPlayer.
package com.welderex.asr.player

import android.media.MediaPlayer

open class AppAudioPlayer {

    private var player: MediaPlayer? = null

    /** Called once the current clip has played to its end or failed. */
    var onPlayEnd: ((completed: Boolean) -> Unit)? = null

    val isPlaying: Boolean
        get() = try {
            player?.isPlaying == true
        } catch (e: IllegalStateException) {
            false
        }

    /** Plays [source] (a file path or URL); [type] is the caller's audio kind and is not used. */
    open fun play(type: Int, source: String?) {
        stop()
        if (source.isNullOrEmpty()) {
            onPlayEnd?.invoke(false)
            return
        }
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setDataSource(source)
            mp.setOnPreparedListener { it.start() }
            mp.setOnCompletionListener { finish(it, true) }
            mp.setOnErrorListener { p, _, _ ->
                finish(p, false)
                true
            }
            mp.prepareAsync()
        } catch (e: Exception) {
            finish(mp, false)
        }
    }

    open fun stop() {
        val mp = player ?: return
        player = null
        try {
            if (mp.isPlaying) mp.stop()
        } catch (_: IllegalStateException) {
        }
        mp.release()
    }

    fun release() = stop()

    private fun finish(mp: MediaPlayer, completed: Boolean) {
        if (player === mp) {
            player = null
        }
        mp.release()
        onPlayEnd?.invoke(completed)
    }
}
