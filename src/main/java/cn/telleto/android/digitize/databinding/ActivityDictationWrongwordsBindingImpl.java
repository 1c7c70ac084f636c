/*
 * Implements the wrong-words binding. The constructor maps the root and four view ids into a
 * five-slot array, then passes the views to the base class in its parameter order rather than slot
 * order. It tags the root and marks everything dirty. Setting vm raises bit 0x2, notifies
 * observers and requests a rebind, and executeBindings reads and clears the flags under the lock.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_dictation_wrongwords. The root carries the tag
 * "layout/activity_dictation_wrongwords_0" and is slot 0; every other bound view is found by its
 * id through sViewsWithIds (an id on the root view also works).
 */
public class ActivityDictationWrongwordsBindingImpl extends ActivityDictationWrongwordsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of these puts: start-select at 1, the list at 2, the start
        // button at 3 and delete at 4. With the root at slot 0, that makes the 5 slots passed
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_dictation_wrong_start_select, 1);
        sViewsWithIds.put(R.id.rv_dictation_wrong_main_list, 2);
        sViewsWithIds.put(R.id.tv_dictation_wrong_start_btn, 3);
        sViewsWithIds.put(R.id.btn_dictation_wrong_delete, 4);
    }

    public ActivityDictationWrongwordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityDictationWrongwordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the delete button comes from
        // bindings[4] and start-select from bindings[1]. Reordering the entries in sViewsWithIds
        // means updating these indexes too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings reports true until the first pass.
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
        // 81 is the id that setVm notifies with. Any other id returns false.
        if (81 == variableId) {
            setVm((java.lang.Object) variable);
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
        // Observers are told after mVm holds the new value and before the rebind is scheduled.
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
            // The flags are read and cleared together under the lock, so a setter that runs during
            // the pass leaves its bit for the next one.
            mDirtyFlags = 0;
        }
        java.lang.Object vm = mVm;
    }

    /**
     * The initializer runs after super() returns, and the constructor's invalidateAll then sets
     * the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
