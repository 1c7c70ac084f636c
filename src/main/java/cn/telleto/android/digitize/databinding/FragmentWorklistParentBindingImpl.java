/*
 * Binds the worklist parent fragment layout: the constructor resolves six views from the inflated
 * root, clears the tags on the root and both hint TextViews, and schedules a first binding pass.
 * The only state is one dirty-flag word guarded by the instance lock. invalidateAll sets bit 0x1
 * and requests a rebind; executeBindings later snapshots and clears the flags and, if bit 0x1 was
 * set, passes both hint strings to HubBindAdapter.setText. In this class only invalidateAll sets
 * dirty bits, because no variables or observable fields are bound.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.HubBindAdapter;

 public class FragmentWorklistParentBindingImpl extends FragmentWorklistParentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three view ids with no binding expression to slots 3 to 5 of the bindings
        // array; slots 1 and 2, the hint TextViews, are not listed here, so mapBindings finds them
        // through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_parent_title, 3);
        sViewsWithIds.put(R.id.btn_parent_invitation, 4);
        sViewsWithIds.put(R.id.imageView4, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentWorklistParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root layout and slots 1 to 5 for the child views that the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    private FragmentWorklistParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the root and both hint views are cleared once they have been mapped; setRootTag
        // then marks the root as owned by this binding.
        this.rootLayout.setTag(null);
        this.tvParentHint1.setTag(null);
        this.tvParentHint2.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings checks only bit 0x1, so this single bit marks both hint texts as
                // stale.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted and the value is dropped, because this binding keeps no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll that arrives after
        // this point sets the bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            HubBindAdapter.setText(this.tvParentHint1, this.tvParentHint1.getResources().getString(R.string.homework_parent_hint1));
            HubBindAdapter.setText(this.tvParentHint2, this.tvParentHint2.getResources().getString(R.string.homework_parent_hint2));
        }
    }
    // dirty flag; all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
