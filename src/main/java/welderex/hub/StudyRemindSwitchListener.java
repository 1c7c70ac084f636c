/*
 * Switch listener for the study reminder screen. It writes the new checked state into the
 * activity's reminder-enabled property and then redraws the reminder views.
 */
package welderex.hub;

import android.widget.CompoundButton;

import cn.telleto.android.digitize.module.set.ui.StudyRemindActivity;

import kotlin.reflect.KProperty;

public final class StudyRemindSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final StudyRemindActivity activity;

    public StudyRemindSwitchListener(final StudyRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        final KProperty<Object>[] properties = StudyRemindActivity.PROPERTIES;
        final StudyRemindActivity activity = this.activity;
        RuntimeChecks.checkNotNullParameter(activity, "this$0");
        // The delegated property is updated through its first KProperty entry. This happens before
        // the refresh so the redrawn views read the new state.
        activity.remindEnabled.setValue(StudyRemindActivity.PROPERTIES[0], checked);
        activity.refreshRemindViews();
    }
}
