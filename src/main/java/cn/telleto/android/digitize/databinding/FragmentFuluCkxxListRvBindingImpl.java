/*
 * Implements the fulu_ckxx list binding. It fills slots 1 to 4 by id, wraps the ViewStub slot in a
 * ViewStubProxy and links the proxy back to this binding. It tracks three dirty bits: 0x1 for a
 * change in the view model's rows, 0x2 for vm and 0x4 for adapter. executeBindings reattaches the
 * adapter when 0x4 is set, then re-registers the rows LiveData under local field 0 so later
 * changes come back through onFieldChange. It then copies the current rows into the adapter and
 * finally runs the pending bindings of the inflated stub, if there is one.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_fulu_ckxx_list_rv. The root carries the tag
 * "layout/fragment_fulu_ckxx_list_rv_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class FragmentFuluCkxxListRvBindingImpl extends FragmentFuluCkxxListRvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingViewStub, 1);
        sViewsWithIds.put(R.id.qib_index_scroller, 2);
        sViewsWithIds.put(R.id.recycleView, 3);
        sViewsWithIds.put(R.id.tv_index_scroller_tip, 4);
    }

    public FragmentFuluCkxxListRvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 arrives as a raw ViewStub and is wrapped in a proxy here, while slots 2 to 4 are cast
     * to the base class's field types.
     */
    private FragmentFuluCkxxListRvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1: the view model's rows (slot 0 in onFieldChange).
        super(bindingComponent, root, 1
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (cn.telleto.android.digitize.widgets.QuickIndexBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Gives the proxy this binding, which it needs once the stub is inflated. Until then,
        // getBinding in executeBindings returns null.
        this.loadingViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7 sets all three bits, so the first pass attaches the adapter as well as reading
            // the rows.
            mDirtyFlags = 0x7L;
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
        if (81 == variableId) {
            setVm((java.lang.Object) variable);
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
    public void setVm(@Nullable java.lang.Object vm) {
        this.mVm = vm;
        synchronized(this) {
            // The rows are read from vm on every pass whatever bits are set, so a new vm takes
            // effect on the next rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // This bit is what makes executeBindings call recycleView.setAdapter. Without it, a
            // new adapter would be stored but not put on the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the rows LiveData registered in executeBindings. A change there sets
        // 0x1, and returning true asks the library to schedule a rebind.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        // 0x4 means the adapter (a full invalidate sets it too).
        if ((dirtyFlags & 0x4L) != 0) {
            // No null check is made here, so a null adapter is passed through and removes the
            // list's current adapter.
            this.recycleView.setAdapter(adapter);
        }
        // The list shows the view model's rows (the layout's items="@{vm.ckxxItems}").
        androidx.lifecycle.LiveData<?> rows = vm instanceof welderex.hub.FuluCkxxViewModel
                ? ((welderex.hub.FuluCkxxViewModel) vm).getCkxxItems() : null;
        // Registering on each pass moves the observer to whatever LiveData the current vm returns.
        // When rows is null, the earlier registration is removed.
        updateLiveDataRegistration(0, rows);
        // Example: a FuluCkxxViewModel whose LiveData holds a list of three items, with an
        // AdapterListeners adapter, passes that three-item list to setList. If the LiveData has no
        // value yet, setList receives null.
        if (rows != null && adapter instanceof welderex.hub.AdapterListeners) {
            ((welderex.hub.AdapterListeners) adapter).setList((java.util.List) rows.getValue());
        }
        // getBinding is null until the stub is inflated, so the loading view's bindings are
        // skipped before that. After inflation, they run within this same pass.
        if (this.loadingViewStub.getBinding() != null) {
            executeBindingsOn(this.loadingViewStub.getBinding());
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
