/*
 * Builds the book selection binding from two slots, the root and rv_book. vm goes through setVm,
 * which sets bit 0x2 and sends a property notification. The adapter exists only in this class and
 * is reached only through setVariable with id 2, which sets bit 0x4 and sends no notification.
 * executeBindings snapshots and clears the dirty bits, then puts the adapter on rvBook.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_common_dictation_selection. The root carries the tag
 * "layout/activity_common_dictation_selection_0" and is slot 0; every other bound view is found by
 * its id through sViewsWithIds (an id on the root view also works).
 */
public class ActivityCommonDictationSelectionBindingImpl extends ActivityCommonDictationSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_book, 1);
    }

    public ActivityCommonDictationSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is one past the highest slot, 1, which holds rv_book.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityCommonDictationSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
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
        // 81 is the id setVm notifies with; id 2 is handled inline because the abstract class has
        // no setter for the adapter.
        if (81 == variableId) {
            setVm((java.lang.Object) variable);
        }
        else if (2 == variableId) {
            // the shelf's book adapter (the layout's adapter="@{adapter}")
            this.mAdapter = (androidx.recyclerview.widget.RecyclerView.Adapter) variable;
            // Bit 0x4 is the adapter's own. No notifyPropertyChanged follows because there is no
            // bindable getter for it.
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
            mDirtyFlags = 0;
        }
        java.lang.Object vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        // rvBook is declared NonNull in the base class, so it is not null-checked here; a null
        // adapter leaves the current one in place.
        if (adapter != null && rvBook.getAdapter() != adapter) rvBook.setAdapter(adapter);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Only setVariable writes this field, so code holding the abstract type can set the adapter
     * only by passing id 2.
     */
    @Nullable
    private androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;
}
