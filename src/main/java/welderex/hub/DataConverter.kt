package welderex.hub

import coil.request.Options

/** Converts request data to another form before it is fetched (StringToUriConverter: String to Uri). */
interface DataConverter {
    fun convert(value: Any, options: Options): Any
}
