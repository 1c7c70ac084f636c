/*
 * Binds the VIP membership screen's views to a view model (vm) and a RecyclerView adapter. Seven
 * LiveData fields of vm are watched in observer slots 0–6. When one of them changes, or when a new
 * vm or adapter is set, a bit is set in mDirtyFlags and a rebind is requested. executeBindings
 * then takes and clears those bits and updates only the views whose masks match: visibility of
 * three containers and of tvBroadcast, the broadcast text and color, the coupon name text, and the
 * purchase options list. invalidateAll runs at the end of construction and sets bit 0x200, which
 * every mask contains, so the first pass updates every view.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Every read or write of mDirtyFlags happens inside synchronized(this), so a setter marking a
 * change and executeBindings taking the flags can't lose a bit between them.
 */
public class FragmentLayoutVipMemberBindingImpl extends FragmentLayoutVipMemberBinding {

    /**
     * No included layouts carry bindings here, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 7–30 of the bindings array that mapBindings fills. Slots 0–6 have
        // no entry here; mapBindings finds those by the binding tags the layout puts on the views,
        // and the constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_account_info, 7);
        sViewsWithIds.put(R.id.iv_user_icon, 8);
        sViewsWithIds.put(R.id.iv_user_icon_bg, 9);
        sViewsWithIds.put(R.id.iv_vip_logo, 10);
        sViewsWithIds.put(R.id.tv_user_name, 11);
        sViewsWithIds.put(R.id.ic_home_menu, 12);
        sViewsWithIds.put(R.id.tv_user_grade, 13);
        sViewsWithIds.put(R.id.bg_member_ship_prompt, 14);
        sViewsWithIds.put(R.id.ic_member_ship_prompt, 15);
        sViewsWithIds.put(R.id.tv_user_member_ship_benefits_info, 16);
        sViewsWithIds.put(R.id.iv_member_ship_vip, 17);
        sViewsWithIds.put(R.id.tv_member_ship_title, 18);
        sViewsWithIds.put(R.id.tv_user_vip_deadline, 19);
        sViewsWithIds.put(R.id.ll_pay_content, 20);
        sViewsWithIds.put(R.id.tv_member_title, 21);
        sViewsWithIds.put(R.id.ll_select_pay_type, 22);
        sViewsWithIds.put(R.id.iv_select_pay_type, 23);
        sViewsWithIds.put(R.id.tv_select_pay_type, 24);
        sViewsWithIds.put(R.id.iv_pay_type_arrow, 25);
        sViewsWithIds.put(R.id.content_member_service_policy, 26);
        sViewsWithIds.put(R.id.iv_purchase_promotion_container, 27);
        sViewsWithIds.put(R.id.tv_purchase_commit, 28);
        sViewsWithIds.put(R.id.tv_copyright_title, 29);
        sViewsWithIds.put(R.id.tv_member_server_privacy, 30);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Its visibility follows vm.showAccountView.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentLayoutVipMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array length, one slot for each index 0–30 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentLayoutVipMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observer slots, matching localFieldId 0–6 in
        // updateLiveDataRegistration and onFieldChange. Each cast reads one slot, so a slot number
        // must hold a view of the cast type or construction fails with ClassCastException.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.welderex.policy.ui.AppMemberServicePolicyView) bindings[26]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (cn.telleto.android.digitize.widgets.RecyclerViewAtViewPager2) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the lookup tags on the seven tag-located views now that they are held in fields.
        this.contentLimitTimePrompt.setTag(null);
        this.llMemberRight.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.purchaseOptionsRecycleView.setTag(null);
        this.tvBroadcast.setTag(null);
        this.tvLimitTimePrompt.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding for this view finds
        // this instance.
        setRootTag(root);
        // Runs last, once every view field is assigned. It replaces the all-ones start value of
        // mDirtyFlags with 0x200, so the first pass starts from a full invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 9 (0x200) is part of every mask in executeBindings. A full invalidation
                // therefore refreshes every view, and it is the only state that runs
                // initRecyclerView.
                mDirtyFlags = 0x200L;
        }
        // Schedules a pass instead of binding at once, so several changes before the next frame
        // share one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x80, 0x100 or 0x200 from setVm, setAdapter
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 81 and 2 are the ids this binding reports through notifyPropertyChanged in setVm and
        // setAdapter. Any other id is ignored and reported as false, and a value of the wrong type
        // for a matching id fails the cast.
        if (81 == variableId) {
            setVm((welderex.hub.UserVipViewModel) variable);
        }
        else if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.UserVipViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x80 (flag 7) is in every vm-derived mask (0x281 through 0x2c0). A new vm therefore
            // rereads all seven LiveData fields and moves their observers to the new objects.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x100 (flag 8) is only in the 0x300 mask. A new adapter reaches
            // RecyclerBindings.setAdapter alone and skips every vm read, since 0x100 & 0x2ff is 0.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when a LiveData watched in slot localFieldId emits. The slot
        // is the number given to updateLiveDataRegistration, and it maps to bit 1 << slot (slot 3
        // → 0x8). An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowMemberRight((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmShowAccountView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmPriceInfoData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>) object, fieldId);
            case 3 :
                return onChangeVmPriceInfoQuantitySubs((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>>) object, fieldId);
            case 4 :
                return onChangeVmLimitTimePurchaseCouponName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmShowBroadcastText((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmLimitTimePurchaseInfo((androidx.lifecycle.MutableLiveData<com.welderex.framework.repo.network.pojo.GenCouponBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowMemberRight(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowMemberRight, int fieldId) {
        // LiveData changes arrive with fieldId 0, so each emitted value sets 0x1 and returns true;
        // the true return makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 feeds mask 0x282, which updates mboundView1's visibility.
     */
    private boolean onChangeVmShowAccountView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowAccountView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 feeds mask 0x284, which rewrites tvBroadcast's text and color.
     */
    private boolean onChangeVmPriceInfoData(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo> VmPriceInfoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 feeds mask 0x288, which passes the option list to RecyclerBindings.setItems.
     */
    private boolean onChangeVmPriceInfoQuantitySubs(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>> VmPriceInfoQuantitySubs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 feeds mask 0x290, which sets tvLimitTimePrompt's text.
     */
    private boolean onChangeVmLimitTimePurchaseCouponName(androidx.lifecycle.MutableLiveData<java.lang.String> VmLimitTimePurchaseCouponName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x20 feeds mask 0x2a0, which sets tvBroadcast's visibility.
     */
    private boolean onChangeVmShowBroadcastText(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowBroadcastText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x40 feeds mask 0x2c0, which sets contentLimitTimePrompt's visibility.
     */
    private boolean onChangeVmLimitTimePurchaseInfo(androidx.lifecycle.MutableLiveData<com.welderex.framework.repo.network.pojo.GenCouponBean> VmLimitTimePurchaseInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step. A change that arrives during
        // this pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads vm and adapter once, so the whole pass works on one snapshot even if a setter runs
        // meanwhile.
        welderex.hub.UserVipViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        // Every derived value starts at null, false or 0 and keeps that value when vm, a LiveData
        // or its value is null. A view fed such a value gets View.GONE or null text.
        java.lang.String vmPriceInfoDataBroadcastText = null;
        java.lang.String vmPriceInfoDataBroadcastColor = null;
        java.lang.Boolean vmShowMemberRightGetValue = null;
        androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo> vmPriceInfoData = null;
        androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>> vmPriceInfoQuantitySubs = null;
        int vmShowMemberRightViewVISIBLEViewGONE = 0;
        java.lang.Boolean vmShowAccountViewGetValue = null;
        java.util.List<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo> vmPriceInfoQuantitySubsGetValue = null;
        java.lang.String vmLimitTimePurchaseCouponNameGetValue = null;
        java.lang.Boolean vmShowBroadcastTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLimitTimePurchaseCouponName = null;
        boolean vmLimitTimePurchaseInfoJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowMemberRight = null;
        cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo vmPriceInfoDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowBroadcastText = null;
        int vmShowAccountViewViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowAccountView = null;
        androidx.lifecycle.MutableLiveData<com.welderex.framework.repo.network.pojo.GenCouponBean> vmLimitTimePurchaseInfo = null;
        int vmLimitTimePurchaseInfoViewVISIBLEViewGONE = 0;
        com.welderex.framework.repo.network.pojo.GenCouponBean vmLimitTimePurchaseInfoGetValue = null;
        boolean safeUnboxVmShowMemberRightGetValue = false;
        boolean safeUnboxVmShowAccountViewGetValue = false;
        boolean safeUnboxVmShowBroadcastTextGetValue = false;
        int vmShowBroadcastTextViewVISIBLEViewGONE = 0;

        // 0x2ff covers bits 0–7 and 9, the inputs that come from vm or a full invalidation. Bits
        // 10–17 are only set on the local copy further down.
        if ((dirtyFlags & 0x2ffL) != 0) {


            // Matches invalidateAll (0x200), a new vm (0x80) or a showMemberRight emission (0x1).
            if ((dirtyFlags & 0x281L) != 0) {

                    if (vm != null) {
                        // read vm.showMemberRight
                        vmShowMemberRight = vm.showMemberRight;
                    }
                    // Points slot 0 at the current LiveData. After a vm swap this stops observing
                    // the old object, and passing null drops the observer for that slot.
                    updateLiveDataRegistration(0, vmShowMemberRight);


                    // A null LiveData leaves the value null, and safeUnbox then yields false.
                    // Example: vm == null → null → false → llMemberRight gets View.GONE.
                    if (vmShowMemberRight != null) {
                        // read vm.showMemberRight.getValue()
                        vmShowMemberRightGetValue = vmShowMemberRight.getValue();
                    }


                    // read safeUnbox(vm.showMemberRight.getValue())
                    safeUnboxVmShowMemberRightGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowMemberRightGetValue);
                // Records on the local copy which branch was taken: 0x20000 for true, 0x10000 for
                // false.
                if((dirtyFlags & 0x281L) != 0) {
                    if(safeUnboxVmShowMemberRightGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read vm.showMemberRight.getValue() ? View.VISIBLE : View.GONE
                    vmShowMemberRightViewVISIBLEViewGONE = (safeUnboxVmShowMemberRightGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Same steps for showAccountView in slot 1; the result drives mboundView1.
            if ((dirtyFlags & 0x282L) != 0) {

                    if (vm != null) {
                        // read vm.showAccountView
                        vmShowAccountView = vm.showAccountView;
                    }
                    updateLiveDataRegistration(1, vmShowAccountView);


                    if (vmShowAccountView != null) {
                        // read vm.showAccountView.getValue()
                        vmShowAccountViewGetValue = vmShowAccountView.getValue();
                    }


                    // read safeUnbox(vm.showAccountView.getValue())
                    safeUnboxVmShowAccountViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowAccountViewGetValue);
                if((dirtyFlags & 0x282L) != 0) {
                    if(safeUnboxVmShowAccountViewGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read vm.showAccountView.getValue() ? View.VISIBLE : View.GONE
                    vmShowAccountViewViewVISIBLEViewGONE = (safeUnboxVmShowAccountViewGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // priceInfoData in slot 2. Text and color are read only from a non-null value;
            // otherwise both stay null.
            if ((dirtyFlags & 0x284L) != 0) {

                    if (vm != null) {
                        // read vm.priceInfoData
                        vmPriceInfoData = vm.priceInfoData;
                    }
                    updateLiveDataRegistration(2, vmPriceInfoData);


                    if (vmPriceInfoData != null) {
                        // read vm.priceInfoData.getValue()
                        vmPriceInfoDataGetValue = vmPriceInfoData.getValue();
                    }


                    if (vmPriceInfoDataGetValue != null) {
                        // read vm.priceInfoData.getValue().broadcastText
                        vmPriceInfoDataBroadcastText = vmPriceInfoDataGetValue.getBroadcastText();
                        // read vm.priceInfoData.getValue().broadcastColor
                        vmPriceInfoDataBroadcastColor = vmPriceInfoDataGetValue.getBroadcastColor();
                    }
            }
            // The list in slot 3 is passed on as it is, so null reaches setItems when vm, the
            // LiveData or its value is null.
            if ((dirtyFlags & 0x288L) != 0) {

                    if (vm != null) {
                        // read vm.priceInfoQuantitySubs
                        vmPriceInfoQuantitySubs = vm.priceInfoQuantitySubs;
                    }
                    updateLiveDataRegistration(3, vmPriceInfoQuantitySubs);


                    if (vmPriceInfoQuantitySubs != null) {
                        // read vm.priceInfoQuantitySubs.getValue()
                        vmPriceInfoQuantitySubsGetValue = vmPriceInfoQuantitySubs.getValue();
                    }
            }
            // Coupon name in slot 4. A null value reaches setText as null.
            if ((dirtyFlags & 0x290L) != 0) {

                    if (vm != null) {
                        // read vm.limitTimePurchaseCouponName
                        vmLimitTimePurchaseCouponName = vm.limitTimePurchaseCouponName;
                    }
                    updateLiveDataRegistration(4, vmLimitTimePurchaseCouponName);


                    if (vmLimitTimePurchaseCouponName != null) {
                        // read vm.limitTimePurchaseCouponName.getValue()
                        vmLimitTimePurchaseCouponNameGetValue = vmLimitTimePurchaseCouponName.getValue();
                    }
            }
            // showBroadcastText in slot 5 is unboxed like showMemberRight: null or false gives
            // View.GONE.
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (vm != null) {
                        // read vm.showBroadcastText
                        vmShowBroadcastText = vm.showBroadcastText;
                    }
                    updateLiveDataRegistration(5, vmShowBroadcastText);


                    if (vmShowBroadcastText != null) {
                        // read vm.showBroadcastText.getValue()
                        vmShowBroadcastTextGetValue = vmShowBroadcastText.getValue();
                    }


                    // read safeUnbox(vm.showBroadcastText.getValue())
                    safeUnboxVmShowBroadcastTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowBroadcastTextGetValue);
                if((dirtyFlags & 0x2a0L) != 0) {
                    if(safeUnboxVmShowBroadcastTextGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read vm.showBroadcastText.getValue() ? View.VISIBLE : View.GONE
                    vmShowBroadcastTextViewVISIBLEViewGONE = (safeUnboxVmShowBroadcastTextGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Slot 6. Visibility depends only on whether the coupon value is non-null, never on
            // its contents.
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (vm != null) {
                        // read vm.limitTimePurchaseInfo
                        vmLimitTimePurchaseInfo = vm.limitTimePurchaseInfo;
                    }
                    updateLiveDataRegistration(6, vmLimitTimePurchaseInfo);


                    if (vmLimitTimePurchaseInfo != null) {
                        // read vm.limitTimePurchaseInfo.getValue()
                        vmLimitTimePurchaseInfoGetValue = vmLimitTimePurchaseInfo.getValue();
                    }


                    // read vm.limitTimePurchaseInfo.getValue() != null
                    vmLimitTimePurchaseInfoJavaLangObjectNull = (vmLimitTimePurchaseInfoGetValue) != (null);
                // Records the branch on the local copy: 0x2000 when a coupon is present, 0x1000
                // when not.
                if((dirtyFlags & 0x2c0L) != 0) {
                    if(vmLimitTimePurchaseInfoJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read vm.limitTimePurchaseInfo.getValue() != null ? View.VISIBLE : View.GONE
                    vmLimitTimePurchaseInfoViewVISIBLEViewGONE = (vmLimitTimePurchaseInfoJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // Each view is written only when its own mask matches, using values computed above under
        // that same mask. Example: a pass with only 0x100 leaves every visibility as it was,
        // rather than applying the GONE defaults.
        if ((dirtyFlags & 0x2c0L) != 0) {

                this.contentLimitTimePrompt.setVisibility(vmLimitTimePurchaseInfoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x281L) != 0) {

                this.llMemberRight.setVisibility(vmShowMemberRightViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x282L) != 0) {

                this.mboundView1.setVisibility(vmShowAccountViewViewVISIBLEViewGONE);
        }
        // Runs on a new adapter or a full invalidation, and comes before setItems and
        // initRecyclerView in the same pass.
        if ((dirtyFlags & 0x300L) != 0) {

                welderex.hub.RecyclerBindings.setAdapter(this.purchaseOptionsRecycleView, adapter);
        }
        // Runs when vm or the option list changes; the list may be null.
        if ((dirtyFlags & 0x288L) != 0) {

                welderex.hub.RecyclerBindings.setItems(this.purchaseOptionsRecycleView, vmPriceInfoQuantitySubsGetValue);
        }
        // Only invalidateAll sets 0x200, so this setup runs on the first pass after construction
        // and after any later invalidateAll call.
        if ((dirtyFlags & 0x200L) != 0) {

                welderex.hub.RecyclerBindings.initRecyclerView(this.purchaseOptionsRecycleView);
        }
        // The color is set before the text. A null or empty broadcastColor falls back to
        // R.color.font_color_hint; this includes the case where vm, priceInfoData or its value is
        // null.
        if ((dirtyFlags & 0x284L) != 0) {

                android.widget.TextView broadcastTextView = this.tvBroadcast;
                // without a broadcast color the hint color is used
                if (vmPriceInfoDataBroadcastColor == null || vmPriceInfoDataBroadcastColor.length() == 0) {
                    broadcastTextView.setTextColor(androidx.core.content.ContextCompat.getColor(broadcastTextView.getContext(), R.color.font_color_hint));
                }
                else {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException for a string it can't parse.
                    broadcastTextView.setTextColor(android.graphics.Color.parseColor(vmPriceInfoDataBroadcastColor));
                }
                // Visibility of this view is handled separately under 0x2a0, so text and
                // visibility can change in different passes.
                welderex.hub.TextViewHelper.setText(this.tvBroadcast, vmPriceInfoDataBroadcastText);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

                this.tvBroadcast.setVisibility(vmShowBroadcastTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x290L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLimitTimePrompt, vmLimitTimePurchaseCouponNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.showMemberRight
        flag 1 (0x2L): vm.showAccountView
        flag 2 (0x4L): vm.priceInfoData
        flag 3 (0x8L): vm.priceInfoQuantitySubs
        flag 4 (0x10L): vm.limitTimePurchaseCouponName
        flag 5 (0x20L): vm.showBroadcastText
        flag 6 (0x40L): vm.limitTimePurchaseInfo
        flag 7 (0x80L): vm
        flag 8 (0x100L): adapter
        flag 9 (0x200L): null
        flag 10 (0x400L): vm.showAccountView ? View.VISIBLE : View.GONE
        flag 11 (0x800L): vm.showAccountView ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): vm.limitTimePurchaseInfo != null ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): vm.limitTimePurchaseInfo != null ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): vm.showBroadcastText ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): vm.showBroadcastText ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): vm.showMemberRight ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): vm.showMemberRight ? View.VISIBLE : View.GONE
    flag mapping end*/
}
