/*
 * Binds the dictation play screen's views to a view model, a toolbar config and a click handler.
 * Each setter and observed field ORs a bit into mDirtyFlags and schedules a rebind.
 * executeBindings then snapshots and clears those bits and recomputes only the views whose masks
 * overlap them. The constructor maps 32 view slots, wires four click listeners that route through
 * _internalCallbackOnClick by source id, and calls invalidateAll so the first pass runs every
 * block. The included toolbar binding is invalidated, checked for pending work, rebound and given
 * the lifecycle owner together with this one.
 */
package cn.telleto.android.digitize.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.telleto.android.digitize.module.dictation.ui.DictationPlayFragment;
import cn.telleto.android.digitize.module.dictation.ui.PlayModeSelectListener;
import cn.telleto.android.digitize.module.dictation.ui.VoiceSelectListener;
import cn.telleto.android.digitize.module.dictation.ui.RepeatSelectListener;
import cn.telleto.android.digitize.pojo.DictationDetailInfo;
import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.DropDownPopup;
import welderex.hub.IntHolder;
import welderex.hub.TextViewHelper;
import welderex.hub.ViewBindingAdapters;

/**
 * Implements ClickCallback so the four CallbackClickListener instances can call back into this
 * binding with their source ids 1 to 4.
 */
