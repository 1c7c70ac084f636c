/*
 * Binds a FuluIndexInfo and an auth flag to a FrameLayout that includes item_fulu_index_layout,
 * forwarding both values into the included binding: fulu.getBianxiWord() goes to its setInfo, and
 * auth goes to its setAuth. Dirty bits 0x1 (fulu), 0x2 (auth) and 0x4 (full rebind) decide which
 * value is forwarded on each pass. Invalidation, pending-binding checks and the lifecycle owner
 * are passed through to the child so both bind together.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

public class ItemFuluIndexBindingImpl extends ItemFuluIndexBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside view 0, the FrameLayout, and its binding goes into slot 1 of the
        // bindings array; that is why mapBindings is asked for 2 slots.
        sIncludes.setIncludes(0, 
            new String[] {"item_fulu_index_layout"},
            new int[] {1},
            new int[] {R.layout.item_fulu_index_layout});
        sViewsWithIds = null;
    }
    @Nullable
    private final cn.telleto.android.digitize.databinding.ItemFuluIndexLayoutBinding mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView01;

    public ItemFuluIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFuluIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (cn.telleto.android.digitize.databinding.ItemFuluIndexLayoutBinding) bindings[1];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind here fully rebinds the child as well.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending if either this object's flags are non-zero or the child still
        // has work.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 29 routes to setFulu and 8 to setAuth; any other id returns false.
        if (29 == variableId) {
            setFulu((cn.telleto.android.digitize.pojo.FuluIndexInfo) variable);
        }
        else if (8 == variableId) {
            setAuth((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFulu(@Nullable cn.telleto.android.digitize.pojo.FuluIndexInfo Fulu) {
        this.mFulu = Fulu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setAuth(@Nullable java.lang.Boolean Auth) {
        this.mAuth = Auth;
        synchronized(this) {
            // Here auth sets its own bit, 0x2, and requests a rebind, because its value is
            // forwarded to the child.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so it can observe LiveData in its own expressions.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.FuluIndexInfo fulu = mFulu;
        java.lang.Boolean auth = mAuth;
        cn.telleto.android.digitize.pojo.BianxiWordInfo fuluBianxiWord = null;

        // 0x5 means fulu changed or a full rebind. A null fulu leaves fuluBianxiWord null, and the
        // child then receives setInfo(null).
        if ((dirtyFlags & 0x5L) != 0) {

                if (fulu != null) {
                    // read fulu.bianxiWord
                    fuluBianxiWord = fulu.getBianxiWord();
                }
        }
        // 0x6 means auth changed or a full rebind. Example: after setAuth alone the flags are 0x2.
        // Since 0x2 & 0x6 = 2, auth is forwarded, while 0x2 & 0x5 = 0, so the child's info is left
        // unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

                this.mboundView0.setAuth(auth);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.mboundView0.setInfo(fuluBianxiWord);
        }
        // Runs the child's pending bindings right after its variables are set, so both layouts
        // show the new values in the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fulu
        flag 1 (0x2L): auth
        flag 2 (0x4L): null
    flag mapping end*/
}
