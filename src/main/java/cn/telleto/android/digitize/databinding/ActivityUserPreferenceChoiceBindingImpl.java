/*
 * Wires the preference choice screen so that the two choice buttons found at inflation share one
 * click handler, taken from the click variable. Each setter stores its value, sets a dirty bit
 * under the object lock and asks the library for a rebind. The library later calls
 * executeBindings, which clears the bits and reapplies the handler. The dirty-bit word is the
 * state the setters and the rebind share.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_user_preference_choice. The root carries the tag
 * "layout/activity_user_preference_choice_0" and is slot 0; every other bound view is found by its
 * id through sViewsWithIds (an id on the root view also works).
 */
public class ActivityUserPreferenceChoiceBindingImpl extends ActivityUserPreferenceChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts. The two button ids take slots 1 and 2, and with the root
        // in slot 0 the array holds 3 entries, which is the count passed to BindingSlots.map
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_preference_local, 1);
        sViewsWithIds.put(R.id.btn_preference_class, 2);
    }

    /** The two choices: local dictation (0) and class homework (1). */
    private android.view.View btnLocal;
    private android.view.View btnClass;

    public ActivityUserPreferenceChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityUserPreferenceChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // These indices match the slots put in sViewsWithIds: btn_preference_local is 1 and
        // btn_preference_class is 2.
        btnLocal = (android.view.View) bindings[1];
        btnClass = (android.view.View) bindings[2];
        setRootTag(root);
        // Marks everything dirty, so the first rebind applies whatever variables are set by then,
        // even if none are.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is plain assignment, not OR. Any bit already pending from a setter is replaced
            // by this single refresh bit, which is still nonzero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is owed. executeBindings resets the word to 0, so
            // after one pass this returns false until a setter or invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 routes to click and 81 routes to vm, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false.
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
        this.mClick = click;
        synchronized(this) {
            // Example: after a rebind the flags are 0. setClick makes them 0x2, so
            // hasPendingBindings stays true until the next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable java.lang.Object vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (the local field count is 0), so no change ever reaches
        // this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a setter running during the rebind
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object click = mClick;
        java.lang.Object vm = mVm;
        // A null or non-listener click leaves the buttons with whatever listener they already had.
        // Both buttons get the same handler, so it must tell them apart by the view it receives.
        if (click instanceof android.view.View.OnClickListener) {
            btnLocal.setOnClickListener((android.view.View.OnClickListener) click);
            btnClass.setOnClickListener((android.view.View.OnClickListener) click);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
