/*
 * Shows one multiple-choice exam question and keeps its views in step with the exam view model.
 * initData reads the uwid and phase that newInstance put in the arguments, looks the question up
 * in the shared quiz view model and hands it to the exam view model. createObserver then mirrors
 * that view model's LiveData onto the views and the options adapter. When an answer is shown, it
 * is recorded in the quiz view model, and answerCommitted is posted 600 ms later. applyAutoDetail
 * loads the word page and then either scrolls to it or shows a scroll tip, depending on the
 * autoDetail setting.
 */
package cn.telleto.android.digitize.module.exam.fragment

import androidx.core.os.bundleOf
import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ExamSelectionClickListener
import welderex.hub.ExamViewModel
import welderex.hub.PendingTimer
import welderex.hub.ScrollRunnable
import welderex.hub.SelectionAdapter
import welderex.hub.SpaceItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExamTestSelectionFragment : ExamBaseFragment<ExamViewModel, FragmentExamSelectionsBinding>() {

    private var currentUwid: String? = null

    private var pendingTimer: PendingTimer? = null
    private var firstLoad = true
    /**
     * The adapter is built on first access with requireContext(), so it must not be touched before
     * the fragment is attached; its click listener is set once, at creation.
     */
    private val adapterLazy = lazy {
        SelectionAdapter(requireContext()).apply {
            this.clickListener = SelectionItemListener(this@ExamTestSelectionFragment)
        }
    }
    val adapter: SelectionAdapter by adapterLazy

    override fun getLayoutId(): Int {
        return R.layout.fragment_exam_selections
    }

    override fun createObserver() {
        // A change in the default language can alter how every option is shown, so the whole list
        // is redrawn.
        getQuizViewModel().settingInfo.observe(viewLifecycleOwner, {
            val defLang = it.defLang
            adapter.defLang = defLang
            adapter.notifyDataSetChanged()
        })
        getViewModel().apply {
            answerShown.observe(viewLifecycleOwner, {
                // Only true emissions act; false is ignored.
                if(it) {
                    val value = getViewModel().question.value
                    if(value != null) {
                        // This runs on every true emission, so each one appends another (uwid,
                        // type) pair and records the answer again.
                        getQuizViewModel().answeredList.add(value.uwid.toString() to value.type)
                        // Only a result of exactly true counts as correct; null counts the same as
                        // false.
                        getQuizViewModel().recordAnswer(value.uwid, getViewModel().result.value == true)
                    }
                    this@ExamTestSelectionFragment.launch {
                        // answerCommitted is posted 600 ms after the answer is recorded, and the
                        // value posted here is always true.
                        delay(600)
                        getQuizViewModel().answerCommitted.postValue(it)
                    }
                }
            })
        }

        // The asked word (or meaning, by the question's type) above the choices.
        getViewModel().word.observe(viewLifecycleOwner) {
            requireView().findViewById<android.widget.TextView>(R.id.tv_exam_selection_word).text = it
        }
        getViewModel().hasMaster.observe(viewLifecycleOwner) {
            requireView().findViewById<android.widget.CheckBox>(R.id.cb_exam_master).isChecked = it == true
        }

        // defLang is read from the current settings, so new options render in that language even
        // if settingInfo has not emitted yet.
        getViewModel().options.observe(viewLifecycleOwner,  {
            adapter.defLang = getQuizViewModel().getSettings().defLang
            adapter.notifyDataSetChanged()
        })

        getQuizViewModel().quizInfo.observe(viewLifecycleOwner, {
            if(!getViewModel().userInput.value.isNullOrEmpty()) {
                return@observe
            }

            //无输入内容时延迟0.6s后播放当前题目的发音
            launch {
                delay(600)
                // The question can change during the delay, so it is checked again afterwards: for
                // example, if quizInfo has moved on to another uwid, or its phase is not 4,
                // nothing plays.
                if (it.uwid != getViewModel().currentUwid || it.phase != 4) return@launch
                val detail = getViewModel().question.value
                // The phrase pronunciation takes priority, and the word pronunciation is the
                // fallback.
                val pron = detail?.phrasePron ?: detail?.pron
                if (pron != null) {
                    getViewModel().playList(activity as BaseActivity?, it.uwid.toString(), pron)
                }
            }
        })
    }

    override fun initData() {
        // A missing argument becomes "", and that empty uwid is still passed to findQuestion.
        currentUwid = requireArguments().getString("extra_page_uwid") ?: ""
        // The phase defaults to 2 when the argument is absent.
        val phase = requireArguments().getInt("extra_page_phase", 2)
        val entity = getQuizViewModel().findQuestion(phase, currentUwid ?: "")
        // If no question matches, nothing is shown.
        if (entity != null) {
            getViewModel().showQuestion(entity, getQuizViewModel().getSettings())
        }
    }

    override fun initView() {
        getBinding().apply {
            adapter = this@ExamTestSelectionFragment.adapter
            vm = getViewModel()
            rvExamSelectionOption.addItemDecoration(SpaceItemDecoration(40))
            click = ClickHandler()
            ivExamInputSound.setDrawableArr(intArrayOf(R.drawable.ic_sound_dictation_horn1, R.drawable.ic_sound_dictation_horn2, R.drawable.ic_sound_dictation_horn3))
            ivExamInputSound.setOnClickListener(ExamSelectionClickListener(this@ExamTestSelectionFragment, this))
            root.findViewById<android.view.View>(R.id.cb_exam_master).setOnClickListener { getViewModel().toggleMaster(SelectionCallback(this@ExamTestSelectionFragment)) }
            svExamScroller.setListener {
                // The scroll tip is hidden once the listener reports a value above 10.
                if (it > 10) {
                    getViewModel().showScrollTip.postValue(false);
                }
            }
        }
        // When the view is rebuilt after the answer was already shown, the detail is restored
        // without the timed auto-scroll.
        if (getViewModel().answerShown.value == true) {
            applyAutoDetail(false)
        }
    }

    fun applyAutoDetail(useTimeout: Boolean) {
        val settings = getQuizViewModel().getSettings()
        getViewModel().showDetail.postValue(true)
        currentUwid  ?. let { showWordWeb(R.id.fl_exam_selection_web, it) };
        // With autoDetail on and useTimeout true, the tip is hidden and the scroller moves 600 ms
        // later; in every other case, including the call from initView, the tip is shown.
        if (settings.autoDetail && useTimeout) {
            getViewModel().showScrollTip.postValue(false)
            getBinding().apply {
                svExamScroller.postDelayed(ScrollRunnable(this, 1), 600);
            }
        }
        else {
            getViewModel().showScrollTip.postValue(true)
        }
    }

    companion object FragmentFactory {
        const val DEFAULT_INDEX = 0
        /**
         * The argument keys must match the ones initData reads.
         */
        fun newInstance(phase: Int, uwid: String) = ExamTestSelectionFragment().apply {
            arguments = bundleOf(
                "extra_page_uwid" to uwid, "extra_page_phase" to phase
            )
        }
    }

    inner class ClickHandler

}
