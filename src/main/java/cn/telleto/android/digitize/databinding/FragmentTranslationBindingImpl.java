/*
 * Implements the translation binding: it maps six views by id into slots 1 to 6 and passes them to
 * the parent constructor in that order; the layout has no variables. The dirty flags follow the
 * usual cycle: invalidateAll sets the refresh bit and requests a rebind, and executeBindings takes
 * and clears the bits under synchronized(this) without changing any view.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_translation. The root carries the tag "layout/fragment_translation_0" and
 * is slot 0; every other bound view is found by its id through sViewsWithIds (an id on the root
 * view also works).
 */
public class FragmentTranslationBindingImpl extends FragmentTranslationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here fix the bindings index each constructor argument is cast from, so
        // adding or reordering an id means changing both places.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.tv_recommend_ai, 2);
        sViewsWithIds.put(R.id.tv_translate_result, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.iv_sentence_tts, 5);
        sViewsWithIds.put(R.id.iv_sentence_copy, 6);
    }

    public FragmentTranslationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 7 is the root plus six id-mapped views.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentTranslationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.welderex.widget.AppAudioPlayView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Leaves just the refresh bit, dropping any others.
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
        // No variables are declared, so every id returns false.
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
            // Clearing under the lock lets hasPendingBindings report false after the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
