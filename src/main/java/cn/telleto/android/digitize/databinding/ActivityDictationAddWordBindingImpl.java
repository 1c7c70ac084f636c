/*
 * Concrete binding for the add-word dictation layout. Setters OR bits into mDirtyFlags under the
 * binding's own lock and call requestRebind; executeBindings later takes and clears the mask and
 * pushes state to the views. Two inputs reach the list. The adapter variable is installed on
 * rvCourse only when it differs from the one already there. The vm variable's dictation-words
 * LiveData is watched in local slot 0, so any new value marks the binding dirty and is copied into
 * a BaseQuickAdapter on the next pass.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_dictation_add_word. The root carries the tag
 * "layout/activity_dictation_add_word_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class ActivityDictationAddWordBindingImpl extends ActivityDictationAddWordBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot index the private constructor reads, from bindings[1] for the
        // EditText to bindings[4] for the tips TextView, so a new id needs both an entry here and
        // a matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_dictation_query, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.rv_course, 3);
        sViewsWithIds.put(R.id.tv_dictation_add_word_tips, 4);
    }

    public ActivityDictationAddWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 counts the root in slot 0 plus the four ids mapped to slots 1 to 4.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityDictationAddWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1: the view model's words (slot 0 in onFieldChange).
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags the root with this binding so later lookups on that view, such as
        // DataBindingUtil.getBinding, return this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass, so the views get
        // their state even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x1 instead of OR-ing, which drops any earlier bits; hasPendingBindings only
            // asks whether the mask is nonzero, so the binding still reads as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Example: right after setAdapter the mask is at least 0x2, so this returns true until
        // executeBindings sets it back to 0.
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
        // Id 2 goes through setAdapter so that property callbacks fire. Id 81 is stored directly,
        // sets bit 0x4 and requests a rebind, without calling notifyPropertyChanged.
        if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (81 == variableId) {
            this.mVm = variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            super.requestRebind();
        }
        else {
            // False tells the caller that this layout has no variable with that id, and nothing is
            // changed.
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
        // Lets OnPropertyChangedCallback listeners added to this binding see the new adapter under
        // property id 2.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the words LiveData, is observed; returning true makes the library schedule
        // a rebind so the new list is copied in.
        if (localFieldId != 0) return false;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so a setter that runs during the pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        // The identity check keeps repeated passes from resetting the same adapter, which would
        // make RecyclerView recycle all its item views; a null adapter leaves whatever adapter
        // rvCourse already has.
        if (adapter != null && rvCourse != null && rvCourse.getAdapter() != adapter) rvCourse.setAdapter(adapter);
        // The list shows the words found for the typed key (the layout's items="@{vm.dictationWords}").
        androidx.lifecycle.LiveData<?> words = mVm instanceof welderex.hub.AudioPlayerController
                ? ((welderex.hub.AudioPlayerController) mVm).getDictationWords() : null;
        // Replaces any earlier registration in slot 0; when vm is null or of another type, words
        // is null and the old observer is dropped. LiveData changes only arrive once a lifecycle
        // owner is set on the binding.
        updateLiveDataRegistration(0, words);
        // getValue() is null until the LiveData has been given a value, and adapters other than
        // BaseQuickAdapter never receive the list.
        if (words != null && rvCourse.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            ((com.chad.library.adapter.base.BaseQuickAdapter) rvCourse.getAdapter()).setNewData((java.util.List) words.getValue());
        }
    }

    /**
     * Starts with every bit set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows the mask to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Held as a plain Object and written only by setVariable with id 81; it feeds the list only
     * when it is an AudioPlayerController.
     */
    @Nullable
    private Object mVm;
}
