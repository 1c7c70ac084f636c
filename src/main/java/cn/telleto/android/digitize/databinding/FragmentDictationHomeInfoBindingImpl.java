/*
 * Implements the binding for fragment_dictation_home_info. Slot 1 holds the SwipeRefreshLayout for
 * the parent class, and slot 2 holds a homework view kept privately. Two variables arrive through
 * setVariable: id 81 goes to setVm, and id 13 stores mClick directly, sets bit 0x4 and requests a
 * rebind without a property notification. executeBindings then takes and clears the dirty word and
 * installs mClick as the homework view's click listener when its type allows.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_dictation_home_info. The root carries the tag
 * "layout/fragment_dictation_home_info_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class FragmentDictationHomeInfoBindingImpl extends FragmentDictationHomeInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_dictation_client_root, 1);
        // Slot 2 is read back only by the private constructor into btnHomework. The size 3 passed
        // to map covers the root plus these two ids.
        sViewsWithIds.put(R.id.btn_dictation_home_homework, 2);
    }

    /** The way to the homework list (the layout's onClick="@{click}"). */
    private android.view.View btnHomework;
    /**
     * Held as Object because setVariable accepts any value; executeBindings decides whether it can
     * serve as a listener.
     */
    @Nullable
    private java.lang.Object mClick;

    public FragmentDictationHomeInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the refresh layout at 1 and the homework view at 2.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentDictationHomeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        // Kept here rather than in the parent, so only this class can change its listener.
        btnHomework = (android.view.View) bindings[2];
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
            setVm((java.lang.Object) variable);
        }
        else if (13 == variableId) {
            // Unlike setVm, no notifyPropertyChanged follows, so property-change observers are not
            // told about a new click value.
            this.mClick = variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable java.lang.Object vm) {
        this.mVm = vm;
        synchronized(this) {
            // OR keeps earlier bits, e.g. 0x4 from a pending click stays set, giving 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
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
            // Copy and clear happen in one locked step, so a concurrent setter's bit is either
            // handled now or kept for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Object vm = mVm;
        // Runs on every pass whatever the dirty bits. Null clears the listener and an
        // OnClickListener is installed. Any other object is skipped, which leaves the listener
        // from an earlier pass: setVariable(13, "x") returns true, yet the view's listener stays
        // unchanged.
        if (mClick == null || mClick instanceof android.view.View.OnClickListener) btnHomework.setOnClickListener((android.view.View.OnClickListener) mClick);
    }

    /**
     * Bits: 0x1 full invalidation, 0x2 vm, 0x4 click. All are guarded by synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
