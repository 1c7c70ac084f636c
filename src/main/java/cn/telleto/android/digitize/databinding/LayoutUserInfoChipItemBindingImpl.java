/*
 * Applies the chip item's two variables to its single TextView. setText and setChecked, called
 * directly or through setVariable, store the value, set a dirty bit under the lock, notify
 * listeners and request a rebind. executeBindings later copies both fields onto the view.
 * mDirtyFlags links these paths: hasPendingBindings reads it, and each binding pass clears it at
 * its start.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for layout_user_info_chip_item. The root carries the tag
 * "layout/layout_user_info_chip_item_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class LayoutUserInfoChipItemBindingImpl extends LayoutUserInfoChipItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The TextView with id tv_chip is placed in slot 1.
        sViewsWithIds.put(R.id.tv_chip, 1);
    }
    /**
     * Marked nullable, so executeBindings checks it before each use.
     */
    @Nullable
    private final android.widget.TextView tvChip;

    public LayoutUserInfoChipItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the chip TextView.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutUserInfoChipItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.tvChip = (android.widget.TextView) bindings[1];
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
        // Ids 71 and 11 are the same values the setters pass to notifyPropertyChanged. Any other
        // id returns false and changes nothing. A value of the wrong type fails the cast with
        // ClassCastException.
        if (71 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String text) {
        this.mText = text;
        synchronized(this) {
            // The OR keeps bits already set, so an earlier full invalidation is not narrowed.
            mDirtyFlags |= 0x2L;
        }
        // Fires after the field and the flag are updated, so a listener that calls getText sees
        // the new value.
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable java.lang.Boolean checked) {
        this.mChecked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Same order as setText: store, flag, notify, then request the rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // leaves a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both fields into locals once, so the two view calls use one consistent snapshot.
        java.lang.String text = mText;
        java.lang.Boolean checked = mChecked;
        if (tvChip != null) tvChip.setText(text);
        // Null counts as unselected: null gives false and TRUE gives true, and the null check
        // keeps unboxing from ever seeing null.
        if (tvChip != null) tvChip.setSelected(checked != null && checked);
    }

    /**
     * All bits set, so a freshly built binding counts as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
