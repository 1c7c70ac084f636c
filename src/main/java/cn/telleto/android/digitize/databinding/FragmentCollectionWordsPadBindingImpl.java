/*
 * Binds the collection words pad layout to a CollectionWordsPadViewModel and a click handler,
 * turning five observed view-model values into view visibility and routing five clicks into
 * fragment actions. Observed values report through onFieldChange, which sets one bit per field in
 * mDirtyFlags, while setVm, setClick and invalidateAll set their own bits and request a rebind.
 * executeBindings then snapshots and clears the flags, reads only the values whose masks are
 * dirty, re-registers observers for them and applies visibility. Clicks reach
 * _internalCallbackOnClick with ids 1 to 5 and act on the fragment held by the current click
 * handler: they open the sort or display popups, swap in the edit or move fragment, or start
 * login.
 */
package cn.telleto.android.digitize.databinding;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSubstanceEditItemAdapter;
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceEditFragment;
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceMoveFragment;
import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment;
import cn.telleto.android.digitize.module.pad.WordDisplayOptionsListener;
import cn.telleto.android.digitize.module.pad.SortOrderListener;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.welderex.framework.base.AppBaseFragment;

import welderex.hub.CollectionWordsPadViewModel;
import welderex.hub.CollectionUtils;
import welderex.hub.IntHolder;
import welderex.hub.DisplayOptionsPopupWindow;
import welderex.hub.SetUtils;
import welderex.hub.ViewBindingAdapters;
import welderex.hub.SortPopupWindow;
import welderex.hub.CallbackClickListener;
import welderex.hub.SortPopupDismissListener;
import welderex.hub.SettingPopupDismissListener;
import welderex.hub.PreferenceSetting;

import java.util.Iterator;
import java.util.Set;

/**
 * Implementing CallbackClickListener.Listener lets each CallbackClickListener built with an id
 * call back into _internalCallbackOnClick with that id.
 */
