/*
 * Serves as one click listener for eight different screens. The action code fixed at construction
 * picks a branch. That branch casts the stored target to the type it expects, then runs that
 * screen's click behaviour, which ranges from closing a screen or stepping back one item to
 * building, filling and showing a time picker. Each branch checks the target with
 * Intrinsics.checkNotNullParameter, so a null target throws before any other effect.
 */
package welderex.hub;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.camera.ui.BookScanGuideFragment;
import cn.telleto.android.digitize.module.common.dictation.dialog.DialogDictationSetting;
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity;
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter;
import cn.telleto.android.digitize.module.set.ui.StudyRemindActivity;
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.account.ui.WelderexUserCenterActivity;
import com.welderex.lib.ocr.PhotoTranslationActivity;
import com.welderex.media.components.WelderexVideoPlayerFragment;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.reflect.KProperty;

public final class ViewClickHandler2 implements View.OnClickListener {
    /**
     * Values 0 to 6 select specific branches. Every other value, negatives included, falls to the
     * PhotoTranslationActivity branch.
     */
    public final int action;
    /**
     * Must be an instance of the type that the chosen action casts to. A mismatch only shows up as
     * a ClassCastException on the first click.
     */
    public final Object target;

    public ViewClickHandler2(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BookScanGuideFragment bookScanGuideFragment = (BookScanGuideFragment) this.target;
                int i = BookScanGuideFragment.classInitTrigger;
                Intrinsics.checkNotNullParameter(bookScanGuideFragment, "this$0");
                bookScanGuideFragment.finishActivity();
                return;
            case 1:
                DialogDictationSetting dialogDictationSetting = (DialogDictationSetting) this.target;
                DialogDictationSetting.Companion companion = DialogDictationSetting.INSTANCE;
                Intrinsics.checkNotNullParameter(dialogDictationSetting, "this$0");
                // The tapped view must carry a non-null tag, because its toString becomes the
                // play-count argument. A missing tag throws NullPointerException.
                dialogDictationSetting.updatePlayCount(view.getTag().toString());
                return;
            case 2:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                int i2 = VideoPlayerActivity.classInitTrigger;
                Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                RelativeLayout relativeLayout = (RelativeLayout) videoPlayerActivity._$_findCachedViewById(R.id.rl_video_plate);
                // 8 is View.GONE, so the video plate is hidden before playback starts.
                relativeLayout.setVisibility(8);
                WelderexVideoPlayerFragment welderexVideoPlayerFragment = videoPlayerActivity.playerFragment;
                // When playerFragment is null the plate is still hidden, but no playback starts.
                if (welderexVideoPlayerFragment != null) {
                    welderexVideoPlayerFragment.startPlayback();
                }
                return;
            case 3:
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.target;
                AudioModuleType audioModuleType = RobotChatListAdapter.tag;
                Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
                TextView textView = (TextView) baseViewHolder.itemView.findViewById(R.id.tv_item_robot_text);
                // Forwards the click to the item's robot text view, so that view's own listener
                // does the work. callOnClick returns false and does nothing if no listener is set.
                textView.callOnClick();
                return;
            case 4:
                StudyRemindActivity studyRemindActivity = (StudyRemindActivity) this.target;
                KProperty<Object>[] kPropertyArr = StudyRemindActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(studyRemindActivity, "this$0");
                OptionsPicker<String> existingPicker = studyRemindActivity.timePicker;
                // The picker is built lazily on the first click and cached in timePicker. Later
                // clicks only refresh its items and show it again.
                if (existingPicker == null) {
                    ClipboardHelper.Companion helper = ClipboardHelper.INSTANCE;
                    BaseActivity baseActivity = studyRemindActivity.hostActivity;
                    Integer valueOf = Integer.valueOf((int) R.layout.picker_view_topview);
                    String string = studyRemindActivity.getString(R.string.title_time_picker);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.title_time_picker)");
                    TimePickerCallback timePickerCallback = new TimePickerCallback(studyRemindActivity);
                    Objects.requireNonNull(helper);
                    Ref$ObjectRef ref$ObjectRef = new Ref$ObjectRef();
                    PickerConfig pickerConfig = new PickerConfig();
                    pickerConfig.context = baseActivity;
                    pickerConfig.callback = timePickerCallback;
                    Intrinsics.checkNotNull(valueOf);
                    int intValue = valueOf.intValue();
                    // The header binder gets the still-empty ref, which is filled in after the
                    // picker exists, so the binder can reach the picker it belongs to.
                    PickerHeaderBinder headerBinder = new PickerHeaderBinder(string, ref$ObjectRef);
                    pickerConfig.layoutRes = intValue;
                    pickerConfig.headerBinder = headerBinder;
                    // 17 is Gravity.CENTER, the sum of CENTER_VERTICAL (16) and CENTER_HORIZONTAL
                    // (1).
                    pickerConfig.textGravity = 17;
                    pickerConfig.lineSpacingMultiplier = 2.5f;
                    pickerConfig.dialogMode = false;
                    pickerConfig.cancelable = true;
                    OptionsPicker<String> createdPicker = new OptionsPicker<>(pickerConfig);
                    ref$ObjectRef.element = createdPicker;
                    studyRemindActivity.timePicker = createdPicker;
                }
                ArrayList arrayList = new ArrayList();
                int length = studyRemindActivity.getTimeArray().length;
                // Adds one second-level list per first-level entry, each a full copy of the time
                // array. For example, a 24-entry array gives 24 lists of 24 options. An empty
                // array leaves the list empty.
                for (int row = 0; row < length; row++) {
                    String[] timeArray = studyRemindActivity.getTimeArray();
                    Intrinsics.checkNotNullExpressionValue(timeArray, "timeArray");
                    arrayList.add(ArraysKt.toList(timeArray));
                }
                OptionsPicker<String> timePicker = studyRemindActivity.timePicker;
                if (timePicker != null) {
                    String[] firstColumn = studyRemindActivity.getTimeArray();
                    Intrinsics.checkNotNullExpressionValue(firstColumn, "timeArray");
                    // Passing null for the third level leaves the picker with two linked levels.
                    timePicker.setOptionItems(ArraysKt.toList(firstColumn), arrayList, null);
                }
                BasePicker basePicker = studyRemindActivity.timePicker;
                if (basePicker != null) {
                    basePicker.show();
                    return;
                }
                return;
            case 5:
                DialogStrokeShow dialogStrokeShow = (DialogStrokeShow) this.target;
                int i5 = DialogStrokeShow.defaultCode;
                Intrinsics.checkNotNullParameter(dialogStrokeShow, "this$0");
                int position = dialogStrokeShow.position;
                // Steps back one item but never below 0. For example, 3 becomes 2 while 0 stays 0,
                // and in both cases the buttons and the SVG are refreshed.
                if (position > 0) {
                    dialogStrokeShow.position = position - 1;
                }
                dialogStrokeShow.updateNavigationButtons();
                dialogStrokeShow.loadDictationSvg();
                return;
            case 6:
                WelderexUserCenterActivity welderexUserCenterActivity = (WelderexUserCenterActivity) this.target;
                KProperty<Object>[] kPropertyArr2 = WelderexUserCenterActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(welderexUserCenterActivity, "this$0");
                welderexUserCenterActivity.finish();
                return;
            default:
                // Reached for action 7 and for any value not matched above.
                PhotoTranslationActivity photoTranslationActivity = (PhotoTranslationActivity) this.target;
                KProperty<Object>[] kPropertyArr3 = PhotoTranslationActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(photoTranslationActivity, "this$0");
                photoTranslationActivity.handleClick();
                return;
        }
    }
}
