/*
 * DictWord is one dictionary entry card, shown as a row in a multi-type list and filled from JSON;
 * it holds text fields, pronunciation data and per-book course data. Several text getters pass the
 * stored value through DictTextProcessor.normalizeMarkup on every read, while setters store the
 * raw value. Pronunciations arrive as a JsonElement that may be an object or an array; pinyinText
 * and getDictPronList turn either shape into a flat string or list, and getDictPronList falls back
 * to pron_def. The course element maps book ids to arrays of objects keyed by course or unit id.
 * The lookup methods walk that structure to find a parent uwid or a definition, and the update
 * methods copy def, word and pos from the first matching entry into this object, which changes
 * what getDefine later renders as a styled Spannable.
 */
package cn.telleto.android.digitize.pojo

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi

import welderex.hub.DictTextProcessor
import welderex.hub.GsonProvider

import java.util.Locale
import java.util.regex.Pattern

/**
 * 辞书返回的单词名片信息
 */
class DictWord : MultiItemEntity {

    /**
     * Always returns ITEM_CATEGORY_WORD, so every DictWord gets the same row type in a multi-type
     * list.
     */
    override fun getItemType(): Int = ITEM_CATEGORY_WORD

    var page: Int = 0
        private set
    var index: Int = 0//序号
    /**
     * Normalization runs on each read and the raw value stays in the field, so reading def and
     * assigning it back stores the normalized text.
     */
    var def: String? = null//释义
        get() = DictTextProcessor.normalizeMarkup(field)
    var word: String? = null//单词
        get() = DictTextProcessor.normalizeMarkup(field)
    var pos: String? = null//词性
        get() = DictTextProcessor.normalizeMarkup(field)
    var info: DictWordInfo? = null
    var dtype: String? = null
    var defdtype: String? = null
    var familiar: Int = 0//单词熟悉度
    var wordData: String? = null//单词数据
    var lang: String? = null//语言
    var renqun: Int? = null//人群分级
    var insideJsonData: String? = null//单词数据
    var pron: JsonElement? = null //单词发音列表:数组或中式数据都可能

    /**
     * Tries sources in order: own pinyin, then info.pinyin, then the pinyin entries inside pron.
     * An empty string also falls through to the next source.
     */
    val pinyinText: String
        get() {
            //先取核心的pinyin
            var pinyin = this.pinyin ?: info?.pinyin
            if (pinyin.isNullOrEmpty()) {
                //再去取pron，即英式或美式里的音标
                if (pron != null && pron!!.isJsonObject) {// 英式或美式里的音标
                    val pronObject = pron?.asJsonObject
                    val key = pronObject?.keySet()
                    val pinyinList = ArrayList<String>()
                    key?.forEach { k ->
                        pronObject!!.getAsJsonObject(k).get("pinyin")?.asString?.let { pinyinList.add(it) }
                    }
                    // Entries without pinyin are skipped, so a pron that has no pinyin anywhere
                    // yields an empty string rather than null.
                    pinyin = pinyinList.joinToString(",")
                } else if (pron != null && pron!!.isJsonArray) {//Pron数组形式的取法
                    val pinyinList = ArrayList<String>()
                    // Array form reads the pinyin of each element by index; for
                    // [{"pinyin":"x"},{"name":"y"}] the result is "x".
                    val size = pron?.asJsonArray?.size() ?: 0
                    for (n in 0 until size) {
                        pron?.asJsonArray?.get(n)?.asJsonObject?.get("pinyin")?.asString?.let { pinyinList.add(it) }
                    }
                    pinyin = pinyinList.joinToString(",")
                }
            }
            // Reaches null only when pinyin, info.pinyin and a usable pron are all absent, and
            // then returns an empty string.
            return pinyin ?: ""
        }
    var chn: String? = null
        get() = DictTextProcessor.normalizeMarkup(field)//单词释义--中文
    var chdef: String? = null
        get() = DictTextProcessor.normalizeMarkup(field)//单词释义--中文
    var listdef: String? = null//单词列表释义--中文英文
        get() = DictTextProcessor.normalizeMarkup(field)
    var nceChn: String? = null//单词释义 新概念
    private var pron_def: JsonElement? = null//def的音标
    var polyph: JsonElement? = null

