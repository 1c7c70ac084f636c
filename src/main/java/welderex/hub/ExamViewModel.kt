package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.ExamExampleEntity
import cn.telleto.android.digitize.pojo.ExamOptionEntity
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fields backed by savedState survive process recreation. Plain MutableLiveData fields start empty
 * again.
 */
class ExamViewModel(val savedState: SavedStateHandle) : BaseViewModel() {
    val options = MutableLiveData<List<ExamOptionEntity>>()
    @JvmField
    val question = MutableLiveData<ExamQuestionEntity>()
    val passed = savedState.getLiveData("bundle_passed", false)

    val answerShown = MutableLiveData(false)
    val result = savedState.getLiveData<Boolean>("bundle_result")
    val submitting = MutableLiveData(false)

    /**
     * This is not LiveData. It is stored whenever it is set and read back in init, where it
     * defaults to true.
     */
    var isFirstRight: Boolean = savedState.get<Boolean>("bundle_first_right") ?: true
        set(value) {
            field = value
            savedState["bundle_first_right"] = value
        }
    val counter = IntHolder(0)
    val speakingFlag = ObservableFlag(false)
    val playing = MutableLiveData(false)
    val hasMaster = savedState.getLiveData<Boolean>("bundle_has_master")
    val showDetail = savedState.getLiveData("bundle_show_detail", false)


    val userInput = savedState.getLiveData("bundle_user_input", "")
    val showDetailArrow = savedState.getLiveData("bundle_show_detail_arrow", false)
    val word = MutableLiveData<String>()
    @JvmField
    val meaning = MutableLiveData<String>()
    @JvmField
    val example = MutableLiveData<String>()
    @JvmField
    val examples = MutableLiveData<List<ExamExampleEntity>>()
    val isWord = MutableLiveData(false)

    val translation = MutableLiveData<String>()
    val notes = MutableLiveData<String>()
    var currentUwid: String? = null
    val phonetic = ObservableFlag(false)

    init {
        this.isFirstRight = savedState.get<Boolean>("bundle_first_right") ?: true
        // SavedStateHandle 中已有 uwid 时，恢复并触发 phonetic 查询
        savedState.keys()?.forEach {
            if (it == "bundle_uwid") {
                currentUwid = this.savedState[it]
                loadPhonetic()
            }
        }
    }

    fun showQuestion(
        entity: ExamQuestionEntity,
        setting: ExamSettingInfo
    ) {
        currentUwid = entity.uwid
        savedState["bundle_uwid"] = entity.uwid
        loadPhonetic()
        // Options are shuffled in place on the entity, so showing the same entity again reorders
        // them again.
        entity.options?.let { Collections.shuffle(it) }
        options.postValue(entity.options ?: mutableListOf())

        word.postValue(
            when (entity.type) {
                // Type 2 prefers a non-empty phrase over the word.
                2 -> {
                    if (entity.phrase.isNullOrEmpty()) entity.word else entity.phrase
                }

                3 -> {
                    // When defLang is 7, chdef is used. Otherwise endef is tried first, then
                    // chdef, then the word.
                    if (setting.defLang == 7) {
                        entity.chdef ?: entity.word
                    } else {
                        entity.endef ?: entity.chdef ?: entity.word
                    }
                }

                4 -> {
                    ""
                }

                // This builds "pos. definition". For example, pos "n" with phraseDef "book" gives
                // "n. book", and a null pos gives ". book".
                5 -> {
                    buildString {
                        append(entity.pos ?: "")
                        append(". ")
                        append(
                            entity.phraseDef.takeIf { !it.isNullOrEmpty() }
                                ?: if (setting.defLang == 7) {
                                    entity.chdef ?: entity.word
                                } else {
                                    entity.endef ?: entity.chdef ?: entity.word
                                }
                        )
                    }
                }

                else -> entity.word
            }
        )
        meaning.postValue("${entity.endef ?: ""}  ${entity.chdef ?: ""}")

        entity.example
            ?.firstItemOrNull()
            ?.let {
                example.postValue(it.collo ?: it.prop)

                // If the first example has no nested data but has its own word, the whole example
                // list is shown. Otherwise its nested data is shown, or an empty list.
                if (it.data.isNullOrEmpty() && !it.word.isNullOrEmpty()) {
                    examples.postValue(entity.example)
                } else {
                    examples.postValue(it.data ?: listOf())
                }
            }
            ?: run {
                example.postValue("")
                examples.postValue(listOf())
            }

        // isWord is false only when pos is exactly "phr v".
        isWord.postValue(entity.pos != "phr v")

        question.postValue(entity)

        viewModelScope.launch(Dispatchers.IO) {
            loadExampleAudio()
        }
    }

