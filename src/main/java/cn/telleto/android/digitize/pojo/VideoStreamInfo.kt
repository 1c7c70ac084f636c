package cn.telleto.android.digitize.pojo

/** The answer of the video stream service: data.data lists the playable streams of a lesson. */
class VideoStreamInfo(val data: VideoStreamList?)

class VideoStreamList(val data: List<VideoStream>?)

class VideoStream(val playUrl: String?)
