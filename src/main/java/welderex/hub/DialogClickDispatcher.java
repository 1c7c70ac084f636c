/*
 * Serves four unrelated buttons with one click listener: type picks the branch, and the two stored
 * objects are cast to that branch's classes. Branch 0 hands a dictionary word to the adapter's
 * listener, and branch 1 calls a dialog callback. Branch 2 opens a date picker for a review plan.
 * Any other type records the photo editor guide as shown and hides it.
 */
package welderex.hub;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanDateLimiter;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoEditorBinding;
import com.welderex.lib.ocr.PhotoEditorActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import kotlin.reflect.KProperty;

public final class DialogClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 2 select named branches; every other value runs the photo editor branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public DialogClickDispatcher(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                HomeColumnAdapter homeColumnAdapter = (HomeColumnAdapter) first;
                DictWord dictWord = (DictWord) second;
                KProperty<Object>[] columnProperties = null; // the adapter's delegate array is synthetic, unread here
                NullChecks.checkNotNullParameter(homeColumnAdapter, "this$0");
                DictWordListener dictWordListener = homeColumnAdapter.getFlutterEventSink();
                if (dictWordListener != null) {
                    // With no listener set, the click does nothing.
                    dictWordListener.onWordSelected(dictWord);
                    return;
                }
                return;
            case 1:
                BinaryFunction binaryFunction = (BinaryFunction) first;
                AlertDialog alertDialog = (AlertDialog) second;
                KProperty<Object>[] helperProperties = null; // ClipboardHelper's delegate array is synthetic, unread here
                NullChecks.checkNotNullParameter(alertDialog, "$dialog");
                if (binaryFunction != null) {
                    // -2 matches DialogInterface.BUTTON_NEGATIVE and is passed with the dialog; a
                    // null callback makes the click a no-op.
                    binaryFunction.invoke(alertDialog, -2);
                    return;
                }
                return;
            case 2:
                ReviewPlanEditWindow reviewPlanEditWindow = (ReviewPlanEditWindow) first;
                View editView = (View) second;
                int reviewStable = 0; // the window's compiler-made stability flag, unread here
                NullChecks.checkNotNullParameter(reviewPlanEditWindow, "this$0");
                Calendar instance = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on today's date.
                int year = instance.get(1);
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(reviewPlanEditWindow, year, instance.get(2), instance.get(5));
                FragmentActivity activity = reviewPlanEditWindow.getActivity();
                int color = ContextCompat.getColor(activity, R.color.color_review_master);
                // Rebuilds the theme color with alpha forced to 255, so the accent is fully
                // opaque.
                int argb = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
                datePickerDialog.setAccentColor(argb);
                datePickerDialog.setOkText(R.string.dialog_sure);
                datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                datePickerDialog.setCancelText(R.string.title_cancel);
                // The limiter receives today's year and calendar plus the window, which also
                // serves as the picker's date-set callback.
                datePickerDialog.setDateRangeLimiter(new ReviewPlanDateLimiter(year, instance, reviewPlanEditWindow));
                datePickerDialog.show(activity.getSupportFragmentManager(), "");
                ((EditText) editView.findViewById(R.id.tv_review_edit_source_limit)).setCursorVisible(false);
                return;
            default:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) first;
                ActivityPhotoEditorBinding activityPhotoEditorBinding = (ActivityPhotoEditorBinding) second;
                KProperty<Object>[] photoProperties = PhotoEditorActivity.delegatedProperties;
                NullChecks.checkNotNullParameter(photoEditorActivity, "this$0");
                NullChecks.checkNotNullParameter(activityPhotoEditorBinding, "$this_with");
                // Persists guideShown through its delegate before hiding. Visibility 8 is
                // View.GONE, so the guide takes no layout space.
                photoEditorActivity.guideShown.setValue(photoEditorActivity, photoProperties[0], Boolean.TRUE);
                activityPhotoEditorBinding.guideLayout.setVisibility(8);
                return;
        }
    }
}
