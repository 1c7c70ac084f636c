/*
 * Supplies the concrete binding for activity_review_index, which nests the toolbar's binding
 * inside its own. Operations that span the tree also reach includeToolbar. invalidateAll
 * invalidates it too, hasPendingBindings reports its pending work, and setLifecycleOwner passes
 * the owner down. executeBindings runs the toolbar's pass after clearing this binding's flags.
 * Only vm is accepted as a variable; setting it raises bit 0x2 and schedules a pass.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_review_index. The root carries the tag "layout/activity_review_index_0" and
 * is slot 0; every other bound view is found by its id through sViewsWithIds (an id on the root
 * view also works). Included layouts are found by their include id.
 */
public class ActivityReviewIndexBindingImpl extends ActivityReviewIndexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 matches the slot count passed in the constructor. The include sits under the root
        // (index 0), is tagged layout_toolbar, goes to slot 1 and is inflated from
        // R.layout.layout_toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slot 2 must match the ViewPager2 cast of bindings[2] in the private constructor.
        sViewsWithIds.put(R.id.vp_review_index, 2);
    }

    public ActivityReviewIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, the included toolbar binding and the pager.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 3, sIncludes, sViewsWithIds,
            new int[] {R.id.include_toolbar}));
    }

    private ActivityReviewIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Linking the child means a rebind the toolbar requests on its own is routed through this
        // parent's pass.
        setContainedBinding(this.includeToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so the next pass rebinds the toolbar fully and not
        // just this layout.
        if (includeToolbar != null) {
            includeToolbar.invalidateAll();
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
        // Pending work in the child makes the whole binding pending even when this binding's flags
        // are clear.
        if (includeToolbar != null && includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 81 is the same one setVm passes to notifyPropertyChanged.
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
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child needs the owner too, otherwise LiveData in its own expressions would not be
        // observed.
        if (includeToolbar != null) {
            includeToolbar.setLifecycleOwner(lifecycleOwner);
        }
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
        if (includeToolbar != null) {
            // Runs the toolbar's pending bindings inside this pass, so both layouts update
            // together.
            executeBindingsOn(includeToolbar);
        }
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
