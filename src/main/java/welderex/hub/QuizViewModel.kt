package welderex.hub

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.ExamOptionEntity
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi

/**
 * The word test of one review plan, shared by the test activity and its pages: the pages
 * ([quizInfos], a question a word of the plan in each test phase, then the finish page), the questions by
 * phase and word, the page shown ([quizInfo]) and the answers given ([answeredList]).
 */
class QuizViewModel : BaseViewModel() {

    val settingInfo = MutableLiveData<ExamSettingInfo>()
    val quizInfos = MutableLiveData<List<ExamQuizInfo>>()
    val quizInfo = MutableLiveData<ExamQuizInfo>()
    val answerCommitted = MutableLiveData<Boolean>()
    val answeredList = ArrayList<Pair<String, Int>>()
    val currentPhase = ObservableInt(2)
    val markedWords = HashMap<String, Boolean>()
    var pageId: String = ""
    var sourceKey: String = ""

    private val questions = HashMap<String, ExamQuestionEntity>()

    fun getSettings(): ExamSettingInfo = settingInfo.value ?: ExamSettingInfo()

    fun findQuestion(phase: Int, uwid: String): ExamQuestionEntity? = questions["$phase$uwid"]

    /** Marks [uwid] as known, or ([remove], the mark taken off) as to be learnt again. */
    fun markWord(uwid: String, remove: Boolean) {
        markedWords[uwid] = !remove
        FavoriteCollectionRepo.saveFamiliarLevel(uwid, if (remove) "1" else "4")
    }

    /**
     * Builds the test of the plan [key] from the plan's words in the database: phase by phase, of
     * the plan's test phases (DBReviewApi.getPhaseList, preference "137_" + key) those with
     * question pages (2 to 4 choices, 5 typing the word), a question a word of today's (found in the
     * dictionary), whose options are its meaning and up to three meanings of today's other words.
     * Runs off the main thread.
     */
    fun load(key: String) {
        sourceKey = key
        val phases = DBReviewApi.getPhaseList(key).filter { it in 2..5 }.distinct().sorted()
        currentPhase.set(phases.firstOrNull() ?: 2)
        settingInfo.postValue(getSettings())
        val category = DBReviewApi.loadReviewCategory(key)
        val unit = category?.takeIf { it.order == 501 }?.unitData?.toIntOrNull() ?: 1
        val planWords = DBReviewApi.loadReviewWords(key, unit, false, false) ?: arrayListOf()
        // today's words of the plan, as its review takes them (ReviewWordLoader): those due again, then new ones up to the limit
        val today = category?.let { DBReviewApi.buildPlanWordSparseArray(it.limit, planWords, null, key) }
        val uwids = today?.let { (it[8].orEmpty() + it[7].orEmpty()).distinct() } ?: planWords
        val words = uwids.mapNotNull { WordLookup.findWordAny(it, 0) }
        val infos = ArrayList<ExamQuizInfo>()
        for (phase in phases) {
            words.forEachIndexed { index, word ->
                val uwid = word.uwid ?: return@forEachIndexed
                val others = (words.subList(index + 1, words.size) + words.subList(0, index)).take(3)
                questions["$phase$uwid"] = buildQuestion(word, phase, others)
                infos.add(ExamQuizInfo(uwid, phase))
            }
        }
        infos.add(ExamQuizInfo())
        quizInfos.postValue(infos)
        infos.firstOrNull()?.let { quizInfo.postValue(it) }
    }

    /**
     * Stores the answer to the question on [uwid] as today's learning record of the plan, which the
     * result page counts: the first answer of the day sets the word's status (1 right), a wrong
     * answer later sets it to 0.
     */
    fun recordAnswer(uwid: String?, right: Boolean) {
        if (uwid.isNullOrEmpty() || sourceKey.isEmpty()) return
        val uid = com.welderex.framework.api.WelderexAppAccountApi.getCurrentLoginUserUid()
        val zeroTime = TimeUtil.getTodayZeroTime() / 1000
        val ts = com.welderex.framework.api.WelderexAppEnvApi.getTs()
        synchronized(cn.telleto.android.digitize.repo.database.impl.LearningDbRepo.LearningQueries) {
            val db = cn.telleto.android.digitize.app.BaseApplication.application.getDatabase(true)
            db?.execSQL(
                "insert or ignore into table_learning_info(uid,source,uwid,status,zero_time,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                arrayOf<Any?>(uid, sourceKey, uwid, if (right) 1 else 0, zeroTime, 1, ts)
            )
            if (!right) db?.execSQL(
                "update table_learning_info SET status=0, modify_time=? where uid=? and source=? and zero_time=? and uwid=?;",
                arrayOf<Any?>(ts, uid, sourceKey, zeroTime, uwid)
            )
        }
    }

    private fun buildQuestion(word: DictWord, phase: Int, others: List<DictWord>): ExamQuestionEntity =
        ExamQuestionEntity().apply {
            uwid = word.uwid
            type = when (phase) {
                3 -> 3
                4 -> 4
                5 -> 5
                else -> 1
            }
            this.word = word.word
            chdef = word.chdef?.takeIf { it.isNotEmpty() } ?: word.def
            pos = word.pos
            pron = word.getDictPronList()
            options = (listOf(word) + others).map {
                ExamOptionEntity().apply {
                    uwid = it.uwid
                    this.word = it.word
                    chdef = it.chdef?.takeIf { it.isNotEmpty() } ?: it.def
                }
            }.toMutableList()
        }
}
