/*
 * Implements the pad main-home binding. It maps the layout's views into the parent's fields, then
 * keeps the left panel and its tab strip in step with two LiveData values on the view model.
 * setVm, LiveData callbacks through onFieldChange, and invalidateAll each set bits in mDirtyFlags,
 * and each path also requests a rebind. executeBindings later reads and clears those bits and
 * redoes only the work they select. The flag mapping at the end of the class gives the source for
 * each bit.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.AlphaUpdateListener;
import welderex.hub.VisibilityAnimatorListener;

public class ActivityPadMainHomeBindingImpl extends ActivityPadMainHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions get slots 3 to 7 of the bindings array. Slots 0
        // to 2, which hold llMainRoot, llMainLeft and tabMainLeft, are not in this table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_main_left_content, 3);
        sViewsWithIds.put(R.id.ll_wordbook_container, 4);
        sViewsWithIds.put(R.id.tab_container, 5);
        sViewsWithIds.put(R.id.tab_layout_container, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
    }

    public ActivityPadMainHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPadMainHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: slot 0 tracks vm.leftExpand and slot 1 tracks
        // vm.leftTabTitle. These are the ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout) bindings[2]
            );
        // These three views are the ones with slots outside the id table, and their tags are
        // cleared before construction finishes.
        this.llMainLeft.setTag(null);
        this.llMainRoot.setTag(null);
        this.tabMainLeft.setTag(null);
        setRootTag(root);
        // Ends construction by marking everything dirty, so the first executeBindings reads
        // whatever vm has been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because bit 0x8 alone passes both the 0xd
                // and the 0xe mask in executeBindings and forces both outputs to be recomputed.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Only variable id 81 is accepted, which is the same id setVm passes to
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable does
        // not belong to this binding.
        if (81 == variableId) {
            setVm((welderex.hub.PadMainHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.PadMainHomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 passes both masks in executeBindings, so a new vm re-reads and re-registers
            // both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 for leftExpand and
        // 1 for leftTabTitle. Any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLeftExpand((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmLeftTabTitle((androidx.lifecycle.LiveData<java.lang.String[]>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLeftExpand(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLeftExpand, int fieldId) {
        // Only fieldId 0 counts as a change here; other ids leave the flags untouched and return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmLeftTabTitle(androidx.lifecycle.LiveData<java.lang.String[]> VmLeftTabTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while bindings run
            // sets fresh bits for the next pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> vmLeftExpand = null;
        boolean vmLeftExpandGetValue = false;
        welderex.hub.PadMainHomeViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String[]> vmLeftTabTitle = null;
        java.lang.String[] vmLeftTabTitleGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Worked case: when only leftExpand changes, the flags are 0x1. Since 0x1 & 0xd is
            // non-zero, the panel is animated; since 0x1 & 0xe is zero, setTabData is skipped.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (vm != null) {
                        // read vm.leftExpand
                        vmLeftExpand = vm.leftExpand;
                    }
                    // Registration runs even when vmLeftExpand is null, which moves slot 0 off any
                    // LiveData it watched before, so a replaced view model stops marking this
                    // flag.
                    updateLiveDataRegistration(0, vmLeftExpand);


                    // read vm.leftExpand.getValue(), a missing value counts as false
                    vmLeftExpandGetValue = ViewDataBinding.safeUnbox(vmLeftExpand != null ? vmLeftExpand.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (vm != null) {
                        // read vm.leftTabTitle
                        vmLeftTabTitle = vm.leftTabTitle;
                    }
                    updateLiveDataRegistration(1, vmLeftTabTitle);


                    if (vmLeftTabTitle != null) {
                        // read vm.leftTabTitle.getValue()
                        vmLeftTabTitleGetValue = vmLeftTabTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // fade the left panel in or out
            if (this.llMainLeft != null) {
                // A value of true animates alpha to 1 and false animates it to 0, and the same
                // boolean is handed to VisibilityAnimatorListener.
                ViewCompat.animate(this.llMainLeft).alpha(vmLeftExpandGetValue ? 1.0F : 0.0F)
                        .setInterpolator(new AccelerateDecelerateInterpolator()).setUpdateListener(new AlphaUpdateListener())
                        .setListener(new VisibilityAnimatorListener(vmLeftExpandGetValue)).start();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // vmLeftTabTitleGetValue is null when vm, its leftTabTitle or that LiveData's value is
            // null, and it is passed to setTabData as is.
            this.tabMainLeft.setTabData(vmLeftTabTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.leftExpand
        flag 1 (0x2L): vm.leftTabTitle
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
