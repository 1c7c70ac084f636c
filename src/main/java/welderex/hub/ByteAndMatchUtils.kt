/*
 * Converts an int to big-endian bytes and steps a regex Matcher from a given index, wrapping each
 * match with its input. Corruption callbacks from the SQLite error handler are ignored.
 */
package welderex.hub

import java.util.regex.Matcher
import org.sqlite.database.DatabaseErrorHandler
import org.sqlite.database.sqlite.SQLiteDatabase

class ByteAndMatchUtils : DatabaseErrorHandler {

    override fun onCorruption(database: SQLiteDatabase) {}

    companion object {
        @JvmStatic
        fun intToBytes(value: Int): ByteArray {
            // The bytes go from least significant at index 3 to most significant at index 0. For
            // example, 258 (0x0102) gives [0, 0, 1, 2].
            val dest = ByteArray(4)
            dest[3] = (value % 256).toByte()
            val shifted1 = value shr 8
            dest[2] = (shifted1 % 256).toByte()
            val shifted2 = shifted1 shr 8
            dest[1] = (shifted2 % 256).toByte()
            dest[0] = ((shifted2 shr 8) % 256).toByte()
            return dest
        }

        @JvmStatic
        fun findNext(regex: Matcher, startIndex: Int, input: CharSequence): MatchResultHolder? {
            // Matcher.find(startIndex) resets the matcher and searches from that index. Null means
            // there is no further match.
            return if (regex.find(startIndex)) MatchResultHolder(regex, input) else null
        }
    }
}
