/*
 * Routes view clicks to one of six screens through a single listener class, picked by the integer
 * action code. The untyped target is cast to the type that code expects, so a target and action
 * that do not match throw ClassCastException on click. Most branches call straight into the
 * screen; the dictation-result branch launches a coroutine in that screen's view model scope
 * instead.
 */
package welderex.hub

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.common.dictation.ui.DictationAddWordActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationWordListActivity
import cn.telleto.android.digitize.module.dictation.ui.DictationResultScoreFragment
import cn.telleto.android.digitize.module.dictation.ui.RestartCountdownCallbackAlt
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.policy.ui.UserPolicyAgreeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickDispatcher2(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Codes 0 to 4 are handled explicitly; any other value, negatives included, treats the
        // target as a UserPolicyAgreeDialog.
        when (action) {
            0 -> (target as DictationWordListActivity).let {
                // In edit mode a click asks for confirmation and then deletes the selected words;
                // otherwise it leads to adding a word.
                if (it.adapter.editMode) {
                    DialogHelper2.showCommonDialogWithResIds(
                        it,
                        R.string.title_prompt,
                        R.string.dictation_delete_word_tips,
                        R.string.title_delete,
                        null,
                        { _: DialogInterface? ->
                                (target as DictationWordListActivity)
                                    .viewModel.deleteSelectedWords()
                        }
                    )
                } else {
                    // Without this authorization the purchase dialog is shown and the add-word
                    // screen is not opened.
                    if (!WelderexAppAuthApi.isAuthorize("2051072", false)) {
                        DialogHelper2.showPurchaseDefault(
                            it,
                            1110
                        )

                    } else {
                        val intent = Intent(it, DictationAddWordActivity::class.java)
                        intent.putExtra(
                            "extra_lesson_id",
                            it.lessonId
                        )
                        intent.putExtra(
                            "extra_parent_lesson_id",
                            it.parentLessonId
                        )
                        // The result comes back to the activity's onActivityResult tagged with
                        // request code 260, so that handler must check for the same number.
                        it.startActivityForResult(intent, 260)
                    }
                }
            }

            1 -> {
                (target as DictationResultScoreFragment).let {
                    // The filter runs in the view model's scope (on the main thread, as its callback
                    // navigates). Its callback starts a new run with the wrong words.
                    it.viewModel.viewModelScope.launch(
                        Dispatchers.Main,
                        block = {
                            DictationDetailFilter(
                                it.viewModel,
                                RestartCountdownCallbackAlt(it),
                                true
                            ).filter()
                        }
                    )
                }
            }

            2 -> (target as FuluStudyActivity).let {
                // Clears the search text and posts an empty result. Because postValue is used,
                // observers see the reset on a later main-thread pass, not during this call.
                it.findViewById<EditText>(R.id.tv_search_content).setText("")
                it.viewModel.resultLiveData.postValue(Pair(false, ""))
            }

            3 -> (target as StudyReviewFragment).let { it.showPlanEditor() }
            // Finishing through the support transition lets any shared-element exit animation run
            // before the activity closes.
            4 -> (target as SceneImageShowActivity).let { it.supportFinishAfterTransition() }
            else -> (target as UserPolicyAgreeDialog).let { it.listener?.onAgreeClick() }
        }
    }
}
