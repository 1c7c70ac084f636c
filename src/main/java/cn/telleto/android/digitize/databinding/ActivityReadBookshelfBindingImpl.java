/*
 * Supplies the concrete binding for activity_read_bookshelf, which feeds a RecyclerView from the
 * view model's read plans. Setting adapter, click or vm sets dirty bit 0x2 and asks for a rebind.
 * executeBindings then installs the adapter if it changed and takes the LiveData from vm when vm
 * is a ReadPlanViewModel. It registers that LiveData in observable slot 0 and passes its current
 * value to welderex.hub.RecyclerBindings.setItems. When the LiveData emits, onFieldChange sets bit
 * 0x1 and the next pass repeats these steps, so a new list reaches the RecyclerView without any
 * setter call.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_read_bookshelf. The root carries the tag "layout/activity_read_bookshelf_0"
 * and is slot 0; every other bound view is found by its id through sViewsWithIds (an id on the
 * root view also works).
 */
public class ActivityReadBookshelfBindingImpl extends ActivityReadBookshelfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.compose_read_info, 2);
        // rv_bookshelf has no field in the parent, so slot 3 is taken by the private rvBookshelf
        // field below.
        sViewsWithIds.put(R.id.rv_bookshelf, 3);
    }
    /**
     * Null when the layout lacks the rv_bookshelf id; every use in executeBindings checks for
     * that.
     */
    @Nullable
    private final androidx.recyclerview.widget.RecyclerView rvBookshelf;

    public ActivityReadBookshelfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three id'd views.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityReadBookshelfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot used for the read-plan LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            );
        this.rvBookshelf = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 2, 13 and 81 are the same ones the three setters pass to notifyPropertyChanged; any
        // other id returns false.
        if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (13 == variableId) {
            setClick((java.lang.Object) variable);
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
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // All three setters raise bit 0x2, and executeBindings tests no single bit, so any one
            // of them leads to a full pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable java.lang.Object click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slot 0: vm.readPlans, the list's rows
        synchronized(this) {
            // Slot 0 is the only registered slot, so no ids are checked; returning true tells
            // ViewDataBinding to schedule a rebind.
            mDirtyFlags |= 0x1L;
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
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.lang.Object click = mClick;
        java.lang.Object vm = mVm;
        // A null adapter leaves whatever adapter the RecyclerView already has, and an unchanged
        // one is not set again on a pass caused only by new rows.
        if (adapter != null && rvBookshelf != null && rvBookshelf.getAdapter() != adapter) rvBookshelf.setAdapter(adapter);
        // For example, a vm of null or of any other class gives plans = null.
        androidx.lifecycle.LiveData<?> plans = vm instanceof welderex.hub.ReadPlanViewModel ? ((welderex.hub.ReadPlanViewModel) vm).getReadPlans() : null;
        // Registering null drops any LiveData watched in slot 0, so swapping vm stops updates from
        // the old plans. LiveData is observed only once a LifecycleOwner has been set on the
        // binding.
        updateLiveDataRegistration(0, plans);
        // getValue() can be null before the first emission and is passed to setItems as is; the
        // cast assumes the LiveData holds a List.
        if (plans != null && rvBookshelf != null) welderex.hub.RecyclerBindings.setItems(rvBookshelf, (java.util.List<?>) plans.getValue());
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
