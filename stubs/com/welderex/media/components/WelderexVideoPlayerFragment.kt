// Stand-in for the maker's SDK fragment com.welderex.media.components.WelderexVideoPlayerFragment
// (a video player on a vendor player SDK, not served by any registry): plays the given URL with
// android.widget.VideoView and reports to its PlayerListener. A video-on-demand clip (playVideo: its
// id and the VOD service's play auth) needs the vendor's VOD player, which is not part of this build:
// its title shows over its cover and the listener hears onError.
package com.welderex.media.components

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.welderex.framework.api.WelderexAppUiApi

open class WelderexVideoPlayerFragment(val fullScreen: Boolean) : Fragment() {

    constructor() : this(false)

    interface PlayerListener {
        fun onPrepared()
        fun onCompletion()
        fun onBackClick()
        fun onShare(bitmap: Bitmap?)
        fun onProgressChanged(progress: Int, fromUser: Boolean)
        fun onPlayStart()
        fun onPlayPause()
        fun onFullScreenClick()
        fun onError(code: Int)
    }

    var playerListener: PlayerListener? = null
    private var videoView: VideoView? = null
    private var url: String? = null
    private var videoId: String? = null
    private var startWhenReady = false
    private var coverUrl: String? = null
    private var title: String? = null
    private var coverView: ImageView? = null
    private var titleView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = FrameLayout(inflater.context)
        val video = VideoView(inflater.context)
        video.setOnPreparedListener { playerListener?.onPrepared() }
        video.setOnCompletionListener { playerListener?.onCompletion() }
        video.setOnErrorListener { _, what, _ ->
            playerListener?.onError(what)
            true
        }
        root.addView(
            video,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        videoView = video
        coverView = ImageView(inflater.context).also { root.addView(it) }
        titleView = TextView(inflater.context).also { root.addView(it) }
        setCoverUrl(coverUrl)
        titleView?.text = title
        url?.let { video.setVideoPath(it) }
        if (startWhenReady) startVideo()
        return root
    }

    override fun onDestroyView() {
        videoView?.stopPlayback()
        videoView = null
        coverView = null
        titleView = null
        super.onDestroyView()
    }

    /** Sets the clip to play; [videoId] names it for the caller. */
    fun setData(playUrl: String?, videoId: String?) {
        url = playUrl
        this.videoId = videoId
        if (!playUrl.isNullOrEmpty()) videoView?.setVideoPath(playUrl)
    }

    /** Shows the image at [url] as the clip's cover. */
    fun setCoverUrl(url: String?) {
        coverUrl = url
        WelderexAppUiApi.loadNetImage(coverView, url, 0)
    }

    /** Plays the video-on-demand clip [vid] with the VOD service's [playAuth] (see the top). */
    fun playVideo(vid: String?, title: String?, playAuth: String?, region: String?, autoPlay: Boolean) {
        videoId = vid
        this.title = title
        titleView?.text = title
        playerListener?.onError(-1)
    }

    fun startVideo() {
        val v = videoView
        if (v == null || url.isNullOrEmpty()) {
            startWhenReady = true
            return
        }
        startWhenReady = false
        v.start()
        playerListener?.onPlayStart()
    }

    fun startPlayback() = startVideo()

    fun pauseVideo() {
        if (videoView?.isPlaying == true) {
            videoView?.pause()
            playerListener?.onPlayPause()
        }
    }

    fun resumeVideo() {
        if (videoView != null && videoView?.isPlaying != true && !url.isNullOrEmpty()) {
            videoView?.start()
            playerListener?.onPlayStart()
        }
    }

    /** Stops the clip and releases the player; a later [startVideo] needs [setData] again. */
    fun stopPlayback() {
        videoView?.stopPlayback()
    }
}
