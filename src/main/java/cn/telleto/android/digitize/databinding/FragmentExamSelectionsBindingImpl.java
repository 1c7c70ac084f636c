/*
 * Implements the exam selections binding. The constructor finds the sound image, option list and
 * scroller by id into slots 1 to 3, gives them to the base class, then marks the binding dirty.
 * Each of the three setters stores its value, sets the shared bit 0x2, announces the change under
 * its variable id and requests a rebind. executeBindings takes and clears the bits under the lock,
 * makes sure the list has a layout manager, gives the view model to a selection adapter, and
 * attaches the adapter if it is new.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_exam_selections. The root carries the tag
 * "layout/fragment_exam_selections_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class FragmentExamSelectionsBindingImpl extends FragmentExamSelectionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_exam_input_sound, 1);
        sViewsWithIds.put(R.id.rv_exam_selection_option, 2);
        sViewsWithIds.put(R.id.sv_exam_scroller, 3);
    }

    public FragmentExamSelectionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 4 is the root at slot 0 plus the three ids registered above.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentExamSelectionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.telleto.android.digitize.widgets.AudioImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (cn.telleto.android.digitize.widgets.ObservableScrollView) bindings[3]
            );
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
        // The ids match those each setter passes to notifyPropertyChanged: 2 for adapter, 13 for
        // click and 81 for vm. Any other id returns false.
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
            // All three setters set 0x2, and executeBindings never checks which bit is set, so any
            // change reruns every step.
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
        return false;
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
        // A LinearLayoutManager is installed only when none exists, so a manager set before the
        // first pass is kept. Without a layout manager, a RecyclerView lays out no rows.
        if (rvExamSelectionOption != null && rvExamSelectionOption.getLayoutManager() == null) rvExamSelectionOption.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(rvExamSelectionOption.getContext()));
        // Both type checks must pass. With a null vm, another vm type or another adapter type, the
        // adapter keeps whatever view model it had. This step runs before the adapter is attached
        // below, so the adapter already holds the view model at that point.
        if (adapter instanceof welderex.hub.SelectionAdapter && vm instanceof welderex.hub.ExamViewModel) ((welderex.hub.SelectionAdapter) adapter).setVm((welderex.hub.ExamViewModel) vm);
        // A null adapter is skipped, and so is an adapter that is already attached, so repeated
        // rebinds do not call setAdapter again.
        if (adapter != null && rvExamSelectionOption != null && rvExamSelectionOption.getAdapter() != adapter) rvExamSelectionOption.setAdapter(adapter);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