    var tabuwid: String? = null
    var uwid: String? = null
    var parentUwid: String? = null
    var polyUwid: List<String>? = null
    var imagetips: String? = null
        private set
    var prev: String? = null//上一个单词
    var next: String? = null//下一个单词
    var author: String? = null
        private set
    var image: String? = null
        private set
    var key: String? = null
    var parentID: String? = null
    var pingfen: DictPingfenInfo? = null
    var pword: String? = null

    /**
     * The `is` checks are false for null, so a missing pron falls through to the pron_def list,
     * which may itself be null.
     */
    fun getDictPronList(): List<DictPronounce>? {
        return when {
            pron is JsonArray -> {
                // Array form is parsed in a single Gson call into an ArrayList through a
                // TypeToken, because the generic element type is needed at runtime.
                GsonProvider.gson().fromJson(pron?.toString(), object : TypeToken<ArrayList<DictPronounce>>() {}.type)
            }
            pron is JsonObject -> {
                val dictPronList = ArrayList<DictPronounce>()
                val pronObject = pron?.asJsonObject
                val allPron = pronObject?.keySet()
                val gson = GsonProvider.gson()
                // Object form is parsed value by value, so each key such as a British or American
                // variant becomes one DictPronounce, and the key names are dropped.
                allPron?.forEach { pro ->
                    val pronInfo = gson.fromJson(pronObject?.get(pro)?.toString(), DictPronounce::class.java)
                    dictPronList.add(pronInfo)
                }
                dictPronList
            }
            else -> {
                getDictDefPronList()
            }
        }
    }

    /** The word's pronunciations ([getDictPronList]) read as a property. */
    val dictPronList: List<DictPronounce>?
        @JvmName("dictPronListValue") get() = getDictPronList()

    /**
     * Same two shapes as getDictPronList, read from pron_def, but it has no further fallback and
     * returns null when pron_def is neither an object nor an array.
     */
    fun getDictDefPronList(): List<DictPronounce>? {
        return when {
            pron_def is JsonArray -> {
                GsonProvider.gson().fromJson(pron_def?.toString(), object : TypeToken<ArrayList<DictPronounce>>() {}.type)
            }
            pron_def is JsonObject -> {
                val dictPronList = ArrayList<DictPronounce>()
                val pronObject = pron_def?.asJsonObject
                val allPron = pronObject?.keySet()
                val gson = GsonProvider.gson()
                allPron?.forEach { pro ->
                    val pronInfo = gson.fromJson(pronObject?.get(pro)?.toString(), DictPronounce::class.java)
                    dictPronList.add(pronInfo)
                }
                dictPronList
            }
            else -> {
                null
            }
        }
    }

    var cacheDataOverdue: Boolean = false //缓存跟服务器版本号对比 判断缓存是否过期 false未过期

    var dictionary: Map<String, List<DictWordDefInfo>>? = null//词典释义

    var img: DictImageInfo? = null

    var type: String? = null
    var pic: ArrayList<DictPicInfo>? = null

    var yuti: ArrayList<String>? = null

    var mixer: ArrayList<DictPronounce>? = null//发音列表

    var outi: DictShufaInfo? = null
    var yanti: DictShufaInfo? = null

    var ox300: Int? = null
    var symbol: String? = null
        get() = DictTextProcessor.normalizeMarkup(field)//单词音标

    var orgUwid: String? = null
    var realuwid: String? = null
    var fenlei: HashMap<String, DictFenleiInfo>? = null
    var gu: String? = null

    var parentWord: String? = null

    var language: String? = null
    var pinyin: String? = null
    var clearPy: String? = null
    var course: JsonElement? = null
        private set

