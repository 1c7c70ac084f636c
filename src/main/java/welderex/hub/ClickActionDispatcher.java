/*
 * Routes clicks from several screens through one listener: the int type fixed at construction
 * picks a branch, and target is cast to that branch's class. Each branch null-checks the target
 * and then runs one action on it, such as closing a screen, hiding a panel, clearing a selection,
 * showing a share dialog, opening a privacy link or confirming a deletion. A type outside 0 to 7
 * falls to the default branch, which expects a ContactCustomerServiceDialog. A target of the wrong
 * class fails with ClassCastException at click time.
 */
package welderex.hub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.common.dictation.ui.DictationMainActivity;
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment;
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity;
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog;
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity;
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.lib.ocr.OcrHistoryActivity;
import com.welderex.lib.ocr.VoiceTranslationActivity;
import com.welderex.policy.ui.ContactCustomerServiceDialog;

import java.util.List;

import kotlin.reflect.KProperty;

public final class ClickActionDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 7 select the named branches; any other value dismisses a customer service
     * dialog.
     */
    public final int type;
    public final Object target;

    /**
     * Arguments come target first and type second, unlike the field order.
     */
    public ClickActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Used only by branch 5; it starts true and is cleared when the tag is not a String.
        boolean isString = true;
        Object tag = null;
        Object target = this.target;
        switch (type) {
            case 0:
                DictationMainActivity dictationMainActivity = (DictationMainActivity) target;
                KProperty<Object>[] dictationProperties = DictationMainActivity.delegatedProperties;
                // checkNotNullParameter throws if the captured target is null; the same guard
                // opens every branch.
                NullChecks.checkNotNullParameter(dictationMainActivity, "this$0");
                dictationMainActivity.onBackClicked();
                return;
            case 1:
                SearchEnglishTabFragment searchEnglishTabFragment = (SearchEnglishTabFragment) target;
                SearchEnglishTabFragment.Companion companion = SearchEnglishTabFragment.Companion;
                NullChecks.checkNotNullParameter(searchEnglishTabFragment, "this$0");
                searchEnglishTabFragment.hideDropPanel();
                return;
            case 2:
                HomeLessonListActivity homeLessonListActivity = (HomeLessonListActivity) target;
                int homeStable = HomeLessonListActivity.STABLE;
                NullChecks.checkNotNullParameter(homeLessonListActivity, "this$0");
                // Leaves select mode and unchecks every module entry, then refreshes the list. The
                // list work is skipped when the adapter or its data is null, but
                // refreshSelectViews still runs.
                homeLessonListActivity.selectMode = false;
                BaseQuickAdapter moduleAdapter = homeLessonListActivity.moduleAdapter;
                if (moduleAdapter != null) {
                    List<HomeModuleInfo.HomeModuleIntroInfo> data = moduleAdapter.getData();
                    if (data != null) {
                        int size = data.size();
                        int index = 0;
                        while (index < size) {
                            // getChecked is tested, yet each entry ends up unchecked either way,
                            // so after the loop nothing is selected.
                            if (((HomeModuleInfo.HomeModuleIntroInfo) data.get(index)).getChecked()) {
                                ((HomeModuleInfo.HomeModuleIntroInfo) data.get(index)).setChecked(false);
                            }
                            ((HomeModuleInfo.HomeModuleIntroInfo) data.get(index)).setChecked(false);
                            index++;
                        }
                        // The adapter is read again from the activity before calling
                        // notifyDataSetChanged to redraw the cleared checks.
                        RecyclerView.Adapter adapter = homeLessonListActivity.moduleAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                homeLessonListActivity.refreshSelectViews();
                return;
            case 3:
                ExamResultShareNewActivity examResultShareNewActivity = (ExamResultShareNewActivity) target;
                int examStable = ExamResultShareNewActivity.STABLE;
                NullChecks.checkNotNullParameter(examResultShareNewActivity, "this$0");
                // Both paths show the same share dialog. If shareBottomDialog was never set,
                // throwUninitializedProperty throws instead.
                if (examResultShareNewActivity.shareContent == null) {
                    ShareChannelBottomDialog shareChannelBottomDialog = examResultShareNewActivity.shareBottomDialog;
                    if (shareChannelBottomDialog != null) {
                        shareChannelBottomDialog.show();
                        return;
                    } else {
                        NullChecks.throwUninitializedProperty("shareBottomDialog");
                        throw null;
                    }
                } else {
                    ShareChannelBottomDialog shareChannelBottomDialog = examResultShareNewActivity.shareBottomDialog;
                    if (shareChannelBottomDialog != null) {
                        shareChannelBottomDialog.show();
                        return;
                    } else {
                        NullChecks.throwUninitializedProperty("shareBottomDialog");
                        throw null;
                    }
                }
            case 4:
                DiscriminationListPadActivity discriminationListPadActivity = (DiscriminationListPadActivity) target;
                int padDefault = DiscriminationListPadActivity.DEFAULT_ZERO;
                NullChecks.checkNotNullParameter(discriminationListPadActivity, "this$0");
                discriminationListPadActivity.onBackPressed();
                return;
            case 5:
                PrivacyLinkLayout privacyLinkLayout = (PrivacyLinkLayout) target;
                NullChecks.checkNotNullParameter(privacyLinkLayout, "this$0");
                // The clicked view's tag carries the link. A null view or a non-String tag leaves
                // clickedLink null, so nothing opens.
                if (view != null) {
                    tag = view.getTag();
                }
                if (!(tag instanceof String)) {
                    isString = false;
                }
                if (isString) {
                    privacyLinkLayout.clickedLink = (String) tag;
                } else {
                    privacyLinkLayout.clickedLink = null;
                }
                String link = privacyLinkLayout.clickedLink;
                // Opens the link only once the privacy request has been accepted
                if (link != null && privacyLinkLayout.getOnPrivacyRequest().invoke().booleanValue()) {
                    // Opens the stored link through the layout's static helper.
                    PrivacyLinkLayout.openLink(privacyLinkLayout, link);
                    return;
                }
                return;
            case 6:
                OcrHistoryActivity ocrHistoryActivity = (OcrHistoryActivity) target;
                KProperty<Object>[] ocrProperties = OcrHistoryActivity.delegatedProperties;
                NullChecks.checkNotNullParameter(ocrHistoryActivity, "this$0");
                // Asks before deleting: only the positive button runs OcrHistoryDeleteAction with
                // the dialog, and the cancel button has no handler.
                ClipboardHelper.Companion.showAlertDialog(ocrHistoryActivity, (String) null, ocrHistoryActivity.getString(R.string.delete_ocr_hint),
                        ocrHistoryActivity.getString(R.string.dialog_sure), (d, w) -> new OcrHistoryDeleteAction(ocrHistoryActivity).invoke(d),
                        ocrHistoryActivity.getString(R.string.dialog_cancle), null);
                return;
            case 7:
                VoiceTranslationActivity voiceTranslationActivity = (VoiceTranslationActivity) target;
                KProperty<Object>[] voiceProperties = VoiceTranslationActivity.delegatedProperties;
                NullChecks.checkNotNullParameter(voiceTranslationActivity, "this$0");
                // Closes the voice translation screen.
                voiceTranslationActivity.finish();
                return;
            default:
                ContactCustomerServiceDialog contactCustomerServiceDialog = (ContactCustomerServiceDialog) target;
                int dialogStable = ContactCustomerServiceDialog.STABLE;
                NullChecks.checkNotNullParameter(contactCustomerServiceDialog, "this$0");
                // Closes the customer service dialog.
                contactCustomerServiceDialog.dismiss();
                return;
        }
    }
}
