/*
 * Concrete mark item binding. It accepts three variables through setVariable or their own setters;
 * each setter stores the value, sets dirty bit 0x2, notifies its property id and requests a
 * rebind. BindingSlots.map is asked for one slot and there is no id table, so no child view is
 * held. executeBindings takes and clears the flags, then reads the three variables.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for layout_index_mark_item. The root carries the tag "layout/layout_index_mark_item_0"
 * and is slot 0; every other bound view is found by its id through sViewsWithIds (an id on the
 * root view also works).
 */
public class LayoutIndexMarkItemBindingImpl extends LayoutIndexMarkItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutIndexMarkItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot covers only the root, because sViewsWithIds is null.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutIndexMarkItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
        // Ids 37, 40 and 43 match the ids the three setters pass to notifyPropertyChanged.
        if (37 == variableId) {
            setInfo((java.lang.Object) variable);
        }
        else if (40 == variableId) {
            // The cast throws ClassCastException if something other than an OnClickListener is
            // passed for id 40, and the same holds for id 43.
            setItemClick((android.view.View.OnClickListener) variable);
        }
        else if (43 == variableId) {
            setMarkClick((android.view.View.OnClickListener) variable);
        }
        else {
            // Unknown ids return false and leave all three variables untouched.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable java.lang.Object info) {
        this.mInfo = info;
        synchronized(this) {
            // All three setters set the same bit 0x2. Setting info and then itemClick leaves the
            // flags at 0x1 | 0x2 = 0x3 after construction, with no way to tell which of them
            // changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setItemClick(@Nullable android.view.View.OnClickListener itemClick) {
        this.mItemClick = itemClick;
        synchronized(this) {
            // Shares bit 0x2 with setInfo and setMarkClick.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setMarkClick(@Nullable android.view.View.OnClickListener markClick) {
        this.mMarkClick = markClick;
        synchronized(this) {
            // Same bit again, so one pending pass covers changes to any of the three variables.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object info = mInfo;
        android.view.View.OnClickListener itemClick = mItemClick;
        android.view.View.OnClickListener markClick = mMarkClick;
    }

    /**
     * All bits are set initially; the constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
