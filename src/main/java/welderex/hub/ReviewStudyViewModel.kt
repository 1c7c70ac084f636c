/*
 * Holds the state of a word review session for the review page: the word list, current position,
 * card display mode, audio auto-play flags and exam settings, mostly as LiveData.
 * addLearningRecord writes the answer for the word at position into the learning and familiarity
 * tables, so words, position and category must be set before it is called. buildUnitDefinition and
 * the overridden buildDefinition choose how a word's definition is rendered, going by the
 * category's units and by sourceKey.
 */
package welderex.hub

import android.database.Cursor
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.impl.LearningDbRepo
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

/**
 * @description Review Study页面的ViewModel
 */
class ReviewStudyViewModel : WordDefinitionViewModel() {

    companion object {
        val classTag = lazy { ReviewStudyViewModel::class.java.simpleName }

        /** Keys of the exam page's settings store; [1] holds the ExamSettingInfo JSON. */
        val pKeys = arrayOf("exam_page_state", "exam_page_setting")
    }

    /**
     * 唯一判别key
     */
    var sourceKey: String? = null

    /**
     * 待复习word的list
     */
    val words = MutableLiveData<List<DictWord>>()

    /**
     * 显示的卡片类型
     */
    val studyCard = MutableLiveData<ReviewStudyCardAdapter.DisplayMode>()

    /**
     * 当前的复习分类
     */
    var category: ReviewCategoryChildBean? = null

    // ------------------ 单词复习要素 ------------------
    /**
     * 当前position
     */
    var position: Int = 0
    var sessionCount = 0
    var pendingCount = 0
    var retryCount = 0

    /**
     * 自动播放音频
     */
    private val autoPlayPref = EventTracker<Boolean>("051", true)
    /**
     * Reads and writes of autoPlay are delegated to autoPlayPref, which starts as true; canRetry
     * returns this value.
     */
    var autoPlay: Boolean by autoPlayPref

    // ------------------ 音频播放要素 ------------------
    /**
     * 缓存map
     */
    val cache = LinkedHashMap<String, String>()

    /**
     * Starts as true, like autoPlayTrigger, so an observer gets a value as soon as it becomes
     * active.
     */
    val autoPlayEnabled = MutableLiveData(true)

    /**
     * 自动播放trigger
     */
    val autoPlayTrigger = MutableLiveData(true)


    // ------------------ 考试使用要素 ------------------
    /**
     * 考试设置信息
     */
    val examSettings = MutableLiveData<ExamSettingInfo>()

