/*
 * A single click listener that picks its action by the mode given at construction and casts target
 * to the screen that mode expects. Mode 0 runs the purchase flow of a StudyVipPaymentFragment.
 * Mode 1 navigates along a navigation action, and mode 3 calls openWordsIndex. Mode 2 shows a
 * confirm dialog on a dictation list, mode 4 triggers an activity action, and mode 5 finishes an
 * activity. Any other mode dismisses a mall contact dialog. The constructor takes the target first
 * and the mode second, and a wrong pairing only fails at click time with a ClassCastException.
 */
package welderex.hub;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment.PaymentStarter;
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment.PurchaseResultCallback;
import cn.telleto.android.digitize.module.auth.ui.IntroCategoryAction;
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment;
import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.base.fragment.BaseFragment;
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5ListFragment;
import cn.telleto.android.digitize.module.dictation.ui.DictationWorkListActivity;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.google.gson.Gson;
import com.welderex.account.ui.WelderexSetUserNameActivity;
import com.welderex.shop.ui.MallContactCustomerDialog;

import kotlin.reflect.KProperty;

public final class PageClickListener
implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public PageClickListener(Object object, int n) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                StudyVipPaymentFragment fragment = (StudyVipPaymentFragment) this.target;
                int n = 0; // the fragment's compiler-made class-init read, unread here
                NullChecks.checkNotNullParameter(fragment, "");
                // With no grant type the click does nothing.
                String grantType = fragment.getGrantType();
                if (grantType == null) {
                    return;
                }
                // A VIP grant skips the confirm step and opens the purchase dialog directly with
                // category "1".
                if (fragment.isVipGrant()) {
                    fragment.showPurchaseDialog(grantType, "1");
                    return;
                }
                // The rest splits on isVip. Both branches first look up module info by grant type
                // and read its buy-confirm text, and a non-empty text makes them show a confirm
                // prompt before acting.
                boolean isVip = fragment.isVip();
                String confirmText = "";
                if (isVip) {
                    Gson gson = fragment.getViewModel().gsonOf();
                    HomeModuleInfo info = ModuleConfigStore.Companion.parseModuleInfo(grantType, gson);
                    HomeModuleInfo.HomeModuleIntroInfo introInfo;
                    // The chained null checks make buyConfirmText null when the info or its intro
                    // info is missing, which is then treated the same as an empty text.
                    String buyConfirmText = info != null && (introInfo = info.getIntroInfo()) != null ? introInfo.getBuyConfirmText() : null;
                    if (buyConfirmText != null && buyConfirmText.length() != 0) {
                        FragmentActivity activity = fragment.getActivity();
                        // The text is read again from the same info, and confirmText keeps its
                        // empty default if any step yields null.
                        if (info != null) {
                            HomeModuleInfo.HomeModuleIntroInfo currentIntroInfo = info.getIntroInfo();
                            if (currentIntroInfo != null) {
                                String currentConfirmText = currentIntroInfo.getBuyConfirmText();
                                if (currentConfirmText != null) {
                                    confirmText = currentConfirmText;
                                }
                            }
                        }
                        // The prompt's action is a PaymentStarter bound to the fragment and grant
                        // type.
                        PaymentStarter starter = new PaymentStarter(fragment, grantType);
                        ClipboardHelper.Companion.showBroadcast(activity, confirmText, 1, starter);
                    } else {
                        BaseViewModel viewModel = fragment.getViewModel();
                        FragmentActivity activity = fragment.getActivity();
                        // With no confirm text the purchase flow starts at once. The activity is
                        // passed only when it is a BaseActivity, otherwise null, and a
                        // PurchaseResultCallback bound to the fragment goes with it.
                        PurchaseFlowKt.startPurchaseFlow(viewModel, activity instanceof BaseActivity ? (BaseActivity) activity : null, grantType,
                                false, new PurchaseResultCallback(fragment));
                    }
                } else {
                    Gson gson = fragment.getViewModel().gsonOf();
                    HomeModuleInfo info = ModuleConfigStore.Companion.parseModuleInfo(grantType, gson);
                    HomeModuleInfo.HomeModuleIntroInfo introInfo;
                    String buyConfirmText = info != null && (introInfo = info.getIntroInfo()) != null ? introInfo.getBuyConfirmText() : null;
                    if (buyConfirmText != null && buyConfirmText.length() != 0) {
                        FragmentActivity activity = fragment.getActivity();
                        if (info != null) {
                            HomeModuleInfo.HomeModuleIntroInfo currentIntroInfo = info.getIntroInfo();
                            if (currentIntroInfo != null) {
                                String currentConfirmText = currentIntroInfo.getBuyConfirmText();
                                if (currentConfirmText != null) {
                                    confirmText = currentConfirmText;
                                }
                            }
                        }
                        // For a non-VIP user the prompt's action is an IntroCategoryAction built
                        // from the info, fragment and grant type, not a direct payment start.
                        IntroCategoryAction action = new IntroCategoryAction(info, fragment, grantType);
                        ClipboardHelper.Companion.showBroadcast(activity, confirmText, 1, action);
                    } else if (info != null) {
                        HomeModuleInfo.HomeModuleIntroInfo currentIntroInfo = info.getIntroInfo();
                        fragment.showPurchaseDialog(grantType, currentIntroInfo != null ? currentIntroInfo.getCategory() : null);
                    }
                }
                return;
            }
            case 1: {
                BaseFragment fragment = (WordIndexV5ListFragment) this.target;
                NullChecks.checkNotNullParameter(fragment, "");
                int n = 0; // the fragment's compiler-made class-init read, unread here
                // Navigates from the fragment's nav controller along action_to_index_mark_fragment
                // with no arguments.
                NavHelper.navigate(fragment.getNavController(), R.id.action_to_index_mark_fragment, null);
                return;
            }
            case 2: {
                DictationWorkListActivity activity = (DictationWorkListActivity) this.target;
                int n = 0; // the activity's compiler-made class-init read, unread here
                NullChecks.checkNotNullParameter(activity, "");
                String promptTitle = activity.getString(R.string.title_prompt);
                String confirmMessage = activity.getString(R.string.delete_wrong_confirm_msg);
                String sureText = activity.getString(R.string.dialog_sure);
                String cancelText = activity.getString(R.string.title_cancel);
                // DictationDialogAction with mode 0 is attached to the sure button, and
                // DialogCancelAction with mode 0 to the cancel button.
                DictationDialogAction confirmAction = new DictationDialogAction(activity, 0);
                DialogCancelAction cancelAction = new DialogCancelAction(0);
                Dialog dialog = ClipboardHelper.Companion.showAlertDialog(activity, promptTitle, confirmMessage, sureText, confirmAction, cancelText, cancelAction);
                // showAlertDialog can return null, in which case no dismiss listener is attached.
                // Otherwise DictationDismissAction is set as the dialog's dismiss listener.
                if (dialog != null) {
                    dialog.setOnDismissListener(new DictationDismissAction(activity));
                }
                return;
            }
            case 3: {
                StudyReviewFragmentSplit split = (StudyReviewFragmentSplit) this.target;
                KProperty<Object>[] kPropertyArray = null; // the fragment's delegate array is synthetic, unread here
                NullChecks.checkNotNullParameter(split, "");
                // Opens the words index on the TAB_MASTERD tab.
                split.openWordsIndex(ReviewTab.TAB_MASTERD);
                return;
            }
            case 4: {
                ClipBoardWebActivity activity = (ClipBoardWebActivity) this.target;
                KProperty<Object>[] kPropertyArray = ClipBoardWebActivity.propertyDelegates;
                NullChecks.checkNotNullParameter(activity, "");
                activity.performAction(70012);
                return;
            }
            case 5: {
                Activity activity = (WelderexSetUserNameActivity) this.target;
                KProperty<Object>[] kPropertyArray = WelderexSetUserNameActivity.propertyDelegates;
                NullChecks.checkNotNullParameter(activity, "");
                activity.finish();
                return;
            }
            default: {
                // Any mode outside 0 to 5 lands here and casts target to MallContactCustomerDialog
                // before dismissing it.
                DialogFragment fragment = (MallContactCustomerDialog) this.target;
                KProperty<Object>[] kPropertyArray = MallContactCustomerDialog.propertyDelegates;
                NullChecks.checkNotNullParameter(fragment, "");
                fragment.dismiss();
                return;
            }
        }
    }
}
