package welderex.hub

import java.io.IOException

class StreamResetException(@JvmField val b: o91) :
    IOException("stream was reset: $b")