    var middleIndex: JsonElement? = null
    var primaryIndex: JsonElement? = null
    var videotips: String? = null
        private set
    var video: String? = null
        private set

    var questions: List<String>? = null
        private set

    var dictationAudioUrl: String? = null                       // 听写音频
    var dictationStatus: Int? = null                // 听写状态
    var dictationLessonId: String? = null             // 听写课程id

    /**
     * DictWordInfo is an inner class and needs an enclosing DictWord instance, so code outside
     * this class creates one through this method.
     */
    fun createDictWordInfo(): DictWordInfo {
        return DictWordInfo()
    }

    /**
     * Each inner instance keeps a reference to the DictWord that created it.
     */
    inner class DictWordInfo {
        var fanyi: String? = null// 翻译
        var bihua: String? = null// 笔画
        var pinyin: String? = null// 中文拼音
        var zhuyin: String? = null// 注音
        var jiegou: String? = null// 结构
        var bushou: String? = null// 部首
        var ziji: String? = null
    }

    inner class ImageNameInfo {
        var title_cn: String? = null
        var title: String? = null
    }

    /**
     * A nested class, not inner, so it can be created without a DictWord, though its info field
     * still holds the inner DictWordInfo type.
     */
    class DictWordDefInfo {
        var pos: String? = null
        var posIndex: Int = 0
        var def: String? = null//单词pos里的释义
        var dtypeId: String? = null
        var word: String? = null//单词
        var gu: String? = null
        var pinyin: String? = null//中文拼音
        var renqun: Int? = null//人群分级
        var info: DictWordInfo? = null
        var parentUwid: String? = null
        var parentWord: String? = null//父单词
        var alldef: List<String>? = null//所有的定义
        var allchn: List<String>? = null//所有的中文
        var uwid: String? = null
        var isPhrases: Boolean = false//是否是短语
        var defIndex: Int = 0
        /**
         * Starts at -1, while the other two index fields start at 0.
         */
        var smartListIndex: Int = -1
    }

    class DictImageInfo {
        var thumbNail: String? = null
        var def: String? = null
        var compPic: String? = null
        var title: String? = null
        var shouyePic: String? = null
    }


    class DictPicInfo {
        var name: String? = null
    }

    inner class DictShufaInfo {
        var img: String? = null    //图片
        var videoid: String? = null    //视频id
    }


    inner class DictPingfenInfo {
        var shuxie: JsonElement? = null
        var bianxi: JsonElement? = null
        var write: JsonElement? = null
        var ruanbi: String? = null//软笔
        var yicuo: java.util.ArrayList<DictYicuoInfo>? = null
        var jinfan: WordJinFanInfo? = null
    }

    inner class DictFenleiInfo {
        var senseindex: String? = null
        var changeform: String? = null
        var aimuwid: String? = null
    }

    /**
     * Nested, not inner, so Gson can build it directly in getDictPronList; symbol is normalized on
     * read in the same way as the outer text fields.
     */
    class DictPronounce {//发音
        var symbol: String? = null//音标
            get() = DictTextProcessor.normalizeMarkup(field)
        var pos: String? = null//词性
        var lang: String? = null
        var scode: String? = null
        var pinyin: String? = null
        var name: String? = null
        var other: String? = null
        var form: String? = null
        var v: String? = null
    }

    inner class DictWordZiXingInfo {
        var fanti: java.util.ArrayList<DictWordZiXingFanTiInfo>? = null
        var yiti: java.util.ArrayList<DictWordZiXingYiTiInfo>? = null
    }

    inner class DictWordZiXingFanTiInfo {
        var word: String? = null
        var key: String? = null
        var uwid: String? = null
        var linked: String? = null
    }

    inner class DictWordZiXingYiTiInfo {
        var word: String? = null
        var key: String? = null
        var uwid: String? = null
        var linked: String? = null
    }

