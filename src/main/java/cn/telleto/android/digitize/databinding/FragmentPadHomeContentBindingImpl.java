/*
 * Concrete binding for fragment_pad_home_content that resolves three views into slots, stores the
 * click and vm variables and tracks pending work in a lock-guarded dirty-flag word. sViewsWithIds
 * maps each view id to a slot, BindingSlots.map fills a four-slot array, and the private
 * constructor casts slots 1 to 3 into the superclass's view fields. setVariable routes id 13 to
 * setClick and id 81 to setVm. Each setter stores its value, sets a flag bit, notifies listeners
 * and requests a rebind, and executeBindings later takes and clears the flags.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_pad_home_content. The root carries the tag
 * "layout/fragment_pad_home_content_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class FragmentPadHomeContentBindingImpl extends FragmentPadHomeContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is the root; each number below must match the
        // index the private constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_gift_promotion_container, 1);
        sViewsWithIds.put(R.id.iv_home_float_container, 2);
        sViewsWithIds.put(R.id.tab_main_right, 3);
    }

    public FragmentPadHomeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus three mapped views, one more than the highest slot in sViewsWithIds,
        // 3.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentPadHomeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the gift promotion container, 2 the home float container, 3 the tab layout; a
        // view of another type under one of these ids fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout) bindings[3]
            );
        setRootTag(root);
        // Requests the first rebind so one happens even when no variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x1; a setter that runs afterwards ORs in 0x2, giving 0x3.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock the setters and executeBindings take.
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
        // Ids other than 13 and 81 return false, meaning this layout has no such variable.
        if (13 == variableId) {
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
    public void setClick(@Nullable java.lang.Object click) {
        // The value is stored before the flag, so a rebind that follows reads it.
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners receive id 13, the id setVariable matches for click.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable java.lang.Object vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners receive id 81, matching setVariable's vm branch.
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observed field reports here, and returning false asks for
        // no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps a concurrent setter's bit from being lost:
        // it lands either in the copy or in the fresh zero.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object click = mClick;
        java.lang.Object vm = mVm;
    }

    /**
     * Starts at all ones, so hasPendingBindings is true until invalidateAll sets 0x1 and
     * executeBindings later clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
