/*
 * Implements the binding for fragment_dictation_invitation by looking up the back button by id
 * into slot 1 and passing it to the parent. With no variables, setVariable rejects every id.
 * executeBindings only resets the dirty word that invalidateAll set, and that word is all
 * hasPendingBindings reads.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_dictation_invitation. The root carries the tag
 * "layout/fragment_dictation_invitation_0" and is slot 0; the back button is slot 1.
 */
public class FragmentDictationInvitationBindingImpl extends FragmentDictationInvitationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 1 must stay the Button, to match the cast in the private constructor.
        sViewsWithIds.put(R.id.btn_dictation_invitation_back, 1);
    }

    public FragmentDictationInvitationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the back button at 1. A higher index in the map above would
        // need this count raised.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentDictationInvitationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        setRootTag(root);
        // Replaces the all-ones field start value with 0x1 and requests the first rebind.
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
        // Always false, so a caller setting any variable learns this layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset uses the same lock hasPendingBindings takes, so that method reads false
            // once this returns.
            mDirtyFlags = 0;
        }
    }

    /**
     * Every access is inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
