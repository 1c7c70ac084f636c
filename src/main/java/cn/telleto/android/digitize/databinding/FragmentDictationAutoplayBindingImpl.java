/*
 * Keeps the autoplay settings screen in step with an AutoplayViewModel. Setters and observable
 * callbacks set bits in mDirtyFlags and request a rebind, and executeBindings then reads only the
 * model parts whose bits are set, re-registers observers on them and pushes text into the views.
 * Three integer holders from the model index string arrays to produce the repeat, play mode and
 * control labels; a page string and a LiveData toolbar config are passed through unchanged. Row
 * clicks go through CallbackClickListener into _internalCallbackOnClick, which reads the click
 * handler at that moment and opens a shared drop-down under the tapped row.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.module.dictation.ui.AutoplayIntervalListener;
import cn.telleto.android.digitize.module.dictation.ui.DictationAutoplayFragment;
import cn.telleto.android.digitize.module.dictation.ui.AutoplayModeListener;
import cn.telleto.android.digitize.module.dictation.ui.AutoplayCountListener;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;
import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.AutoplayViewModel;
import welderex.hub.CallbackClickListener;
import welderex.hub.DropDownPopup;
import welderex.hub.IntHolder;
import welderex.hub.NonNullObservableString;

/**
 * Implements ClickCallback so that each of the three row listeners can call back into this one
 * object with its own source id.
 */
