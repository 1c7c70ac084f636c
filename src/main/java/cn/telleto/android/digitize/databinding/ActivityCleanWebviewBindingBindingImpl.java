/*
 * Concrete binding for activity_clean_webview_binding. It puts the adapter onto the ViewPager2 and
 * passes the view model's toolbar config LiveData to the included toolbar binding. Setters mark
 * dirty flags and ask for a rebind, and executeBindings then reads both variables. The included
 * binding receives each invalidation, pending check and lifecycle owner this binding gets.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_clean_webview_binding. The root carries the tag
 * "layout/activity_clean_webview_binding_0" and is slot 0; every other bound view is found by its
 * id through sViewsWithIds (an id on the root view also works). The included toolbar shows the
 * view model's toolbar config (vm.toolbarConfigLiveData).
 */
public class ActivityCleanWebviewBindingBindingImpl extends ActivityCleanWebviewBindingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots in all. The include hangs off the root (index 0) and is placed in slot 1 as a
        // layout_binding_toolbar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"layout_binding_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_binding_toolbar});
        sViewsWithIds = null;
    }
    @Nullable
    private final LayoutBindingToolbarBinding includeToolbarLayout;

    public ActivityCleanWebviewBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks BindingSlots.map for two slots, also giving the include's view id.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 2, sIncludes, sViewsWithIds,
            new int[] {R.id.include_toolbar_layout}));
    }

    private ActivityCleanWebviewBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the toolbar config LiveData.
        super(bindingComponent, root, 1
            );
        // Slot 1 holds the toolbar binding built from the include. setContainedBinding links it to
        // this binding as a child.
        this.includeToolbarLayout = (LayoutBindingToolbarBinding) bindings[1];
        setContainedBinding(this.includeToolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The toolbar binding is invalidated as well, so its views are redrawn on the next pass.
        if (includeToolbarLayout != null) {
            includeToolbarLayout.invalidateAll();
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
        // A change pending only in the toolbar still counts as pending here.
        if (includeToolbarLayout != null && includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches id 2 to setAdapter and id 81 to setVm. These are the same ids the setters
        // pass to notifyPropertyChanged.
        if (2 == variableId) {
            setAdapter((java.lang.Object) variable);
        }
        else if (81 == variableId) {
            setVm((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable java.lang.Object adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // Both setters set the same bit; executeBindings reads both variables on every pass
            // anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
        // Forwarded so the toolbar's own LiveData observation follows the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        if (includeToolbarLayout != null) {
            includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // the toolbar config (slot 0) was replaced
        synchronized(this) {
            // Any change to the observed field marks a rebind, and returning true asks for one.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object adapter = mAdapter;
        java.lang.Object vm = mVm;
        androidx.viewpager2.widget.ViewPager2 pager = getRoot().findViewById(R.id.vp_fulu_content_web);
        // Sets the adapter only when it is a RecyclerView.Adapter and differs from the pager's
        // current one, so a rebind with the same adapter leaves the pager alone.
        if (adapter instanceof androidx.recyclerview.widget.RecyclerView.Adapter && pager.getAdapter() != adapter) {
            pager.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) adapter);
        }
        // Any vm that is not a FuluContentViewModel, null included, yields no config.
        androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> config = vm instanceof welderex.hub.FuluContentViewModel
                ? ((welderex.hub.FuluContentViewModel) vm).getToolbarConfigLiveData() : null;
        // Registers slot 0 on the new LiveData; a null config clears the registration.
        updateLiveDataRegistration(0, config);
        if (includeToolbarLayout != null) {
            // Passes the config's current value, or null, and runs the toolbar's bindings right
            // away instead of waiting for its own pass.
            includeToolbarLayout.setConfig(config != null ? config.getValue() : null);
            executeBindingsOn(includeToolbarLayout);
        }
    }

    /**
     * Runs after the super constructor. invalidateAll in the constructor then replaces it with
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
