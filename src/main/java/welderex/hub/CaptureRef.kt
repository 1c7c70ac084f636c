package welderex.hub

/** A value a block captures and may replace (null until set). */
class CaptureRef<T> {
    var value: T? = null
}
