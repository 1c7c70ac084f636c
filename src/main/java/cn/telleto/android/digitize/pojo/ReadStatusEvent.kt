package cn.telleto.android.digitize.pojo

/** A reading training's state change ([type], e.g. "event_finish" once every question is answered). */
class ReadStatusEvent(val type: String)
