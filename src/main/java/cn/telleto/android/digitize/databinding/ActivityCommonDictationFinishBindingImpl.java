/*
 * Connects the finish screen's views and variables. The constructor gets a slot array with the
 * root at 0 and ten id-mapped views at 1 to 10. It hands nine of them to the base class and keeps
 * rv_course itself. setVm and setWordAdapter each store their value, mark bit 0x2 and request a
 * rebind. executeBindings later snapshots and clears mDirtyFlags, then puts the word adapter on
 * rvCourse. Every read and write of mDirtyFlags happens under the instance lock, so a setter on
 * another thread and the rebind pass never see a half-updated value.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_common_dictation_finish. The root carries the tag
 * "layout/activity_common_dictation_finish_0" and is slot 0; every other bound view is found by
 * its id through sViewsWithIds (an id on the root view also works).
 */
public class ActivityCommonDictationFinishBindingImpl extends ActivityCommonDictationFinishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the bindings[] index the constructor casts; moving rv_course
        // off 10 would make the constructor cast the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_dictation_finish, 1);
        sViewsWithIds.put(R.id.root_view, 2);
        sViewsWithIds.put(R.id.tv_achievement_count, 3);
        sViewsWithIds.put(R.id.tv_dictation_end, 4);
        sViewsWithIds.put(R.id.tv_dictation_restart, 5);
        sViewsWithIds.put(R.id.tv_dictation_share, 6);
        sViewsWithIds.put(R.id.tv_dictation_share_pyq, 7);
        sViewsWithIds.put(R.id.tv_dictation_total_count, 8);
        sViewsWithIds.put(R.id.tv_finish_correct, 9);
        sViewsWithIds.put(R.id.rv_course, 10);
    }
    /**
     * Marked Nullable, and executeBindings checks it for null before setting the adapter.
     */
    @Nullable
    private final androidx.recyclerview.widget.RecyclerView rvCourse;

    public ActivityCommonDictationFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one past the highest slot, 10, so the array has room for the root plus every id
        // listed in sViewsWithIds.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityCommonDictationFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, so nothing is ever registered and onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.rvCourse = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        // Tagging the root lets a later lookup from the view find this binding; invalidateAll then
        // queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing replaces the all-ones start value of mDirtyFlags with
            // the single full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, full rebind 0x1 or variable change 0x2, means executeBindings has not
            // run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 81 and 83 are the same ids that setVm and setWordAdapter pass to notifyPropertyChanged;
        // any other id returns false, telling the caller this binding has no such variable.
        if (81 == variableId) {
            setVm((java.lang.Object) variable);
        }
        else if (83 == variableId) {
            setWordAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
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
            // vm and wordAdapter share bit 0x2, so a change to either one leads to the same pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setWordAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter wordAdapter) {
        this.mWordAdapter = wordAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during the
        // pass sets a fresh bit and requests its own rebind, instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter wordAdapter = mWordAdapter;
        // A null adapter leaves whatever adapter rvCourse already has. The identity check skips a
        // redundant setAdapter when the same adapter is bound again.
        if (wordAdapter != null && rvCourse != null && rvCourse.getAdapter() != wordAdapter) rvCourse.setAdapter(wordAdapter);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1 before any
     * pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
