/*
 * Implements the dialog's binding by pulling the root and four id-tagged views out of the inflated
 * tree into a five-slot array, then handing slots 1 to 4 to the parent constructor. All state
 * lives in one dirty-flag word guarded by the instance lock. invalidateAll and setSelectMode set
 * bits and request a rebind, hasPendingBindings reports any set bit, and executeBindings takes and
 * clears the word. setVariable is the generic entry point and routes id 60 to setSelectMode.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_dialog_common_dictation_type. The root carries the tag
 * "layout/fragment_dialog_common_dictation_type_0" and is slot 0; every other bound view is found
 * by its id through sViewsWithIds (an id on the root view also works).
 */
public class FragmentDialogCommonDictationTypeBindingImpl extends FragmentDialogCommonDictationTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are slot indices in the bindings array. They start at 1 because slot 0 holds
        // the root, and the size 5 passed below must stay one more than the highest index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_dialog_sure, 1);
        sViewsWithIds.put(R.id.btn_dictation_paper, 2);
        sViewsWithIds.put(R.id.btn_dictation_screen, 3);
        sViewsWithIds.put(R.id.iv_dialog_close, 4);
    }

    public FragmentDialogCommonDictationTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDialogCommonDictationTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange returning false: no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value is replaced by 0x1 and a
        // first rebind is requested.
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
            // Any set bit counts. Example: after setSelectMode on a fresh binding the word is 0x1
            // | 0x2 = 0x3, so this returns true until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id falls through to false, which tells the caller the variable is not part of
        // this layout.
        if (60 == variableId) {
            setSelectMode((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectMode(@Nullable java.lang.Object selectMode) {
        this.mSelectMode = selectMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 60 that setVariable accepts, so observers of this binding see the new
        // value.
        notifyPropertyChanged(60);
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
            // Copy and clear happen in one locked step. A setter running at the same time either
            // lands before the copy or sets its bit for the next pass, and is never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object selectMode = mSelectMode;
    }

    /**
     * Bit 0x1 marks a full invalidation and 0x2 a new selectMode. Every read and write is inside
     * synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
