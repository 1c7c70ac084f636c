/*
 * Fills a read-plan item's text views from the object in mData. setData, reached directly or
 * through setVariable with id 20, stores the object, ORs 0x2 into the dirty word and requests a
 * rebind, while invalidateAll resets the word to 0x1. executeBindings takes and clears the word
 * under the lock. It writes the views only when a bit in 0x3 is set and the data is a
 * ReadPlanInfo.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for layout_read_plan_item. The root carries the tag "layout/layout_read_plan_item_0" and
 * is slot 0; slot 1 (tag "binding_1") shows the plan's title, slot 2 whether it is passed (with its
 * date), open or locked, and slot 3 its stars.
 */
public class LayoutReadPlanItemBindingImpl extends LayoutReadPlanItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutReadPlanItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three text views taken in the private constructor. A view
        // at those slots that is not a TextView fails the cast.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutReadPlanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (20 == variableId) {
            setData((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable java.lang.Object data) {
        // The field is written before the flag, so the pass this flag triggers reads the new
        // object. Example: after construction the word is 0x1; this call makes it 0x3, and 0x3 &
        // 0x3 is nonzero, so the next pass writes the views.
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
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
        // A null or non-ReadPlanInfo value skips all three writes, so the views keep their
        // previous text.
        if ((dirtyFlags & 0x3L) != 0 && data instanceof cn.telleto.android.digitize.pojo.ReadPlanInfo) {
            cn.telleto.android.digitize.pojo.ReadPlanInfo plan = (cn.telleto.android.digitize.pojo.ReadPlanInfo) data;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, plan.getTitle());
            // getPassed is tested first, so a passed plan never shows the open or locked text. A
            // null date is replaced by an empty string, which keeps the word null out of the
            // formatted text. trim then drops any spaces left around the empty date.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, plan.getPassed()
                ? this.mboundView2.getResources().getString(R.string.read_plan_passed, plan.getPassedDate() != null ? plan.getPassedDate() : "").trim()
                : this.mboundView2.getResources().getString(plan.getUnlocked() ? R.string.read_plan_open : R.string.read_plan_locked));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, this.mboundView3.getResources().getString(R.string.read_plan_stars, plan.getStarsGet()));
        }
    }

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    private long mDirtyFlags = 0xffffffffffffffffL;
}