    /**
     * 加入学习记录
     *
     * @param status 学习状态 0--不能掌握 1--能掌握
     */
    fun addLearningRecord(status: Boolean) {
        // Returns without writing when the list is unset or position is past its end, e.g.
        // position 5 with 5 words.
        val words = words.value ?: return
        if (position >= words.size) return

        // A missing category index key or word uwid also skips the record; the index key is stored
        // as the row's source.
        val source = category?.indexkey ?: return
        val dictUWID = words[position].uwid ?: return
        val uid = WelderexAppAccountApi.currentLoginUserUid
        WelderexLogApi.info(
            "addLearningRecord",
            "uwid:$dictUWID  indexKey:$source\" status:${if (status) 1 else 0}"
        )
        // Holds the LearningQueries monitor for the whole read-then-write sequence, so blocks
        // synchronized on the same object cannot run between the lookup and the insert or update.
        synchronized(LearningDbRepo.LearningQueries) {
            var cursor: Cursor? = null
            try {
                val database = BaseApplication.application.getDatabase(true)
                val ts = WelderexAppEnvApi.ts
                // The day key is today's zero time divided by 1000, the same value the familiar
                // row's modify_time is compared against below.
                val zeroTime = TimeUtil.getTodayZeroTime() / 1000
                cursor = database?.rawQuery(
                    "select * from table_learning_info where uid=? and source=? and zero_time=? and uwid=?;",
                    arrayOf(uid, source, zeroTime.toString(), dictUWID)
                )
                // A row for this user, source, day and word already exists: a mastered answer sets
                // status 1 and state 2, while a not-mastered answer leaves the row as it is, and
                // the familiarity table is not touched.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // 今日已有学习记录，掌握时只更新状态
                    cursor!!.moveToFirst()
                    if (status) {
                        database?.execSQL(
                            "update table_learning_info SET status=?, modify_time=?, state=? where uid=? and source=? and zero_time=? and uwid=?;",
                            arrayOf<Any?>(if (status) 1 else 0, ts, 2, uid, source, zeroTime, dictUWID)
                        )
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                } else {
                    // First answer today: the cursor is closed before it is reused, a learning row
                    // is written with state 1, and only this path can change familiarity.
                    WelderexAppDBApi.closeCursor(cursor)
                    database?.execSQL(
                        "replace into table_learning_info(uid,source,uwid,status,zero_time,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                        arrayOf<Any?>(uid, source, dictUWID, if (status) 1 else 0, zeroTime, 1, ts)
                    )
                    cursor = database?.rawQuery(
                        "select * from table_familiar where uid=? and uwid=?;",
                        arrayOf(uid, dictUWID)
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        if (status) {
                            val level = cursor.getInt(cursor.getColumnIndex("level"))
                            // 熟悉度每天只更新一次
                            if (TimeUtil.getZeroTimeSeconds(cursor.getLong(cursor.getColumnIndex("modify_time")))
                                != TimeUtil.getTodayZeroTime() / 1000
                            ) {
                                // The level rises by one only below 4, so it tops out at 4; e.g.
                                // level 3 becomes 4, while a word at level 4 keeps its level and
                                // only has state set to 2.
                                if (level < 4) {
                                    database?.execSQL(
                                        "update table_familiar SET level=level+1, modify_time=?, state=? where uid=? and uwid=?;",
                                        arrayOf<Any?>(ts, 2, uid, dictUWID)
                                    )
                                } else {
                                    database?.execSQL(
                                        "update table_familiar SET state=? where uid=? and uwid=?;",
                                        arrayOf<Any?>(2, uid, dictUWID)
                                    )
                                }
                            } else {
                                WelderexLogApi.info(LearningDbRepo.tag, "uwid:$dictUWID 今日熟悉度已经更新过！")
                            }
                        }
                    } else if (status) {
                        // No familiarity row yet and the word was mastered: a row is created at
                        // level 2, since status is true on this branch; a not-mastered answer
                        // creates no row.
                        database?.execSQL(
                            "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                            arrayOf<Any?>(uid, dictUWID, if (status) 2 else 1, WelderexAppEnvApi.ts, 2)
                        )
                    }
                }
            } catch (e: Exception) {
                // Any database error is logged and swallowed, so the caller gets no sign that the
                // record was not saved.
                WelderexLogApi.exception(LearningDbRepo.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
    }

    ////////////////////////////////////// util ///////////////////////////////////////

    /**
     * 构建词典考试单元的定义说明
     *
     * @param word DictWord
     * @param displayMode 展示模式
     */
    fun buildUnitDefinition(word: DictWord?, displayMode: Int): SpannableStringBuilder? {
        val units = category?.units
        // With no units on the category, the parent class's buildDefinition is called directly at
        // text size 16 with needRevealed true, bypassing this class's sourceKey-based override.
        val definition: Spannable? = if (units.isNullOrEmpty()) {
            super.buildDefinition(word, displayMode, 16, true)
        } else {
            // Every unit is looked up before the first non-null result is taken, so the earliest
            // unit in the list that has a definition wins.
            val defPair = units.mapNotNull {
                word?.getDictDefineByBook(it, true)
            }.firstOrNull()
            if (defPair != null) {
                val define = defPair.second
                val builder = SpannableStringBuilder()
                // An empty definition leaves the builder empty, and that empty builder is returned
                // instead of the parent's definition.
                if (!define.isNullOrEmpty()) {
                    // The symbol text is the symbol_def string formatted with the pair's first
                    // value; both parts pass through HtmlTextFormatter and text2Html before
                    // styling.
                    val symbol = BaseApplication.application.getString(R.string.symbol_def, defPair.first)
                    val defineText = SpannableString(WelderexAppStringApi.text2Html(HtmlTextFormatter.format(define)))
                    val symbolTypeface = WelderexAppResApi.getTypefaceByName("font/song.ttf")
                    val regularTypeface = WelderexAppResApi.getTypefaceByName("font/song.ttf")
                    val textSize = 16f
                    val symbolColor = Color.parseColor("#9D4E4E")
                    val symbolSpan = CustomTypefaceSpan("symbol", symbolTypeface, textSize, symbolColor)
                    val regularSpan = CustomTypefaceSpan("regular", regularTypeface, textSize)
                    // Each span covers exactly the text appended after its recorded start; e.g. a
                    // 3-character symbol gets [0, 3) and the definition starts at 3, while the
                    // trailing space lies outside both spans.
                    val symbolStart = builder.length
                    builder.append(WelderexAppStringApi.text2Html(HtmlTextFormatter.format(symbol)))
                    builder.setSpan(symbolSpan, symbolStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    val defineStart = builder.length
                    builder.append(defineText)
                    builder.setSpan(regularSpan, defineStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(" ")
                }
                builder
            } else {
                // No unit yields a definition, so the parent's rendering is used, as in the
                // no-units case.
                super.buildDefinition(word, displayMode, 16, true)
            }
        }
        // Both fallback paths rely on the parent's buildDefinition returning a
        // SpannableStringBuilder or null for this cast to hold.
        return definition as SpannableStringBuilder?
    }

    /**
     * 需要根据复习入口处来区分单词本的展示
     *
     * @param word DictWord
     * @param definitionType Int
     * @param textSize Int
     */
    override fun buildDefinition(word: DictWord?, definitionType: Int, textSize: Int, needRevealed: Boolean?): Spannable? {
        // Entries whose sourceKey is among ExamConstants.pageIds show the word's nceChn text
        // unstyled, ignoring definitionType, textSize and needRevealed; other keys get the
        // parent's rendering.
        return when (sourceKey) {
            in ExamConstants.pageIds -> {
                // When nceChn is null the text is a fixed notice followed by the word's uwid, so
                // the card still shows which word lacks it.
                val reveal = word?.nceChn ?: "新概念释义丢失。${word?.uwid}"
                SpannableString.valueOf(reveal)
            }
            else -> {
                super.buildDefinition(word, definitionType, textSize, needRevealed)
            }
        }
    }

    /** The plan key of the review ([sourceKey]), as the review page posts it on leaving. */
    val currentKey: String? get() = sourceKey

    /** A word card's sound may be tried again while auto-play is on. */
    fun canRetry(): Boolean = autoPlay

    /** Dictionary type the review looks its words up in (0 = the word dictionary, then 8215). */
    var dictType: Int = 0
}
