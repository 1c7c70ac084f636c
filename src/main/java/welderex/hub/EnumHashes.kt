package welderex.hub

/** Hashes of enum values kept as ints (1-based ordinals; 0 is unset). */
object EnumHashes {

    fun hash(value: Int): Int = value.hashCode()
}
