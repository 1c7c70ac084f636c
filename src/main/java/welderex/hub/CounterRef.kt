package welderex.hub

/** A mutable Int handed to callbacks that fill it in (a count, a folder id). */
class CounterRef(@JvmField var value: Int = 0)
