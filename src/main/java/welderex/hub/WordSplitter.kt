/*
 * Finds the bounds of the word around a character index in a text. splitWordAt sorts the character
 * at that index. Characters matching the full pattern get a longest-match dictionary search in
 * searchDictWord, and the first such call starts one FlagResetThread through the started flag.
 * ASCII letters, special characters and isNonEmptyMatch characters are widened by expandWordBounds
 * instead, while wordAt widens over Cyrillic and special characters. The object also serves as
 * ErrorHandler, FeatureFactory and ScrollChecker: it logs preload errors, maps codes to row
 * strategies and tests layouts for scrolling.
 */
package welderex.hub

import android.util.Log
import cn.telleto.android.digitize.pojo.DictWord
import com.google.gson.Gson
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DictTextProcessor.TextTools

object WordSplitter : ErrorHandler, FeatureFactory, ScrollChecker {
    @JvmField
    var sharedInstance: WordSplitter? = null
    /**
     * Set by splitWordAt on the first full-pattern lookup, so only that call starts a
     * FlagResetThread.
     */
    @JvmField
    var started = false
    /**
     * The comparison is case-sensitive, so a lowercase get also returns true.
     */
    @JvmStatic
    fun isNonSafeMethod(method: String): Boolean = "GET" != method && "HEAD" != method
    /**
     * No bounds check is done, so index must lie inside content. The scan moves outward while
     * characters pass isCyrillicOrSpecial or isSpecialChar. For example, for x бв y at index 2, if
     * the spaces fail both checks, start is 2, end is 4 and the text is бв.
     */
    fun wordAt(index: Int, content: String): WordSpan {
        val charAtIndex = content[index]
        val wordSpan = WordSpan()
        wordSpan.text = charAtIndex.toString()
        wordSpan.start = index
        wordSpan.end = index + 1
        val length = content.length
        var left = index

        // ===== 向左扩展 =====
        while (--left >= 0) {
            val ch = content[left]
            if (!TextTools.isCyrillicOrSpecial(ch) && !TextTools.isSpecialChar(ch)) {
                break
            }
        }
        // left stopped on the first non-word character or at -1, so the word starts one position
        // after it.
        val start = left + 1

        // ===== 向右扩展 =====
        var right = index
        while (++right != length) {
            val ch = content[right]
            if (!TextTools.isCyrillicOrSpecial(ch) && !TextTools.isSpecialChar(ch)) {
                break
            }
        }

        // right stopped on the first non-word character or at the length, which makes end
        // exclusive.
        val end = right - 1 + 1

        // ===== 填结果 =====
        wordSpan.text = content.substring(start, end)
        wordSpan.start = start
        wordSpan.end = end
        return wordSpan
    }
    @JvmOverloads
    fun splitWordAt(content: String, index: Int): WordSpan? {
        // Unlike wordAt, empty text or an index outside it returns null.
        if (content.isEmpty() || index < 0 || index >= content.length) return null
        val charAtIndex = content[index]
        val wordSpan = WordSpan()
        wordSpan.text = charAtIndex.toString()
        wordSpan.start = index
        wordSpan.end = index + 1
        try {
            val isMatch = TextTools.matchesFullPattern( charAtIndex.toString())
            if (!isMatch){
                if (!TextTools.isAsciiLetter(charAtIndex) && !  TextTools.isNonEmptyMatch(charAtIndex.toString())) {
                    if(TextTools.isSpecialChar(charAtIndex)){
                        expandWordBounds(wordSpan, content, index)
                        return wordSpan
                    }
                    val specials = charArrayOf()
                    var i = 0
                    while (i < 28) {
                        if (specials[i] == charAtIndex) {
                            break
                        }
                        i++
                    }
                    if (i < 28) {
                        expandWordBounds(wordSpan, content, index)
                    } else return null
                }else{
                    expandWordBounds(wordSpan, content, index)
                }
            }else if (isMatch) { //取词
                if (!started) {
                    started = true
                    FlagResetThread(this).start()
                }
               // searchDictWord updates only start and end, so text stays the single tapped
               // character.
               searchDictWord(wordSpan, content, index)
            }
        } catch (e : Exception) {
            WelderexLogApi.exception("WordSplit",e)
        }
        return wordSpan
    }

