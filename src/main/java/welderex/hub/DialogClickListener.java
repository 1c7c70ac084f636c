/*
 * Dispatches clicks for dictation dialogs and screens by clickId, casting target to the type that
 * branch needs; each id must be paired with a target of the matching type. The branches dismiss a
 * settings dialog, start dictation for the selected wrong words, run an optional confirm callback,
 * or dismiss a purchase-success dialog.
 */
package welderex.hub;

import android.content.Intent;
import android.view.View;

import cn.telleto.android.digitize.module.common.dictation.dialog.DialogDictationSetting;
import cn.telleto.android.digitize.module.dictation.ui.DictationPlayActivity;
import cn.telleto.android.digitize.module.dictation.ui.DictationWrongWordsActivity;
import cn.telleto.android.digitize.pojo.DictationDetailInfo;
import cn.telleto.android.digitize.widgets.dialog.DialogPurchaseSuccess;
import cn.telleto.android.digitize.wys_modern_russian.R;

import java.util.ArrayList;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Ids 0 to 2 have their own cases; any other value dismisses the purchase dialog.
     */
    public final int clickId;
    public final Object target;

    public DialogClickListener(Object target, int clickId) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0:
                DialogDictationSetting dialogDictationSetting = (DialogDictationSetting) target;
                DialogDictationSetting.Companion companion = DialogDictationSetting.Companion;
                Intrinsics.checkNotNullParameter(dialogDictationSetting, "this$0");
                dialogDictationSetting.dismiss();
                return;
            case 1:
                DictationWrongWordsActivity dictationWrongWordsActivity = (DictationWrongWordsActivity) target;
                int i = DictationWrongWordsActivity.STABLE;
                Intrinsics.checkNotNullParameter(dictationWrongWordsActivity, "this$0");
                ArrayList<DictationDetailInfo> selected = dictationWrongWordsActivity.getViewModel().getSelectedList();
                boolean empty = true;
                // A null list counts as empty, so only a non-empty selection continues.
                if (selected != null && (!selected.isEmpty())) {
                    empty = false;
                }
                if (empty) {
                    // With nothing selected, the user gets a toast and the screen stays in its
                    // current mode.
                    dictationWrongWordsActivity.showToast(dictationWrongWordsActivity.getString(R.string.empty_selection));
                    return;
                }
                Intent intent = new Intent(dictationWrongWordsActivity, DictationPlayActivity.class);
                // The selected words travel to the play screen under the extra key
                // "extra_dictation_list".
                intent.putExtra("extra_dictation_list", selected);
                dictationWrongWordsActivity.startActivity(intent);
                // Select mode is left only after the play screen is launched, so a failed
                // empty-selection attempt keeps the user's mode.
                dictationWrongWordsActivity.exitSelectMode();
                return;
            case 2:
                ConfirmDialogHost confirmDialogHost = (ConfirmDialogHost) target;
                Intrinsics.checkNotNullParameter(confirmDialogHost, "this$0");
                // The confirm action is optional; with no callback set the click does nothing.
                ResultSupplier<Unit> resultSupplier = confirmDialogHost.onConfirm;
                if (resultSupplier != null) {
                    resultSupplier.invoke();
                    return;
                }
                return;
            default:
                DialogPurchaseSuccess dialogPurchaseSuccess = (DialogPurchaseSuccess) target;
                int i2 = DialogPurchaseSuccess.STABLE;
                Intrinsics.checkNotNullParameter(dialogPurchaseSuccess, "this$0");
                dialogPurchaseSuccess.dismiss();
                return;
        }
    }
}
