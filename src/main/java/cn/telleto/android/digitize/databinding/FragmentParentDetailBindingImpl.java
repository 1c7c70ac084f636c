/*
 * Concrete binding for fragment_parent_detail that resolves the unsubscribe button into a slot,
 * stores the data variable and tracks pending work in a lock-guarded dirty-flag word.
 * BindingSlots.map fills a two-slot array using sViewsWithIds, and the private constructor casts
 * slot 1 to the Button field. setVariable routes id 20 to setData, which stores the value, sets
 * bit 0x2, notifies listeners and requests a rebind, and executeBindings later takes and clears
 * the flags.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_parent_detail. The root carries the tag "layout/fragment_parent_detail_0"
 * and is slot 0; every other bound view is found by its id through sViewsWithIds (an id on the
 * root view also works).
 */
public class FragmentParentDetailBindingImpl extends FragmentParentDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only btn_unsubscribe is mapped, to slot 1; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_unsubscribe, 1);
    }

    public FragmentParentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the button.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentParentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a Button, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        setRootTag(root);
        // Marks the binding dirty so a first rebind happens even if data is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x1; a later setData ORs in 0x2, giving 0x3.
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
        // Id 20 goes to setData; any other id returns false.
        if (20 == variableId) {
            setData((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable java.lang.Object data) {
        // Stored before the flag is set, so the rebind that follows reads the new value.
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners receive id 20, the same id setVariable accepts.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields there is no observed field to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen in one locked step, so a bit set by a concurrent setter lands
            // either in the copy or after the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object data = mData;
    }

    /**
     * Starts at all ones, so hasPendingBindings is true before invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
