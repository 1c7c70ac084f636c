package cn.telleto.android.digitize.module.home.ui

/** The lesson video player (takes "extra_data" VideoPlayExtraData). */
typealias VideoPlayerActivity = VideoPlayerActivity1