    override fun onPreloadError(e: Exception) {
        val logger = PreloadLog.logger
        // Logs only when the logger's tag is loggable at ERROR, with the logger's prefix in front
        // when it is set.
        if (Log.isLoggable(logger.tag, Log.ERROR)) {
            val prefix = logger.prefix
            Log.e("MobileVisionBase", prefix?.plus("Error preloading model resource") ?: "Error preloading model resource", e)
        }
    }

    override fun createTokenizer(i: Int): ResultCallback {
        // Codes 2, 6, 4 and 5 each pick their own strategy; any other code gets DefaultTokenizer.
        when (i) {
            2 -> {
                return ChineseTokenizer()
            }

            6 -> {
                return EnglishTokenizer()
            }

            4 -> {
                return PinyinTokenizer()
            }

            5 -> {
                return EventTracker()
            }

            else -> {
                return DefaultTokenizer()
            }
        }
    }

    override fun needsScroll(v: Layout2): Boolean {
        // True only when offset plus size exceeds limit and offset also exceeds capacity.
        return v.offset + v.size > v.limit() && v.offset > v.capacity()
    }
    /**
     * Uses the same scan as wordAt, but here a character counts when it is an ASCII letter,
     * matches isNonEmptyMatch or is special.
     */
    fun expandWordBounds(wordSpan: WordSpan, s: String, i: Int): Unit {
        val length = s.length
        var left = i

        // ===== 向左扩展 =====
        while (--left >= 0) {
            val ch = s[left]
            if (!TextTools.isAsciiLetter(ch) && !TextTools.isNonEmptyMatch(ch.toString())&&!TextTools.isSpecialChar(ch)) break
        }
        val start = left + 1

        // ===== 向右扩展 =====
        var right = i
        while (++right != length) {
            val ch = s[right]
            if (!TextTools.isAsciiLetter(ch) && !TextTools.isNonEmptyMatch(ch.toString())&&!TextTools.isSpecialChar(ch)) break
        }
        val end = right - 1 + 1

        // ===== 赋结果 =====
        wordSpan.text = s.substring(start, end)
        wordSpan.start = start
        wordSpan.end = end
    }

    /**
     * 最长匹配算法
     */
    fun searchDictWord(wordSpan: WordSpan, content: String?, i: Int): WordSpan {
        // For calls from splitWordAt, i has already been checked to be below the length.
        if (content.isNullOrEmpty() || i < 0) return wordSpan
        val length = content.length
        // Tries window sizes from 8 (or the text length, if shorter) down to 1, sliding each
        // window over every start that keeps i inside it. For example, i 5 with size 3 gives
        // leftStart 3 and the windows 3-6, 4-7 and 5-8.
        var windowSize = if (length < 8) length else 8

        while (windowSize > 0) {
            // 计算左右窗口边界，左边不能小于 0，右边不能大于字符串长度
            val leftStart = if (windowSize - 1 >= i) 0 else i - windowSize + 1

            // 在可移动范围内滑动查词
            val moveCount = i - leftStart + 1
            for (j in 0 until moveCount) {
                val start = leftStart + j
                val end = start + windowSize
                // Windows that would run past the end of the text are skipped.
                if (end > length) continue // 防止越界

                val sb = content.substring(start, end)
                val dictSource = AssetReader.find(AppConfig.dictAssetDir, ".dict")
                DictStore.Provider.get()
                // The first hit returns, so the longest window wins, and among windows of equal
                // length the leftmost one wins.
                if (JsonLookup.Reader.find(DictWord::class.java, Gson(), sb, dictSource) != null) {
                    wordSpan.start = start
                    wordSpan.end = end
                    return wordSpan
                }
            }
            windowSize--
        }
        // If nothing matches, the span keeps its single-character bounds.
        return wordSpan
    }

    /** The web bridges "construct" the splitter; there is only this one. */
    operator fun invoke(): WordSplitter = this

    /** Row strategy 4: free space spread between the items (not the offline packages' PinyinTokenizer). */
    class PinyinTokenizer : FillSpaceRowStrategy()

    /** Row strategy 5: the row centred (not the preference EventTracker). */
    class EventTracker : CenterRowStrategy()
}
