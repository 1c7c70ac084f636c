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
 * ([quizInfos], one choice question a word of the plan, then the finish page), the questions by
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

    /** Marks [uwid] as known ([remove], taken out of the plan's review) or as to be learnt again. */
    fun markWord(uwid: String, remove: Boolean) {
        markedWords[uwid] = remove
        FavoriteCollectionRepo.saveFamiliarLevel(uwid, if (remove) "4" else "1")
    }

    /**
     * Builds the test of the plan [key] from the plan's words in the database: for each word found
     * in the dictionary a question of [phase] whose options are its meaning and up to three
     * meanings of the plan's other words. Runs off the main thread.
     */
    fun load(key: String, phase: Int = 2) {
        sourceKey = key
        currentPhase.set(phase)
        settingInfo.postValue(getSettings())
        val category = DBReviewApi.loadReviewCategory(key)
        val unit = category?.takeIf { it.order == 501 }?.unitData?.toIntOrNull() ?: 1
        val uwids = DBReviewApi.loadReviewWords(key, unit, false, false) ?: arrayListOf()
        val words = uwids.mapNotNull { WordLookup.findWordAny(it, 0) }
        val infos = ArrayList<ExamQuizInfo>()
        words.forEachIndexed { index, word ->
            val uwid = word.uwid ?: return@forEachIndexed
            val others = (words.subList(index + 1, words.size) + words.subList(0, index)).take(3)
            questions["$phase$uwid"] = buildQuestion(word, phase, others)
            infos.add(ExamQuizInfo(uwid, phase))
        }
        infos.add(ExamQuizInfo())
        quizInfos.postValue(infos)
        infos.firstOrNull()?.let { quizInfo.postValue(it) }
    }

    private fun buildQuestion(word: DictWord, phase: Int, others: List<DictWord>): ExamQuestionEntity =
        ExamQuestionEntity().apply {
            uwid = word.uwid
            type = when (phase) {
                3 -> 3
                4 -> 4
                else -> 1
            }
            this.word = word.word
            chdef = word.chdef ?: word.def
            pos = word.pos
            options = (listOf(word) + others).map {
                ExamOptionEntity().apply {
                    uwid = it.uwid
                    this.word = it.word
                    chdef = it.chdef ?: it.def
                }
            }.toMutableList()
        }
}
