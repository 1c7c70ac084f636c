/*
 * Routes many unrelated button clicks through one View.OnClickListener class, with clickId
 * choosing the action and target holding the object it acts on. Each branch casts target to the
 * type that branch expects, so an id must always be paired with a target of the matching type, or
 * the cast throws ClassCastException at click time. Most branches close a screen or dialog. One
 * toggles select-all on the wrong-words list, one shows an overlay, and the default one opens a
 * time picker's seconds dial.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.dictation.ui.DictationWrongWordsActivity;
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welderex.account.ui.WelderexSignUpActivity;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoHmsTranslationBinding;
import com.welderex.lib.lesson.repo.media.LessonPdfShowActivity;
import com.welderex.lib.ocr.PhotoHmsTranslationActivity;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Iterator;

import kotlin.reflect.KProperty;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; ids 0 to 5 have their own cases and every other value,
     * negative ones included, falls to the time-picker branch.
     */
    public final int clickId;
    /**
     * Object the chosen branch acts on, declared as Object so one listener class can serve every
     * screen; its real type is fixed by clickId.
     */
    public final Object target;

    public ClickHandler(Object target, int clickId) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends with return, so exactly one action runs per click.
        switch (clickId) {
            case 0:
                // Id 0 closes the activity passed as target.
                BaseActivity baseActivity = (BaseActivity) target;
                int i = BaseActivity.ZERO;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                baseActivity.finish();
                return;
            case 1:
                DictationWrongWordsActivity dictationWrongWordsActivity = (DictationWrongWordsActivity) target;
                Intrinsics.checkNotNullParameter(dictationWrongWordsActivity, "this$0");
                DictationWrongWordsViewModel viewModel = dictationWrongWordsActivity.getViewModel();
                // In edit or select mode the button acts as select-all: if fewer than all items
                // are selected, every SelectableItem is selected and the count becomes the total;
                // if all are selected, everything is cleared and the count drops to 0. For
                // example, with a total of 5 and 3 selected, one click selects all five and sets
                // the count to 5, and a second click clears all five and sets it to 0.
                if (viewModel.getEditMode().get()) {
                    Iterator<MultiItemEntity> it = viewModel.getItems().iterator();
                    while (it.hasNext()) {
                        MultiItemEntity next = it.next();
                        // Only SelectableItem entries carry a selection flag; other list entries,
                        // such as headers, are skipped.
                        if (next instanceof SelectableItem) {
                            ((SelectableItem) next).selected = viewModel.getSelectedCount().get().intValue() != viewModel.getTotalCount();
                        }
                    }
                    // The count is updated only after the loop, because the loop reads the old
                    // count to decide each item's new flag; updating it first would invert the
                    // result.
                    IntHolder intHolder = viewModel.getSelectedCount();
                    intHolder.set(intHolder.get().intValue() != viewModel.getTotalCount() ? viewModel.getTotalCount() : 0);
                    // Redraws every row so the changed flags show up.
                    dictationWrongWordsActivity.getAdapter().notifyDataSetChanged();
                } else if (viewModel.getSelectMode().get()) {
                    Iterator<MultiItemEntity> it = viewModel.getItems().iterator();
                    while (it.hasNext()) {
                        MultiItemEntity next = it.next();
                        if (next instanceof SelectableItem) {
                            ((SelectableItem) next).selected = viewModel.getSelectedCount().get().intValue() != viewModel.getTotalCount();
                        }
                    }
                    IntHolder intHolder = viewModel.getSelectedCount();
                    intHolder.set(intHolder.get().intValue() != viewModel.getTotalCount() ? viewModel.getTotalCount() : 0);
                    dictationWrongWordsActivity.getAdapter().notifyDataSetChanged();
                } else {
                    // Outside both modes, the button switches the screen into edit mode instead.
                    dictationWrongWordsActivity.toggleEditMode();
                }
                // Runs after every branch so the button's label or state matches the new
                // selection.
                dictationWrongWordsActivity.updateSelectAllButton();
                return;
            case 2:
                // Id 2 dismisses the selection dialog.
                DialogCommonSelectionList dialogIndexBookSelect = (DialogCommonSelectionList) target;
                int i3 = DialogCommonSelectionList.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(dialogIndexBookSelect, "this$0");
                dialogIndexBookSelect.dismiss();
                return;
            case 3:
                // Ids 3 and 4 close the sign-up and PDF screens respectively.
                WelderexSignUpActivity mSelfDisposed = (WelderexSignUpActivity) target;
                KProperty<Object>[] properties = WelderexSignUpActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(mSelfDisposed, "this$0");
                mSelfDisposed.finish();
                return;
            case 4:
                LessonPdfShowActivity mSelfDisposed2 = (LessonPdfShowActivity) target;
                int i4 = LessonPdfShowActivity.STABLE;
                Intrinsics.checkNotNullParameter(mSelfDisposed2, "this$0");
                mSelfDisposed2.finish();
                return;
            case 5:
                // Id 5 targets a view binding rather than an activity and makes its overlay view
                // visible (0 is View.VISIBLE).
                ActivityPhotoHmsTranslationBinding activityPhotoHmsTranslationBinding = (ActivityPhotoHmsTranslationBinding) target;
                KProperty<Object>[] properties2 = PhotoHmsTranslationActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(activityPhotoHmsTranslationBinding, "$this_with");
                activityPhotoHmsTranslationBinding.overlayView.setVisibility(0);
                return;
            default:
                // The default branch clicks the picker's seconds header view, so the library's own
                // handler runs rather than this code duplicating it.
                TimePickerDialog timePickerDialog = (TimePickerDialog) target;
                int i5 = TimePickerDialog.SECOND_INDEX;
                // The library's own listener on the seconds header shows the seconds dial
                // (setCurrentItemShowing(SECOND_INDEX, true, false, true)) and vibrates.
                timePickerDialog.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_seconds).performClick();
                return;
        }
    }
}
