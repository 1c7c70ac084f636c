/*
 * Binds the marks index fragment layout to an IndexViewModel and a RecyclerView adapter. Setters
 * and LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits and refreshes only the views they cover. The tag-list LiveData
 * fills the recycler and decides whether the included empty view is shown, and the toolbar
 * LiveData feeds the included toolbar binding. The two included bindings and any inflated view
 * stubs get the same invalidation and lifecycle owner, and they run after this binding.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.pojo.BaseToolbarConfig;
import cn.telleto.android.digitize.pojo.IndexTagInfo;
import cn.telleto.android.digitize.pojo.UserTagInfo;
import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.IndexViewModel;
import welderex.hub.RecyclerBindings;

import java.util.List;

public class FragmentIndexV5MarksBindingImpl extends FragmentIndexV5MarksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: 0 is the root LinearLayout, 1 the empty FrameLayout, 2 the
        // recycler, 3 and 4 the included toolbar and empty bindings, and 5 and 6 the view stubs.
        // The toolbar include sits inside slot 0 and the empty include inside slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_binding_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_binding_empty"},
            new int[] {4},
            new int[] {R.layout.layout_binding_empty});
        // These two views are found by id rather than by binding tag, and they map to slots 5 and
        // 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadingViewStub, 5);
        sViewsWithIds.put(R.id.guide_image_stub, 6);
    }
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.FrameLayout emptyLayout;
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutBindingEmptyBinding emptyBinding;
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolbarBinding;

    public FragmentIndexV5MarksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentIndexV5MarksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots this binding observes: slot 0 is indexTagDatas and
        // slot 1 is marksToolbarConfig.
        super(bindingComponent, root, 2
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[5])
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links a stub's binding back to this one once the stub is inflated.
        this.guideImageStub.setContainingBinding(this);
        this.loadingViewStub.setContainingBinding(this);
        this.toolbarBinding = (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding) bindings[3];
        setContainedBinding(this.toolbarBinding);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.contentLayout.setTag(null);
        this.emptyLayout = (android.widget.FrameLayout) bindings[1];
        this.emptyLayout.setTag(null);
        this.emptyBinding = (cn.telleto.android.digitize.databinding.LayoutBindingEmptyBinding) bindings[4];
        setContainedBinding(this.emptyBinding);
        this.recycleView.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and every mask tested in executeBindings includes
                // it. This assignment also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x10L;
        }
        toolbarBinding.invalidateAll();
        emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding still counts as pending while either included binding has unapplied changes.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (81 == variableId) {
            setVm((welderex.hub.IndexViewModel) variable);
        }
        else if (2 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.IndexViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read both LiveData fields from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 affects only the adapter step.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true records the
        // change so that a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIndexTagDatas((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.UserTagInfo<cn.telleto.android.digitize.pojo.IndexTagInfo>>>) object, fieldId);
            case 1 :
                return onChangeVmMarksToolbarConfig((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIndexTagDatas(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.UserTagInfo<cn.telleto.android.digitize.pojo.IndexTagInfo>>> object, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Bit 0x1 refreshes the recycler items
        // and the empty view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMarksToolbarConfig(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> object, int fieldId) {
        // Bit 0x2 refreshes only the toolbar config.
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
        // The flags are copied and cleared under the lock, so a change made during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndexViewModel vm = mVm;
        RecyclerView.Adapter adapter = mAdapter;
        List<UserTagInfo<IndexTagInfo>> vmIndexTagDatasGetValue = null;
        LiveData<List<UserTagInfo<IndexTagInfo>>> vmIndexTagDatas = null;
        int vmIndexTagDatasGetValueSize = 0;
        BaseToolbarConfig vmMarksToolbarConfigGetValue = null;
        int vmIndexTagDatasGetValueSizeBooleanTrue0Int8Int0 = 0;
        LiveData<BaseToolbarConfig> vmMarksToolbarConfig = null;
        boolean vmIndexTagDatasGetValueSizeBooleanTrue0 = true;
        boolean vmIndexTagDatasGetValueNull = false;
        boolean vmIndexTagDatasGetValueEmpty = false;

        // 0x17 covers every input that needs a LiveData read: the list (0x1), the toolbar (0x2),
        // the view model (0x4) or a full refresh (0x10).
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (vm != null) {
                    // read vm.indexTagDatas
                    vmIndexTagDatas = vm.indexTagDatas;
                }
                // This runs even when vm is null. A null registration drops the observer of
                // whatever LiveData was in slot 0 before.
                updateLiveDataRegistration(0, vmIndexTagDatas);

                if (vmIndexTagDatas != null) {
                    // read vm.indexTagDatas.getValue()
                    vmIndexTagDatasGetValue = vmIndexTagDatas.getValue();
                }

                // 0x100 and 0x80 are local bits only. 0x80 lets the list size be read below.
                vmIndexTagDatasGetValueNull = vmIndexTagDatasGetValue == null;
                if (vmIndexTagDatasGetValueNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (vm != null) {
                    // read vm.marksToolbarConfig
                    vmMarksToolbarConfig = vm.marksToolbarConfig;
                }
                updateLiveDataRegistration(1, vmMarksToolbarConfig);

                if (vmMarksToolbarConfig != null) {
                    // read vm.marksToolbarConfig.getValue()
                    vmMarksToolbarConfigGetValue = vmMarksToolbarConfig.getValue();
                }
            }
        }
        // the size is only read when the list is not null
        if ((dirtyFlags & 0x80L) != 0) {
            if (vmIndexTagDatasGetValue != null) {
                vmIndexTagDatasGetValueSize = vmIndexTagDatasGetValue.size();
            }
            vmIndexTagDatasGetValueEmpty = vmIndexTagDatasGetValueSize == 0;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // the empty view shows while the list is null or empty
            vmIndexTagDatasGetValueSizeBooleanTrue0 = vmIndexTagDatasGetValueNull ? true : vmIndexTagDatasGetValueEmpty;
            // 0x40 and 0x20 are recorded but never tested later in this pass.
            if (vmIndexTagDatasGetValueSizeBooleanTrue0) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE. A null list or an empty list gives 0, so the
            // empty view shows. A list of 3 items is non-null and not empty, so it gives 8 and the
            // empty view is hidden.
            vmIndexTagDatasGetValueSizeBooleanTrue0Int8Int0 = ((vmIndexTagDatasGetValueSizeBooleanTrue0) ? (0) : (8));
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.toolbarBinding.setConfig(vmMarksToolbarConfigGetValue);
        }
        // This runs only on a full refresh: it sets the fixed message and icon and does the
        // one-time recycler setup.
        if ((dirtyFlags & 0x10L) != 0) {
            this.emptyBinding.setMsg(getRoot().getResources().getString(R.string.no_index_tags));
            this.emptyBinding.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.bookmark_guide));
            RecyclerBindings.initRecyclerView(this.recycleView);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.emptyBinding.getRoot().setVisibility(vmIndexTagDatasGetValueSizeBooleanTrue0Int8Int0);
            // The items are passed even when null, so a null list is handed on to RecyclerBindings
            // as is.
            RecyclerBindings.setItems(this.recycleView, vmIndexTagDatasGetValue);
        }
        // 0x18 is true when the adapter changed or on a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            RecyclerBindings.setAdapter(this.recycleView, adapter);
        }
        // Included bindings run after this one so that values just set on them, such as the
        // toolbar config, apply in this pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(emptyBinding);
        // A stub's binding is null until the stub is inflated, so un-inflated stubs are skipped.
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