    companion object {
        /**
         * The row type returned by getItemType.
         */
        const val ITEM_CATEGORY_WORD = 9999
        const val DERIVATIVE = "derivative"
        const val LEXUNIT = "lexunit"
        const val LEXUNITSPOKEN = "lexunitspoken"
        const val IDIOM = "idiom"
        const val SENTENCE = "sentence"
        const val LANGUAGE_U = ""
        const val PHRASAL_VERB = "phraseVerb"
        const val PHRASE = "phrase"
        const val SCENE_SENTENCE = "1"
        const val SENTENCE_OXFORD = "0"
    }

    var pinyinUwidList: List<String>? = null

    var collectHead: String? = null
    var select: Boolean = false
    val answer = -1
    /**
     * 获取单词id在主课程中所属的课程id
     */
    fun getDictCourseParentUwidByBook(bookId: String): String? {
        // Walks course[bookId], then its first element, then that element's first key, then the
        // first object in that key's array. For example, course
        // {"B1":[{"U3":[{"parentUwid":"p"}]}]} with bookId "B1" gives "p".
        try {
            val getBookId = course?.asJsonObject?.getAsJsonArray(bookId)
            val dictCourse = getBookId?.first()
            val dictCourseId = dictCourse?.asJsonObject?.keySet()?.first()
            val dictCourseIdPart = dictCourseId?.let { key ->
                dictCourse?.asJsonObject?.getAsJsonArray(key)
            }
            // If any step of the path is missing, the chain falls back to this word's own
            // parentUwid and then its uwid, so the method can return a value even when course is
            // null.
            var parentUwid = dictCourseIdPart?.get(0)?.asJsonObject?.get("parentUwid")?.asString
                ?: dictCourseIdPart?.get(0)?.asJsonObject?.get("uwid")?.asString ?: this.parentUwid ?: this.uwid
            WelderexLogApi.debug("DictWord", "getDictCourseParentUwidByBook() bookId=$bookId parentUwid=$parentUwid course= $course uwid=$uwid")
            return parentUwid

        } catch (e: Throwable) {
            // Errors such as first() on an empty array or a non-object course are logged, and the
            // method returns null.
            WelderexLogApi.error("DictWord", e.message)
        }
        return null
    }

    /**
     * 获取单词id在主课程中所属的课程id
     */
    fun getDictCourseParentUwidByReviewBean(bookId: String, reviewBean: ReviewCategoryChildBean?): String? {
        try {
            val getBookId = course?.asJsonObject?.getAsJsonArray(bookId)
            val dictCourse = getBookId?.first()

            // Keeps only the units that mention bookId and takes the part after the first "-";
            // units ["B1-U3","B2-U1"] with bookId "B1" become ["U3"].
            val limitUnit = reviewBean?.units?.filter { item ->
                item.contains(bookId)
            }?.map { item ->
                if (item.contains("-")) item.split("-")[1] else item
            }

            var dictCourseIdPart: JsonArray? = null
            // stop at the first unit that has a course entry
            run loop@{
                limitUnit?.forEach { dictCourseId ->
                    dictCourseId.let { key ->
                        dictCourseIdPart = dictCourse?.asJsonObject?.getAsJsonArray(key)
                    }
                    // return@loop leaves the whole run block, and this works because forEach is
                    // inline, so the first unit with a course array wins.
                    if (dictCourseIdPart != null) return@loop
                }
            }
            // If no listed unit matched, or reviewBean is null, the first key of the book's first
            // element is used, as in getDictCourseParentUwidByBook.
            if (dictCourseIdPart == null) {
                val dictCourseId = dictCourse?.asJsonObject?.keySet()?.first()
                dictCourseIdPart = dictCourseId?.let { key ->
                    dictCourse?.asJsonObject?.getAsJsonArray(key)
                }
            }
            var parentUwid = dictCourseIdPart?.get(0)?.asJsonObject?.get("parentUwid")?.asString
            WelderexLogApi.debug("DictWord", "getDictCourseParentUwidByReviewBean() unitList=$limitUnit parentUwid=$parentUwid course= $course uwid=$uwid")
            // Unlike the book-only lookup, this one has no fallback to this word's own ids: a
            // missing or empty parentUwid returns null.
            if (!parentUwid.isNullOrEmpty()) return parentUwid
        } catch (e: Throwable) {
            WelderexLogApi.error("DictWord", e.message)
        }
        return null
    }