public class FragmentDictationAutoplayBindingImpl extends FragmentDictationAutoplayBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots match the bindings array; slot 8, inside the root view at slot 0, is filled
        // by the included toolbar layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar"},
            new int[] {8},
            new int[] {R.layout.layout_binding_toolbar});
        // Views 9 and 10 have ids but no expressions, so they are found by id instead of by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_autoplay_mode_content, 9);
        sViewsWithIds.put(R.id.fl_fragment_container, 10);
    }
    /**
     * Each listener carries a fixed source id that selects a case in _internalCallbackOnClick: 82
     * sends 1 (play mode), 83 sends 2 (voice) and 84 sends 3 (repeat).
     */
    @Nullable
    private final View.OnClickListener mCallback84;
    @Nullable
    private final View.OnClickListener mCallback82;
    @Nullable
    private final View.OnClickListener mCallback83;

    /**
     * mapBindings walks the inflated tree once and returns the tagged views, the included binding
     * and the id-only views in one array of 11 entries.
     */
    public FragmentDictationAutoplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDictationAutoplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots and matches local field ids 0 to 5 in onFieldChange.
        // Each array index must match the slot that mapBindings filled for that view.
        super(bindingComponent, root, 6
            , (FrameLayout) bindings[10]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (LayoutBindingToolbarBinding) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        // The tags served only to let mapBindings find these views, so they are cleared once the
        // fields hold them.
        this.llAutoplayPlaymode.setTag(null);
        this.llAutoplayRepeat.setTag(null);
        this.llAutoplayVoice.setTag(null);
        this.rlDictationPlayRoot.setTag(null);
        // Links the toolbar binding to this one, so rebind requests from it are handled through
        // this binding.
        setContainedBinding(this.toolBar);
        this.tvAutoplayPage.setTag(null);
        this.tvAutoplayPlaymodeText.setTag(null);
        this.tvAutoplayRepeatText.setTag(null);
        this.tvAutoplayVoiceText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback84 = new CallbackClickListener(this, 3);
        mCallback82 = new CallbackClickListener(this, 1);
        mCallback83 = new CallbackClickListener(this, 2);
        // Requests the first full bind, so the views are filled on the next rebind pass or when
        // executePendingBindings is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind flag, and every mask tested in executeBindings includes
                // it. Example: 0x100 & 0x141 is nonzero, so the toolbar config is read even if vm
                // never changed.
                mDirtyFlags = 0x100L;
        }
        // The included toolbar keeps its own flags, so it has to be invalidated separately.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work counts as pending if either this binding or the toolbar still has dirty flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 81 and 13 are the same ids that setVm and setClick pass to notifyPropertyChanged. Any
        // other id leaves the binding untouched and returns false.
        if (81 == variableId) {
            setVm((AutoplayViewModel) variable);
        }
        else if (13 == variableId) {
            setClick((DictationAutoplayFragment.AutoplayClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AutoplayViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 is part of every model mask in executeBindings. A new view model therefore
            // re-reads all five model fields and moves the observer registrations onto its
            // objects.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable DictationAutoplayFragment.AutoplayClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x80 appears in no mask in executeBindings, because the handler is read at click
            // time. Setting it causes a rebind that changes no view text here.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to the toolbar binding so that both bindings share one lifecycle owner.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration or
        // updateLiveDataRegistration. Returning true marks the binding dirty, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmToolbarConfig((MutableLiveData<BaseToolbarConfig>) object, fieldId);
            case 1 :
                return onChangeToolBar((LayoutBindingToolbarBinding) object, fieldId);
            case 2 :
                return onChangeVmCurRepeat((IntHolder) object, fieldId);
            case 3 :
                return onChangeVmCurPlayMode((IntHolder) object, fieldId);
            case 4 :
                return onChangeVmCurControl((IntHolder) object, fieldId);
            case 5 :
                return onChangeVmPageText((NonNullObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmToolbarConfig(MutableLiveData<BaseToolbarConfig> VmToolbarConfig, int fieldId) {
        // Only fieldId 0, a whole-value change, sets the flag; other property ids are ignored. The
        // five handlers below follow the same pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(LayoutBindingToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurRepeat(IntHolder VmCurRepeat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurPlayMode(IntHolder VmCurPlayMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurControl(IntHolder VmCurControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPageText(NonNullObservableString VmPageText, int fieldId) {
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
        // Flags are copied and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A computed label stays null when its bit is clear. The matching setText below is skipped
        // under the same mask, so that null never reaches a view.
        String vmCurRepeatTvAutoplayRepeatTextResourcesGetStringArrayAutoplayRepeatModesVmCurRepeatValueVmPageTextGet = null;
        String vmCurPlayModeTvAutoplayPlaymodeTextResourcesGetStringArrayPlayModesVmCurPlayModeValue = null;
        AutoplayViewModel vm = mVm;
        String vmCurControlTvAutoplayVoiceTextResourcesGetStringArrayAutoplayChangeModesVmCurControlValue = null;
        BaseToolbarConfig vmToolbarConfigValue = null;
        String vmPageTextGet = null;

        // 0x17d combines every model bit with vm and the full-rebind bit. It leaves out toolBar
        // (0x2) and click (0x80), which need no model reads.
        if ((dirtyFlags & 0x17dL) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                LiveData<BaseToolbarConfig> vmToolbarConfig = null;
                if (vm != null) {
                    // read vm.toolbarConfig
                    vmToolbarConfig = vm.getToolbarConfig();
                }
                // Registration runs even when vm is null, which drops the observer on any previous
                // LiveData so an old model can no longer mark this binding dirty.
                updateLiveDataRegistration(0, vmToolbarConfig);
                if (vmToolbarConfig != null) {
                    vmToolbarConfigValue = vmToolbarConfig.getValue();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                IntHolder vmCurRepeat = null;
                if (vm != null) {
                    // read vm.curRepeat
                    vmCurRepeat = vm.curRepeat;
                }
                updateRegistration(2, vmCurRepeat);
                // read vm.curRepeat.value
                int vmCurRepeatValue = ViewDataBinding.safeUnbox(vmCurRepeat != null ? vmCurRepeat.get() : null);
                // Example: a curRepeat holding 2 picks the third string of autoplay_repeat_modes.
                vmCurRepeatTvAutoplayRepeatTextResourcesGetStringArrayAutoplayRepeatModesVmCurRepeatValueVmPageTextGet = ViewDataBinding.getFromArray(tvAutoplayRepeatText.getResources().getStringArray(R.array.autoplay_repeat_modes), vmCurRepeatValue);
            }
            if ((dirtyFlags & 0x148L) != 0) {
                IntHolder vmCurPlayMode = null;
                if (vm != null) {
                    // read vm.curPlayMode
                    vmCurPlayMode = vm.curPlayMode;
                }
                updateRegistration(3, vmCurPlayMode);
                // read vm.curPlayMode.value
                int vmCurPlayModeValue = ViewDataBinding.safeUnbox(vmCurPlayMode != null ? vmCurPlayMode.get() : null);
                vmCurPlayModeTvAutoplayPlaymodeTextResourcesGetStringArrayPlayModesVmCurPlayModeValue = ViewDataBinding.getFromArray(tvAutoplayPlaymodeText.getResources().getStringArray(R.array.play_modes), vmCurPlayModeValue);
            }
            if ((dirtyFlags & 0x150L) != 0) {
                IntHolder vmCurControl = null;
                if (vm != null) {
                    // read vm.curControl
                    vmCurControl = vm.curControl;
                }
                updateRegistration(4, vmCurControl);
                // read vm.curControl.value
                int vmCurControlValue = ViewDataBinding.safeUnbox(vmCurControl != null ? vmCurControl.get() : null);
                vmCurControlTvAutoplayVoiceTextResourcesGetStringArrayAutoplayChangeModesVmCurControlValue = ViewDataBinding.getFromArray(tvAutoplayVoiceText.getResources().getStringArray(R.array.autoplay_change_modes), vmCurControlValue);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                NonNullObservableString vmPageText = null;
                if (vm != null) {
                    // read vm.pageText
                    vmPageText = vm.pageText;
                }
                updateRegistration(5, vmPageText);
                if (vmPageText != null) {
                    vmPageTextGet = vmPageText.get();
                }
            }
        }
        // The listeners are fixed objects created in the constructor, so they are attached only on
        // a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.llAutoplayPlaymode.setOnClickListener(mCallback82);
            this.llAutoplayRepeat.setOnClickListener(mCallback84);
            this.llAutoplayVoice.setOnClickListener(mCallback83);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // vmToolbarConfigValue is null when vm or its LiveData is null, and it is passed on as
            // is.
            this.toolBar.setConfig(vmToolbarConfigValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(this.tvAutoplayPage, vmPageTextGet);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(this.tvAutoplayPlaymodeText, vmCurPlayModeTvAutoplayPlaymodeTextResourcesGetStringArrayPlayModesVmCurPlayModeValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            TextViewBindingAdapter.setText(this.tvAutoplayRepeatText, vmCurRepeatTvAutoplayRepeatTextResourcesGetStringArrayAutoplayRepeatModesVmCurRepeatValueVmPageTextGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            TextViewBindingAdapter.setText(this.tvAutoplayVoiceText, vmCurControlTvAutoplayVoiceTextResourcesGetStringArrayAutoplayChangeModesVmCurControlValue);
        }
        // The toolbar's own pending changes are applied last, after its config has been set above.
        executeBindingsOn(toolBar);
    }

    // --------------------
    // listener class
    // --------------------
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads mClick and the popup fresh, so a null handler or popup makes the tap do
        // nothing. The three cases differ only in the item names, the listener type and the anchor
        // row.
        switch(sourceId) {
            case 1: {
                // play mode row: show the play mode choices below it
                DictationAutoplayFragment.AutoplayClickHandler click = mClick;
                if (click != null) {
                    DictationAutoplayFragment fragment = click.getFragment();
                    // The same drop-down serves all three rows, so its items and listener are
                    // replaced before show to present this row's choices.
                    DropDownPopup popup = fragment.getSpeechHelper();
                    if (popup != null) {
                        String[] names = fragment.getPlayModeNames();
                        popup.setItemsArray(names);
                        popup.setListener(new AutoplayModeListener(fragment));
                        // Anchors to the row view taken from the fragment's own binding, so the
                        // list opens below the tapped row.
                        LinearLayout anchor = fragment.getMDatabind().llAutoplayPlaymode;
                        popup.show(anchor);
                    }
                }
                break;
            }
            case 2: {
                // voice row: show the playback control choices below it
                DictationAutoplayFragment.AutoplayClickHandler click = mClick;
                if (click != null) {
                    DictationAutoplayFragment fragment = click.getFragment();
                    DropDownPopup popup = fragment.getSpeechHelper();
                    if (popup != null) {
                        String[] names = fragment.getAutoplayChangeModeNames();
                        popup.setItemsArray(names);
                        popup.setListener(new AutoplayIntervalListener(fragment));
                        LinearLayout anchor = fragment.getMDatabind().llAutoplayVoice;
                        popup.show(anchor);
                    }
                }
                break;
            }
            case 3: {
                // repeat row: show the repeat choices below it
                DictationAutoplayFragment.AutoplayClickHandler click = mClick;
                if (click != null) {
                    DictationAutoplayFragment fragment = click.getFragment();
                    DropDownPopup popup = fragment.getSpeechHelper();
                    if (popup != null) {
                        String[] names = fragment.getAutoplayRepeatModeNames();
                        popup.setItemsArray(names);
                        popup.setListener(new AutoplayCountListener(fragment));
                        LinearLayout anchor = fragment.getMDatabind().llAutoplayRepeat;
                        popup.show(anchor);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.toolbarConfig
        flag 1 (0x2L): toolBar
        flag 2 (0x4L): vm.curRepeat
        flag 3 (0x8L): vm.curPlayMode
        flag 4 (0x10L): vm.curControl
        flag 5 (0x20L): vm.pageText
        flag 6 (0x40L): vm
        flag 7 (0x80L): click
        flag 8 (0x100L): null
    flag mapping end*/
}
