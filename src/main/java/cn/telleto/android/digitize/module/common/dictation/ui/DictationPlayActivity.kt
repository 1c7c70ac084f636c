/*
 * Runs a dictation session in one of three modes picked by an intent extra: MODEL_1 plays one word
 * per tap of Next, MODEL_2 shows a word list with a start/pause button and highlights the current
 * word, and MODEL_3 has the learner spell each word on chip keys and checks the answer. Lesson ids
 * from the intent go to DictationViewModel, whose stateLive, currentWordLive and answerResultLive
 * observers redraw the screen. Every advance button calls finishIfComplete first and falls back to
 * resetPlayState. Once no words remain, it stores a star status, writes dictation records to
 * SQLite and opens DictationFinishActivity with the collected error keys.
 */
package cn.telleto.android.digitize.module.common.dictation.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityCommonDictationPlayBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.exam.utils.DictTestKeyboard
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.ocr.widget.AppHandWritingBoardView
import welderex.hub.BindingConfig
import welderex.hub.ClickActionListener
import welderex.hub.ClickHandler2
import welderex.hub.ClipboardHelper
import welderex.hub.DictationRecordDao
import welderex.hub.DictationViewModel
import welderex.hub.HandwritingResultListener
import welderex.hub.InputController
import welderex.hub.StarDbLocks
import welderex.hub.containsStar
import welderex.hub.ViewHelper
import welderex.hub.WordItemChildClickListener
import cn.telleto.android.digitize.widgets.AudioImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Implements KeyTypeListener so the exam keyboard shown in MODEL_3 sends each key press to
 * onKeyType.
 */
class DictationPlayActivity : BaseBindingActivity(), DictTestKeyboard.KeyTypeListener {

    /**
     * Set in bindViews; until then, and if the cast there fails, every UI update through it is
     * skipped by the safe calls.
     */
    private var binding: ActivityCommonDictationPlayBinding? = null

    //lessonId 集合
    private val lessonIdList by lazy {
        // May be null when the extra is absent; it is passed unchanged both to getWordList and to
        // the finish page.
        intent.getStringArrayListExtra(EXTRA_LESSON_ID_LIST)
    }

    private val parentLessonId by lazy {
        //父lessonId
        intent.getStringExtra(EXTRA_PARENT_LESSON_ID)
    }
    /**
     * Defaults to MODEL_1; a value outside the three codes matches no branch below, so no
     * mode-specific views are shown.
     */
    val dictationModel: Int by lazy {
        intent.getIntExtra(EXTRA_DICTATION_MODEL, MODEL_1)
    }
    /**
     * Animation frames given to the AudioImageView sound button in MODEL_1 and MODEL_3.
     */
    private val pronounceIcons: IntArray = intArrayOf(
        R.drawable.ic_pronounce_1,
        R.drawable.ic_pronounce_2,
        R.drawable.ic_pronounce_3
    )

    val viewModel by lazy {
        getViewModel(DictationViewModel::class.java)
    }
    /**
     * WordAdapterFactory is the lazy initializer, so one adapter is built on first access, which
     * getBindingConfig triggers.
     */
    val wordAdapter by lazy(WordAdapterFactory)

    /**
     * 听写错题集合
     */
    val errorWordList: ArrayList<String> = arrayListOf()
    /**
     * Holds the answer chips that onKeyType fills and the commit button checks; its chip listener
     * is bound to this activity when it is first created.
     */
    val inputController by lazy {
        InputController(this).apply {
            chipListener = InputChipListener(this@DictationPlayActivity)
        }
    }
    /**
     * Reading wordAdapter and inputController here forces their lazy creation before the layout is
     * bound.
     */
    override fun getBindingConfig(): BindingConfig =
        BindingConfig(R.layout.activity_common_dictation_play, viewModel).apply {
            addBindingParam(83, wordAdapter)
            addBindingParam(84, inputController)
            addBindingParam(13, ViewEventHandler())
        }

    override fun setupViews() {
        val toolbarConfig = viewModel.defaultToolbarConfig.value as BaseToolbarConfig
        toolbarConfig.title.set(getString(R.string.dictation_main_title))
        toolbarConfig.setBackClickListener(ClickActionListener(this, 0))
        toolbarConfig.drawableBtnOne.value =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_bdc_set,
                null
            )
        toolbarConfig.drawableBtnOneClick.value = ClickHandler2(this, 0)
        toolbarConfig.drawableBtnOneVisible.set(true)
        viewModel.toolbarConfigLive.postValue(toolbarConfig)

