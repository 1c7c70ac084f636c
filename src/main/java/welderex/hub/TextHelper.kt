package welderex.hub

/** Small string joins used when building request paths. */
object TextHelper {

    @JvmStatic
    fun concat(first: String?, second: String?): String = first.orEmpty() + second.orEmpty()
}
