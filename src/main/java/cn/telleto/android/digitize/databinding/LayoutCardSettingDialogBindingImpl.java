/*
 * Concrete binding for the card setting dialog, in which nine views are found by id and one
 * variable, info, drives rebinds. sViewsWithIds maps each view id to a slot in a ten-entry array.
 * The private constructor reads slots 1 to 9 and casts each one to the type the superclass
 * constructor expects. setInfo, reached directly or through setVariable with id 37, stores the
 * value, ORs bit 0x2 into mDirtyFlags, notifies property 37 and requests a rebind. invalidateAll
 * resets the flags to 0x1, and executeBindings takes and clears them under synchronized(this).
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for layout_card_setting_dialog. The root carries the tag
 * "layout/layout_card_setting_dialog_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class LayoutCardSettingDialogBindingImpl extends LayoutCardSettingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the indices read in the private constructor. For example,
        // R.id.switch_exam_night maps to slot 5, so bindings[5] is cast to SwitchCompat and passed
        // as the fifth view argument.
        sViewsWithIds.put(R.id.btn_group_mode, 1);
        sViewsWithIds.put(R.id.btn_mode_def, 2);
        sViewsWithIds.put(R.id.btn_mode_word, 3);
        sViewsWithIds.put(R.id.switch_exam_autosound, 4);
        sViewsWithIds.put(R.id.switch_exam_night, 5);
        sViewsWithIds.put(R.id.switch_exam_retry, 6);
        sViewsWithIds.put(R.id.switch_exam_wrongdetail, 7);
        sViewsWithIds.put(R.id.switch_exam_wrongset, 8);
        sViewsWithIds.put(R.id.tv_exam_setting_finish, 9);
    }

    public LayoutCardSettingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold slot 0 plus the nine mapped ids, whose highest slot is 9.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LayoutCardSettingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view in that slot is not of the named type,
        // so the layout's widgets and these casts must match. Zero local fields means info is not
        // observed, and onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Tags the root so DataBindingUtil.getBinding on it returns this binding; invalidateAll
        // then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites every bit, including a pending 0x2 from setInfo, with 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 37 is the id routed to info. Passing a value that is not an ExamSettingInfo with id 37
        // fails the cast on the next line, and any other id returns false without storing
        // anything.
        if (37 == variableId) {
            setInfo((cn.telleto.android.digitize.pojo.ExamSettingInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable cn.telleto.android.digitize.pojo.ExamSettingInfo info) {
        this.mInfo = info;
        synchronized(this) {
            // ORing keeps earlier bits. After construction the flags are 0x1, and a first setInfo
            // raises them to 0x3.
            mDirtyFlags |= 0x2L;
        }
        // Listeners registered for property changes hear about id 37 before the rebind is queued.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings false until the next setInfo or
            // invalidateAll.
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.ExamSettingInfo info = mInfo;
    }

    /**
     * Field initializers run after the super constructor returns, so the constructor's
     * invalidateAll replaces this value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