public class FragmentCollectionWordsPadBindingImpl extends FragmentCollectionWordsPadBinding implements CallbackClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final CardView mboundView7;
    @NonNull
    private final FrameLayout mboundView8;
    @NonNull
    private final TextView mboundView9;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Views with ids but no binding expressions get fixed slots 10 to 14 in the bindings
        // array; slots 0 to 9 are the tagged views cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.im_scb_sort, 10);
        sViewsWithIds.put(R.id.im_scb_setting, 11);
        sViewsWithIds.put(R.id.im_scb_del, 12);
        sViewsWithIds.put(R.id.content_fl, 13);
        sViewsWithIds.put(R.id.imageView2, 14);
    }

    public FragmentCollectionWordsPadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the total slot count, one more than the highest slot index, 14, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentCollectionWordsPadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, ids 0 to 4, which matches the cases in
        // onFieldChange and the registration calls in executeBindings.
        super(bindingComponent, root, 5
                , (android.widget.FrameLayout) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[14]
        );
        // Clearing each tag removes the layout tags that mapBindings used to locate the views, so
        // the views carry no leftover tag values.
        this.cvCollectTopToolbar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.cardview.widget.CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new CallbackClickListener(this, 3);
        // Each listener carries the id that _internalCallbackOnClick switches on: 1 sort, 2
        // display options, 3 edit, 4 move, 5 login. executeBindings attaches them to views 2, 3,
        // 4, 5 and 9 respectively.
        mCallback47 = new CallbackClickListener(this, 1);
        mCallback50 = new CallbackClickListener(this, 4);
        mCallback48 = new CallbackClickListener(this, 2);
        mCallback51 = new CallbackClickListener(this, 5);
        // The first executeBindings therefore evaluates every expression and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-rebind bit, and every mask in executeBindings includes it.
            // Assigning instead of OR-ing drops other pending bits, which loses nothing because
            // 0x80 already covers them.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a lone click-handler bit 0x40.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (81 == variableId) {
            setVm((CollectionWordsPadViewModel) variable);
        } else if (13 == variableId) {
            setClick((CollectionWordsPadFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable CollectionWordsPadViewModel Vm) {
        // Bit 0x20 is in every value mask (0xa2, 0xa4, 0xa5, 0xa8, 0xb0), so a new view model
        // makes the next pass reread all five values and register observers on the new instance's
        // fields.
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable CollectionWordsPadFragment.ClickHandler Click) {
        // Bit 0x40 is outside the 0xbf mask, so a new handler triggers no value reads; the clicks
        // read mClick only when they fire.
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmEditMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeVmLoginStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeVmEmptyData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeVmFavType((IntHolder) object, fieldId);
            case 4:
                return onChangeVmNotSelectData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmEditMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEditMode, int fieldId) {
        // Only fieldId 0 dirties bit 0x1; other ids return false so no rebind follows. Bit 0x1
        // feeds mask 0xa5, the toolbar.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmLoginStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoginStatus, int fieldId) {
        // Bit 0x2 feeds only mask 0xa2, which covers the visibility of view 8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmEmptyData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEmptyData, int fieldId) {
        // Bit 0x4 feeds both the empty-data visibility (mask 0xa4) and the toolbar (mask 0xa5).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFavType(IntHolder VmFavType, int fieldId) {
        // favType is an IntHolder registered through updateRegistration rather than a LiveData.
        // Bit 0x8 drives view 3 through mask 0xa8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmNotSelectData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNotSelectData, int fieldId) {
        // Bit 0x10 drives view 7 through mask 0xb0.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change arriving during
            // this pass sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is copied once to a local, and every read below goes through this copy.
        CollectionWordsPadViewModel Vm = mVm;
        MutableLiveData<Boolean> VmEmptyData = null;
        Boolean VmEmptyDataValue = null;
        boolean VmIsEditModeFalse;
        boolean VmLoginStatusValueSafeUnboxed;
        boolean VmFavTypeInt1;
        boolean VmNotSelectDataValueSafeUnboxed;
        boolean VmEmptyDataValueSafeUnboxed;

        // 0xbf is every bit except the handler's 0x40. When only the handler changed, all values
        // keep their false defaults, and each apply step below is skipped because its own mask is
        // clear.
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0xa5L) != 0) {
                MutableLiveData<Boolean> VmEditMode = null;
                if (Vm != null) {
                    // read Vm.editMode
                    VmEditMode = Vm.editMode;
                }
                // When the view model is null this registers null for slot 0, so nothing is
                // observed there until a view model with an editMode is set.
                updateLiveDataRegistration(0, VmEditMode);
                // read !Vm.editMode.getValue()
                VmIsEditModeFalse = !ViewDataBinding.safeUnbox(VmEditMode != null ? VmEditMode.getValue() : null);
                // 0x200 (edit mode off) and 0x100 (edit mode on) are local branch bits and are
                // never stored in mDirtyFlags; only 0x200 leads to reading emptyData for the
                // toolbar. A null view model or a null value unboxes to false, which makes
                // VmIsEditModeFalse true.
                if (VmIsEditModeFalse) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            } else {
                VmIsEditModeFalse = false;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                MutableLiveData<Boolean> VmLoginStatus = null;
                if (Vm != null) {
                    // read Vm.loginStatus
                    VmLoginStatus = Vm.loginStatus;
                }
                updateLiveDataRegistration(1, VmLoginStatus);
                // read androidx.databinding.ViewDataBinding.safeUnbox(!Vm.loginStatus.getValue())
                VmLoginStatusValueSafeUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(
                        !ViewDataBinding.safeUnbox(VmLoginStatus != null ? VmLoginStatus.getValue() : null)));
            } else {
                VmLoginStatusValueSafeUnboxed = false;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (Vm != null) {
                    // read Vm.emptyData
                    VmEmptyData = Vm.emptyData;
                }
                updateLiveDataRegistration(2, VmEmptyData);
                if (VmEmptyData != null) {
                    // read Vm.emptyData.getValue()
                    VmEmptyDataValue = VmEmptyData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.emptyData.getValue())
                VmEmptyDataValueSafeUnboxed = ViewDataBinding.safeUnbox(VmEmptyDataValue);
            } else {
                VmEmptyDataValueSafeUnboxed = false;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                IntHolder VmFavType = null;
                if (Vm != null) {
                    // read Vm.favType
                    VmFavType = Vm.favType;
                }
                updateRegistration(3, VmFavType);
                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.favType.get()) == 1
                VmFavTypeInt1 = ViewDataBinding.safeUnbox(VmFavType != null ? VmFavType.get() : null) == 1;
            } else {
                VmFavTypeInt1 = false;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                MutableLiveData<Boolean> VmNotSelectData = null;
                if (Vm != null) {
                    // read Vm.notSelectData
                    VmNotSelectData = Vm.notSelectData;
                }
                updateLiveDataRegistration(4, VmNotSelectData);
                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.notSelectData.getValue())
                VmNotSelectDataValueSafeUnboxed = ViewDataBinding.safeUnbox(
                        VmNotSelectData != null ? VmNotSelectData.getValue() : null);
            } else {
                VmNotSelectDataValueSafeUnboxed = false;
            }
        } else {
            VmIsEditModeFalse = false;
            VmLoginStatusValueSafeUnboxed = false;
            VmFavTypeInt1 = false;
            VmNotSelectDataValueSafeUnboxed = false;
            VmEmptyDataValueSafeUnboxed = false;
        }
        // batch finished
        boolean VmIsEditModeFalseVmEmptyDataFalse;
        // Covers the case where only edit mode changed: with dirtyFlags 0x1 the 0xa4 block above
        // is skipped, yet the toolbar still needs emptyData. VmEmptyDataValueSafeUnboxed is
        // overwritten here, but view 6 is written only under mask 0xa4, when the block above read
        // the same field.
        if ((dirtyFlags & 0x200L) != 0) {
            MutableLiveData<Boolean> VmEmptyDataForToolbar = VmEmptyData;
            if (Vm != null) {
                // read Vm.emptyData
                VmEmptyDataForToolbar = Vm.emptyData;
            }
            updateLiveDataRegistration(2, VmEmptyDataForToolbar);
            // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.emptyData.getValue())
            VmEmptyDataValueSafeUnboxed = ViewDataBinding.safeUnbox(
                    VmEmptyDataForToolbar != null ? VmEmptyDataForToolbar.getValue() : VmEmptyDataValue);
            VmIsEditModeFalseVmEmptyDataFalse = !VmEmptyDataValueSafeUnboxed;
        } else {
            VmIsEditModeFalseVmEmptyDataFalse = false;
        }
        // toolbar is shown only outside edit mode and when there is data
        if ((dirtyFlags & 0xa5L) == 0 || !VmIsEditModeFalse) {
            VmIsEditModeFalseVmEmptyDataFalse = false;
        }
        // batch finished
        if ((dirtyFlags & 0xa5L) != 0) {
            // The toolbar is written only when edit mode, empty data, the view model or a full
            // rebind is dirty; other changes leave it as it is.
            ViewBindingAdapters.setVisible(this.cvCollectTopToolbar, VmIsEditModeFalseVmEmptyDataFalse);
        }
        // Only the full-rebind bit reaches here, so the listeners and the login tip are set once
        // after construction or invalidateAll. Html.fromHtml parses the markup in the string
        // resource into styled text.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView2.setOnClickListener(mCallback47);
            this.mboundView3.setOnClickListener(mCallback48);
            this.mboundView4.setOnClickListener(mCallback49);
            this.mboundView5.setOnClickListener(mCallback50);
            this.mboundView9.setOnClickListener(mCallback51);
            TextViewBindingAdapter.setText(this.mboundView9,
                    Html.fromHtml(this.mboundView9.getResources().getString(R.string.collect_login_tip)));
        }
        // Each view below is written only when its own source bit, the view-model bit or the
        // full-rebind bit is set. For example, a loginStatus change alone (0x2) touches only view
        // 8.
        if ((dirtyFlags & 0xa8L) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView3, VmFavTypeInt1);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView6, VmEmptyDataValueSafeUnboxed);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView7, VmNotSelectDataValueSafeUnboxed);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView8, VmLoginStatusValueSafeUnboxed);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is the id given to each CallbackClickListener in the constructor. Every case
        // does nothing while no click handler is set.
        switch (sourceId) {
            case 1:
            {
                // sort popup
                CollectionWordsPadFragment.ClickHandler clickHandler = this.mClick;
                if (clickHandler != null) {
                    CollectionWordsPadFragment fragment = clickHandler.fragment;
                    // The preference key is chosen by whether contentType is 1; the same setting
                    // object is later handed to the SortOrderListener.
                    PreferenceSetting sortSetting = new PreferenceSetting<>(
                            fragment.contentType == 1 ? "048_2" : "050_2", 10012);
                    fragment.getMDatabind().imScbSort.setColorFilter(fragment.getColorCompat(R.color.font_color_main));
                    Context context = fragment.requireContext();
                    ImageView imScbSort = fragment.getMDatabind().imScbSort;
                    int itemType = fragment.contentType;
                    // The stored sort type is read through the handler's first delegated property
                    // and passed to the popup along with the item type.
                    int sortType = ((Number) sortSetting.getValue(
                            CollectionWordsPadFragment.ClickHandler.delegatedProperties[0])).intValue();
                    SortOrderListener sortOrderListener = new SortOrderListener(fragment, sortSetting);
                    (fragment.sortPopupWindow = new SortPopupWindow(context, imScbSort, itemType, sortType, sortOrderListener))
                            .setOnDismissListener(new SortPopupDismissListener(fragment));
                    // A new popup replaces fragment.sortPopupWindow on every click, with its
                    // dismiss listener attached before any show. The icon tint tracks the outcome:
                    // hint colour when the popup is dismissed, main colour when it is shown.
                    PopupWindow window = fragment.sortPopupWindow;
                    if (window != null && window.isShowing()) {
                        fragment.getMDatabind().imScbSort.setColorFilter(fragment.getColorCompat(R.color.font_color_hint));
                        PopupWindow popupWindow = fragment.sortPopupWindow;
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    } else {
                        fragment.getMDatabind().imScbSort.setColorFilter(fragment.getColorCompat(R.color.font_color_main));
                        PopupWindow popupWindow = fragment.sortPopupWindow;
                        if (popupWindow != null) {
                            View anchor = fragment.getMDatabind().imScbSort;
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // The content is measured first so its width is known. The x offset
                            // then centres the popup under the icon: an icon of 48 px and content
                            // of 200 px give 24 - 100 = -76.
                            popupWindow.getContentView().measure(-2, -2);
                            popupWindow.showAsDropDown(anchor,
                                    anchor.getMeasuredWidth() / 2 - popupWindow.getContentView().getMeasuredWidth() / 2, 0);
                        }
                    }
                }
                break;
            }
            case 2:
            {
                // display options popup
                CollectionWordsPadFragment.ClickHandler clickHandler = this.mClick;
                if (clickHandler != null) {
                    CollectionWordsPadFragment fragment = clickHandler.fragment;
                    int itemType = fragment.contentType;
                    // Both contentType branches supply the same three-value set; only the
                    // preference key differs.
                    PreferenceSetting displaySetting = new PreferenceSetting<>(itemType == 1 ? "049_2" : "085_2",
                            itemType == 1
                            ? SetUtils.setOf(new Integer[]{Integer.valueOf(10018), Integer.valueOf(10019),
                            Integer.valueOf(10020)})
                            : SetUtils.setOf(new Integer[]{Integer.valueOf(10018), Integer.valueOf(10019),
                            Integer.valueOf(10020)}));
                    // The three flags are cleared before the loop, so an option missing from the
                    // stored set ends up false instead of keeping an earlier click's value. Values
                    // other than the three listed are ignored by the switch.
                    fragment.getMainViewModel().option10020Checked = false;
                    fragment.getMainViewModel().option10019Checked = false;
                    fragment.getMainViewModel().option10018Checked = false;
                    // The same set is handed to WordDisplayOptionsListener, together with the
                    // setting it came from.
                    Set selectedOptions = CollectionUtils.toSet(
                            (Iterable) CollectionWordsPadFragment.ClickHandler.getDisplayOptions(displaySetting));
                    Iterator iterator = selectedOptions.iterator();
                    while (iterator.hasNext()) {
                        switch (((Number) iterator.next()).intValue()) {
                            case 10018:
                                fragment.getMainViewModel().option10018Checked = true;
                                break;
                            case 10019:
                                fragment.getMainViewModel().option10019Checked = true;
                                break;
                            case 10020:
                                fragment.getMainViewModel().option10020Checked = true;
                                break;
                            default:
                                break;
                        }
                    }
                    Context context = fragment.requireContext();
                    ImageView imScbSetting = fragment.getMDatabind().imScbSetting;
                    int type = fragment.contentType;
                    // The flags are read back from the main view model and passed as separate
                    // arguments, in the order 10019, 10018, 10020.
                    boolean option10019Checked = fragment.getMainViewModel().option10019Checked;
                    boolean option10018Checked = fragment.getMainViewModel().option10018Checked;
                    boolean option10020Checked = fragment.getMainViewModel().option10020Checked;
                    WordDisplayOptionsListener displayOptionsListener =
                            new WordDisplayOptionsListener(fragment, selectedOptions, displaySetting);
                    (fragment.settingPopupWindow = new DisplayOptionsPopupWindow(context, imScbSetting, type,
                            option10019Checked, option10018Checked, option10020Checked, displayOptionsListener))
                            .setOnDismissListener(new SettingPopupDismissListener(fragment));
                    // The tint is chosen from the new popup's showing state before showAsDropDown
                    // runs.
                    PopupWindow window = fragment.settingPopupWindow;
                    if (window != null && window.isShowing()) {
                        fragment.getMDatabind().imScbSetting.setColorFilter(fragment.getColorCompat(R.color.font_color_hint));
                    } else {
                        fragment.getMDatabind().imScbSetting.setColorFilter(fragment.getColorCompat(R.color.font_color_main));
                    }
                    PopupWindow popupWindow = fragment.settingPopupWindow;
                    if (popupWindow != null) {
                        View anchor = fragment.getMDatabind().imScbSetting;
                        if (!popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        // Measured and centred under the settings icon the same way as the sort
                        // popup.
                        popupWindow.getContentView().measure(-2, -2);
                        popupWindow.showAsDropDown(anchor,
                                anchor.getMeasuredWidth() / 2 - popupWindow.getContentView().getMeasuredWidth() / 2, 0);
                    }
                }
                break;
            }
            case 3:
            {
                CollectionWordsPadFragment.ClickHandler clickHandler = this.mClick;
                if (clickHandler != null) {
                    CollectionWordsPadFragment fragment = clickHandler.fragment;
                    // The edit fragment is created once and cached on the fragment. With a null
                    // groupId none is created and the cache stays null, so the next click tries
                    // again.
                    if (fragment.substanceEditFragment == null) {
                        Integer itemId = fragment.groupId;
                        CollectionSubstanceEditFragment editFragment;
                        if (itemId != null) {
                            int id = itemId.intValue();
                            int itemType = fragment.contentType;
                            String gtype = String.valueOf(fragment.getGtype());
                            editFragment = new CollectionSubstanceEditFragment();
                            Bundle bundle = new Bundle();
                            // The arguments carry the content type, an empty item name, gtype
                            // converted to text and the unboxed group id.
                            bundle.putInt("extra_item_type", itemType);
                            bundle.putString("extra_item_name", "");
                            bundle.putString("extra_gtype", gtype);
                            bundle.putInt("extra_item_id", id);
                            editFragment.setArguments(bundle);
                        } else {
                            editFragment = null;
                        }
                        fragment.substanceEditFragment = editFragment;
                    }
                    CollectionSubstanceEditFragment editFragment = fragment.substanceEditFragment;
                    if (editFragment != null) {
                        // Type, adapter type and item id are reapplied on every click, since the
                        // cached fragment may have been built for an earlier contentType or
                        // groupId.
                        Integer itemType = editFragment.itemType = fragment.contentType;
                        CollectionEnglishSubstanceEditItemAdapter adapter = editFragment.adapter;
                        if (adapter != null) {
                            adapter.itemType = itemType;
                        }
                        editFragment.itemId = fragment.groupId;
                        // The edit fragment is swapped into content_fl, the container held in slot
                        // 13 of this binding.
                        AppBaseFragment.replaceFragment(fragment, R.id.content_fl, editFragment);
                    }
                    // postValue delivers the change later on the main thread. The resulting
                    // onFieldChange sets bit 0x1, and the next executeBindings hides the toolbar.
                    fragment.getMainViewModel().editMode.postValue(Boolean.TRUE);
                    CollectionSubstanceEditFragment shownEditFragment = fragment.substanceEditFragment;
                    if (shownEditFragment != null) {
                        shownEditFragment.refresh();
                    }
                }
                break;
            }
            case 4:
            {
                CollectionWordsPadFragment.ClickHandler clickHandler = this.mClick;
                if (clickHandler != null) {
                    CollectionWordsPadFragment fragment = clickHandler.fragment;
                    // A move fragment is created whenever none is cached. A null groupId is
                    // written as 0 in its arguments, while the itemId field below receives groupId
                    // itself.
                    if (fragment.substanceMoveFragment == null) {
                        int itemType = fragment.contentType;
                        Integer itemId = fragment.groupId;
                        int id = itemId != null ? itemId.intValue() : 0;
                        String gtype = String.valueOf(fragment.getGtype());
                        CollectionSubstanceMoveFragment moveFragment = new CollectionSubstanceMoveFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("extra_item_type", itemType);
                        bundle.putInt("extra_item_id", id);
                        bundle.putString("extra_item_name", "");
                        bundle.putString("extra_gtype", gtype);
                        moveFragment.setArguments(bundle);
                        fragment.substanceMoveFragment = moveFragment;
                    }
                    CollectionSubstanceMoveFragment moveFragment = fragment.substanceMoveFragment;
                    if (moveFragment != null) {
                        Integer itemType = moveFragment.itemType = fragment.contentType;
                        CollectionEnglishSubstanceEditItemAdapter adapter = moveFragment.adapter;
                        if (adapter != null) {
                            adapter.itemType = itemType;
                        }
                        moveFragment.itemId = fragment.groupId;
                        AppBaseFragment.replaceFragment(fragment, R.id.content_fl, moveFragment);
                    }
                    // This is the same edit-mode switch as case 3, which hides the toolbar on a
                    // later pass.
                    fragment.getMainViewModel().editMode.postValue(Boolean.TRUE);
                    CollectionSubstanceMoveFragment shownMoveFragment = fragment.substanceMoveFragment;
                    if (shownMoveFragment != null) {
                        shownMoveFragment.refresh();
                    }
                }
                break;
            }
            case 5:
            {
                CollectionWordsPadFragment.ClickHandler clickHandler = this.mClick;
                if (clickHandler != null) {
                    // getActivity returns null when the fragment is not attached to an activity;
                    // that value is passed to openLogin as it is.
                    BaseApplication.Companion.getInstance().openLogin(clickHandler.fragment.getActivity());
                }
                break;
            }
        }
    }
}
