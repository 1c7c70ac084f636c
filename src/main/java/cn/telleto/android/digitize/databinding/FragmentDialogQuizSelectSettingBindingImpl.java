/*
 * Binds the quiz-selection settings dialog layout to a QuizSelectSettingViewModel and to a
 * ClickActions handler. Six Boolean LiveData fields of the view model drive two paired checkboxes
 * and four switches, and inverse listeners write user toggles back into the same LiveData. Setters
 * and LiveData change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, clears them, reads only the values whose bits are set and
 * pushes them into the views. Three clickable views share one click callback, which picks its
 * action by source id: ask to confirm a reset, save the chosen mode and phases to preferences, or
 * dismiss the dialog.
 */
package cn.telleto.android.digitize.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog;
import cn.telleto.android.digitize.module.exam.popup.ResetConfirmCallback;
import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.ClipboardHelper;
import welderex.hub.Intrinsics;
import welderex.hub.PreferenceSetting;
import welderex.hub.QrFinderUtils;
import welderex.hub.QuizSelectSettingViewModel;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

/**
 * Holds the bound views by their index in the layout. It implements ClickCallback so that each
 * CallbackClickListener created in the constructor calls back into _internalCallbackOnClick with
 * its own source id.
 */
public class FragmentDialogQuizSelectSettingBindingImpl extends FragmentDialogQuizSelectSettingBinding implements welderex.hub.CallbackClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 11 and 12 in the bindings
        // array, and the superclass constructor receives them as its two TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_mode_icon, 11);
        sViewsWithIds.put(R.id.tv_mode_icon_2, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Checkbox bound two-way to cardModeCheck; checked means the stored value is true.
     */
    @NonNull
    private final com.google.android.material.checkbox.MaterialCheckBox mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Checkbox bound to the negation of cardModeCheck, so after each rebind of bit group 0x141 it
     * shows the opposite state to mboundView1.
     */
    @NonNull
    private final com.google.android.material.checkbox.MaterialCheckBox mboundView2;
    /**
     * Container whose alpha drops to 0.5 while cardModeCheck is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Switches 4, 5 and 6 are bound to phaseThreeCheck, phaseFourCheck and phaseFiveCheck and are
     * disabled while cardModeCheck is true; switch 7 is bound to memoAlertCheck and its enabled
     * state is never changed here.
     */
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView4;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView5;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView6;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView7;
    /**
     * Buttons 8 and 9 and image 10 get the click listeners with source ids 1, 2 and 3
     * respectively.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView8;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView9;
    /**
     * Copies the checkbox state into cardModeCheck when the user toggles it. If the view model or
     * its LiveData is null, the toggle is not stored anywhere and only the view keeps the new
     * state.
     */
    private InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.cardModeCheck.get()
            //         is vm.cardModeCheck.set((java.lang.Boolean) booleanValue)
            boolean booleanValue = mboundView1.isChecked();
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.cardModeCheck != null
            boolean vmCardModeCheckJavaLangObjectNull = false;



            vmJavaLangObjectNull = (mVm) != (null);
            if (vmJavaLangObjectNull) {


                vmCardModeCheckJavaLangObjectNull = (mVm.cardModeCheck) != (null);
                if (vmCardModeCheckJavaLangObjectNull) {




                    // Once the registered observer sees this value, onChangeVmCardModeCheck marks
                    // bit 0x1, and the next rebind sets mboundView2 to the opposite state and
                    // updates the switch enablement.
                    mVm.cardModeCheck.setValue(((java.lang.Boolean) (booleanValue)));
                }
            }
        }
    };
    /**
     * Second half of the pair: ticking this box stores false in cardModeCheck and unticking it
     * stores true. For example, a tick here turns the value to false, and the rebind then unticks
     * mboundView1 and re-enables switches 4 to 6.
     */
    private InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.cardModeCheck.get()
            //         is vm.cardModeCheck.set((java.lang.Boolean) !booleanValue)
            boolean booleanValue = mboundView2.isChecked();
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.cardModeCheck != null
            boolean vmCardModeCheckJavaLangObjectNull = false;



            vmJavaLangObjectNull = (mVm) != (null);
            if (vmJavaLangObjectNull) {


                vmCardModeCheckJavaLangObjectNull = (mVm.cardModeCheck) != (null);
                if (vmCardModeCheckJavaLangObjectNull) {




                    mVm.cardModeCheck.setValue(((java.lang.Boolean) (((java.lang.Boolean) (!booleanValue)))));
                }
            }
        }
    };
    /**
     * Each switch listener stores its checked state as-is in its LiveData, with the same null
     * guards as the checkbox listeners.
     */
    private InverseBindingListener mboundView4androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phaseThreeCheck.get()
            //         is vm.phaseThreeCheck.set((java.lang.Boolean) booleanValue)
            boolean booleanValue = mboundView4.isChecked();
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.phaseThreeCheck != null
            boolean vmPhaseThreeCheckJavaLangObjectNull = false;



            vmJavaLangObjectNull = (mVm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhaseThreeCheckJavaLangObjectNull = (mVm.phaseThreeCheck) != (null);
                if (vmPhaseThreeCheckJavaLangObjectNull) {




                    mVm.phaseThreeCheck.setValue(((java.lang.Boolean) (booleanValue)));
                }
            }
        }
    };
    private InverseBindingListener mboundView5androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phaseFourCheck.get()
            //         is vm.phaseFourCheck.set((java.lang.Boolean) booleanValue)
            boolean booleanValue = mboundView5.isChecked();
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.phaseFourCheck != null
            boolean vmPhaseFourCheckJavaLangObjectNull = false;



            vmJavaLangObjectNull = (mVm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhaseFourCheckJavaLangObjectNull = (mVm.phaseFourCheck) != (null);
                if (vmPhaseFourCheckJavaLangObjectNull) {




                    mVm.phaseFourCheck.setValue(((java.lang.Boolean) (booleanValue)));
                }
            }
        }
    };
    private InverseBindingListener mboundView6androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phaseFiveCheck.get()
            //         is vm.phaseFiveCheck.set((java.lang.Boolean) booleanValue)
            boolean booleanValue = mboundView6.isChecked();
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.phaseFiveCheck != null
            boolean vmPhaseFiveCheckJavaLangObjectNull = false;



            vmJavaLangObjectNull = (mVm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhaseFiveCheckJavaLangObjectNull = (mVm.phaseFiveCheck) != (null);
                if (vmPhaseFiveCheckJavaLangObjectNull) {




                    mVm.phaseFiveCheck.setValue(((java.lang.Boolean) (booleanValue)));
                }
            }
        }
    };
    /**
     * memoAlertCheck is written here, but nothing else in this binding depends on it apart from
     * mboundView7.
     */
    private InverseBindingListener mboundView7androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.memoAlertCheck.get()
            //         is vm.memoAlertCheck.set((java.lang.Boolean) booleanValue)
            boolean booleanValue = mboundView7.isChecked();
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.memoAlertCheck != null
            boolean vmMemoAlertCheckJavaLangObjectNull = false;



            vmJavaLangObjectNull = (mVm) != (null);
            if (vmJavaLangObjectNull) {


                vmMemoAlertCheckJavaLangObjectNull = (mVm.memoAlertCheck) != (null);
                if (vmMemoAlertCheckJavaLangObjectNull) {




                    mVm.memoAlertCheck.setValue(((java.lang.Boolean) (booleanValue)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills a 13-slot array, indices 0 through 12, which
     * the private constructor then casts to the concrete view types.
     */
    public FragmentDialogQuizSelectSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDialogQuizSelectSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields are declared, one for each LiveData registration slot 0 to 5 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags are cleared once each view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.checkbox.MaterialCheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.google.android.material.checkbox.MaterialCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.google.android.material.button.MaterialButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.google.android.material.button.MaterialButton) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new welderex.hub.CallbackClickListener(this, 2);
        mCallback20 = new welderex.hub.CallbackClickListener(this, 1);
        mCallback22 = new welderex.hub.CallbackClickListener(this, 3);
        // Must come last, after the listener fields are assigned. It replaces the all-ones start
        // value of mDirtyFlags with 0x100, which makes the first executeBindings read every value
        // and attach all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 alone is enough because every read mask in
                // executeBindings includes it, for example 0x141, 0x160 and 0x17f.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; only executeBindings resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 81 or 13, so the caller can tell that the variable
        // does not belong to this layout.
        if (81 == variableId) {
            setVm((QuizSelectSettingViewModel) variable);
        }
        else if (13 == variableId) {
            setClick((cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable QuizSelectSettingViewModel Vm) {
        // The field is replaced before the bit is set. Bit 0x40 is in every read mask, so all six
        // LiveData values are read again and their registrations are moved to the new view model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickActions Click) {
        // Bit 0x80 is in no mask used by executeBindings, so a new handler triggers no view
        // update; _internalCallbackOnClick reads mClick afresh on each click instead.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the registration slots from executeBindings: 0 card mode, 1 phase
        // five, 2 phase four, 3 memo alert, 4 phase three, 5 change enabled. Reordering either
        // side breaks the mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCardModeCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPhaseFiveCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmPhaseFourCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmMemoAlertCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmPhaseThreeCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmChangeEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value, marks the dirty bit. Each of these methods
     * sets the bit for its own slot, from 0x1 for slot 0 up to 0x20 for slot 5.
     */
    private boolean onChangeVmCardModeCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCardModeCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhaseFiveCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPhaseFiveCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhaseFourCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPhaseFourCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemoAlertCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMemoAlertCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhaseThreeCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPhaseThreeCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmChangeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmChangeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and resetting under the lock means that changes arriving during the
        // rebind set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuizSelectSettingViewModel vm = mVm;
        float cardModeAlpha = 0f;
        boolean cardModeChecked = false;
        boolean cardModeUnchecked = false;
        boolean phaseThreeChecked = false;
        boolean phaseFourChecked = false;
        boolean phaseFiveChecked = false;
        boolean memoAlertChecked = false;
        boolean changeEnabled = false;

        // 0x17f covers the six LiveData bits, the view model bit 0x40 and the full-rebind bit
        // 0x100. A change of the click handler alone (0x80) skips all reads.
        if ((dirtyFlags & 0x17fL) != 0) {


                // Each block runs when its own LiveData bit, the view model bit or the full-rebind
                // bit is set; for card mode that is 0x1 | 0x40 | 0x100 = 0x141.
                if ((dirtyFlags & 0x141L) != 0) {
                        MutableLiveData<Boolean> vmCardModeCheck = null;
                        if (vm != null) {
                            // read vm.cardModeCheck
                            vmCardModeCheck = vm.cardModeCheck;
                        }
                        // Registering the current LiveData, or null when vm is null, moves the
                        // slot 0 observer to whatever instance the view model now holds.
                        updateLiveDataRegistration(0, vmCardModeCheck);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.cardModeCheck.get())
                        cardModeChecked = safeUnbox(vmCardModeCheck != null ? vmCardModeCheck.getValue() : null);
                    if((dirtyFlags & 0x141L) != 0) {
                        if(cardModeChecked) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.cardModeCheck.get())
                    cardModeUnchecked = !cardModeChecked;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.cardModeCheck.get()) ? 0.5f : 1.0f
                    cardModeAlpha = ((cardModeChecked) ? (0.5f) : (1.0f));
                }
                if ((dirtyFlags & 0x142L) != 0) {
                        MutableLiveData<Boolean> vmPhaseFiveCheck = null;
                        if (vm != null) {
                            // read vm.phaseFiveCheck
                            vmPhaseFiveCheck = vm.phaseFiveCheck;
                        }
                        updateLiveDataRegistration(1, vmPhaseFiveCheck);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.phaseFiveCheck.get())
                        phaseFiveChecked = safeUnbox(vmPhaseFiveCheck != null ? vmPhaseFiveCheck.getValue() : null);
                }
                if ((dirtyFlags & 0x144L) != 0) {
                        MutableLiveData<Boolean> vmPhaseFourCheck = null;
                        if (vm != null) {
                            // read vm.phaseFourCheck
                            vmPhaseFourCheck = vm.phaseFourCheck;
                        }
                        updateLiveDataRegistration(2, vmPhaseFourCheck);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.phaseFourCheck.get())
                        phaseFourChecked = safeUnbox(vmPhaseFourCheck != null ? vmPhaseFourCheck.getValue() : null);
                }
                if ((dirtyFlags & 0x148L) != 0) {
                        MutableLiveData<Boolean> vmMemoAlertCheck = null;
                        if (vm != null) {
                            // read vm.memoAlertCheck
                            vmMemoAlertCheck = vm.memoAlertCheck;
                        }
                        updateLiveDataRegistration(3, vmMemoAlertCheck);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.memoAlertCheck.get())
                        memoAlertChecked = safeUnbox(vmMemoAlertCheck != null ? vmMemoAlertCheck.getValue() : null);
                }
                if ((dirtyFlags & 0x150L) != 0) {
                        MutableLiveData<Boolean> vmPhaseThreeCheck = null;
                        if (vm != null) {
                            // read vm.phaseThreeCheck
                            vmPhaseThreeCheck = vm.phaseThreeCheck;
                        }
                        updateLiveDataRegistration(4, vmPhaseThreeCheck);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.phaseThreeCheck.get())
                        phaseThreeChecked = safeUnbox(vmPhaseThreeCheck != null ? vmPhaseThreeCheck.getValue() : null);
                }
                if ((dirtyFlags & 0x160L) != 0) {
                        MutableLiveData<Boolean> vmChangeEnabled = null;
                        if (vm != null) {
                            // read vm.changeEnabled
                            vmChangeEnabled = vm.changeEnabled;
                        }
                        updateLiveDataRegistration(5, vmChangeEnabled);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.changeEnabled.get())
                        changeEnabled = safeUnbox(vmChangeEnabled != null ? vmChangeEnabled.getValue() : null);
                }
            }
        // batch finished
        if ((dirtyFlags & 0x141L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.mboundView1, cardModeChecked);
            // Box 2 gets the inverse of box 1, and switches 4 to 6 are enabled only while card
            // mode is off. For example, cardModeCheck true gives box 1 checked, box 2 unchecked,
            // the three switches disabled and the container at alpha 0.5.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, cardModeUnchecked);
            this.mboundView4.setEnabled(cardModeUnchecked);
            this.mboundView5.setEnabled(cardModeUnchecked);
            this.mboundView6.setEnabled(cardModeUnchecked);
            // setAlpha needs API level 11, so older platforms leave the container at full opacity.
            if (getBuildSdkInt() >= 11) {

                this.mboundView3.setAlpha(cardModeAlpha);
            }
        }
        // changeEnabled gates both card-mode checkboxes but not the switches.
        if ((dirtyFlags & 0x160L) != 0) {
            // api target 1

            this.mboundView1.setEnabled(changeEnabled);
            this.mboundView2.setEnabled(changeEnabled);
        }
        // Listeners are attached only on a full rebind (bit 0x100), which is set only by
        // invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setListeners(this.mboundView1, null, mboundView1androidCheckedAttrChanged);
            this.mboundView10.setOnClickListener(mCallback22);
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, null, mboundView2androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView4, null, mboundView4androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView5, null, mboundView5androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView6, null, mboundView6androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView7, null, mboundView7androidCheckedAttrChanged);
            this.mboundView8.setOnClickListener(mCallback20);
            this.mboundView9.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.mboundView4, phaseThreeChecked);
        }
        // Each switch is rewritten only when its own bit, 0x40 or 0x100 is set. For example, a
        // phaseFourCheck change sets 0x4, and of the switches only mboundView5 is updated.
        if ((dirtyFlags & 0x144L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.mboundView5, phaseFourChecked);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.mboundView6, phaseFiveChecked);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.mboundView7, memoAlertChecked);
        }
    }
    // Listener Stub Implementations
    @Nullable
    private final View.OnClickListener mCallback21;
    /**
     * These final listener fields are assigned in the constructor before invalidateAll, so they
     * exist when the first full rebind attaches them.
     */
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback22;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog.ClickActions click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Each case does nothing when no handler is set.
        switch(sourceId) {
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // ask before resetting the review progress
                    ClipboardHelper.Companion companion = ClipboardHelper.Companion;
                    // The dialog reached through click.this$0 supplies the context and the four
                    // strings. ResetConfirmCallback receives that dialog, and what a confirmation
                    // does is left to it.
                    ExamQuizSettingDialog dialog = click.this$0;
                    Context context = dialog.getContext();
                    String title = dialog.getString(R.string.title_prompt);
                    String message = dialog.getString(R.string.review_reset_confirm);
                    String positiveText = dialog.getString(R.string.dialog_sure);
                    String negativeText = dialog.getString(R.string.title_cancel);
                    ResetConfirmCallback callback = new ResetConfirmCallback(dialog);
                    companion.showCloseableDialog(context, title, message, positiveText, negativeText, callback);
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    ExamQuizSettingDialog dialog = click.this$0;
                    QuizSelectSettingViewModel viewModel = dialog.getViewModel();
                    Integer zero = 0;
                    // The mode preference key is the prefix plus the view model's keySuffix, so
                    // each suffix keeps its own value; 0 is the default.
                    PreferenceSetting<Integer> modePref = new PreferenceSetting<>("140_" + viewModel.keySuffix, zero);
                    // card mode stores 0; otherwise 1 plus the list of enabled phases
                    if (Intrinsics.areEqual(viewModel.cardModeCheck.getValue(), Boolean.TRUE)) {
                        // Only an exact TRUE takes this branch, so a null cardModeCheck value
                        // counts as off. In this branch the phase list preference is not written
                        // and keeps its earlier value.
                        modePref.setValue(QuizSelectSettingViewModel.delegatedProperties[2], zero);
                    } else {
                        KProperty<Object>[] properties = QuizSelectSettingViewModel.delegatedProperties;
                        modePref.setValue(properties[2], 1);
                        // Phases 1 and 2 are always kept. Phases 3, 4 and 5 are removed only when
                        // their LiveData holds exactly FALSE, so a null value keeps the phase.
                        PreferenceSetting<String> phasesPref = new PreferenceSetting<>("137_" + viewModel.keySuffix, "[1,2,3,4,5]");
                        ArrayList<String> phases = QrFinderUtils.INSTANCE.arrayListOf(new String[]{"1", "2", "3", "4", "5"});
                        Boolean off = Boolean.FALSE;
                        // Example: phase four off with phases three and five on leaves the list 1,
                        // 2, 3, 5, which is then serialised as a JSON array of strings.
                        if (Intrinsics.areEqual(viewModel.phaseThreeCheck.getValue(), off)) {
                            phases.remove("3");
                        }
                        if (Intrinsics.areEqual(viewModel.phaseFourCheck.getValue(), off)) {
                            phases.remove("4");
                        }
                        if (Intrinsics.areEqual(viewModel.phaseFiveCheck.getValue(), off)) {
                            phases.remove("5");
                        }
                        // The JSON text of the remaining phases is stored under the 137_ key for
                        // the same suffix.
                        String phasesJson = viewModel.getGson().toJson(phases);
                        phasesPref.setValue(properties[3], phasesJson);
                    }
                    // The dialog closes only after the preferences for the chosen branch have been
                    // written.
                    dialog.dismiss();
                }
                break;
            }
            // The image view closes the dialog without saving anything.
            case 3: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.this$0.dismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
