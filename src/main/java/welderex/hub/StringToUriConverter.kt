package welderex.hub

import coil.request.Options as FetchOptions

import android.net.Uri

class StringToUriConverter : DataConverter {
    /**
     * value must be a String, or the cast throws ClassCastException.
     */
    override fun convert(value: Any, options: FetchOptions): Any {
        val string: String = value as String
        return Uri.parse(string)
    }
}
