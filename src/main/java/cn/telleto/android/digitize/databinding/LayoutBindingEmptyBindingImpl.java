/*
 * Shows a message and an optional top icon in tv_empty_msg. setMsg or setIcon stores a value in
 * the base fields, sets the single dirty bit and requests a rebind. executeBindings then clears
 * the bit and writes both values to the text view. Changing one value also rewrites the other,
 * because there is only one flag.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for layout_binding_empty. The root carries the tag "layout/layout_binding_empty_0" and
 * is slot 0; every other bound view is found by its id through sViewsWithIds (an id on the root
 * view also works).
 */
public class LayoutBindingEmptyBindingImpl extends LayoutBindingEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_empty_msg becomes slot 1, which the constructor reads; the public constructor's count
        // of 2 is root plus this slot.
        sViewsWithIds.put(R.id.tv_empty_msg, 1);
    }

    public LayoutBindingEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutBindingEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.tvEmptyMsg = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Called after tvEmptyMsg is assigned, so the first rebind finds the view in place and
        // shows the initial null message and icon.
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
        // Every id is rejected, so msg and icon can only be set through setMsg and setIcon.
        variableSet = false;
        return variableSet;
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
        // Both values are read after the flags are cleared, so a setter that runs after the clear
        // sets the bit again and asks for another pass.
        String msg = mMsg;
        android.graphics.drawable.Drawable icon = mIcon;
        // If the layout lacks tv_empty_msg the field is null and the pass writes nothing.
        if (this.tvEmptyMsg != null) {
            this.tvEmptyMsg.setText(msg);
            // The icon goes in the top position at its intrinsic size; left, right and bottom
            // drawables are cleared on every pass.
            this.tvEmptyMsg.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
    }

    @Override
    public void setMsg(@Nullable String msg) {
        // The field is stored before the flag is set, so the pass triggered by requestRebind reads
        // the new message.
        this.mMsg = msg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable icon) {
        // Same order as setMsg: value first, then flag, then the rebind request.
        this.mIcon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Set once from slot 1; private, so outside code reaches it only through the view tree.
     */
    @Nullable
    private final android.widget.TextView tvEmptyMsg;

    /**
     * Only bit 0x1 is used: the setters OR it in, and invalidateAll assigns it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
