// Stand-in for the maker's SDK pojo of WelderexAppRequestApi.vodInfo's reply (not served by any
// registry): the video-on-demand play info the app server gives for a video: the play auth the VOD
// player takes, the service region and the video's meta.
package com.welderex.framework.repo.network.pojo

class AppVodInfo : AppBaseRequestBean() {
    var playauth: String? = null
    var region: String? = null
    var videometa: VideoMeta? = null

    class VideoMeta {
        var videoId: String? = null
        var title: String? = null
        var coverURL: String? = null
    }

    /** A video the player can play: the server gave it (state 1) with its id and a play auth. */
    fun isVideoValid(): Boolean = state == 1 && !playauth.isNullOrEmpty() && !videometa?.videoId.isNullOrEmpty()
}
