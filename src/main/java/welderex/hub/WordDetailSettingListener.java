/*
 * Stores a switch's checked state in the word detail setting dialog. Each change writes the
 * boolean through the dialog's settingDelegate, keyed by the fifth delegated property.
 */
package welderex.hub;

import android.widget.CompoundButton;

import cn.telleto.android.digitize.widgets.dialog.DialogWordDetailSetting;

import kotlin.reflect.KProperty;

public final class WordDetailSettingListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogWordDetailSetting dialog;

    public WordDetailSettingListener(DialogWordDetailSetting dialogWordDetailSetting) {
        this.dialog = dialogWordDetailSetting;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DialogWordDetailSetting.Companion companion = DialogWordDetailSetting.Companion;
        DialogWordDetailSetting dialogWordDetailSetting = this.dialog;
        NullChecks.checkNotNullParameter(dialogWordDetailSetting, "this$0");
        KProperty<Object> property = DialogWordDetailSetting.delegatedProperties[4];
        // Runs on any checked-state change, including setChecked from code, so the stored setting
        // follows the button.
        dialogWordDetailSetting.settingDelegate.setValue(property, Boolean.valueOf(z));
    }
}
