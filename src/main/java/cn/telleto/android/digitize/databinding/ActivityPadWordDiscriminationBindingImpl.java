/*
 * Provides the concrete binding for activity_pad_word_discrimination, which hands its nine id'd
 * views to the abstract parent as typed fields. There are two FrameLayouts, three ImageViews, a
 * LinearLayout, a ConstraintLayout and two TextViews. vm is the only variable and is typed as
 * welderex.hub.FuluContentViewModel. Setting vm raises dirty bit 0x2, notifies listeners and
 * schedules a pass. Pending state lives in mDirtyFlags under synchronized(this) and is swapped out
 * at the start of executeBindings.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_pad_word_discrimination. The root carries the tag
 * "layout/activity_pad_word_discrimination_0" and is slot 0; every other bound view is found by
 * its id through sViewsWithIds (an id on the root view also works).
 */
public class ActivityPadWordDiscriminationBindingImpl extends ActivityPadWordDiscriminationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the bindings[n] cast in the private constructor; moving
        // one without the other hands the parent the wrong view or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_main_left_content, 1);
        sViewsWithIds.put(R.id.fl_main_right_content, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_fulu_detail, 4);
        sViewsWithIds.put(R.id.iv_fulu_share, 5);
        sViewsWithIds.put(R.id.ll_main_left, 6);
        sViewsWithIds.put(R.id.ll_main_root, 7);
        sViewsWithIds.put(R.id.tv_toolbar_sub_title, 8);
        sViewsWithIds.put(R.id.tv_toolbar_title, 9);
    }

    public ActivityPadWordDiscriminationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root in slot 0 plus the nine id'd views in slots 1 to 9.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityPadWordDiscriminationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is registered, which is why onFieldChange
        // can always return false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (81 == variableId) {
            // A value of another type makes this cast throw ClassCastException instead of
            // returning false.
            setVm((welderex.hub.FuluContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.FuluContentViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable matches, so property listeners hear about a change
        // whichever route set it.
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy-and-clear under the lock keeps a setter running on another thread from losing its
        // bit between the read and the reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        welderex.hub.FuluContentViewModel vm = mVm;
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
