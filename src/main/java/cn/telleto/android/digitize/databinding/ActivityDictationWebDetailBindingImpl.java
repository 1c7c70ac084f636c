/*
 * Implements the web-detail binding, which owns a nested toolbar binding. The constructor builds a
 * seven-slot array, passes slots 1 to 6 to the base class, marks the toolbar as contained and tags
 * the root. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * through to the toolbar, so the two act as one binding. Setting vm only raises bit 0x2, notifies
 * observers and requests a rebind.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_dictation_web_detail. The root carries the tag
 * "layout/activity_dictation_web_detail_0" and is slot 0; every other bound view is found by its
 * id through sViewsWithIds (an id on the root view also works). Included layouts are found by
 * their include id.
 */
public class ActivityDictationWebDetailBindingImpl extends ActivityDictationWebDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: the root at 0, views at 1 to 4 and 6, and the toolbar include at
        // 5. setIncludes(0, ...) says the include sits inside the view at slot 0 and that its
        // binding goes in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {5},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_empty, 1);
        sViewsWithIds.put(R.id.ll_retry, 2);
        sViewsWithIds.put(R.id.loading_progress_bar, 3);
        sViewsWithIds.put(R.id.rl_unnomal, 4);
        sViewsWithIds.put(R.id.webview_content, 6);
    }

    public ActivityDictationWebDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The extra id array names the include's id, so the toolbar's binding can be placed in its
        // slot along with the plain views.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 7, sIncludes, sViewsWithIds,
            new int[] {R.id.tool_bar}));
    }

    private ActivityDictationWebDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 holds a LayoutToolbarBinding object, not a View, which is why the include must be
        // declared in sIncludes before this cast can succeed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            );
        // Makes toolBar send its rebind requests to this binding, so its pending work runs through
        // executeBindingsOn below.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating this binding also invalidates the toolbar, so a full refresh reaches both.
        if (toolBar != null) {
            toolBar.invalidateAll();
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
        // The pair counts as pending if either one has dirty flags.
        if (toolBar != null && toolBar.hasPendingBindings()) {
            return true;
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
            // Updating the flag under the lock keeps it from being lost while executeBindings
            // clears the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding ties the toolbar's LiveData observers to the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        if (toolBar != null) {
            toolBar.setLifecycleOwner(lifecycleOwner);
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
            // The flags are snapshotted and cleared together, so a bit raised during the pass
            // stays for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object vm = mVm;
        if (toolBar != null) {
            // Runs the toolbar's pending bindings inside this pass, after this binding's own flags
            // have been cleared.
            executeBindingsOn(toolBar);
        }
    }

    /**
     * The initializer runs after super() returns, and the constructor's invalidateAll then sets
     * the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
