/*
 * Keeps the words-list layout in step with three variables: a toolbar config, a
 * UnitSelectViewModel and a RecyclerView adapter. Each setter stores its value, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and pushes
 * only the affected values into rvBookUnits and the included toolbar binding. Local field 0
 * observes the view model's item LiveData and local field 1 observes the included toolbar binding,
 * so their changes come back through onFieldChange as more dirty bits.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import welderex.hub.RecyclerBindings;

public class FragmentSchoolBookWordsBindingImpl extends FragmentSchoolBookWordsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is one include group, for the root at index 0. The toolbar layout's root lands in
        // slot 2 of the bindings array, which the constructor casts to
        // LayoutBindingToolbarBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar"},
            new int[] {2},
            new int[] {cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_binding_toolbar});
        sViewsWithIds = null;
    }
    /**
     * Bits are 0x1 item list changed, 0x2 toolbar binding changed, 0x4 toolbar config set, 0x8
     * view model set, 0x10 adapter set and 0x20 full invalidation. The field starts with every bit
     * set until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSchoolBookWordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 is the root ConstraintLayout, 1 the RecyclerView and 2 the
        // included toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSchoolBookWordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvBookUnits.setTag(null);
        // Registers the toolbar as a child binding, so its own changes reach this binding through
        // local field 1.
        setContainedBinding(this.toolBarBinding);
        setRootTag(root);
        // Schedules the first full bind, so the views get values before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Because 0x20 is part of every mask in
                // executeBindings, every view is rebound no matter which bits were set before.
                mDirtyFlags = 0x20L;
        }
        // Also invalidates the included toolbar, so it is rebound in the same pass.
        toolBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as well, even when this binding's own flags
        // are clear.
        if (toolBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids not listed here return false, which tells the caller this layout has no such
        // variable.
        if (75 == variableId) {
            setToolbarConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
        }
        else if (81 == variableId) {
            setVm((welderex.hub.UnitSelectViewModel) variable);
        }
        else if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig ToolbarConfig) {
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding that property 75 changed, the same id setVariable
        // matches for the toolbar config.
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable welderex.hub.UnitSelectViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included toolbar observes its LiveData with the same
        // lifecycle.
        this.toolBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmUnitUwidList((androidx.lifecycle.MutableLiveData<java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity>>) object, fieldId);
            case 1 :
                return onChangeToolBarBinding((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUnitUwidList(androidx.lifecycle.MutableLiveData<java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity>> VmUnitUwidList, int fieldId) {
        // Only field id 0 counts as a change. Other ids return false, so no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBarBinding(cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding ToolBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock. A setter that runs during the pass
            // therefore sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig = mToolbarConfig;
        java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity> vmUnitUwidListGetValue = null;
        welderex.hub.UnitSelectViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity>> vmUnitUwidList = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;

        // Mask 0x29 covers a new item list, a new view model or full invalidation. For example,
        // setAdapter alone leaves 0x10. Since 0x10 & 0x29 is 0, the list is not read again, while
        // 0x10 & 0x30 is nonzero, so only the adapter is rebound.
        if ((dirtyFlags & 0x29L) != 0) {



                if (vm != null) {
                    // read vm.itemsLiveData
                    vmUnitUwidList = vm.getItemsLiveData();
                }
                // Moves the local field 0 observer to the current view model's LiveData, so later
                // list changes arrive through onChangeVmUnitUwidList.
                updateLiveDataRegistration(0, vmUnitUwidList);


                if (vmUnitUwidList != null) {
                    // read vm.itemsLiveData.getValue()
                    vmUnitUwidListGetValue = vmUnitUwidList.getValue();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // This runs before bindUnits, so on a full rebind rvBookUnits receives its adapter
            // before the item list.
            RecyclerBindings.bindAdapter(this.rvBookUnits, adapter);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            RecyclerBindings.bindUnits(this.rvBookUnits, vmUnitUwidListGetValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.toolBarBinding.setConfig(toolbarConfig);
        }
        // Runs the included toolbar's pending bindings after this pass has set its config.
        executeBindingsOn(toolBarBinding);
    }
}
