package cn.telleto.android.digitize.pojo

/** A point on the page view, in pixels; (-1, -1) means no position. */
class PointerLocation(var x: Float, var y: Float)
