/*
 * Concrete binding for a dictation result row, with two text views bound by id plus the data and
 * auto-play variables. Either setter stores its value, sets dirty bit 0x2 under the instance lock,
 * notifies its property id and requests a rebind. executeBindings then takes and clears the bits.
 * When data is a DictationDetailInfo, it writes the word into one view and a right or wrong label,
 * with its colour, into the other.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for view_dictation_word_result_item. The root carries the tag
 * "layout/view_dictation_word_result_item_0" and is slot 0; every other bound view is found by its
 * id through sViewsWithIds (an id on the root view also works).
 */
public class ViewDictationWordResultItemBindingImpl extends ViewDictationWordResultItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 must match the indexes the private constructor reads for tvWord and
        // tvState.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_dictation_word_result_word, 1);
        sViewsWithIds.put(R.id.tv_dictation_word_result_state, 2);
    }

    /** The word, and whether it was written right (the check page marks a wrong word 0). */
    private final android.widget.TextView tvWord;
    private final android.widget.TextView tvState;

    public ViewDictationWordResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 3 is the root in slot 0 plus the two id-mapped views.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewDictationWordResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        tvWord = (android.widget.TextView) bindings[1];
        tvState = (android.widget.TextView) bindings[2];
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
        // Ids 20 and 39 match those the two setters pass to notifyPropertyChanged; an unknown id
        // returns false.
        if (20 == variableId) {
            setData((java.lang.Object) variable);
        }
        else if (39 == variableId) {
            setIsShowAutoPlay((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable java.lang.Object data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setIsShowAutoPlay(@Nullable java.lang.Object isShowAutoPlay) {
        this.mIsShowAutoPlay = isShowAutoPlay;
        synchronized(this) {
            // This shares bit 0x2 with setData; either setter schedules a pass that rewrites both
            // views from mData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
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
        java.lang.Object data = mData;
        java.lang.Object isShowAutoPlay = mIsShowAutoPlay;
        // The pass runs this block whatever bits were set, so each rebind rewrites both views. A
        // null or foreign data value skips the block and leaves the earlier text in place.
        if (data instanceof cn.telleto.android.digitize.pojo.DictationDetailInfo) {
            cn.telleto.android.digitize.pojo.DictationDetailInfo word = (cn.telleto.android.digitize.pojo.DictationDetailInfo) data;
            tvWord.setText(word.getWord());
            // the check page marks a word written wrong by selecting it (its score becomes 0)
            boolean right = !word.isSelect();
            // For example, isSelect() true gives right false, so the wrong string and the second
            // colour are shown; isSelect() false gives the right string and the first colour.
            tvState.setText(right ? R.string.dictation_word_right : R.string.dictation_word_wrong);
            // Both are opaque ARGB ints, because setTextColor takes a colour value rather than a
            // resource id.
            tvState.setTextColor(right ? 0xFF2E7D32 : 0xFFC62828);
        }
    }

    /**
     * Starts as all ones, so a binding counts as pending even before the constructor's
     * invalidateAll resets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
