/*
 * Converts a String value to a Uri with Uri.parse; any other type fails the cast.
 */
package welderex.hub

import coil.request.Options

import android.net.Uri

class StringToUriConverter : DataConverter {
    override fun convert(value: Any, options: Options): Any {
        val string: String = value as String
        return Uri.parse(string)
    }
}
