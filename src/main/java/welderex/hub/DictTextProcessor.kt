/*
 * Text helpers for dictionary entries and search keys, all held on the TextTools companion so they
 * are called without an instance. Definition markup goes through wrapSuperscriptSmall and
 * wrapSubscriptSmall, joined in wrapSmallTags, or through normalizeMarkup, which turns custom
 * dictionary tags into HTML tags. Search input goes through normalizeKey, replaceSelfmadeLetters,
 * replaceSpecialChars and the Cyrillic filters. The only shared state is mappingText, read through
 * AssetTextReader when the companion is initialised; loadMapping parses it into a fresh map on
 * every call. Hex, Base64 and digest helpers work on UTF-8 bytes, and the last block forwards
 * other names to these functions.
 */
package welderex.hub

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * Holds no state of its own; every function lives in the companion, which Java callers reach as
 * DictTextProcessor.TextTools and Kotlin callers through the class name or TextTools.instance.
 */
class DictTextProcessor {

    companion object TextTools {

        /** A definition made ready for display: subscripts set small; null or empty gives "". */
        // a marker left empty matches no text (replacing "" would wrap every character)
        private fun String.has(marker: String) = marker.isNotEmpty() && contains(marker)

        /**
         * Null and empty are handled here because wrapSubscriptSmall dereferences its argument
         * with !! and would throw on null. The elvis fallback only satisfies the nullable return
         * type, since for non-null input that function returns either the input or a rewritten
         * copy.
         */
        fun formatDefinition(text: String?): String =
            if (text.isNullOrEmpty()) "" else wrapSubscriptSmall(text) ?: text

        /**
         * Lazy, so the reflective class-name lookup runs only on the first log call; the default
         * lazy mode is synchronized, so concurrent loggers get the same string.
         */
        val simpleNameLazy: Lazy<String> = lazy { DictTextProcessor::class.java.simpleName }

        // Character mapping table, one "from\/to" pair per line
        val mappingText: String? = AssetTextReader.readText(BaseApplication.application, "json/mapping.txt")

        /**
         * Deletes each match of its pattern, then trims with a predicate that drops every
         * character at or below the space code point. Leading and trailing control characters
         * therefore go too, which differs from the whitespace trim in stripAndTrim. normalizeKey
         * ends with this step.
         */
        fun cleanAndTrim(s: String): String {
            val m = Pattern.compile("").matcher(s)
            return m.replaceAll("").trim { it <= ' ' }
        }

        /**
         * Same steps as cleanAndTrim with a nullable signature; replaceAll and trim both return
         * strings, so a returned result is not null.
         */
        fun cleanAndTrimNullable(s: String?): String? {
            val m = Pattern.compile("").matcher(s)
            return m.replaceAll("").trim { it <= ' ' }
        }

        /**
         * The !! makes null input throw NullPointerException. Small is inserted only when both an
         * opening and a closing sub tag occur, checked by presence rather than by count or
         * pairing. A text of H, a sub-wrapped 2 and O gets a small pair nested inside its sub
         * pair, while text with only an opening sub tag is returned unchanged.
         */
        fun wrapSubscriptSmall(s: String?): String? {
            if (s!!.length == 0) {
                return s
            }
            if (!s.contains("<sub>")) {
                return s
            }
            if (!s.contains("</sub>")) {
                return s
            }
            val replacedSub = s.replace("<sub>", "<sub><small>")
            return replacedSub.replace("</sub>", "</small></sub>")
        }

        /**
         * Mirrors wrapSubscriptSmall for superscript: empty text comes back as is, and only text
         * passing both marker checks has its opening and closing markers replaced by the
         * sup-plus-small pairs. Every path returns a string, so the nullable result is not null
         * here.
         */
        fun wrapSuperscriptSmall(text: String): String? {
            if (text.length == 0) {
                return text
            }
            if (!text.has("")) {
                return text
            }
            if (!text.contains("")) {
                return text
            }
            val replacedSuper = text.replace("", "<sup><small>")
            return replacedSuper.replace("", "</small></sup>")
        }

        /**
         * Reads two characters at a time as one base-16 byte, so the array holds half the string
         * length: "0aff" gives 10 and -1, because 255 narrows to -1 in toByte. An odd length
         * throws StringIndexOutOfBoundsException at the final substring, and non-hex characters
         * throw NumberFormatException. Null returns null.
         */
        fun hexToBytes(s: String?): ByteArray? {
            if (s == null) {
                return null
            }
            val len = s.length
            val result = ByteArray(len / 2)
            var i = 0
            while (i < len) {
                val end = i + 2
                val hexPair = s.substring(i, end)
                val value = Integer.parseInt(hexPair, 16)
                result[i / 2] = value.toByte()
                i = end
            }
            return result
        }

        /**
         * Inverse of hexToBytes, with lowercase digits. Masking with 255 turns signed bytes into 0
         * to 255 before formatting, and a single-digit result gets a leading zero, so every byte
         * yields exactly two characters: byte -1 gives "ff" and byte 10 gives "0a". An empty array
         * gives an empty string.
         */
        fun bytesToHex(bytes: ByteArray): String {
            val sb = StringBuilder()
            var i = 0
            while (i < bytes.size) {
                val byte = bytes[i]
                val v = byte.toInt() and 255
                val hex = v.toString(16)
                val len = hex.length
                if (len == 1) {
                    sb.append('0')
                }
                sb.append(hex)
                i++
            }
            return sb.toString()
        }

        /**
         * Deletes every match of its regex; the Regex is compiled again on each call.
         */
        fun removePattern(text: String): String {
            return Regex("").replace(text, "")
        }

        /**
         * Cleans like cleanAndTrim, then walks the cleaned text. For each character that is a key
         * in the mapping table, it replaces every occurrence of that character in the whole string
         * with the mapped value. If the table held a line a\/b, "aba" would become "bbb" at the
         * first position. The loop bound is the length before any replacement, while characters
         * are read from the current string, so values longer or shorter than one character shift
         * which positions are visited. PatternSyntaxException comes from Pattern.compile.
         */
        @Throws(PatternSyntaxException::class)
        fun trimAndMapSpecial(str: String): String? {
            val m = Pattern.compile("").matcher(str)
            var result = m.replaceAll("").trim { it <= ' ' }
            if (loadMapping() != null) {
                val length = result.length
                for (i in 0 until length) {
                    // loadMapping reparses mappingText on every call, so each character builds one
                    // or two new maps here, on top of the one built for the check above.
                    val mapping = loadMapping()
                    if (mapping != null && mapping.containsKey("" + result[i])) {
                        val key = "" + result[i]
                        val mapped = loadMapping()
                        result = result.replace(key, (mapped?.get("" + result[i])).toString())
                    }
                }
            }
            return result
        }

        /**
         * The !! throws on null, and empty input returns "" before decoding. The decoded bytes are
         * read as UTF-8, so this reverses base64Encode; malformed Base64 makes Base64.decode throw
         * IllegalArgumentException.
         */
        @Throws(UnsupportedEncodingException::class)
        fun base64Decode(s: String?): String {
            val len = s!!.length
            if (len == 0) {
                return ""
            }
            val bytes = Base64.decode(s, Base64.NO_PADDING or Base64.NO_WRAP)
            val charset = Charset.forName("UTF-8")
            return String(bytes, charset)
        }

        /**
         * NO_PADDING drops trailing = signs and NO_WRAP keeps the output on one line, so "a"
         * encodes to "YQ" rather than "YQ==". Base64 output is ASCII, so reading it back as UTF-8
         * loses nothing. Null and empty both give "".
         */
        fun base64Encode(s: String?): String {
            if (s == null || s.length == 0) {
                return ""
            }
            val charset = Charsets.UTF_8
            return String(Base64.encode(s.toByteArray(charset), Base64.NO_PADDING or Base64.NO_WRAP), charset)
        }

        /**
         * Hashes the UTF-8 bytes of input with the algorithm named in getInstance and returns the
         * digest as lowercase hex via bytesToHex. Empty input returns null without hashing. If the
         * platform lacks the algorithm, the NoSuchAlgorithmException is logged under the class
         * name and null is returned.
         */
        fun digestHex(input: String): String? {
            if (TextUtils.isEmpty(input)) {
                return null
            }
            val bytes = input.toByteArray(Charsets.UTF_8)
            try {
                val digest = MessageDigest.getInstance("")
                digest.update(bytes)
                val result = digest.digest()
                return bytesToHex(result)
            } catch (e: NoSuchAlgorithmException) {
                WelderexLogApi.exception(getClassName(), e)
            }
            return null
        }

        /**
         * Splits mappingText on newlines, then each line on the two-character sequence backslash
         * slash; Kotlin split with a String delimiter is literal, not a regex. Every line must
         * hold that separator, since a line without it yields one part and parts[1] throws. Text
         * after a second separator is dropped, and a later duplicate key overwrites an earlier
         * one. Returns null when the asset text is null, and a new map on each call.
         */
        fun loadMapping(): HashMap<String, String>? {
            val text = mappingText ?: return null
            val lines = text.split("\n").toTypedArray()
            val map = HashMap<String, String>()
            for (line in lines) {
                val parts = line.split("\\/").toTypedArray()
                map.put(parts[0], parts[1])
            }
            return map
        }

        /**
         * Log tag for this class's WelderexLogApi calls, taken from simpleNameLazy.
         */
        fun getClassName(): String {
            return simpleNameLazy.value
        }

        /**
         * Null and empty come back unchanged. Superscript is wrapped first and its result fed to
         * wrapSubscriptSmall; that result is never null, so the !! in that function does not fire.
         */
        fun wrapSmallTags(s: String?): String? {
            if (s == null) {
                return s
            }
            val len = s.length
            if (len == 0) {
                return s
            }
            return wrapSubscriptSmall(wrapSuperscriptSmall(s))
        }

        /**
         * Rewrites dictionary tags into display HTML in a fixed order, and each rule runs only
         * when both its opening and closing tag occur. Superscript and subscript get two nested
         * small tags unless either half of a single-small wrap is already present, so text that
         * went through wrapSmallTags is not wrapped again. Null and empty give "".
         */
        fun normalizeMarkup(s: String?): String {
            if (s == null) {
                return ""
            }
            val len = s.length
            if (len == 0) {
                return ""
            }
            var result = s
            if (result.has("") && result.contains("")) {
                // The two nested guards add the double small only when neither the opening nor the
                // closing sup-plus-small pair from wrapSuperscriptSmall is already in the text.
                if (!result.contains("<sup><small>")) {
                    if (!result.contains("</small></sup>")) {
                        result = result.replace("", "<sup><small><small>")
                        result = result.replace("", "</small></small></sup>")
                    }
                }
            }
            if (result.contains("<sub>")) {
                if (result.contains("</sub>")) {
                    // For example, an x followed by a sub-wrapped 1 gains two small pairs inside
                    // its sub pair, while the same text already carrying one small inside sub
                    // stays as it is.
                    if (!result.contains("<sub><small>")) {
                        if (!result.contains("</small></sub>")) {
                            result = result.replace("<sub>", "<sub><small><small>")
                            result = result.replace("</sub>", "</small></small></sub>")
                        }
                    }
                }
            }
            if (result.contains("")) {
                if (result.contains("")) {
                    result = result.replace("", "")
                    result = result.replace("", "")
                }
            }
            if (result.contains("")) {
                if (result.contains("")) {
                    result = result.replace("", "")
                    result = result.replace("", "")
                }
            }
            if (result.has("")) {
                if (result.contains("")) {
                    result = result.replace("", "<b><small>")
                    result = result.replace("", "</small></b>")
                }
            }
            if (result.contains("<smallLine>")) {
                if (result.contains("</smallLine>")) {
                    // smallLine tags are dropped and their contents kept in place.
                    result = result.replace("<smallLine>", "")
                    result = result.replace("</smallLine>", "")
                }
            }
            if (result.contains("<mword>")) {
                if (result.contains("</mword>")) {
                    // mword tags become an opening and closing font tag with a fixed colour around
                    // the same content.
                    result = result.replace("<mword>", "<font color='#5A5A5A'>")
                    result = result.replace("</mword>", "</font>")
                }
            }
            if (result.contains("<nondv>")) {
                if (result.contains("</nondv>")) {
                    // nondv tags become small tags around the same content.
                    result = result.replace("<nondv>", "<small>")
                    result = result.replace("</nondv>", "</small>")
                }
            }
            return result
        }

        /**
         * Empty text returns "" rather than an empty coloured span. Otherwise the text is placed
         * between a font tag with a fixed colour and its closing tag, so the nullable result is
         * not null.
         */
        fun wrapErrorColor(s: String): String? {
            val len = s.length
            if (len == 0) {
                return ""
            }
            val prefix = "<font color=\"#ff6f6f\">"
            val suffix = "</font>"
            return prefix + s + suffix
        }

        /**
         * Null and empty are returned as is. The final trim is Kotlin's whitespace trim, unlike
         * the one in cleanAndTrim, so a leading control character that is not whitespace stays.
         */
        fun stripAndTrim(s: String?): String? {
            if (s == null) {
                return s
            }
            val len = s.length
            if (len == 0) {
                return s
            }
            val m = Pattern.compile("").matcher(s)
            return m.replaceAll("").trim()
        }

        /**
         * matches() requires the pattern to cover the whole string, not just a part as find()
         * would. Null and empty give false without matching. Any exception is logged under the
         * class name and answered with false.
         */
        fun matchesFullPattern(s: String?): Boolean {
            if (s == null) {
                return false
            }
            if (s.length == 0) {
                return false
            }
            try {
                val pattern = "".toPattern()
                val matcher = pattern.matcher(s)
                return matcher.matches()
            } catch (e: Exception) {
                val name = getClassName()
                WelderexLogApi.exception(name, e)
            }
            return false
        }

        /**
         * bl selects one of two patterns, and the character, as a one-character string, must match
         * it in full. Null gives false, and exceptions are logged and give false.
         */
        fun matchesCharPattern(c: Char?, bl: Boolean): Boolean {
            if (c == null) {
                return false
            }
            try {
                val pattern = if (bl == true) {
                    ""
                } else {
                    ""
                }.toPattern()
                val result = pattern.matcher(c.toString()).matches()
                return result
            } catch (e: Exception) {
                val name = getClassName()
                WelderexLogApi.exception(name, e)
            }
            return false
        }

        /**
         * '[' follows 'Z' and '{' follows 'z', so the strict less-than bounds cover exactly A to Z
         * and a to z; letters outside ASCII give false.
         */
        fun isAsciiLetter(c: Char): Boolean {
            return (c >= 'A' && c < '[') || (c >= 'a' && c < '{')
        }

        /**
         * True only for a non-empty string made entirely of ASCII letters: "abc" is true, "ab1"
         * stops at '1' with false, and "" is false.
         */
        fun isAsciiLettersOnly(s: String?): Boolean {
            if (s == null) {
                return false
            }
            val len = s.length
            if (len == 0) {
                return false
            }
            val len2 = s.length
            var i = 0
            while (i < len2) {
                val ch = s[i]
                val isAlpha = isAsciiLetter(ch)
                if (!isAlpha) {
                    return false
                }
                i++
            }
            return true
        }

        /**
         * Returns at the first character WelderexAppStringApi reports as an English letter; empty
         * input gives false.
         */
        fun containsEnglishLetter(s: String): Boolean {
            val chars = s.toCharArray()
            var i = 0
            val len = chars.size
            while (i < len) {
                val currChar = chars[i]
                val isEng = WelderexAppStringApi.isEnglishLetter(currChar)
                if (isEng) {
                    return true
                }
                i++
            }
            return false
        }

        // ASCII letters always count; other letters depend on the app type
        fun isCyrillicOrSpecial(c: Char): Boolean {
            // Same ranges as isAsciiLetter, checked before any app type.
            if ((c >= 'A' && c < '[') || (c >= 'a' && c < '{')) {
                return true
            }
            // For type 8012 the class takes lowercase а to я and uppercase А to Я, plus ё and Ё,
            // which lie outside those two ranges. Each branch compiles its pattern on every call,
            // and the + quantifier still matches a single character.
            if (WelderexAppEnvApi.atypeId == 8012) {
                val pattern = Pattern.compile("[\u0430-\u044f\u0410-\u042f\u0451\u0401]+")
                val matcher = pattern.matcher(c.toString())
                if (matcher.matches()) {
                    return true
                }
            }
            if (WelderexAppEnvApi.atypeId == 8033) {
                val pattern = Pattern.compile("")
                val matcher = pattern.matcher(c.toString())
                if (matcher.matches()) {
                    return true
                }
            }
            if (WelderexAppEnvApi.atypeId == 8014) {
                val pattern = Pattern.compile("")
                val matcher = pattern.matcher(c.toString())
                if (matcher.matches()) {
                    return true
                }
            }
            if (WelderexAppEnvApi.atypeId == 8011) {
                val pattern = Pattern.compile("")
                val matcher = pattern.matcher(c.toString())
                if (matcher.matches()) {
                    return true
                }
            }
            return false
        }

        /**
         * Empty input gives false through the length check. Because && short-circuits, matches()
         * runs only on non-empty input, though the matcher is built first.
         */
        fun matchesPatternNotEmpty(str: String): Boolean {
            val matcher = Pattern.compile("").matcher(str)
            return str.length > 0 && matcher.matches()
        }

        /**
         * containsMatchIn looks anywhere in the input, so one Cyrillic letter is enough: "abcд" is
         * true. Both regexes are compiled on each call.
         */
        fun containsCyrillicOrMatch(input: String): Boolean {
            val cyrillic = Regex("[\u0430-\u044f\u0410-\u042f\u0451\u0401]+")
            val other = Regex("")
            return cyrillic.containsMatchIn(input) || other.containsMatchIn(input)
        }

        /**
         * Loads special_array from resources on every call and compares the character as a
         * one-character string, so only single-character entries can match.
         */
        fun isSpecialChar(c: Char): Boolean {
            val stringArray = BaseApplication.application.resources.getStringArray(R.array.special_array)
            return stringArray.toList().indexOf(c.toString()) != -1
        }

        /** Whether the search key holds one of the special characters (R.array.special_array). */
        fun isSearchKeyWithSpecialCharacter(key: String?): Boolean =
            !key.isNullOrEmpty() && key.any { isSpecialChar(it) }

        /**
         * Cleans like cleanAndTrim, then uses find(), so a match anywhere in the cleaned text
         * counts, unlike in matchesFullPattern. Null gives false.
         */
        fun findsPatternInCleaned(s: String?): Boolean {
            if (s == null) {
                return false
            }
            val m = Pattern.compile("").matcher(s)
            val cleaned = m.replaceAll("").trim { it <= ' ' }
            val pattern = Pattern.compile("")
            return pattern.matcher(cleaned.trim { it <= ' ' }).find()
        }

        // Keeps only Cyrillic letters (and spaces if keepSpaces), lower-cased
        fun keepCyrillicLowercase(s: String?, keepSpaces: Boolean): String? {
            // With keepSpaces, no-break spaces survive as plain spaces because
            // trimAndReplaceWithSpace converts them first. Example: "Ёлка 2", a no-break space and
            // "дом" become "ёлка  дом", with two spaces where the 2 was removed, or "ёлкадом"
            // without keepSpaces. Null input returns null.
            val trimmed = trimAndReplaceWithSpace(s)
            if (keepSpaces) {
                if (trimmed != null) {
                    return Regex("[^\u0430-\u044f\u0410-\u042f\u0451\u0401 ]+").replace(trimmed, "").lowercase(Locale.ROOT)
                }
            } else if (trimmed != null) {
                return Regex("[^\u0430-\u044f\u0410-\u042f\u0451\u0401]+").replace(trimmed, "").lowercase(Locale.ROOT)
            }
            return null
        }

        /**
         * Trims first, then turns each U+00A0 no-break space into an ordinary space. Other
         * characters are untouched, and null gives null.
         */
        fun trimAndReplaceWithSpace(s: String?): String? {
            if (s != null) {
                val trimmed = s.trim()
                return trimmed.replace("\u00a0", " ")
            }
            return null
        }

        /**
         * Null context returns text unchanged. Each character is looked up in the letters array;
         * when it is found at some index, the word at the same index of selfmade_array_word is
         * appended instead, so the two must stay in the same order. Unmatched characters are
         * copied as they are.
         */
        fun replaceSelfmadeLetters(context: Context?, text: String): String {
            val buffer = StringBuffer()
            if (context == null) {
                return text
            }
            val stringArray = context.resources.getStringArray(R.array.selfmade_array_word)
            val words = stringArray.asList()
            val chars = text.toCharArray()
            for (c in chars) {
                val letters = charArrayOf()
                var index = 0
                // Linear search; index becomes -1 when the character is absent, which selects the
                // copy-as-is branch below.
                while (true) {
                    if (index >= letters.size) {
                        index = -1
                        break
                    }
                    if (letters[index] == c) {
                        break
                    }
                    index++
                }
                if (index != -1) {
                    buffer.append(words[index])
                } else {
                    buffer.append(c)
                }
            }
            return buffer.toString()
        }

        /**
         * Empty input gives "". Otherwise seven regex deletions run in sequence, each on the
         * previous result, and cleanAndTrim finishes the key, so the nullable return type is never
         * null.
         */
        fun normalizeKey(key: String): String? {
            if (TextUtils.isEmpty(key)) {
                return ""
            }
            var s = Regex("").replace(key, "")
            s = Regex("").replace(s, "")
            s = Regex("").replace(s, "")
            s = Regex("").replace(s, "")
            s = Regex("").replace(s, "")
            s = Regex("").replace(s, "")
            s = Regex("").replace(s, "")
            return cleanAndTrim(s)
        }

        // Rewrites the fill colour of SVG paths and drops rect and line elements
        fun cleanSvg(s: String?): String? {
            // Null and empty are returned as is. The reluctant pattern takes each path tag up to
            // its first fill="# as group 1 and the colour up to the next quote. appendReplacement
            // writes group 1 plus the new value in its place, and appendTail copies the rest. Dot
            // does not match line breaks, so a path tag whose fill sits on a later line is left
            // alone.
            if (s == null || s.length == 0) {
                return s
            }
            val buffer = StringBuffer()
            val matcher = Pattern.compile("(<path.+?fill=\"#).+?\"").matcher(s)
            while (matcher.find()) {
                val group = matcher.group(1)
                matcher.appendReplacement(buffer, group + "")
            }
            matcher.appendTail(buffer)
            val result = buffer.toString()
            // Removes each opening rect or line tag up to its first closing angle bracket; closing
            // tags begin with a slash and are not matched.
            return Regex("<((rect)|(line)).+?>").replace(result, "")
        }

        /**
         * The !! throws on null input; mapSearchKey passes "" instead. special_array and
         * special_array_change pair by index, so the change array needs at least as many entries.
         * Each character found at index i in the first array is replaced by entry i of the second.
         * Every character's index, -1 included, is written to the error log.
         */
        fun replaceSpecialChars(context: Context, s: String?): String {
            val chars = s!!.toCharArray()
            val specialArray = context.resources.getStringArray(R.array.special_array)
            val specials = listOf(*specialArray)
            val changeArray = context.resources.getStringArray(R.array.special_array_change)
            val replacements = listOf(*changeArray)
            val buffer = StringBuffer()
            val length = chars.size
            for (i in 0 until length) {
                val indexOf = specials.indexOf(chars[i].toString())
                WelderexLogApi.error(getClassName(), "" + indexOf)
                if (indexOf == -1) {
                    buffer.append(chars[i])
                } else {
                    buffer.append(replacements[indexOf])
                }
            }
            return buffer.toString()
        }

        // Names other callers use for the members above.
        val instance: TextTools get() = this
        fun isNonEmptyMatch(str: String): Boolean = matchesPatternNotEmpty(str)
        fun containsCyrillic(input: String): Boolean = containsCyrillicOrMatch(input)
        /**
         * Forwards to trimAndReplaceWithSpace, so inner runs of spaces are kept: "a  b" stays with
         * two spaces.
         */
        fun collapseSpaces(s: String?): String? = trimAndReplaceWithSpace(s)
        /**
         * cleanSvg also strips rect and line tags, not only fill colours.
         */
        fun stripFillColors(s: String?): String? = cleanSvg(s)

        /** Whether [key] is a word id (uwid): digits only. */
        fun isUwid(key: String?): Boolean = !key.isNullOrEmpty() && key.all { it in '0'..'9' }
        /**
         * trimText and trimTextOrNull both forward to stripAndTrim, so both return null for null
         * input.
         */
        fun trimText(s: String?): String? = stripAndTrim(s)
        fun trimTextOrNull(s: String?): String? = stripAndTrim(s)

        /** Dictionary markup made ready for text2Html (the name the word index uses). */
        fun process(s: String?): String = normalizeMarkup(s)
        /** An OCR or typed text as a search key: the self-made letters written as words. */
        fun convertKey(context: Context?, text: String?): String = replaceSelfmadeLetters(context, text ?: "")

        /** A search key with its special characters replaced by the ones the index uses. */
        fun mapSearchKey(context: Context, key: String?): String = replaceSpecialChars(context, key ?: "")
        /** A definition's markup made ready to show (the same as [wrapSmallTags]). */
        fun processDef(s: String?): String? = wrapSmallTags(s)
        /** Typed input reduced to its search key (see [normalizeKey]); null stays null. */
        fun simpleName(s: String?): String? = if (s == null) null else normalizeKey(s)
        /** The lowercase hex MD5 of [text] (see [HashUtils.md5Hex]); null for null or empty text. */
        fun md5(text: String?): String? = HashUtils.md5Hex(text)
    }

}