    private fun loadPhonetic() {
        viewModelScope.launch(Dispatchers.IO) {
            phonetic.set(
                FavoriteCollectionRepo.isWordInCollection(currentUwid)
            )
        }
    }

    fun toggleMaster(c: (currentUwid: String, hasMaster: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing value counts as not mastered. Becoming mastered saves level "4" and
            // unmastering saves "1".
            val newState = !(hasMaster.value ?: false)
            FavoriteCollectionRepo.saveFamiliarLevel(
                currentUwid.toString(),
                if (!newState) "1" else "4"
            )
            hasMaster.postValue(newState)
            // The callback runs on the IO thread and receives the state before the toggle. It is
            // skipped when there is no uwid.
            currentUwid?.also { c(it, !newState) }
        }
    }

    /**
     * Only uwid and isFirstRight are written here. The other bundle keys are kept by their
     * LiveData.
     */
    override fun onCleared() {
        // 保存当前题目的 uwid，用于恢复页面
        savedState["bundle_uwid"] = currentUwid
        // 保存首次作答是否正确
        savedState["bundle_first_right"] = isFirstRight
        super.onCleared()
    }

    // ---- added: members the word-detail binding and showQuestion use ----
    /** Whether the part of speech is shown above the word (true) or beside the meaning (false). */
    @JvmField
    val posUpperPosition = MutableLiveData(false)

    /**
     * The examples of a word-test question carry no audio of their own (their sound is the
     * word's pronunciation, played through playList), so there is nothing to fetch ahead.
     */
    private fun loadExampleAudio() {
    }

    // ---- added: members the word-test pages use ----
    /** Whether the tip "scroll for the word's page" is shown under an answered question. */
    val showScrollTip = MutableLiveData(false)

    /** The option the user picked on a choice question (null while unanswered). */
    val chosen = MutableLiveData<ExamOptionEntity?>()

    /**
     * Answers the question with [option]: [result] is whether it is the asked word, a wrong first
     * answer clears [isFirstRight], and the question counts as answered ([answerShown]).
     */
    fun choose(option: ExamOptionEntity) {
        if (answerShown.value == true) return
        chosen.value = option
        answer(option.uwid == currentUwid)
    }

    /** Answers the question typed in: right when [userInput] is the asked word (case and outer spaces aside). */
    fun commitInput() {
        if (answerShown.value == true) return
        val asked = question.value?.word ?: return
        answer(userInput.value.orEmpty().trim().equals(asked.trim(), ignoreCase = true))
    }

    private fun answer(right: Boolean) {
        if (!right) isFirstRight = false
        result.value = right
        answerShown.value = true
    }

    /** The dictionary entry of [uwid] (the word dictionary, then 8215). */
    fun findWord(uwid: String?): cn.telleto.android.digitize.pojo.DictWord? = WordLookup.findWordAny(uwid, 0)

    /** Plays the first of the pronunciations [pron] of the word [uwid]. */
    fun playList(activity: cn.telleto.android.digitize.module.base.BaseActivity?, uwid: String?, pron: List<cn.telleto.android.digitize.pojo.DictWord.DictPronounce>) {
        val first = pron.firstOrNull() ?: return
        WordAudioViewModel.playPronunciation(this, activity, null, uwid, first.name, first.lang)
    }
}
