/*
 * Binds the search pad layout to a SearchPadViewModel. Its one bound behaviour is the visibility
 * of ivEditDel, driven by the view model's searchingText LiveData. setVm and LiveData changes set
 * dirty bits and ask for a rebind. executeBindings then re-registers the observer, reads the
 * current text and passes a visible flag to ViewBindingAdapters.setVisible. The other views are
 * only located by id and exposed through the base class fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.ViewBindingAdapters;

public class FragmentSearchPadBindingImpl extends FragmentSearchPadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 14 are found by view id. Slot 0 is the root, and slot 1, which the
        // constructor hands over as ivEditDel, has no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.base_activity_middle_search_parent, 2);
        sViewsWithIds.put(R.id.base_activity_middle_search, 3);
        sViewsWithIds.put(R.id.content_translation_actions, 4);
        sViewsWithIds.put(R.id.iv_sentence_tts, 5);
        sViewsWithIds.put(R.id.content_tts_loading, 6);
        sViewsWithIds.put(R.id.iv_input_sentence_edit, 7);
        sViewsWithIds.put(R.id.iv_input_sentence_del, 8);
        sViewsWithIds.put(R.id.tv_sentence_count_indicator, 9);
        sViewsWithIds.put(R.id.btn_show_translation, 10);
        sViewsWithIds.put(R.id.iv_translation_ai, 11);
        sViewsWithIds.put(R.id.content_translation_loading, 12);
        sViewsWithIds.put(R.id.list_content, 13);
        sViewsWithIds.put(R.id.keyboard_content, 14);
    }
    /**
     * Bits are 0x1 searchingText changed, 0x2 view model set and 0x4 full invalidation. Bits 0x8
     * and 0x10 are set only on the local copy inside executeBindings, to choose the null or
     * non-null branch.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSearchPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots hold the root plus the fourteen views passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSearchPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is used for the searchingText LiveData.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[12]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.welderex.widget.AppAudioPlayView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        // The tags on the two views that carry bindings, ivEditDel and the root, are cleared once
        // they are mapped.
        this.ivEditDel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (81 == variableId) {
            setVm((welderex.hub.SearchPadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.SearchPadViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 81 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearchingText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearchingText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSearchingText, int fieldId) {
        // Only field id 0 counts as a change. Other ids return false, so no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change during the pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ivEditDelVisible = false;
        welderex.hub.SearchPadViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String> vmSearchingText = null;
        java.lang.String vmSearchingTextGetValue = null;
        boolean vmSearchingTextNotEqualsNull = false;
        boolean vmSearchingTextNotEquals = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.searchingText
                    vmSearchingText = vm.searchingText;
                }
                // Points local field 0 at the current view model's LiveData, so later text changes
                // come back through onChangeVmSearchingText.
                updateLiveDataRegistration(0, vmSearchingText);


                if (vmSearchingText != null) {
                    // read vm.searchingText.getValue()
                    vmSearchingTextGetValue = vmSearchingText.getValue();
                }


                // read vm.searchingText.getValue() != null
                vmSearchingTextNotEqualsNull = (vmSearchingTextGetValue) != (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmSearchingTextNotEqualsNull) {
                        // Records the branch: 0x10 when the text is non-null and 0x8 when it is
                        // null. Only 0x10 leads to the equals call below, so a null value is never
                        // dereferenced.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // read !vm.searchingText.getValue().equals("")
                vmSearchingTextNotEquals = !((vmSearchingTextGetValue != null) ? vmSearchingTextGetValue.equals("") : false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // shown only while the searching text is neither null nor empty
                ivEditDelVisible = ((vmSearchingTextNotEqualsNull) ? (vmSearchingTextNotEquals) : (false));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Called on every pass that has 0x1, 0x2 or 0x4 set. It passes false when there is no
            // view model, no LiveData or a null value.
            ViewBindingAdapters.setVisible(this.ivEditDel, ivEditDelVisible);
        }
    }
}
