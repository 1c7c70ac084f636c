/*
 * Implements the units binding: construction fills four slots (root, start button, included
 * toolbar, units list) and registers the toolbar as a contained binding. Each setter stores its
 * variable, sets dirty bit 0x2, notifies listeners and requests a rebind. executeBindings then
 * attaches the adapter to the RecyclerView, keeps one LiveData observer that feeds the view
 * model's unit list into the adapter, passes the toolbar config down and runs the toolbar's
 * bindings at once. invalidateAll, hasPendingBindings and setLifecycleOwner each also reach the
 * toolbar binding, so parent and child stay in step.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_school_book_units. The root carries the tag
 * "layout/fragment_school_book_units_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works). Included layouts are found by their
 * include id.
 */
public class FragmentSchoolBookUnitsBindingImpl extends FragmentSchoolBookUnitsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the slot count passed to BindingSlots.map.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits under the root, index 0, and its binding goes into slot 2.
        sIncludes.setIncludes(0,
            new String[] {"layout_binding_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_binding_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the start button and slot 3 the units list; slot 2 is skipped because the
        // include takes it.
        sViewsWithIds.put(R.id.btn_units_start, 1);
        sViewsWithIds.put(R.id.rv_book_units, 3);
    }
    @Nullable
    private final androidx.recyclerview.widget.RecyclerView rvBookUnits;

    public FragmentSchoolBookUnitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The extra array carries the include's view id, tool_bar_binding, next to the four-slot
        // count.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 4, sIncludes, sViewsWithIds,
            new int[] {R.id.tool_bar_binding}));
    }

    private FragmentSchoolBookUnitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding) bindings[2]
            );
        this.rvBookUnits = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        // Registers the toolbar as a child of this binding; it has to come after super so that
        // toolBarBinding is already assigned.
        setContainedBinding(this.toolBarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces any setter bits with 0x1.
            mDirtyFlags = 0x1L;
        }
        // Resets the child as well, so a full invalidate also rebinds the toolbar.
        if (toolBarBinding != null) {
            toolBarBinding.invalidateAll();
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
        // Pending work in the toolbar counts as pending work for the parent.
        if (toolBarBinding != null && toolBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (75 == variableId) {
            setToolbarConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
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
            // All three setters share bit 0x2, so the flags do not show which one ran.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setToolbarConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig) {
        this.mToolbarConfig = toolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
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
        // The toolbar receives the same owner; the units observer in executeBindings is registered
        // only once an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        if (toolBarBinding != null) {
            toolBarBinding.setLifecycleOwner(lifecycleOwner);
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
            // Taken and cleared under the lock; the rest of the pass uses the fields, not these
            // bits.
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig = mToolbarConfig;
        java.lang.Object vm = mVm;
        // A null adapter never detaches the current one, and an adapter that is already attached
        // is not set again.
        if (adapter != null && rvBookUnits != null && rvBookUnits.getAdapter() != adapter) rvBookUnits.setAdapter(adapter);
        // The units list follows the view model's units (items="@{vm.bookListLiveData}").
        if (vm instanceof welderex.hub.SchoolUnitPadViewModel && adapter instanceof welderex.hub.SchoolBookUnitsAdapter && getLifecycleOwner() != null) {
            // Fetched on every pass, so a view model that returns a different LiveData is caught
            // by the identity check below.
            androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.StudyBookEntity>> units = ((welderex.hub.SchoolUnitPadViewModel) vm).getBookListLiveData();
            // Re-subscribes only when the LiveData or the adapter instance has changed. Example: a
            // first pass with units L1 and adapter A observes L1; a later pass with L2 and A
            // removes the observer from L1 and observes L2; another pass with L2 and A changes
            // nothing.
            if (mObservedUnits != units || mObservedUnitsAdapter != adapter) {
                // Removing the old observer first means this binding never has more than one units
                // observer registered.
                if (mObservedUnits != null && mUnitsObserver != null) {
                    mObservedUnits.removeObserver((androidx.lifecycle.Observer) mUnitsObserver);
                }
                mObservedUnits = units;
                mObservedUnitsAdapter = adapter;
                final welderex.hub.SchoolBookUnitsAdapter unitsAdapter = (welderex.hub.SchoolBookUnitsAdapter) adapter;
                // A new method reference is created each time and stored, so the next change
                // removes exactly this observer.
                mUnitsObserver = unitsAdapter::setItems;
                // Observed with the binding's lifecycle owner, so delivery follows that owner's
                // lifecycle state.
                units.observe(getLifecycleOwner(), mUnitsObserver);
            }
        }
        // The config is pushed on every pass, even when only another variable changed.
        if (toolBarBinding != null) toolBarBinding.setConfig(toolbarConfig);
        if (toolBarBinding != null) {
            // Runs the toolbar's pending bindings now, inside this pass, instead of leaving them
            // for a separate rebind.
            executeBindingsOn(toolBarBinding);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The LiveData that is observed now; null until the first subscription.
     */
    private androidx.lifecycle.LiveData<?> mObservedUnits;
    /**
     * The adapter that the current observer writes to, compared by identity when deciding whether
     * to re-subscribe.
     */
    private java.lang.Object mObservedUnitsAdapter;
    /**
     * Kept so that it can be passed to removeObserver when the LiveData or the adapter changes.
     */
    private androidx.lifecycle.Observer<java.util.List<cn.telleto.android.digitize.pojo.StudyBookEntity>> mUnitsObserver;
}
