/*
 * Implements the exam multi-input binding. The constructor looks up the commit button by id into
 * slot 1, gives it to the base class, tags the root and marks the binding dirty. The layout has no
 * variables, so setVariable declines every id and executeBindings only clears the dirty bits.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_exam_multi_input. The root carries the tag
 * "layout/fragment_exam_multi_input_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class FragmentExamMultiInputBindingImpl extends FragmentExamMultiInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the only slot besides the root, which is why the slot array below has length
        // 2.
        sViewsWithIds.put(R.id.btn_exam_input_commit, 1);
    }

    public FragmentExamMultiInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentExamMultiInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lock pairs with hasPendingBindings and executeBindings, which read mDirtyFlags
            // under the same monitor, so a reset here is never half seen.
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
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports that no tracked field changed, so field changes never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
