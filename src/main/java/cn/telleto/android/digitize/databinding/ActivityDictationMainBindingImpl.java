/*
 * Concrete binding for activity_dictation_main, which finds four views by id and keeps one
 * variable, the list adapter. setAdapter stores the adapter, ORs bit 0x2 into the dirty mask under
 * the binding's lock, notifies property listeners and schedules a rebind. executeBindings then
 * takes and clears the mask and gives the adapter to rvCourse if it is not already there. No field
 * is observed, so changes arrive only through setAdapter or invalidateAll.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_dictation_main. The root carries the tag "layout/activity_dictation_main_0"
 * and is slot 0; every other bound view is found by its id through sViewsWithIds (an id on the
 * root view also works).
 */
public class ActivityDictationMainBindingImpl extends ActivityDictationMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot index the private constructor casts, from btn_sure at 1 to
        // tv_toolbar_title at 4, so a new id needs a matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_sure, 1);
        sViewsWithIds.put(R.id.iv_dictation_back, 2);
        sViewsWithIds.put(R.id.rv_course, 3);
        sViewsWithIds.put(R.id.tv_toolbar_title, 4);
    }

    public ActivityDictationMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 counts the root in slot 0 plus the four ids in slots 1 to 4.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityDictationMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since the adapter is replaced through its setter rather than observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags the root with this binding so later lookups on that view, such as
        // DataBindingUtil.getBinding, return this instance.
        setRootTag(root);
        // Schedules a first pass so the binding settles even before any adapter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing; any nonzero value is enough for hasPendingBindings to
            // report a pending pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Example: right after setAdapter the mask holds 0x2, so this returns true until
        // executeBindings clears it.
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
        // Id 2 goes through setAdapter so that property listeners are notified; any other id
        // returns false and changes nothing.
        if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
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
            mDirtyFlags |= 0x2L;
        }
        // Listeners added with addOnPropertyChangedCallback hear this change under id 2.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so a setAdapter call during the pass
        // sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        // The identity check stops repeated passes from resetting the same adapter, which would
        // make RecyclerView recycle all its item views; a null adapter leaves rvCourse's current
        // adapter in place.
        if (adapter != null && rvCourse != null && rvCourse.getAdapter() != adapter) rvCourse.setAdapter(adapter);
    }

    /**
     * All bits are set at first; the constructor's invalidateAll narrows the mask to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
