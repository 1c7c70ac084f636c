/*
 * Shows the full detail of one exam word, with its pronunciations, examples and a tappable card
 * that opens the word's detail page. The QuizViewModel is scoped to the activity and shared with
 * the other exam fragments. The fragment's own ExamViewModel holds the question that initData
 * finds from the uwid argument and the quiz's current phase. createObserver tags the pronunciation
 * adapter with the question's uwid and, when autoSound is on, plays the pronunciation each time
 * quizInfo points at this word.
 */
package cn.telleto.android.digitize.module.exam.fragment

import cn.telleto.android.digitize.databinding.FragmentExamWordDetailBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import welderex.hub.AppContainer
import welderex.hub.ExampleAdapter
import welderex.hub.ExamConstants
import welderex.hub.ExamViewModel
import welderex.hub.QuizViewModel
import welderex.hub.setThrottledClick
import welderex.hub.showWordDetail
import kotlinx.coroutines.launch

class ExamWordDetailFragment : BaseVmDbFragment<ExamViewModel, FragmentExamWordDetailBinding>() {

    /**
     * Because it is activity-scoped, this instance is the same one that sibling fragments read and
     * write.
     */
    val quizViewModel by lazy { getActivityViewModel(QuizViewModel::class.java) }
    private val pronounceAdapter by lazy { PronounceAdapter(quizViewModel) }
    private val exampleAdapter by lazy { ExampleAdapter(activity as BaseActivity, getViewModel()) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_exam_word_detail
    }

    override fun createObserver() {
        getViewModel().question.observe(this, {
            it.uwid?.let { uwid ->
                pronounceAdapter.pronounceTag = uwid
            }
        })
        quizViewModel.quizInfo.observe(this, {
            if (quizViewModel.getSettings().autoSound) {
                launch {
                    val detail = getViewModel().question.value
                    val pron = detail?.phrasePron ?: detail?.pron
                    // Only the fragment whose word matches quizInfo's uwid plays, so the other
                    // pages stay silent; the phrase pronunciation is preferred over the word
                    // pronunciation.
                    if (it.uwid == getViewModel().currentUwid && pron != null) {
                        getViewModel().playList(activity as BaseActivity?, it.uwid.toString(), pron)
                    }
                }
            }
        })
    }

    override fun initData() {
        val uwid = requireArguments().getString("extra_page_uwid") ?: ""
        // The phase comes from the quiz's current phase at init time, not from the arguments.
        val entity = quizViewModel.findQuestion(quizViewModel.currentPhase.get(), uwid)
        if (entity != null) {
            getViewModel().showQuestion(entity, quizViewModel.getSettings())
        }
    }

    override fun initView() {
        getBinding().apply {
            pronAdapter = pronounceAdapter
            exampleAdapter = this@ExamWordDetailFragment.exampleAdapter
            vm = getViewModel()
            llReviewCardDetail.setThrottledClick {
                // The autosense index is set only on pages listed in ExamConstants.pageIds; on
                // other pages just the uwid is passed.
                if (quizViewModel.pageId in ExamConstants.pageIds) {
                    val extra = WordExtraInfo(getViewModel().currentUwid)
                    val word = getViewModel().findWord(extra.word_uwid);

                    val json = WelderexAppEnvApi.getUserTagData();
                    AppContainer.getInstance();
                    val texts = Gson().fromJson(json, AppUserLabelInfo::class.java)
                    // A childRoleLevelWeb of 1 selects primaryIndex, and any other value, or a
                    // null parse result, selects middleIndex. If the word is not found, autosense
                    // becomes the string "null".
                    if (texts != null && texts.childRoleLevelWeb == 1) {
                        extra.autosense = word?.primaryIndex.toString();
                    } else {
                        extra.autosense = word?.middleIndex.toString();
                    }
                    showWordDetail(extra)
                } else {
                    showWordDetail(WordExtraInfo(getViewModel().currentUwid))
                }
            }
        }
    }

}
