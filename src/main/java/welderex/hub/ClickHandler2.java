/*
 * Single click listener that branches on the type code given at construction, and each code
 * expects a different target: a dictation play activity, a history fragment, a loading fragment, a
 * lesson list activity, a review activity, a selection dialog, an OCR detail binding, or a contact
 * dialog. The target is cast only inside the matching branch, so pairing a code with the wrong
 * target type fails with ClassCastException when clicked, not when constructed.
 */
package welderex.hub;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.common.dictation.dialog.DialogDictationSetting;
import cn.telleto.android.digitize.module.common.dictation.ui.DictationPlayActivity;
import cn.telleto.android.digitize.module.common.dictation.ui.ReloadWordsAction;
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment;
import cn.telleto.android.digitize.module.dictation.ui.DictationLoadingFragment;
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity;
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity.DeleteConfirmListener;
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.framework.api.WelderexAppUiApi;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentOcrImageHistoryDetailBinding;
import com.welderex.lib.ocr.OcrHistoryDetailFragment;
import com.welderex.lib.ocr.widget.ToggleSwitchRoundedView;
import com.welderex.policy.ui.ContactUsDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;

public final class ClickHandler2 implements View.OnClickListener {
  public final Object target;

  /**
   * Selects the branch in onClick: 0 to 6 each pick one action, and any other value, negatives
   * included, dismisses a ContactUsDialog.
   */
  public final int type;

  public ClickHandler2(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int type = this.type;
    int index = 0;
    Object outer = this.target;
    switch (type) {
      case 0:
        int i = DictationPlayActivity.INITIAL_VALUE;
        NullChecks.checkParameter(outer, "this$0");
        ClipboardHelper.Companion companion = ClipboardHelper.Companion;
        DictationPlayActivity activity = (DictationPlayActivity) outer;
        companion.getClass();
        DialogDictationSetting.Companion.getClass();
        // A new settings dialog is built on each click and shown on the activity's support
        // fragment manager under a fixed tag; the reload action and the activity's current
        // dictation model are applied after show is called.
        DialogDictationSetting dialogDictationSetting = new DialogDictationSetting();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        NullChecks.checkExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        dialogDictationSetting.show(supportFragmentManager, "DialogDictationSetting");
        dialogDictationSetting.setReloadAction(new ReloadWordsAction(activity));
        dialogDictationSetting.setSettingMode(activity.getDictationModel());
        return;
      case 1:
        NullChecks.checkParameter(outer, "this$0");
        // Loads the next history page (the fragment keeps the page counter).
        ((SearchEnglishHistoryFragment) outer).loadWordHistoryData(false);
        return;
      case 2:
        NullChecks.checkParameter(outer, "this$0");
        ((DictationLoadingFragment) outer).finishActivity();
        return;
      case 3:
        NullChecks.checkParameter(outer, "this$0");
        // Gathers the dtype of each checked item in list order; checked items with a null dtype
        // are skipped, and a missing adapter or data list leaves the list empty.
        ArrayList list = new ArrayList();
        BaseQuickAdapter baseQuickAdapter = ((HomeLessonListActivity) outer).adapter;
        if (!(baseQuickAdapter == null)) {
          List data = baseQuickAdapter.getData();
          if (data != null) {
            int length = data.size();
            while (index < length) {
              if (((HomeModuleInfo.HomeModuleIntroInfo) data.get(index)).getChecked() &&
                      ((HomeModuleInfo.HomeModuleIntroInfo) data.get(index)).getDtype() != null) {
                String dtype = ((HomeModuleInfo.HomeModuleIntroInfo) data.get(index)).getDtype();
                NullChecks.checkNotNull(dtype);
                list.add(dtype);
              }
              index++;
            }
          }
        }
        // With nothing selected only a toast appears; otherwise a confirm dialog opens whose
        // listener is handed the collected dtypes for the lesson list activity.
        if (list.isEmpty()) {
          WelderexAppUiApi.Companion.showToast(R.string.none_of_select);
          return;
        } else {
          ClipboardHelper.Companion helper = ClipboardHelper.Companion;
          BaseActivity baseActivity = ((HomeLessonListActivity) outer).getHostActivity();
          Integer titleResId = R.string.delete_course_hint_title;
          Integer contentResId = R.string.delete_course_hint_content;
          DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener((HomeLessonListActivity) outer, list);
          helper.getClass();
          helper.showCommonDialogWithResIds(baseActivity, titleResId, contentResId, R.string.title_confirm, null, deleteConfirmListener);

          return;
        }
      case 4:
        NullChecks.checkParameter(outer, "this$0");
        // Reads the flag, stores its negation so each click toggles auto play, then sets the icon
        // from the stored value: mute when off, voice when on.
        ReviewStudyViewModel viewModel = ((ReviewStudyActivity) outer).getViewModel();
        ReviewStudyViewModel reviewStudyViewModel = ((ReviewStudyActivity) outer).getViewModel();
        boolean autoPlay = !reviewStudyViewModel.getAutoPlay();
        viewModel.getClass();
        // The property's setter writes through its delegate (autoPlayPref).
        viewModel.setAutoPlay(autoPlay);
        ((ImageView) ((ReviewStudyActivity) outer).findCachedView(R.id.iv_review_autoplay)).setImageResource(!((ReviewStudyActivity) outer).getViewModel().getAutoPlay() ? R.drawable.trumpet_mute : R.drawable.trumpet_voice);
        return;
      case 5:
        int i6 = DialogCommonSelectionList.INITIAL_STATE;
        NullChecks.checkParameter(outer, "this$0");
        Dialog dialog = ((DialogCommonSelectionList) outer).getDialog();
        // A null dialog is skipped, so the click then does nothing.
        if (dialog != null) {
          dialog.dismiss();
        }
        return;
      case 6:
        int i7 = OcrHistoryDetailFragment.INITIAL_STATE;
        NullChecks.checkParameter(outer, "$this_with");
        ToggleSwitchRoundedView toggleSwitchRoundedView = ((FragmentOcrImageHistoryDetailBinding) outer).switchTranslated;
        // Each click inverts the switch's current translated state.
        toggleSwitchRoundedView.setTranslated(!toggleSwitchRoundedView.getTranslated());
        return;
      default:
        int i8 = ContactUsDialog.INITIAL_STATE;
        NullChecks.checkParameter(outer, "this$0");
        ((ContactUsDialog) outer).dismiss();
        return;
    }
  }
}
