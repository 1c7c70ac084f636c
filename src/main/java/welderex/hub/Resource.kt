package welderex.hub

/** A result: its [data], or the [error] that came instead. */
class Resource<T, E>(val data: T? = null, val error: E? = null)