        // The play mode is set on the view model before the word list is requested with the
        // intent's lesson ids.
        viewModel.initPlayModel(dictationModel)
        viewModel.getWordList(lessonIdList, parentLessonId)
        // Sets the remaining-word count and the config text on every state change.
        viewModel.stateLive.observe(this) {
            binding?.tvWordCount?.text = getString(R.string.dictation_tips_word_count, viewModel.remainingWords.size)
            binding?.tvConfig?.text = getString(R.string.dictation_config_tips, viewModel.getConfigText(), viewModel.playTimeConfig)

            // The list is filled from reservedWords only while it is empty, so later state changes
            // don't replace the rows and their highlights.
            if (dictationModel == MODEL_2 && wordAdapter.data.isEmpty()) {
                wordAdapter.setNewData(viewModel.reservedWords)
            }
        }
        // MODEL_3: a checked answer shows its result and Continue in place of the keys and the commit button
        viewModel.answerResultLive.observe(this) { answered ->
            binding?.run {
                // A null result hides the result views and shows the keyboard and commit button;
                // true or false does the reverse, and the achievement count shows only for true.
                listOf(ivCorrectIcon, tvCorrectTips, viewScreenIdentifyBg, tvScreenIdentifyContinue)
                    .forEach { it?.visibility = if (answered != null) View.VISIBLE else View.GONE }
                tvAchievementCount?.visibility = if (answered == true) View.VISIBLE else View.GONE
                listOf(keyboardExamInput, tvScreenCommit).forEach { it?.visibility = if (answered == null) View.VISIBLE else View.GONE }
            }
        }
        viewModel.currentWordLive.observe(this) {
            // each word taken off the queue lowers the remaining-word count
            binding?.tvWordCount?.text = getString(R.string.dictation_tips_word_count, viewModel.remainingWords.size)
            when (dictationModel) {
                MODEL_1 -> {
                    // With no words left the label switches to finish, because the next tap goes
                    // through finishIfComplete and ends the session.
                    binding?.tvNext?.text =
                        if (viewModel.remainingWords.isNotEmpty()) getString(R.string.dictation_next) else getString(R.string.dictation_play_finish)
                    updateProgressText(this)
                }

                MODEL_2 -> {
                    binding?.tvParentsPlay?.text =
                        if (viewModel.remainingWords.isNotEmpty()) getString(R.string.dictation_suspended_play) else getString(
                            R.string.dictation_play_finish
                        )
                    // Red while words remain and blue once the queue is empty.
                    binding?.tvParentsPlay?.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            if (viewModel.remainingWords.isEmpty()) R.color.color_3aafff else R.color.color_ff5e4d
                        )
                    )
                    binding?.tvParentsPlay?.cornerRadius =
                        WelderexAppUiApi.dip2px(26f)

                    //更新单词列表标记选中
                    if (wordAdapter.playingWord == null) {
                        wordAdapter.playingWord = it
                        val keyWord = "${it?.dictationLessonId}${it?.uwid}"
                        wordAdapter.rightWords[keyWord] = it
                    }

                    // Finds the row of the previously playing word, moves playingWord to the new
                    // word, records it and redraws that row; for words A then B, B's arrival
                    // redraws A's row and marks B as playing.
                    wordAdapter.playingWord?.let { lastWord ->
                        wordAdapter.data.forEachIndexed { index, data ->
                            if (data is DictWord && data.uwid == lastWord.uwid && data.dictationLessonId == lastWord.dictationLessonId) {
                                wordAdapter.playingWord = it
                                wordAdapter.rightWords["${it?.dictationLessonId}${it?.uwid}"] =
                                    it
                                wordAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                    // Then scrolls to the new word's row and redraws it so its highlight appears.
                    it?.let { word ->
                        wordAdapter.data.forEachIndexed { index, data ->
                            if (data is DictWord && data.uwid == word.uwid && data.dictationLessonId == word.dictationLessonId) {
                                binding?.rvCourse?.smoothScrollToPosition(index)
                                wordAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }

                MODEL_3 -> {
                    // Clearing the result brings back the keyboard and commit button; this branch
                    // requires a non-null word, as the !! throws otherwise.
                    viewModel.answerResultLive.postValue(null)
                    val lastWord = it!!.word
                    inputController.setWord("$lastWord&", null)
                    updateProgressText(this)
                }
            }
        }
    }

    override fun bindViews() {
        // A binding of another type leaves binding null, so none of the listeners below get
        // attached.
        this.binding = this.getBinding() as? ActivityCommonDictationPlayBinding
        binding?.tvNext?.run {
            ViewHelper.setOnSingleClick(this, 300) {
                // Either ends the session when the queue is empty or stops current playback and
                // plays the next word.
                if (!finishIfComplete(this@DictationPlayActivity)) {
                    resetPlayState(this@DictationPlayActivity)
                }
            }
        }

        binding?.ivPlaySound?.run {
            ViewHelper.setOnSingleClick(this, 300) {
                // Both sound buttons replay viewModel.currentWord.
                viewModel.playWord(
                    viewModel.currentWord, null
                )
            }
        }
        binding?.ivScreenPlaySound?.run {
            ViewHelper.setOnSingleClick(this, 300) {
                viewModel.playWord(
                    viewModel.currentWord, null
                )
            }
        }
        binding?.tvStudentsIdentifyModel?.run {
            // The identify button gets a listener that does nothing.
            ViewHelper.setOnSingleClick(this, 300, NoOpClickListener)
        }
        binding?.tvParentsPlay?.run {
            ViewHelper.setOnSingleClick(this, 300) {
                if (!finishIfComplete(this@DictationPlayActivity)) {
                    // Toggles playback: pausing cancels playJob, resuming calls playNext; the
                    // label and colour then show the new state, red with the pause text while
                    // playing and blue with continue while paused.
                    if (viewModel.playing) {
                        viewModel.playing = false
                        viewModel.playJob?.cancel()
                    } else {
                        viewModel.playing = true
                        viewModel.playNext()
                    }
                    binding?.tvParentsPlay?.text =
                        if (viewModel.playing) getString(R.string.dictation_suspended_play) else getString(
                            R.string.dictation_continue_play
                        )
                    binding?.tvParentsPlay?.setBackgroundColor(
                        ContextCompat.getColor(
                            this@DictationPlayActivity,
                            if (!viewModel.playing) R.color.color_3aafff else R.color.color_ff5e4d
                        )
                    )
                    binding?.tvParentsPlay?.cornerRadius =
                        WelderexAppUiApi.dip2px(26f)
                }
            }
        }

        binding?.let {
            it.handWritingView?.run {
                if (dictationModel == MODEL_3) {
                    // The handwriting board is configured only in MODEL_3, where it starts cleared
                    // with the hint text and reports results to HandwritingResultListener.
                    setMode(8, 4)
                    getContext().getString(R.string.dictation_handwrite_hint)
                        .let { AppHandWritingBoardView.clearWithHint(this, it) }

                    setHandwritingRecognizerListerner(HandwritingResultListener(this@DictationPlayActivity, this))
                }
            }
        }
        (binding?.keyboardExamInput as? DictTestKeyboard)?.setOnKeyTypeListener(this)

        //听写确定按钮
        binding?.tvScreenCommit?.run {
            // Commit clears the board, reveals the answer, posts the result, styles the result
            // views green or red, and records the word when it is wrong.
            ViewHelper.setOnSingleClick(this, 300) {
                //清空手写板
                binding?.let { it.handWritingView?.run { AppHandWritingBoardView.clearWithHint(this, this@DictationPlayActivity.getString(R.string.dictation_handwrite_hint)) } }

                //显示正确错误
                inputController.showAnswer()
                val isCorrect = inputController.isAnswerCorrect()
                // postValue delivers the result to the observer later on the main thread, so the
                // visibility toggle runs after the direct styling below.
                viewModel.answerResultLive.postValue(isCorrect)
                binding?.let {
                    it.viewScreenIdentifyBg?.setBackgroundResource(if (isCorrect) R.drawable.btn_conor_shape_dbffab_top_16dp else R.drawable.btn_conor_shape_ffd7d7_top_16dp)
                    it.tvScreenIdentifyContinue?.setBackgroundColor(
                        ContextCompat.getColor(
                            this@DictationPlayActivity,
                            if (isCorrect) R.color.color_78d300 else R.color.color_ff6634
                        )
                    )
                    // With an empty queue the button reads finish, since its tap then ends the
                    // session via finishIfComplete.
                    it.tvScreenIdentifyContinue?.text =
                        if (viewModel.remainingWords.size == 0) getString(
                            R.string.dictation_play_finish
                        ) else {
                            getString(R.string.dictation_continue)
                        }
                    it.ivCorrectIcon?.setImageResource(
                        if (isCorrect) R.drawable.ic_dictation_correct else R.drawable.ic_dictation_wrong
                    )
                    it.tvAchievementCount?.visibility = if (isCorrect) View.VISIBLE else View.GONE
                    it.tvCorrectTips?.text =
                        if (isCorrect) getString(R.string.dictation_correct_tips)
                        else getString(R.string.dictation_correct_word, viewModel.currentWord?.word ?: "")
                    it.tvCorrectTips?.setTextColor(
                        ContextCompat.getColor(
                            this@DictationPlayActivity,
                            if (isCorrect) R.color.color_7fb538 else R.color.color_ff6634
                        )
                    )
                }
                if (!isCorrect) {
                    // Keys are the lesson id followed by uwid, the same form as rightWords keys;
                    // lesson L1 and uwid 42 give L142, and a null field appears as the text null.
                    errorWordList.add("${viewModel.currentWord?.dictationLessonId}${viewModel.currentWord?.uwid}")
                }
            }
        }
        //屏幕继续
        binding?.tvScreenIdentifyContinue?.run {
            ViewHelper.setOnSingleClick(this, 300) {
                if (!finishIfComplete(this@DictationPlayActivity)) {
                    resetPlayState(this@DictationPlayActivity)
                }
            }
        }

        // Only the views of the chosen mode are shown, and the sound button of that mode becomes
        // the view model's audio view.
        when (dictationModel) {
            MODEL_1 -> {
                listOf(binding?.ivPlaySound, binding?.tvNext).forEach { it?.visibility = View.VISIBLE }
                (binding?.ivPlaySound as? AudioImageView)?.setDrawableArr(pronounceIcons)
                viewModel.currentAudioView = binding?.ivPlaySound
            }

            MODEL_2 -> {
                listOf(binding?.rvCourse, binding?.tvParentsPlay).forEach { it?.visibility = View.VISIBLE }
                // Child clicks in MODEL_2 list rows are handled by WordItemChildClickListener
                // bound to this activity.
                wordAdapter.setOnItemChildClickListener(WordItemChildClickListener(this))
            }

            MODEL_3 -> {
                binding?.run {
                    listOf(handWritingView, ivScreenPlaySound, findViewById(R.id.rv_word_underline), keyboardExamInput, tvScreenCommit)
                        .forEach { it?.visibility = View.VISIBLE }
                }
                (binding?.ivScreenPlaySound as? AudioImageView)?.setDrawableArr(pronounceIcons)
                viewModel.currentAudioView = binding?.ivScreenPlaySound
            }
        }
    }

    /**
     * Empty keys are ignored; the delete key clears the last filled line chip and disables commit;
     * any other key fills the first empty chip.
     */
    override fun onKeyType(key: String?) {
        if (key.isNullOrEmpty()) {
            return
        }
        // A negative index means every chip is filled, so a typed letter changes nothing and
        // commit stays enabled.
        val openIndex = inputController.findEmptyChipIndex()
        // 删除键
        if ("-0-" == key) {
            var lastNormalPos = -1
            val chips = inputController.chipList
            // Scans backwards for the last chip that needs a line and has text, leaving -1 when
            // none is filled.
            for (i in chips.indices.reversed()) {
                val chip = chips[i]
                if (chip.getNeedLine()) {
                    if (!chip.getText().isNullOrEmpty()) {
                        lastNormalPos = i
                        break
                    }
                }
            }
            clearChipsBefore(lastNormalPos)

            binding?.tvScreenCommit?.isEnabled = false
            return
        }
        if (openIndex >= 0) {
            val typedChip = inputController.chipList[openIndex]
            typedChip.setChipPos(-1)
            typedChip.setText(key)
            // A key matching the answer letter ignoring case is stored in the answer's case, so
            // typing a for answer A shows A.
            if (key.equals(typedChip.getAnswerChar(), ignoreCase = true)) {
                typedChip.setText(typedChip.getAnswerChar().toString())
            }
            inputController.setData(openIndex, typedChip)
        }
        // Commit is enabled only when no empty chip remains.
        binding?.tvScreenCommit?.isEnabled = inputController.findEmptyChipIndex() < 0
    }

    /**
     * 从 pos 开始向前找到第一个线条位置并清空其内容
     */
    private fun clearChipsBefore(pos: Int) {
        // Walks backwards from pos until it reaches a chip that needs a line, then clears it and
        // stores it; starting at 3 on a chip without a line with chip 2 lined clears chip 2, and a
        // negative pos clears nothing.
        var lastPos = pos
        val chips = inputController.chipList
        if (lastPos < 0) {
            val previousChip = chips.getOrNull(chips.size - 2)
        } else if (lastPos >= 0) {
            val chip = chips[lastPos]
            if (chip?.getNeedLine() == true) {
                chip.setText("")
                inputController.setData(lastPos, chip)
            } else {
                lastPos -= 1
                clearChipsBefore(lastPos)
            }
        }
    }


    /**
     * Gives the companion's exitPage access to the superclass back behaviour, which the override
     * below replaces.
     */
    private fun onBackPressedSuper() {
        super.onBackPressed()
    }

    /**
     * Back opens a confirm dialog; only its last callback dismisses the dialog and runs the
     * default back action.
     */
    override fun onBackPressed() {
        ClipboardHelper.showCommonDialogWithResIds(mActivity,
            R.string.title_prompt, R.string.dictation_exit_play, R.string.dictation_exit, null, { dialog ->
                dialog?.dismiss()
                exitPage(this@DictationPlayActivity)
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Has no members; an instance is only handed to the layout as a binding parameter.
     */
    inner class ViewEventHandler

    companion object {

        /**
         * Mode codes read from the intent extra; finishIfComplete compares vm.mode against the
         * same values.
         */
        const val MODEL_1 = 101
        const val MODEL_2 = 102
        const val MODEL_3 = 103

        private const val EXTRA_LESSON_ID_LIST = "extra_lesson_id_list" //lessonId 集合
        private const val EXTRA_PARENT_LESSON_ID = "extra_parent_lesson_id" //父lessonId
        private const val EXTRA_DICTATION_MODEL = "extra_dictation_model"
        private const val EXTRA_DICTATION_ACHIEVEMENT_COUNT = "extra_dictation_achievement_count"
        private const val EXTRA_DICTATION_ERROR_LIST = "extra_dictation_error_list"

        /**
         * Returns false with no side effects while words remain. Otherwise it picks statusPair by
         * vm.mode: 5 for MODEL_1 and MODEL_2, played minus errors for MODEL_3 (10 played, 3 wrong
         * gives 7), 0 for any other. It then stores the status, writes the records, opens the
         * finish page and returns true.
         */
        fun finishIfComplete(activity: DictationPlayActivity): Boolean {
            val vm = activity.viewModel
            val errorCount = activity.errorWordList.size

            if (vm.remainingWords.isEmpty()) {
                vm.statusPair = when (vm.mode) {
                    MODEL_1, MODEL_2 -> Pair(5, "s${WelderexAppEnvApi.getZeroTime()}")
                    MODEL_3 -> Pair(vm.playedWords.size - errorCount, "h${WelderexAppEnvApi.getServertime()}")
                    else -> Pair(0, "s${WelderexAppEnvApi.getZeroTime()}")
                }
                // loopCount takes the new count only when containsStar reports no entry for this
                // key; otherwise the earlier value is what the finish page receives.
                if (!containsStar("5039", "5039", vm.statusPair.second)) {
                    vm.loopCount = vm.statusPair.first
                }
                StarDbLocks.insertStatement(vm.statusPair.first, "5039", "5039", vm.statusPair.second)

                // 听写记录
                val parentLessonId = vm.parentLessonId
                val lessonIds = vm.lessonIds
                val uwids = vm.playedWords.map { it.uwid ?: "" }
                // Record writes are serialized with any other code locking the same
                // DictationRecordDao companion object.
                synchronized(DictationRecordDao.Companion) {
                    WelderexLogApi.nLog(
                        "${DictationRecordDao.getTag()} addDictationRecord() uid: ${WelderexAppAccountApi.getCurrentLoginUserUid()} parentLessonId = $parentLessonId lessonId = $lessonIds uwids = $uwids"
                    )
                    // Nothing is written when lessonIds or played words are empty; a played word
                    // without uwid contributes an empty string.
                    if (lessonIds.isNotEmpty() && uwids.isNotEmpty()) {
                        try {
                            val lessonIdsText = DictationRecordDao.joinLessonIds(lessonIds)
                            // A null database skips all writes, but the finish page still opens.
                            val database: SQLiteDatabase? = BaseApplication.getInstance().getDatabase(true)
                            if (database != null) {
                                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                                val createTime = WelderexAppEnvApi.getServertime().toString()
                                val createDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                    .format(Date(WelderexAppEnvApi.getServertime()))
                                // Values are bound through placeholders; getServertime is in
                                // milliseconds, as Date shows, so modify_time is in seconds and
                                // create_day is that date in the default locale.
                                database.execSQL(
                                    "insert into table_dictation_record (uid,create_time,create_day,parent_lesson_id,lesson_ids,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                                    arrayOf<Any?>(
                                        uid, createTime, createDay, parentLessonId, lessonIdsText, 1,
                                        WelderexAppEnvApi.getServertime() / 1000
                                    )
                                )
                            }
                            // One row per played word; REPLACE deletes any row that conflicts on a
                            // unique constraint before inserting.
                            for (uwid in uwids) {
                                if (database != null) {
                                    database.execSQL(
                                        "replace into table_dictation_word_record (uid,uwid,parent_lesson_id,state,modify_time) VALUES(?,?,?,?,?);",
                                        arrayOf<Any?>(
                                            WelderexAppAccountApi.getCurrentLoginUserUid(), uwid, parentLessonId, 1,
                                            WelderexAppEnvApi.getServertime() / 1000
                                        )
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure while writing is logged and swallowed, so the session
                            // still moves on to the finish page.
                            WelderexLogApi.exception(DictationRecordDao.getTag(), e)
                        }
                    }
                }

                // 启动结果页
                val intent = Intent(activity, DictationFinishActivity::class.java).apply {
                    // Forwards lesson ids, mode, loopCount as the achievement count and the error
                    // keys.
                    putStringArrayListExtra(EXTRA_LESSON_ID_LIST, activity.lessonIdList)
                    putExtra(EXTRA_PARENT_LESSON_ID, activity.parentLessonId)
                    putExtra(EXTRA_DICTATION_MODEL, activity.dictationModel)
                    putExtra(EXTRA_DICTATION_ACHIEVEMENT_COUNT, activity.viewModel.loopCount)
                    putStringArrayListExtra(EXTRA_DICTATION_ERROR_LIST, activity.errorWordList)
                }
                activity.startActivity(intent)
                activity.finishPage()
                return true
            }
            return false
        }

        /**
         * Disables commit, cancels playback and clears the current word before asking the view
         * model for the next one.
         */
        fun resetPlayState(activity: DictationPlayActivity) {
            activity.binding?.tvScreenCommit?.isEnabled = false
            activity.viewModel.playJob?.cancel()
            activity.viewModel.currentWord = null
            activity.viewModel.playNext()
        }

        fun exitPage(activity: DictationPlayActivity) {
            activity.onBackPressedSuper()
        }
        private fun updateProgressText(activity: DictationPlayActivity) {
            // Writes the HTML progress text into the toolbar title as played over total; 3 played
            // and 7 remaining give 3 and 10.
            val tvTitle = activity.binding?.rootView?.findViewById<TextView>(R.id.tv_toolbar_title)
            tvTitle?.run {
                text = WelderexAppStringApi.text2Html(
                    BaseApplication.getInstance().getString(
                        R.string.dictation_play_progress,
                        activity.viewModel.playedWords.size,
                        activity.viewModel.playedWords.size + activity.viewModel.remainingWords.size
                    )
                )
            }
        }

        /** Read (unused) by the shared click handler. */
        const val INITIAL_VALUE = 0
    }
}
