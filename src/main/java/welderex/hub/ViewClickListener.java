/*
 * One click listener class serves three click actions, selected by an integer fixed at
 * construction. Action 0 plays the audio of the dictation entry currently shown, and action 1
 * opens the lesson introduction for a home module. Any other value invokes a dialog callback. The
 * target and argument fields are untyped, so each case casts them to the types it expects, and a
 * caller that pairs the wrong objects with a type fails at that cast.
 */
package welderex.hub;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import cn.telleto.android.digitize.databinding.FragmentDictationWordDetailBinding;
import cn.telleto.android.digitize.module.dictation.ui.DictationWordDetailFragment;
import cn.telleto.android.digitize.module.dictation.ui.NoOpBooleanCallback;
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment;
import cn.telleto.android.digitize.module.lesson.ui.LessonIntroductionActivity;
import cn.telleto.android.digitize.pojo.DictationDetailInfo;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 selects the dialog branch.
     */
    public final int actionType;
    /**
     * Holds the fragment for actions 0 and 1, and the dialog callback, which may be null, for the
     * default action.
     */
    public final Object target;
    /**
     * Holds the view binding, the module intro info or the dialog, depending on the action.
     */
    public final Object argument;

    public ViewClickListener(final int actionType, final Object target, final Object argument) {
        this.actionType = actionType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(final View view) {
        final int actionType = this.actionType;
        final Object argument = this.argument;
        final Object target = this.target;
        // actionType selects which captured click handler runs
        switch (actionType) {
            case 0: {
                final DictationWordDetailFragment fragment = (DictationWordDetailFragment) target;
                final FragmentDictationWordDetailBinding binding = (FragmentDictationWordDetailBinding) argument;
                final int index = DictationWordDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                final DetailViewModel detailViewModel = fragment.getDetailViewModel();
                // The live value pairs the current detail entry with its position. Only the entry
                // is used here.
                final kotlin.Pair<DictationDetailInfo, Integer> resource = detailViewModel.getDetailPositionLive().getValue();
                // Nothing plays when no detail entry has been published yet or its entry is null.
                if (resource != null) {
                    final DictationDetailInfo dictationDetailInfo = (DictationDetailInfo) resource.getFirst();
                    if (dictationDetailInfo != null) {
                        // Audio plays from the current entry and is tied to the sound icon of the
                        // binding. A no-op callback discards the boolean result.
                        detailViewModel.playAudio(dictationDetailInfo, binding.ivDictationDetailSound, 1, NoOpBooleanCallback.INSTANCE);
                    }
                }
                return;
            }
            case 1: {
                final Fragment fragment = (HomeTabLessonFragment) target;
                final HomeModuleInfo.HomeModuleIntroInfo homeModuleIntroInfo = (HomeModuleInfo.HomeModuleIntroInfo) argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(homeModuleIntroInfo, "$entity");
                final Intent intent = new Intent(fragment.getContext(), LessonIntroductionActivity.class);
                // Only the module's dtype is passed on, under the "product_dtype" key, which the
                // started activity has to read back.
                intent.putExtra("product_dtype", homeModuleIntroInfo.getDtype());
                fragment.startActivity(intent);
                return;
            }
            default: {
                // The callback may be null, in which case a click does nothing beyond the checks.
                final Function2<? super AlertDialog, ? super Integer, ?> callback = (Function2<? super AlertDialog, ? super Integer, ?>) target;
                final AlertDialog alertDialog = (AlertDialog) argument;
                // Static field read, which initializes its class
                final ClipboardHelper.Companion dialogUtils = ClipboardHelper.Companion;
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                if (callback != null) {
                    // -1 is the value DialogInterface uses for its positive button, so the
                    // callback sees this click as a positive-button press.
                    callback.invoke(alertDialog, -1);
                }
                return;
            }
        }
    }
}
