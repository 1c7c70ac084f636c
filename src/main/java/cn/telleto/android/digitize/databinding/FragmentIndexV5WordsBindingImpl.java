/*
 * Binds the words index fragment layout to an IndexViewModel and to two recycler adapters, one for
 * the content list and one for the sidebar list. Setters and three LiveData callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes a snapshot of the bits and re-reads
 * only the LiveData whose inputs changed. It pushes their values into the two recyclers and the
 * included toolbar binding. For each recycler, the adapter step comes before the items step in the
 * pass.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.RecyclerBindings;

public class FragmentIndexV5WordsBindingImpl extends FragmentIndexV5WordsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: 0 is the root LinearLayout, 1 the sidebar recycler, 2 the content
        // recycler, 3 the included toolbar, and 4 and 5 the view stubs. The toolbar include sits
        // inside slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_binding_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadingViewStub, 4);
        sViewsWithIds.put(R.id.guide_image_stub, 5);
    }
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolbarBinding;

    public FragmentIndexV5WordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentIndexV5WordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 LiveData slots are 0 for sidebarListData, 1 for wordsListData and 2 for
        // listToolbarConfig. Slots 5 and 4 become the guide and loading stub proxies.
        super(bindingComponent, root, 3
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[4])
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.guideImageStub.setContainingBinding(this);
        this.loadingViewStub.setContainingBinding(this);
        this.toolbarBinding = (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding) bindings[3];
        setContainedBinding(this.toolbarBinding);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.recycleView.setTag(null);
        this.sidebarRecycleView.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every mask tested in executeBindings includes
                // it. This replaces the all-ones starting value.
                mDirtyFlags = 0x40L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding still counts as pending while the toolbar binding has unapplied changes.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 63, 81 and 17 select the sidebar adapter, the view model and the content adapter.
        // Any other id returns false.
        if (63 == variableId) {
            setSidebarAdapter((RecyclerView.Adapter) variable);
        }
        else if (81 == variableId) {
            setVm((welderex.hub.IndexViewModel) variable);
        }
        else if (17 == variableId) {
            setContentAdapter((RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentAdapter(@Nullable RecyclerView.Adapter ContentAdapter) {
        this.mContentAdapter = ContentAdapter;
        synchronized(this) {
            // Bit 0x20 affects only the content adapter step.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setSidebarAdapter(@Nullable RecyclerView.Adapter SidebarAdapter) {
        this.mSidebarAdapter = SidebarAdapter;
        synchronized(this) {
            // Bit 0x8 affects only the sidebar adapter step.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable welderex.hub.IndexViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read all three LiveData fields from the new view
            // model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and fieldId 0 in each
        // handler means the LiveData value changed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSidebarListData((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info>>) object, fieldId);
            case 1 :
                return onChangeVmWordsListData((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info>>) object, fieldId);
            case 2 :
                return onChangeVmListToolbarConfig((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSidebarListData(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 refreshes only the sidebar items.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWordsListData(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 refreshes only the content items.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmListToolbarConfig(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 refreshes only the toolbar config.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter sidebarAdapter = mSidebarAdapter;
        welderex.hub.IndexViewModel vm = mVm;
        java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info> vmSidebarListDataGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info>> vmSidebarListData = null;
        java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info> vmWordsListDataGetValue = null;
        cn.telleto.android.digitize.pojo.BaseToolbarConfig vmListToolbarConfigGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<cn.telleto.android.digitize.pojo.WordIndexV5Info>> vmWordsListData = null;
        androidx.recyclerview.widget.RecyclerView.Adapter contentAdapter = mContentAdapter;
        androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> vmListToolbarConfig = null;

        // 0x57 is any LiveData change, a new view model or a full refresh. The adapter-only bits
        // 0x8 and 0x20 skip all LiveData reads.
        if ((dirtyFlags & 0x57L) != 0) {


            // 0x51 is sidebar data (0x1), view model (0x10) or full refresh (0x40). For example, a
            // new view model gives 0x10, which matches this mask and the 0x52 and 0x54 masks too.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.sidebarListData
                        vmSidebarListData = vm.sidebarListData;
                    }
                // This runs even when vm is null. A null registration drops the observer of
                // whatever LiveData was in slot 0 before.
                updateLiveDataRegistration(0, vmSidebarListData);


                if (vmSidebarListData != null) {
                    // read vm.sidebarListData.getValue()
                    vmSidebarListDataGetValue = vmSidebarListData.getValue();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (vm != null) {
                        // read vm.wordsListData
                        vmWordsListData = vm.wordsListData;
                    }
                updateLiveDataRegistration(1, vmWordsListData);


                if (vmWordsListData != null) {
                    // read vm.wordsListData.getValue()
                    vmWordsListDataGetValue = vmWordsListData.getValue();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (vm != null) {
                        // read vm.listToolbarConfig
                        vmListToolbarConfig = vm.listToolbarConfig;
                    }
                updateLiveDataRegistration(2, vmListToolbarConfig);


                if (vmListToolbarConfig != null) {
                    // read vm.listToolbarConfig.getValue()
                    vmListToolbarConfigGetValue = vmListToolbarConfig.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.toolbarBinding.setConfig(vmListToolbarConfigGetValue);
        }
        // 0x60 is true when the content adapter changed or on a full refresh. The content adapter
        // step comes before the content items step.
        if ((dirtyFlags & 0x60L) != 0) {
            RecyclerBindings.setAdapter(this.recycleView, contentAdapter);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            RecyclerBindings.setItems(this.recycleView, vmWordsListDataGetValue);
        }
        // 0x48 is true when the sidebar adapter changed or on a full refresh.
        if ((dirtyFlags & 0x48L) != 0) {
            RecyclerBindings.setAdapter(this.sidebarRecycleView, sidebarAdapter);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            RecyclerBindings.setItems(this.sidebarRecycleView, vmSidebarListDataGetValue);
        }
        // The toolbar binding runs after this one so that the config just set applies in this
        // pass. Stub bindings run only once their stubs are inflated.
        executeBindingsOn(toolbarBinding);
        if (this.guideImageStub.getBinding() != null) {
            executeBindingsOn(this.guideImageStub.getBinding());
        }
        if (this.loadingViewStub.getBinding() != null) {
            executeBindingsOn(this.loadingViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
