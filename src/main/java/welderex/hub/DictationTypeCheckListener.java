/*
 * Checked-state listener for a button in the dictation start type dialog that records the chosen
 * mode on that dialog.
 */
package welderex.hub;

import cn.telleto.android.digitize.module.common.dictation.dialog.DictationStartTypeDialog;

import com.google.android.material.button.MaterialButton;

public final class DictationTypeCheckListener implements MaterialButton.OnCheckedChangeListener {
  public final DictationStartTypeDialog dialog;

  public DictationTypeCheckListener(DictationStartTypeDialog dictationStartTypeDialog) {
    this.dialog = dictationStartTypeDialog;
  }

  @Override
  public final void onCheckedChanged(MaterialButton button, boolean z) {
    int i = DictationStartTypeDialog.defaultType;
    NullChecks.checkParameter(this.dialog, "this$0");
    // Checked maps to mode 0 and unchecked to mode 1; the value is passed to the dialog's
    // selectMode through its set method.
    Integer num = !z ? 1 : 0;
    this.dialog.selectMode.set(num);
  }
}
