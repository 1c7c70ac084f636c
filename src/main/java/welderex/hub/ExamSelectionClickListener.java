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
        w82.g(examTestSelectionFragment, "");
        FragmentExamSelectionsBinding fragmentExamSelectionsBinding = this.binding;
        w82.g(fragmentExamSelectionsBinding, "$this_apply");
        LiveData liveData = ((ExamViewModel) examTestSelectionFragment.O0()).question;
        if (liveData != null) {
            question = (ExamQuestionEntity) liveData.getValue();
        } else {
            question = null;
        }
        ExamViewModel examViewModel = (ExamViewModel) examTestSelectionFragment.O0();
        BaseActivity baseActivity = (BaseActivity) examTestSelectionFragment.getActivity();
        String str = ((ExamViewModel) examTestSelectionFragment.O0()).currentUwid;
        Collection collection = (Collection) (question != null ? question.getPhrasePron() : null);
        if (collection == null || collection.isEmpty()) {
            if (question != null) {
                pron = question.getPron();
            }
        } else if (question != null) {
            pron = question.getPhrasePron();
        }
        examViewModel.playList(baseActivity, str, pron == null ? u71.b : pron);
    }
}
