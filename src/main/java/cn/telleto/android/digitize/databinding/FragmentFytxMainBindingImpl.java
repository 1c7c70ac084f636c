/*
 * Binds fragment_fytx_main. setAdapter and setVm store their value, set a dirty bit and ask for a
 * rebind; executeBindings later installs the adapter on the list and pushes the view model's unit
 * list into it. The unit list is a LiveData registered in observable slot 0, so when its value
 * changes, onFieldChange marks the binding dirty and the next pass pushes the list again. After
 * construction, mDirtyFlags is read and written only under synchronized(this). setVariable routes
 * the numeric ids 2 and 81 to the two setters.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_fytx_main. The root carries the tag "layout/fragment_fytx_main_0" and is
 * slot 0; every other bound view is found by its id through sViewsWithIds (an id on the root view
 * also works).
 */
public class FragmentFytxMainBindingImpl extends FragmentFytxMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the list view to slot 1; with the root at slot 0, this makes the 2 slots requested
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dictation_recycle_view, 1);
    }

    public FragmentFytxMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings[1] in the next constructor is the list view found through this table.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentFytxMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1: the view model's unit list (slot 0 in onFieldChange).
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        setRootTag(root);
        // Runs after the field initializer set all-ones, narrowing the flags to 0x1 and scheduling
        // the first pass.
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
        // 2 goes to setAdapter and 81 to setVm; any other id returns false with no change. A value
        // of the wrong type for id 2 throws ClassCastException at the cast.
        if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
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
        // Stored before the bit is set, so a pass that sees the bit also sees the new adapter.
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id, 2, that setVariable accepts for this variable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable java.lang.Object vm) {
        // Stored before marking dirty, so the next pass reads this value.
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Same id, 81, as in setVariable.
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the unit list, is watched. Returning true makes ViewDataBinding schedule a
        // rebind.
        if (localFieldId != 0) return false;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass reads both variables whichever bit was set, so the snapshot only serves to
            // clear the flags atomically.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.lang.Object vm = mVm;
        // A null adapter leaves the list's current adapter in place, and an adapter that is
        // already installed is not set again.
        if (adapter != null && dictationRecycleView != null && dictationRecycleView.getAdapter() != adapter) dictationRecycleView.setAdapter(adapter);
        // The list shows the plan's units (the layout's data="@{vm.trainingList}").
        androidx.lifecycle.LiveData<?> units = vm instanceof welderex.hub.TrainingViewModel
                ? ((welderex.hub.TrainingViewModel) vm).getTrainingList() : null;
        // Passing null drops any earlier registration, so replacing the view model with one that
        // is not a TrainingViewModel stops updates from the old list. ViewDataBinding observes
        // LiveData only while a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, units);
        // Example: after setAdapter(a), with a a BaseQuickAdapter, and setVm(m), whose list holds
        // 3 units, one pass installs a and then calls a.setNewData with those 3 units. With a
        // plain RecyclerView.Adapter or a null list value, nothing is pushed.
        if (units != null && units.getValue() != null && dictationRecycleView.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            ((com.chad.library.adapter.base.BaseQuickAdapter) dictationRecycleView.getAdapter()).setNewData((java.util.List) units.getValue());
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