    /**
     * dtype is a book id and a unit joined by "-". The method scans the book's elements and
     * returns the pos and definition of the first entry that has a non-empty value; when
     * isShowDefDetail is set it reads listdef, otherwise the other text field read just before it.
     */
    fun getDictDefineByBook(dtype: String, isShowDefDetail: Boolean = false): Pair<String, String>? {
        try {
            val unitList = dtype.split("-")
            val getBookId = course?.asJsonObject?.getAsJsonArray(unitList[0])
            val size = getBookId?.size() ?: 0
            if (size < 0) return null
            for (i in 0..size) {
                val bookItem = getBookId?.get(i)
                var bookList = bookItem?.asJsonObject?.getAsJsonArray(unitList[1])
                // When the unit key is absent and does not contain "unit" in any case, the
                // element's first key is used instead.
                if (bookList == null && !unitList[1].lowercase(Locale.ROOT).contains("unit")) {
                    val courseId = bookItem?.asJsonObject?.keySet()?.first()
                    bookList = courseId?.let { key ->
                        bookItem?.asJsonObject?.getAsJsonArray(key)
                    }
                }

                val zlZnCourse = bookList?.get(0)
                val text = zlZnCourse?.asJsonObject?.get("")?.asString
                val pos = zlZnCourse?.asJsonObject?.get("pos")?.asString
                if (isShowDefDetail) {
                    val textDetail = zlZnCourse?.asJsonObject?.get("listdef")?.asString
                    if (!textDetail.isNullOrEmpty()) return Pair(pos ?: "", textDetail.toString())
                } else {
                    if (!text.isNullOrEmpty()) return Pair(pos ?: "", text.toString())
                }
            }
        } catch (e: Throwable) {
            // A dtype without "-" or a malformed course makes the code throw; the error is logged
            // and null is returned.
            WelderexLogApi.error("DictWord", e.message)
        }
        return null
    }

