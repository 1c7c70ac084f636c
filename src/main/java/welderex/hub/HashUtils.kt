/*
 * Static text helpers: single-character punctuation checks, whole-string character-class checks
 * chosen by flags, and MD5 hex digests. Failures are logged under the class-name tag and become
 * false or null.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

object HashUtils {

    private val TAG: String by lazy(HashUtilsTagSupplier())
    internal class HashUtilsTagSupplier : (() -> String) {
        override fun invoke(): String {
            return HashUtils::class.java.simpleName
        }
    }
    val logTag: String get() {
        return TAG
    }
    /**
     * Null gives false. With isLeft only closing and trailing marks match, so an opening bracket
     * is rejected; otherwise both opening and closing marks match.
     */
    fun isPunctuation(character: Char?, isLeft: Boolean): Boolean {
        return character?.run {
            try {
                val pattern = Pattern.compile(if (isLeft) "^[）〉》」』﹃﹄〕…—～﹏、】，。？！：；”’]*$" else "^[（）〈〉《》「」『』﹃﹄〔〕…—～﹏￥、【】，。？！：；“”‘’]*$")
                return pattern.matcher(character.toString()).matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
                return false
            }
        } ?: false
    }

    fun matchesPattern(input: String?, containsLetters: Boolean, containsDigits: Boolean, containsSymbols: Boolean): Boolean {
        if (input == null) return false
        // The first branch that matches wins. With all three flags the widest set is used, and it
        // also allows spaces. Digits with symbols allows no space, and the digits-only branch
        // still accepts letters.
        val pattern = when {
            containsLetters && containsDigits && containsSymbols -> Pattern.compile("^[a-zA-Z\\d-/.!@#$%^&*)(+={}\\[\\]\",'<>~·`?:;|… ]+$")
            containsDigits && containsSymbols -> Pattern.compile("^[a-zA-Z\\d-/.!@#$%^&*)(+={}\\[\\]\",'<>~·`?:;|…]+$")
            containsLetters && containsSymbols -> Pattern.compile("^[a-zA-Z-/.!@#$%^&*)(+={}\\[\\]\",'<>~·`?:;|… ]+$")
            containsLetters && containsDigits -> Pattern.compile("^[\\da-zA-Z ]+$")
            containsLetters -> Pattern.compile("^[a-zA-Z ]+$")
            containsDigits -> Pattern.compile("^[\\da-zA-Z]+$")
            containsSymbols -> Pattern.compile("^[a-zA-Z-/.!@#$%^&*)(+={}\\[\\]\",'<>~·`?:;|…]+$")
            else -> Pattern.compile("^[a-zA-Z]+$")
        }
        return pattern.matcher(input).matches()
    }

    /**
     * Null or empty input returns null without hashing; the string is encoded as UTF-8 before
     * digesting.
     */
    fun md5Hex(input: String?): String? {
        return input?.takeIf { it.isNotEmpty() }?.let {
            md5Digest(it.toByteArray())
        }
    }

    private fun md5Digest(input: ByteArray): String? {
        return try {
            MessageDigest.getInstance("MD5").run {
                update(input)
                toHexString(digest())
            }
        } catch (ex: NoSuchAlgorithmException) {
            WelderexLogApi.exception(logTag, ex)
            null
        }
    }

    private fun toHexString(b: ByteArray): String  = buildString{
        for (byte in b) {
            // Masking with 0xFF turns a negative byte into 0..255, and single hex digits are
            // zero-padded. Byte -1 gives "ff" and byte 10 gives "0a", so 16 bytes give 32
            // characters.
            Integer.toHexString(byte.toInt() and 0xFF).let {
                if(it.length == 1) append('0').append(it) else append(it)
            }
        }
    }
}
