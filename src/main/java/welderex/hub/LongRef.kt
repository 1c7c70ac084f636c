package welderex.hub

/** A Long a callback fills in (0 until it does). */
class LongRef(@JvmField var value: Long = 0L)
