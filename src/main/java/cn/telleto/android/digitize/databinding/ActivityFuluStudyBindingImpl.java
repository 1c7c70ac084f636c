/*
 * Wires the activity_fulu_study layout into four slots: the root, the two included bindings and
 * the pager. Setting config or vm through setConfig, setVm or setVariable stores the value, raises
 * a dirty bit and requests a rebind. executeBindings then registers the config LiveData as local
 * field 0, copies its current value into the toolbar binding and flushes both included bindings. A
 * later change of that LiveData reaches onFieldChange, which marks the binding dirty again.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are extended to cover both included
 * bindings.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_fulu_study. The root carries the tag "layout/activity_fulu_study_0" and is
 * slot 0; every other bound view is found by its id through sViewsWithIds (an id on the root view
 * also works). Included layouts are found by their include id.
 */
public class ActivityFuluStudyBindingImpl extends ActivityFuluStudyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots in all. Slot 0 is the root and holds the two include tags, placed
        // at slots 1 and 2 with their layouts, and the pager id maps to slot 3. These indexes must
        // match the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar", "layout_word_discrimination_search"},
            new int[] {1, 2},
            new int[] {R.layout.layout_toolbar, R.layout.layout_word_discrimination_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_fulu_pager, 3);
    }

    public ActivityFuluStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The include ids are listed in the same order as include slots 1 and 2, toolbar first and
        // then search.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 4, sIncludes, sViewsWithIds,
            new int[] {R.id.include_toolbar_layout, R.id.search_input_layout}));
    }

    private ActivityFuluStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the config LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (cn.telleto.android.digitize.databinding.LayoutToolbarBinding) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBinding) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Makes each included binding a child of this one, so its rebinds are run as part of this
        // binding's pass.
        setContainedBinding(this.includeToolbarLayout);
        setContainedBinding(this.searchInputLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the children means that a full rebind also refreshes the toolbar and search
        // layouts, not only this binding.
        if (includeToolbarLayout != null) {
            includeToolbarLayout.invalidateAll();
        }
        if (searchInputLayout != null) {
            searchInputLayout.invalidateAll();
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
        // Pending work in either include counts as pending here, even when this binding's own
        // flags are clear.
        if (includeToolbarLayout != null && includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (searchInputLayout != null && searchInputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 selects config and 81 selects vm, the same ids passed to notifyPropertyChanged; any
        // other id changes nothing and returns false. A value that is not LiveData throws
        // ClassCastException at the cast.
        if (15 == variableId) {
            setConfig((androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig>) variable);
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
    public void setConfig(@Nullable androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> config) {
        this.mConfig = config;
        synchronized(this) {
            // Both setters raise the same bit, 0x2. executeBindings does not check which bits are
            // set and refreshes everything it binds.
            mDirtyFlags |= 0x2L;
        }
        // Property callbacks for id 15 are notified before the rebind is requested.
        notifyPropertyChanged(15);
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
        // Passing the owner down gives each included binding the same lifecycle for its own
        // observations.
        super.setLifecycleOwner(lifecycleOwner);
        if (includeToolbarLayout != null) {
            includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
        }
        if (searchInputLayout != null) {
            searchInputLayout.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed field (slots 0..0) rebinds.
        synchronized(this) {
            // Bit 0x4 marks a LiveData change. Returning true makes ViewDataBinding request a
            // rebind, and executeBindings then reads the new value.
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
        // The fields are copied into locals once, so the whole pass uses one consistent pair of
        // values.
        androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> config = mConfig;
        java.lang.Object vm = mVm;
        // Registration comes before the value is read: it ties slot 0 to this LiveData, replacing
        // any earlier one, so a later value change reaches onFieldChange. A null config removes
        // the registration.
        updateLiveDataRegistration(0, config);
        // The toolbar receives the LiveData's current value, or null when config is null or has no
        // value yet.
        if (includeToolbarLayout != null) includeToolbarLayout.setConfig(config != null ? config.getValue() : null);
        if (includeToolbarLayout != null) {
            // executeBindingsOn flushes each include within this pass instead of waiting for its
            // own scheduled rebind.
            executeBindingsOn(includeToolbarLayout);
        }
        if (searchInputLayout != null) {
            executeBindingsOn(searchInputLayout);
        }
    }

    /**
     * Every bit starts set; the constructor narrows this to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
