package welderex.hub

import okhttp3.internal.http2.ErrorCode as o91

import java.io.IOException

class StreamResetException(@JvmField val b: o91) :
    IOException("stream was reset: $b")
