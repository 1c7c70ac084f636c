/*
 * Routes a view click to one of eleven actions spread over unrelated screens. The kind fixed at
 * construction picks the action, and the action is applied to the target passed with it. onClick
 * casts target to the type its case expects, so pairing a kind with a target of another type
 * throws ClassCastException on the first click. Most cases first null-check the target under a
 * labelled name, then call into the fragment, activity, dialog or popup. Any kind outside 0 to 9
 * falls to the date picker branch.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment;
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment.ValidateCollectionNameLambda;
import cn.telleto.android.digitize.module.dictation.ui.DictationSourceListFragment;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageWebActivity;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.google.android.material.search.SearchView;
import com.welderex.account.ui.WelderexForgetPasswordActivity;
import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.lib.ocr.PhotoEditorActivity.EditorCallback;
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.welderex.framework.api.WelderexAppAccountApi;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;

/**
 * Click listener whose action is chosen by {@code kind}; {@code target} is the object the action works on.
 */
public final class ClickActionListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The argument order is target first and kind second, while the fields are declared the other
     * way round. Both values stay fixed for every later click.
     */
    public ClickActionListener3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                CollectionContentFragment fragment = (CollectionContentFragment) obj;
                NullChecks.checkParameterNotNull(fragment, "this$0");
                WelderexAppAccountApi.Companion.getClass();
                // Users who are logged in get the add-collection name dialog, whose input is
                // checked by the fragment's validator. Everyone else is sent to the login flow
                // with the fragment's activity.
                if (WelderexAppAccountApi.Companion.isLogin()) {
                    ClipboardHelper.Companion companion = ClipboardHelper.Companion;
                    Context context = fragment.getContext();
                    // The title and the message for an empty name are passed as string resource
                    // ids boxed to Integer.
                    Integer title = Integer.valueOf(R.string.add_collection);
                    Integer emptyNameMessage = Integer.valueOf(R.string.category_add_cateName_isNull);
                    ValidateCollectionNameLambda validator = new ValidateCollectionNameLambda(fragment);
                    companion.getClass();
                    ClipboardHelper.Companion.showInputDialog(context, title, emptyNameMessage, validator);
                } else {
                    BaseApplication.Companion.getClass();
                    BaseApplication.Companion.getInstance().startLogin(fragment.getActivity());
                }
                return;
            }
            case 1: {
                DictationSourceListFragment fragment = (DictationSourceListFragment) obj;
                NullChecks.checkParameterNotNull(fragment, "this$0");
                // Work type 9009 leads to the join-class screen, and any other value leads to the
                // work list screen.
                if (fragment.getWorkType() == 9009) {
                    NavHelper.navigate(fragment.getNavController(), R.id.action_dictationSourceHomeFragment_to_dictationJoinClassFragment, null);
                } else {
                    NavHelper.navigate(fragment.getNavController(), R.id.action_dictationSourceHomeFragment_to_dictationWorklistParentFragment, null);
                }
                return;
            }
            case 2: {
                StudyReviewFragmentSplit split = (StudyReviewFragmentSplit) obj;
                NullChecks.checkParameterNotNull(split, "this$0");
                split.showCreatePlanDialog();
                return;
            }
            case 3: {
                SceneImageWebActivity activity = (SceneImageWebActivity) obj;
                NullChecks.checkParameterNotNull(activity, "this$0");
                activity.closePage();
                // overridePendingTransition acts on the pending activity transition, so it is
                // called after closePage rather than before it.
                activity.overridePendingTransition(R.anim.scale_enter, R.anim.scale_exit);
                return;
            }
            case 4: {
                // The target is cast to AlertDialog, so any other AppCompatDialog subtype throws
                // here even though only dismiss is used.
                AppCompatDialog dialog = (AlertDialog) obj;
                NullChecks.checkParameterNotNull(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 5: {
                CollectionSettingsPopup collectionSettingsPopup = (CollectionSettingsPopup) obj;
                NullChecks.checkParameterNotNull(collectionSettingsPopup, "this$0");
                // The sort callback is optional; when it is null the popup is still dismissed.
                Function0<Unit> onSortClick = collectionSettingsPopup.getOnSortClick();
                if (onSortClick != null) {
                    onSortClick.invoke();
                }
                collectionSettingsPopup.dismiss();
                return;
            }
            // This case has no null check, so a null target throws NullPointerException at
            // clearText, before the keyboard request.
            case 6:
                ((SearchView) obj).clearText();
                ((SearchView) obj).requestFocusAndShowKeyboard();
                return;
            case 7: {
                Activity activity = (WelderexForgetPasswordActivity) obj;
                KProperty<Object>[] propertyArr = WelderexForgetPasswordActivity.propertyDelegates;
                NullChecks.checkParameterNotNull(activity, "this$0");
                activity.finish();
                return;
            }
            case 8: {
                PhotoEditorActivity activity = (PhotoEditorActivity) obj;
                KProperty<Object>[] propertyArr = PhotoEditorActivity.propertyDelegates;
                NullChecks.checkParameterNotNull(activity, "this$0");
                // Builds the editor callback and an empty Ref.ObjectRef holder. It then runs
                // EditorActionTask with both and the activity straight away, not deferred.
                EditorCallback callback = new EditorCallback(activity);
                Ref.ObjectRef holder = new Ref.ObjectRef<>();
                new EditorActionTask(holder, activity, callback).invoke();
                return;
            }
            case 9: {
                PictureClipDialog dialog = (PictureClipDialog) obj;
                int i4 = PictureClipDialog.MODE_DEFAULT;
                NullChecks.checkParameterNotNull(dialog, "this$0");
                // The close listener is optional, and when present it is told before the dialog is
                // dismissed.
                PictureClipDialog.OnClipDialogListener listener = dialog.listener;
                if (listener != null) {
                    listener.onClose();
                }
                dialog.dismiss();
                return;
            }
            default: {
                // This branch handles every kind outside 0 to 9, including negative values. It
                // vibrates first, then cancels the dialog only when getDialog returns one.
                DatePickerDialog dialog = (DatePickerDialog) obj;
                dialog.tryVibrate();
                if (dialog.getDialog() != null) {
                    dialog.getDialog().cancel();
                }
                return;
            }
        }
    }
}
