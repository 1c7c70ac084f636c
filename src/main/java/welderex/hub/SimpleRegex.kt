/*
 * Wraps a compiled Pattern. It gives a whole-input match test, and a split that keeps every empty
 * piece, including leading and trailing ones.
 */
package welderex.hub

import java.io.Serializable
import java.util.regex.Pattern

class SimpleRegex(pattern: String) : Serializable {

    val pattern: Pattern = Pattern.compile(pattern)

    fun matches2(input: CharSequence): Boolean {
        return pattern.matcher(input).matches()
    }

    fun split(input: CharSequence): List<String> {
        var result = arrayListOf<String>()
        var firstPosition = 0
        val matcher = pattern.matcher(input)
        // With no match at all, the result is the whole input as a single element.
        if (!matcher.find()) {
            return listOf(input.toString())
        }
        do {
            // Each match adds the text before it, starting at the previous match's end. For
            // example, "," on "a,,b" gives "a", "", "b", and "a," gives "a", "".
            result.add(input.subSequence(firstPosition, matcher.start()).toString())
            firstPosition = matcher.end()
        } while (matcher.find())
        result.add(input.subSequence(firstPosition, input.length).toString())
        return result
    }

    override fun toString(): String {
        return pattern.toString()
    }

}
