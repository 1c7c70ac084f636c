/*
 * On click, plays the pronunciations of the exam question the fragment's view model currently
 * holds, using the view model's current uwid and the fragment's activity. Phrase pronunciations
 * take priority over word pronunciations whenever the phrase list is non-empty.
 */
package welderex.hub;

import android.view.View;

import androidx.lifecycle.LiveData;

import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBinding;
import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.pojo.ExamQuestionEntity;

import java.util.Collection;
import java.util.List;

public final class ExamSelectionClickListener implements View.OnClickListener {
    public final FragmentExamSelectionsBinding binding;
    public final ExamTestSelectionFragment fragment;

    public ExamSelectionClickListener(ExamTestSelectionFragment examTestSelectionFragment, FragmentExamSelectionsBinding fragmentExamSelectionsBinding) {
        this.fragment = examTestSelectionFragment;
        this.binding = fragmentExamSelectionsBinding;
    }

    @Override
    public final void onClick(View view) {
        List<DictWord.DictPronounce> pron = null;
        ExamQuestionEntity question;
        int defaultIndex = ExamTestSelectionFragment.DEFAULT_INDEX;
        ExamTestSelectionFragment examTestSelectionFragment = this.fragment;
        // Both references are checked at click time; a null one throws NullPointerException with
        // the given message.
        java.util.Objects.requireNonNull(examTestSelectionFragment, "");
        FragmentExamSelectionsBinding fragmentExamSelectionsBinding = this.binding;
        java.util.Objects.requireNonNull(fragmentExamSelectionsBinding, "$this_apply");
        // The question is null when the LiveData itself is null or holds no value yet.
        LiveData liveData = ((ExamViewModel) examTestSelectionFragment.getViewModel()).question;
        if (liveData != null) {
            question = (ExamQuestionEntity) liveData.getValue();
        } else {
            question = null;
        }
        ExamViewModel examViewModel = (ExamViewModel) examTestSelectionFragment.getViewModel();
        BaseActivity baseActivity = (BaseActivity) examTestSelectionFragment.getActivity();
        String str = ((ExamViewModel) examTestSelectionFragment.getViewModel()).getCurrentUwid();
        Collection collection = (Collection) (question != null ? question.getPhrasePron() : null);
        // e.g. with phrasePron empty and pron holding two entries, the two word pronunciations are
        // played.
        if (collection == null || collection.isEmpty()) {
            if (question != null) {
                pron = question.getPron();
            }
        } else if (question != null) {
            pron = question.getPhrasePron();
        }
        // A missing question or null pronunciation list becomes an empty list, so playList never
        // receives null from here.
        examViewModel.playList(baseActivity, str, pron == null ? java.util.Collections.<DictWord.DictPronounce>emptyList() : pron);
    }
}