    /**
     * Leaves the fields unchanged unless the split gives exactly two parts, a book id and then a
     * unit key.
     */
    fun updateDictCourseByUnit(unit: String?) {
        if (unit == null) return
        val unitList = unit.split(*charArrayOf())
        if (unitList.size != 2) return
        try {
            val unitListFirst = unitList.first()
            val unitPart = unitList[1]
            val getBookId = course?.asJsonObject?.get(unitListFirst)?.asJsonArray
            // The first book element that has an array under the unit key supplies def, word and
            // pos, then the method returns.
            getBookId?.forEach {
                val bookList = it.asJsonObject.getAsJsonArray(unitPart)
                if (bookList != null) {
                    // first() throws on an empty array before any field is assigned, so the fields
                    // stay as they were and the error is logged.
                    val firstTextCourse = bookList.first()
                    val bookListFirst = firstTextCourse.asJsonObject
                    // Missing keys are stored as "" rather than null, which getDefine treats as
                    // absent.
                    def = bookListFirst.get("")?.asString ?: ""
                    word = bookListFirst.get("word")?.asString ?: ""
                    pos = bookListFirst.get("pos")?.asString ?: ""
                    return
                }
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception("DictWord", e)
        }
    }

    fun updateDictCourseByLoop(bookId: String?, bookTypeArray: List<String>?) {
        // only runs while "8012" is in the enabled list
        if (!listOf("8033", "8014", "8012", "8011").contains("8012")) return
        if (bookId == null) return
        if (bookTypeArray == null) return
        try {
            val typeMap = HashMap<String, JsonObject?>()
            // Indexes the book's elements by their first key; a later element with the same first
            // key replaces an earlier one.
            val getBookId = course?.asJsonObject?.get(bookId)?.asJsonArray
            if (getBookId != null) {
                val getBookIdJsonArray = getBookId.map { it.asJsonObject }
                getBookIdJsonArray.forEach { sub ->
                    val key = sub.keySet()
                    // An element with no keys makes first() throw; the exception is logged and
                    // nothing is updated.
                    val courseId = key.first()
                    typeMap[courseId] = sub
                }
            }
            // Without course data for bookId there is nothing to match, so the fields stay
            // unchanged.
            if (typeMap.size == 0) return
            bookTypeArray.forEach {
                val unitList = it.split(*charArrayOf())
                // return@forEach only skips this entry; the return after a match ends the whole
                // method.
                if (unitList.size != 2) return@forEach
                val mapKey = unitList[1]
                // Matches on the second part of the split, for example a typeMap keyed "U3" with
                // an entry whose second part is "U3".
                val danyuan = typeMap[mapKey] ?: return@forEach
                val bookList = danyuan.getAsJsonArray(mapKey)
                val bookListFirst = bookList.first().asJsonObject
                if (bookListFirst != null) {
                    def = bookListFirst.get("")?.asString ?: ""
                    word = bookListFirst.get("word")?.asString ?: ""
                    pos = bookListFirst.get("pos")?.asString ?: ""
                    WelderexLogApi.debug("DictWord", "updateDictCourseByLoop() bookId=$bookId courseId=$mapKey uwid=$uwid find successfully")
                    return
                }
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception("DictWord", e)
        }
    }

    /**
     * Lays out pos and a space, then the definition chosen by showType: 0 appends chdef then def,
     * 1 prefers chdef, 2 prefers def. Any other value adds no definition.
     */
    fun getDefine(showType: Int): Spannable? {
        val sb = SpannableStringBuilder()
        if (!this.pos.isNullOrEmpty()) {
            val italicSpan = StyleSpan(Typeface.ITALIC)
            val start = sb.length
            sb.append(this.pos).append(" ")
            sb.setSpan(italicSpan, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        when (showType) {
            0 -> {
                if (!this.chdef.isNullOrEmpty()) {
                    sb.append(this.chdef)
                }
                if (!this.def.isNullOrEmpty()) {
                    sb.append(this.def)
                }
                sb.append(" ")
            }
            1 -> {
                if (!this.chdef.isNullOrEmpty()) {
                    sb.append(this.chdef)
                    sb.append(" ")
                } else if (!this.def.isNullOrEmpty()) {
                    sb.append(this.def)
                    sb.append(" ")
                }
            }
            2 -> {
                if (!this.def.isNullOrEmpty()) {
                    sb.append(this.def)
                    sb.append(" ")
                } else if (!this.chdef.isNullOrEmpty()) {
                    sb.append(this.chdef)
                    sb.append(" ")
                }
            }
        }

        // Returns null when there is no pos and no definition was chosen.
        if (sb.isEmpty()) {
            return null
        }


        // Covers pos plus its trailing space; for pos "n." this is 3, so the pos spans run from 0
        // to 3.
        val posLength = if (!this.pos.isNullOrEmpty()) {
            (this.pos!!.toCharArray().size + 1)
        } else {
            0
        }
        val ssb = SpannableString(sb.toString())
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("")), 0, posLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (!this.chdef.isNullOrEmpty()) {
            // The 0.8 size span assumes chdef starts right after pos. Modes 0 and 1 put it there
            // whenever it exists, and mode 2 only when def is empty, so mode 2 with a def present
            // skips the span.
            val noSpan = when (showType) {
                0 -> {
                    false
                }
                1 -> {
                    false
                }
                2 -> {
                    if (this.def.isNullOrEmpty()) false else true
                }
                else -> {
                    showType > 2
                }
            }
            if (!noSpan) {
                // For pos "n." and chdef "苹果" in mode 1, the span covers indices 3 to 5.
                ssb.setSpan(RelativeSizeSpan(0.8f), posLength, posLength + (this.chdef?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (posLength > 0) {
            // The pos prefix is drawn at 0.8 size too, on top of its color span.
            ssb.setSpan(RelativeSizeSpan(0.8f), 0, posLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ssb
    }

    /**
     * Builds the same text as the other overload, with the pos prefix in gray, then highlights the
     * part that matches fullText. fullText must not be null, or the !! below throws.
     */
    fun getDefine(showType: Int, fullText: String?): Spannable? {
        val sb = StringBuilder()
        if (!this.pos.isNullOrEmpty()) {
            sb.append(this.pos)
            sb.append(" ")
        }
        when (showType) {
            0 -> {
                if (!this.chdef.isNullOrEmpty()) {
                    sb.append(this.chdef)
                }
                if (!this.def.isNullOrEmpty()) {
                    sb.append(this.def)
                }
                sb.append(" ")
            }
            1 -> {
                if (!this.chdef.isNullOrEmpty()) {
                    sb.append(this.chdef)
                    sb.append(" ")
                } else if (!this.def.isNullOrEmpty()) {
                    sb.append(this.def)
                    sb.append(" ")
                }
            }
            2 -> {
                if (!this.def.isNullOrEmpty()) {
                    sb.append(this.def)
                    sb.append(" ")
                } else if (!this.chdef.isNullOrEmpty()) {
                    sb.append(this.chdef)
                    sb.append(" ")
                }
            }
        }

        val builderString = sb.toString()
        if (builderString.isEmpty()) {
            return null
        }


        val posLength = if (!this.pos.isNullOrEmpty()) {
            (this.pos!!.toCharArray().size + 1)
        } else {
            0
        }
        val ssb = SpannableString(builderString)
        // Color and size spans use the same ranges as in the other overload.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#AFAFAF")), 0, posLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (!this.chdef.isNullOrEmpty()) {
            val noSpan = when (showType) {
                0 -> {
                    false
                }
                1 -> {
                    false
                }
                2 -> {
                    if (this.def.isNullOrEmpty()) false else true
                }
                else -> {
                    showType > 2
                }
            }
            if (!noSpan) {
                ssb.setSpan(RelativeSizeSpan(0.8f), posLength, posLength + (this.chdef?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (posLength > 0) {
            ssb.setSpan(RelativeSizeSpan(0.8f), 0, posLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Highlighting is tried only when the built text literally contains fullText.
        if (builderString.contains(fullText!!)) {
            val query = if (builderString.isNotEmpty() && fullText.isNotEmpty()) {
                // The characters of the search pattern come from fullText after trimAndMapSpecial,
                // with "&" removed.
                val replace = DictTextProcessor.trimAndMapSpecial(fullText).toString().replace("&", "")
                val pureText = if (builderString.contains("")) {
                    val tailText = builderString.substring(builderString.indexOf(""))
                    builderString.substring(0, builderString.indexOf(""))
                } else {
                    builderString
                }
                // one case-insensitive character group per character of the search text
                val sbQuery = StringBuilder()
                for (char in replace) {
                    val caseChar = char.toString().uppercase(Locale.getDefault())
                    sbQuery.append("").append(char).append(caseChar.ifEmpty { "" }).append("]")
                }
                val regex = sbQuery.toString()
                val pattern = Pattern.compile(regex)
                val matcher = pattern.matcher(pureText)
                // Only the first match is used, and null means nothing gets highlighted.
                if (matcher.find()) matcher.group() else null
            } else {
                // builderString is never empty here, so this branch runs only for an empty
                // fullText, and then the whole text is highlighted.
                builderString
            }
            if (!query.isNullOrEmpty()) {
                // The span goes on the first occurrence of the matched text in the full string.
                ssb.setSpan(ForegroundColorSpan(Color.parseColor("")), builderString.indexOf(query), builderString.indexOf(query) + query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return ssb
    }

}
