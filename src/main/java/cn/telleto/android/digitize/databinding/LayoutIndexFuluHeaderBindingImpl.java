/*
 * Fills the header's text from the info variable. setInfo stores the object, sets dirty bit 0x2
 * and requests a rebind. executeBindings then takes the flags and writes the name of a
 * FuluIndexInfo into tvHotWordHeader. BindingSlots.map is asked for two slots, and the id table
 * places the header TextView in slot 1, which the private constructor passes on to the superclass.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for layout_index_fulu_header. The root carries the tag
 * "layout/layout_index_fulu_header_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class LayoutIndexFuluHeaderBindingImpl extends LayoutIndexFuluHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table maps view ids to slot indexes; slot 0 is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_hot_word_header, 1);
    }

    public LayoutIndexFuluHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are requested so that index 1, taken from the id table, exists in the returned
        // array.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutIndexFuluHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold the TextView; the cast fails with ClassCastException if the view there
        // has another type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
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
        // 37 is the same id that setInfo passes to notifyPropertyChanged. Any other id returns
        // false and changes nothing.
        if (37 == variableId) {
            setInfo((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable java.lang.Object info) {
        this.mInfo = info;
        synchronized(this) {
            // Bit 0x2 sits beside invalidateAll's 0x1. After construction the flags are 0x1, and a
            // setInfo before the first pass makes them 0x1 | 0x2 = 0x3.
            mDirtyFlags |= 0x2L;
        }
        // Property callbacks registered on this binding hear of the change before the rebind is
        // requested.
        notifyPropertyChanged(37);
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
        // The copied flags are not tested, so every pass writes the text again whichever bit was
        // set.
        java.lang.Object info = mInfo;
        // The section header shows its section's name.
        this.tvHotWordHeader.setText(info instanceof cn.telleto.android.digitize.pojo.FuluIndexInfo ? ((cn.telleto.android.digitize.pojo.FuluIndexInfo) info).getName() : null);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true from the moment the object exists.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