public class FragmentDictationPlayBindingImpl extends FragmentDictationPlayBinding implements welderex.hub.CallbackClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty-two slots, matching the count passed to mapBindings. Slot 0, the root, includes
        // layout_binding_toolbar, whose binding lands in slot 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar"},
            new int[] {16},
            new int[] {cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_binding_toolbar});
        // These are views that have ids but no binding expressions. They are mapped to slots 17 to
        // 31 so the superclass constructor can receive them by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.ll_dictation_play_mode_content, 17);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.tv_dictation_voice_text, 18);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.tv_dictation_playmode_text, 19);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.tv_dictation_repeat_text, 20);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.div_dictation_play_pronouncer, 21);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.tv_dictation_play_teacher_hint, 22);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.cl_dictation_play_main_content, 23);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.fab_test_skip, 24);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.relativeLayout, 25);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.fl_dictation_play_scrach_content, 26);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.stv_dictation_play_answer, 27);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.ll_dictation_play_answer_hint, 28);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.rl_dictation_play_sound_content, 29);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.rl_dictation_play_control_content, 30);
        sViewsWithIds.put(cn.telleto.android.digitize.wys_modern_russian.R.id.btn_dictation_play_next, 31);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Pending-work bits: 0x1 word position, 0x2 control mode, 0x4 toolbar, 0x8 duration, 0x10
     * config LiveData, 0x20 toolbar config, 0x40 vm, 0x80 click, 0x100 full rebind. The
     * constructor's invalidateAll replaces the initial -1 with 0x100.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public FragmentDictationPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills 32 slots using sIncludes and sViewsWithIds.
        // The private constructor then casts each slot to its view type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentDictationPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, which are slots 0 to 4 as used by
        // onFieldChange and the registration calls in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[24]
            , (android.widget.FrameLayout) bindings[26]
            , (cn.telleto.android.digitize.widgets.AudioImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[29]
            , (cn.telleto.android.digitize.widgets.ScratchView) bindings[27]
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            );
        // The binding-slot tags from the layout are cleared now that mapBindings has read them.
        this.btnDictationPlayPrevious.setTag(null);
        this.ivDictationPlaySound.setTag(null);
        this.llDictationPlayPlaymode.setTag(null);
        this.llDictationPlayRepeat.setTag(null);
        this.llDictationPlaySelfcontrolContent.setTag(null);
        this.llDictationPlayVoice.setTag(null);
        this.llDictationPlayVoicecontrolContent.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlDictationPlayRoot.setTag(null);
        // Links the included toolbar binding to this one as a child binding.
        setContainedBinding(this.toolBar);
        this.tvDictationPlayAnswer.setTag(null);
        this.tvDictationPlayControlHint.setTag(null);
        this.tvDictationPlayDuring.setTag(null);
        this.tvDictationPlayDuringMax.setTag(null);
        this.tvDictationPlayMainPinyin.setTag(null);
        this.tvDictationPlayVoiceby.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new welderex.hub.CallbackClickListener(this, 1);
        mCallback11 = new welderex.hub.CallbackClickListener(this, 2);
        mCallback9 = new welderex.hub.CallbackClickListener(this, 3);
        mCallback12 = new welderex.hub.CallbackClickListener(this, 4);
        // Queues the first full pass, which is also the pass that attaches these listeners and the
        // fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x100 alone is enough: every mask tested
                // in executeBindings includes it. Any earlier bits are overwritten, not lost,
                // since the full pass covers them.
                mDirtyFlags = 0x100L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding or the toolbar has work left. The toolbar is
            // checked outside the lock.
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
        // Dispatches by variable id: 75 is the toolbar config, 81 is vm and 13 is click. Any other
        // id returns false, so the caller knows the variable was not accepted.
        if (75 == variableId) {
            setToolbarConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
        }
        else if (81 == variableId) {
            setVm((welderex.hub.DetailViewModel) variable);
        }
        else if (13 == variableId) {
            setClick((cn.telleto.android.digitize.module.dictation.ui.DictationPlayFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in the registration calls in executeBindings (0, 1, 3 and
        // 4), or 2 for the toolbar. Returning true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentWordPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmWordControlMode((welderex.hub.IntHolder) object, fieldId);
            case 2 :
                return onChangeToolBar((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding) object, fieldId);
            case 3 :
                return onChangeVmCurrentDuring((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmCurrentConfigObs((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.DictationDetailInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrentWordPosition(androidx.databinding.ObservableInt VmCurrentWordPosition, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other property id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWordControlMode(welderex.hub.IntHolder VmWordControlMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentDuring(androidx.databinding.ObservableInt VmCurrentDuring, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentConfigObs(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.DictationDetailInfo> VmCurrentConfigObs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setToolbarConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig ToolbarConfig) {
        // Stores the value, sets 0x20 and schedules a rebind instead of updating the toolbar now.
        // The 0x120 block in executeBindings applies it.
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable welderex.hub.DetailViewModel Vm) {
        // 0x40 is part of every vm-dependent mask, so setting vm re-registers and recomputes all
        // vm-derived views on the next pass.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.dictation.ui.DictationPlayFragment.ClickHandler Click) {
        // 0x80 appears in no mask in executeBindings. The handler takes effect because
        // _internalCallbackOnClick reads mClick when a view is clicked.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to the toolbar as well, since LiveData such as currentConfigObs is only
        // observed when a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. A change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig = mToolbarConfig;
        welderex.hub.DetailViewModel vm = mVm;
        java.lang.String vmCurrentDetailPinyin = null;
        java.lang.String vmCurrentConfigWord = null;
        // These defaults stand when vm or any field is null: 0, false and null strings flow into
        // the views.
        int previousButtonColor = 0;
        int vmCurrentDuringGet = 0;
        boolean hasPreviousWord = false;
        boolean isVoiceControlMode = false;
        boolean isNotVoiceControlMode = false;
        boolean hasConfigAudio = false;
        boolean currentDetailAudioMissing = false;

        // 0x15b is the union of the five masks below. The 0x120 and 0x100-only blocks need no
        // reads, so they sit outside it.
        if ((dirtyFlags & 0x15bL) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                ObservableInt vmCurrentWordPosition = null;
                if (vm != null) {
                    // read vm.currentWordPosition
                    vmCurrentWordPosition = vm.currentWordPosition;
                }
                // Re-registers slot 0 on each pass, so after setVm the new vm's observable is the
                // one watched.
                updateRegistration(0, vmCurrentWordPosition);
                int vmCurrentWordPositionGet = 0;
                if (vmCurrentWordPosition != null) {
                    // read vm.currentWordPosition.get()
                    vmCurrentWordPositionGet = vmCurrentWordPosition.get();
                }
                // read vm.currentWordPosition.get() > 0
                hasPreviousWord = vmCurrentWordPositionGet > 0;
                if ((dirtyFlags & 0x141L) != 0) {
                    if (hasPreviousWord) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // With position 3, hasPreviousWord is true, so the previous button is enabled and
                // tinted dictation_pre. With position 0, or when vm is null, it is disabled and
                // tinted font_ccc.
                previousButtonColor = getColorFromResource(this.btnDictationPlayPrevious,
                        hasPreviousWord ? R.color.dictation_pre : R.color.font_ccc);
            }
            if ((dirtyFlags & 0x142L) != 0) {
                IntHolder vmWordControlMode = null;
                if (vm != null) {
                    // read vm.wordControlMode
                    vmWordControlMode = vm.wordControlMode;
                }
                updateRegistration(1, vmWordControlMode);
                // A null holder or value unboxes to 0. That differs from 30561, so the
                // self-control content shows.
                int controlMode = safeUnbox(vmWordControlMode != null ? vmWordControlMode.get() : null);
                // 30561 is the mode that shows the voice control content
                isNotVoiceControlMode = controlMode != 30561;
                // The two flags are exact opposites, so exactly one of the self-control and
                // voice-control panels is visible.
                isVoiceControlMode = controlMode == 30561;
            }
            if ((dirtyFlags & 0x148L) != 0) {
                ObservableInt vmCurrentDuring = null;
                if (vm != null) {
                    // read vm.currentDuring
                    vmCurrentDuring = vm.currentDuring;
                }
                updateRegistration(3, vmCurrentDuring);
                if (vmCurrentDuring != null) {
                    // read vm.currentDuring.get()
                    vmCurrentDuringGet = vmCurrentDuring.get();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                LiveData<DictationDetailInfo> vmCurrentConfigObs = null;
                if (vm != null) {
                    // read vm.currentConfigObs
                    vmCurrentConfigObs = vm.currentConfigObs;
                }
                // Slot 4 is a LiveData registration. Its current value is read with getValue, so
                // an unset LiveData yields a null config.
                updateLiveDataRegistration(4, vmCurrentConfigObs);
                DictationDetailInfo vmCurrentConfig = null;
                if (vmCurrentConfigObs != null) {
                    // read vm.currentConfigObs.value
                    vmCurrentConfig = vmCurrentConfigObs.getValue();
                }
                java.lang.String vmCurrentConfigAudioUrl = null;
                if (vmCurrentConfig != null) {
                    vmCurrentConfigAudioUrl = vmCurrentConfig.getAudio_url();
                    vmCurrentConfigWord = vmCurrentConfig.getWord();
                }
                // A null config gives a null url. That hides both the sound icon and the voiceby
                // text, and clears the answer text.
                hasConfigAudio = vmCurrentConfigAudioUrl != null;
            }
            if ((dirtyFlags & 0x140L) != 0) {
                // currentDetail is read through a getter and is never registered. It refreshes
                // only when 0x40 or 0x100 is set, that is, after setVm or invalidateAll.
                DictationDetailInfo vmCurrentDetail = null;
                if (vm != null) {
                    // read vm.currentDetail
                    vmCurrentDetail = vm.getCurrentDetail();
                }
                java.lang.String vmCurrentDetailAudioUrl = null;
                if (vmCurrentDetail != null) {
                    vmCurrentDetailAudioUrl = vmCurrentDetail.getAudio_url();
                    vmCurrentDetailPinyin = vmCurrentDetail.getPinyin();
                }
                // Pinyin is shown only when the current detail has no audio url, which includes
                // the case where there is no detail at all.
                currentDetailAudioMissing = vmCurrentDetailAudioUrl == null;
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.btnDictationPlayPrevious.setEnabled(hasPreviousWord);
            if (this.btnDictationPlayPrevious != null) {
                ViewCompat.setBackgroundTintList(this.btnDictationPlayPrevious, ColorStateList.valueOf(previousButtonColor));
            }
        }
        if ((dirtyFlags & 0x150L) != 0) {
            ViewBindingAdapters.setVisible(this.ivDictationPlaySound, hasConfigAudio);
            TextViewBindingAdapter.setText(this.tvDictationPlayAnswer, vmCurrentConfigWord);
            ViewBindingAdapters.setVisible(this.tvDictationPlayVoiceby, hasConfigAudio);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners and fonts depend on no data, so they are set only on a full pass.
            this.ivDictationPlaySound.setOnClickListener(mCallback12);
            this.llDictationPlayPlaymode.setOnClickListener(mCallback11);
            this.llDictationPlayRepeat.setOnClickListener(mCallback9);
            this.llDictationPlayVoice.setOnClickListener(mCallback10);
            TextViewHelper.setFontPath(this.mboundView10, "font/pinyin.ttf");
            TextViewHelper.setFontPath(this.mboundView9, "font/pinyin.ttf");
            TextViewHelper.setFontPath(this.tvDictationPlayAnswer, "font/song.ttf");
            TextViewHelper.setFontPath(this.tvDictationPlayMainPinyin, "font/pinyin.ttf");
        }
        if ((dirtyFlags & 0x142L) != 0) {
            ViewBindingAdapters.setVisible(this.llDictationPlaySelfcontrolContent, isNotVoiceControlMode);
            ViewBindingAdapters.setVisible(this.llDictationPlayVoicecontrolContent, isVoiceControlMode);
            ViewBindingAdapters.setVisible(this.tvDictationPlayControlHint, isVoiceControlMode);
        }
        // The toolbar config is pushed only after setToolbarConfig or invalidateAll has run.
        if ((dirtyFlags & 0x120L) != 0) {
            this.toolBar.setConfig(toolbarConfig);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // Both duration labels format the same value, each into its own string resource.
            TextViewHelper.setFormatText(this.tvDictationPlayDuring,
                    this.tvDictationPlayDuring.getResources().getString(R.string.dictation_during), vmCurrentDuringGet);
            TextViewHelper.setFormatText(this.tvDictationPlayDuringMax,
                    this.tvDictationPlayDuringMax.getResources().getString(R.string.dictation_during_max), vmCurrentDuringGet);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            ViewBindingAdapters.setVisible(this.tvDictationPlayMainPinyin, currentDetailAudioMissing);
            TextViewBindingAdapter.setText(this.tvDictationPlayMainPinyin, vmCurrentDetailPinyin);
        }
        // Runs the toolbar's pending bindings after this binding's own, within the same pass.
        executeBindingsOn(toolBar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickHandler
        cn.telleto.android.digitize.module.dictation.ui.DictationPlayFragment.ClickHandler clickHandler = mClick;

            // sourceId is the id given to each CallbackClickListener. A null clickHandler makes
            // every branch ignore the click.
            switch(sourceId) {
                case 1: {
                    if (clickHandler != null) {
                        DictationPlayFragment fragment = clickHandler.getFragment();
                        // If the fragment has no popup helper, the click does nothing.
                        DropDownPopup popup = fragment.getPopupHelper();
                        if (popup != null) {
                            String[] playControlNames = fragment.getVoiceHints();
                            // The shared popup is reloaded with this row's items and selection
                            // listener before it is shown, replacing whatever another row set
                            // last.
                            popup.setItemsArray(playControlNames);
                            popup.setListener(new VoiceSelectListener(fragment));
                            // The popup is anchored under the voice row of the fragment's own
                            // binding.
                            LinearLayout anchor = ((FragmentDictationPlayBinding) fragment.getMDatabind()).llDictationPlayVoice;
                            popup.show(anchor);
                        }
                    }
                    break;
                }
                case 2: {
                    if (clickHandler != null) {
                        DictationPlayFragment fragment = clickHandler.getFragment();
                        DropDownPopup popup = fragment.getPopupHelper();
                        if (popup != null) {
                            String[] playModeNames = fragment.getPlayModes();
                            popup.setItemsArray(playModeNames);
                            popup.setListener(new PlayModeSelectListener(fragment));
                            // The same pattern as the voice row, anchored under the play-mode row.
                            LinearLayout anchor = ((FragmentDictationPlayBinding) fragment.getMDatabind()).llDictationPlayPlaymode;
                            popup.show(anchor);
                        }
                    }
                    break;
                }
                case 3: {
                    if (clickHandler != null) {
                        DictationPlayFragment fragment = clickHandler.getFragment();
                        DropDownPopup popup = fragment.getPopupHelper();
                        if (popup != null) {
                            String[] playRepeatNames = fragment.getRepeatModes();
                            popup.setItemsArray(playRepeatNames);
                            popup.setListener(new RepeatSelectListener(fragment));
                            // The same pattern again, anchored under the repeat row.
                            LinearLayout anchor = ((FragmentDictationPlayBinding) fragment.getMDatabind()).llDictationPlayRepeat;
                            popup.show(anchor);
                        }
                    }
                    break;
                }
                case 4: {
                    if (clickHandler != null) {
                        // The sound icon skips the popup and asks the fragment to play the current
                        // word's sound.
                        clickHandler.getFragment().playCurrentSound();
                    }
                    break;
                }
            }
    }
}
