/*
 * Concrete binding that locates the seven views of item_layout_translation_word_en by id and feeds
 * them to the parent's fields. sViewsWithIds gives each id a slot from 1 to 7, BindingSlots.map
 * fills eight slots from the root, and the private constructor casts each slot into the matching
 * parameter. With no variables or observed fields, mDirtyFlags only records a requested rebind,
 * which executeBindings clears.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for item_layout_translation_word_en. The root carries the tag
 * "layout/item_layout_translation_word_en_0" and is slot 0; every other bound view is found by its
 * id through sViewsWithIds (an id on the root view also works).
 */
public class ItemLayoutTranslationWordEnBindingImpl extends ItemLayoutTranslationWordEnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the parent constructor's parameter order, so slot 3 becomes
        // tvParentWord; renumbering entries here without changing the casts swaps views.
        sViewsWithIds.put(R.id.content_item_view, 1);
        sViewsWithIds.put(R.id.ll_parent_word, 2);
        sViewsWithIds.put(R.id.tv_parent_word, 3);
        sViewsWithIds.put(R.id.tv_word_def, 4);
        sViewsWithIds.put(R.id.tv_word_def_sub, 5);
        sViewsWithIds.put(R.id.tv_word_key, 6);
        sViewsWithIds.put(R.id.tv_word_pos, 7);
    }

    public ItemLayoutTranslationWordEnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 plus the seven mapped ones.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemLayoutTranslationWordEnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to plain View, so any view type with that id is accepted, while slots 2
        // to 7 throw ClassCastException if the view type differs.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A non-zero value is all that hasPendingBindings checks.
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
        // Returns false because no observable field is registered, and the local field count
        // passed up is 0.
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
