package welderex.hub

/**
 * Something that can be shut down and asked whether it is still active (HexDecoder's contract).
 */
interface Shutdownable {
    fun isActive(): Boolean

    fun shutdown()
}
