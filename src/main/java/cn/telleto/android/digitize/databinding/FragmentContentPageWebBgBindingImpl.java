/*
 * Binds the fragment_content_page_web_bg layout. The constructor fills four view slots, passes the
 * two text views and the frame layout to the parent class, tags the root, and marks everything
 * dirty so a first binding pass is queued. The only variable is a view model, set through
 * setVariable or setVm; each change sets a dirty bit under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits in one locked step.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_content_page_web_bg. The root carries the tag
 * "layout/fragment_content_page_web_bg_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class FragmentContentPageWebBgBindingImpl extends FragmentContentPageWebBgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 line up with the casts in the private constructor; the array size 4 given
        // to BindingSlots.map covers these three plus the root at 0.
        sViewsWithIds.put(R.id.tv_daily_time_stamp, 1);
        sViewsWithIds.put(R.id.tv_reload, 2);
        sViewsWithIds.put(R.id.webview_content, 3);
    }

    public FragmentContentPageWebBgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentContentPageWebBgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so after construction the flags read exactly 0x1
            // whatever the field initializer held.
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
        // 81 is the id setVm also passes to notifyPropertyChanged; any other id leaves state
        // untouched and returns false so the caller can tell the variable was not taken.
        if (81 == variableId) {
            setVm((welderex.hub.ContentPageWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.ContentPageWebViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Example: right after construction the flags are 0x1, and this makes them 0x3 until
            // executeBindings clears them to 0.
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
            // Clearing inside the same lock means a setter that runs during this pass sets its bit
            // again and asks for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        welderex.hub.ContentPageWebViewModel vm = mVm;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
