/*
 * Shared click listener whose kind selects one of seven screen actions, casting target to the
 * matching screen type. The actions are hiding the search guide, daily check-in, opening a lesson,
 * opening the full review word index, clearing the search pad, closing the email-binding screen,
 * and closing or stepping back in the OCR dialog. A target that does not match its kind throws
 * ClassCastException.
 */
package welderex.hub;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telleto.android.digitize.databinding.FragmentSearchPadBinding;
import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment;
import cn.telleto.android.digitize.module.dict.ui.SearchSuggestionFragment;
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment;
import cn.telleto.android.digitize.module.fulu.ui.HomeSignDailyFragment;
import cn.telleto.android.digitize.module.home.ui.FyhwtjLessonActivity;
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity;
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity;
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment;
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment;
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.welderex.account.ui.WelderexBindEmailActivity;
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment;
import com.welderex.log.api.WelderexLogApi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        String str = "";
        Object obj = this.target;
        switch (i) {
            case 0:
                SearchSuggestionFragment searchSuggestionFragment = (SearchSuggestionFragment) obj;
                SearchSuggestionFragment.Companion companion = SearchSuggestionFragment.Companion;
                Intrinsics.checkNotNull(searchSuggestionFragment, "");
                ((LinearLayout) searchSuggestionFragment.findViewCached(R.id.ll_suggest_guide)).setVisibility(8);
                return;
            case 1:
                HomeSignDailyFragment homeSignDailyFragment = (HomeSignDailyFragment) obj;
                Intrinsics.checkNotNull(homeSignDailyFragment, "");
                FuluContentPageWebFragment fuluContentPageWebFragment = homeSignDailyFragment.getWebFragment();
                // Audio is paused only when both the web fragment and its JS interface exist. If
                // either is null the pause is skipped, but the check-in still goes ahead.
                if (fuluContentPageWebFragment != null) {
                    WordPageJsInterface wordPageJsInterface = fuluContentPageWebFragment.getJsInterface();
                    if (wordPageJsInterface != null) {
                        wordPageJsInterface.pauseAudioPlay();
                    }
                }
                // The key is built per day: if currentDay() returns 20, the key is
                // fy_daily_check_20.
                String key = "fy_daily_check_" + DayClock.INSTANCE.currentDay();
                Intrinsics.checkNotNull(key, "key");
                String input = "1".toString();
                // Records the value 1 under that day's key.
                EventTracker.record("0", "", key, input != null ? input : str);
                // The same day value is posted as a string. postValue may be called off the main
                // thread, and observers receive the value on the main thread.
                homeSignDailyFragment.getHomeModelViewModel().getNavigationEvents().postValue(new LiveDataValue<>(String.valueOf(DayClock.INSTANCE.currentDay())));
                return;
            case 2:
                HomeModuleIdiomStoryWebActivity homeModuleIdiomStoryWebActivity = (HomeModuleIdiomStoryWebActivity) obj;
                Intrinsics.checkNotNull(homeModuleIdiomStoryWebActivity, "");
                // A dtype of exactly "5037" opens FyhwtjLessonActivity. Every other dtype, null
                // included, opens VideoMicrolessonActivity.
                Intent intent = new Intent(homeModuleIdiomStoryWebActivity.getHostActivity(), Intrinsics.areEqual(homeModuleIdiomStoryWebActivity.getDtype(), "5037") ? FyhwtjLessonActivity.class : VideoMicrolessonActivity.class);
                // Both extras are sent to either activity, so each receives the dtype and lesson
                // id.
                intent.putExtra("extra_dtype", homeModuleIdiomStoryWebActivity.getDtype());
                intent.putExtra("extra_id", homeModuleIdiomStoryWebActivity.getLessonId());
                homeModuleIdiomStoryWebActivity.startActivity(intent);
                return;
            case 3:
                StudyReviewFragment studyReviewFragment = (StudyReviewFragment) obj;
                Intrinsics.checkNotNull(studyReviewFragment, "");
                studyReviewFragment.openWordsIndex(ReviewTab.TAB_ALL);
                return;
            case 4:
                WordSearchPadFragment wordSearchPadFragment = (WordSearchPadFragment) obj;
                Intrinsics.checkNotNull(wordSearchPadFragment, "");
                WelderexLogApi.INSTANCE.uLog("");
                FragmentSearchPadBinding fragmentSearchPadBinding = (FragmentSearchPadBinding) wordSearchPadFragment.getBinding();
                EditText searchField;
                Editable text;
                // If either the binding or the search field is null, text stays null.
                if (fragmentSearchPadBinding != null && (searchField = fragmentSearchPadBinding.baseActivityMiddleSearch) != null) {
                    text = searchField.getText();
                } else {
                    text = null;
                }
                // String.valueOf(null) gives "null", which is not empty, so this branch is entered
                // even without a field. The inner null checks then skip the clear.
                if (!TextUtils.isEmpty(String.valueOf(text))) {
                    FragmentSearchPadBinding clearBinding = (FragmentSearchPadBinding) wordSearchPadFragment.getBinding();
                    if (clearBinding != null) {
                        TextView searchView = clearBinding.baseActivityMiddleSearch;
                        if (searchView != null) {
                            searchView.setText("");
                        }
                    }
                }
                // The input fragment is cleared whether or not the search text was empty.
                WelderexInputFragment welderexInputFragment = wordSearchPadFragment.getInputFragment();
                if (welderexInputFragment != null) {
                    welderexInputFragment.clearAll();
                    return;
                }
                return;
            case 5:
                WelderexBindEmailActivity welderexBindEmailActivity = (WelderexBindEmailActivity) obj;
                KProperty<Object>[] properties = WelderexBindEmailActivity.delegatedProperties;
                Intrinsics.checkNotNull(welderexBindEmailActivity, "");
                // Closes the email-binding activity.
                welderexBindEmailActivity.finish();
                return;
            default:
                OcrTextRecognitionDialogFragment ocrTextRecognitionDialogFragment = (OcrTextRecognitionDialogFragment) obj;
                int i7 = OcrTextRecognitionDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNull(ocrTextRecognitionDialogFragment, "");
                // Only a value equal to TRUE dismisses the dialog. FALSE or an unset (null) value
                // navigates back inside it.
                if (Intrinsics.areEqual(ocrTextRecognitionDialogFragment.getViewModel().getResultShown().getValue(), Boolean.TRUE)) {
                    ocrTextRecognitionDialogFragment.dismiss();
                    return;
                } else {
                    ocrTextRecognitionDialogFragment.navigateBack();
                    return;
                }
        }
    }
}
