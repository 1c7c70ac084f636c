/*
 * Builds the dictation play binding from nineteen slots. It gives seventeen views to the base
 * class, keeps rv_word_underline itself, and wraps the root_view slot in a toolbar binding. Each
 * setter stores its variable, marks bit 0x2 and requests a rebind. setVm also registers the view
 * model's toolbar config LiveData in observable slot 0. When that LiveData changes, onFieldChange
 * pushes the value straight into the toolbar binding and runs it, bypassing this binding's own
 * rebind. executeBindings only moves the two adapters onto their RecyclerViews. setLifecycleOwner
 * forwards the owner to the toolbar so both bindings observe under the same lifecycle.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_common_dictation_play. The root carries the tag
 * "layout/activity_common_dictation_play_0" and is slot 0; every other bound view is found by its
 * id through sViewsWithIds (an id on the root view also works).
 */
public class ActivityCommonDictationPlayBindingImpl extends ActivityCommonDictationPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the constructor's bindings[] index. 18 is kept for
        // rv_word_underline, after the seventeen views passed to the base class.
        sViewsWithIds.put(R.id.hand_writing_view, 1);
        sViewsWithIds.put(R.id.iv_correct_icon, 2);
        sViewsWithIds.put(R.id.iv_play_sound, 3);
        sViewsWithIds.put(R.id.iv_screen_play_sound, 4);
        sViewsWithIds.put(R.id.keyboard_exam_input, 5);
        sViewsWithIds.put(R.id.root_view, 6);
        sViewsWithIds.put(R.id.rv_course, 7);
        sViewsWithIds.put(R.id.tv_achievement_count, 8);
        sViewsWithIds.put(R.id.tv_config, 9);
        sViewsWithIds.put(R.id.tv_correct_tips, 10);
        sViewsWithIds.put(R.id.tv_next, 11);
        sViewsWithIds.put(R.id.tv_parents_play, 12);
        sViewsWithIds.put(R.id.tv_screen_commit, 13);
        sViewsWithIds.put(R.id.tv_screen_identify_continue, 14);
        sViewsWithIds.put(R.id.tv_students_identify_model, 15);
        sViewsWithIds.put(R.id.tv_word_count, 16);
        sViewsWithIds.put(R.id.view_screen_identify_bg, 17);
        sViewsWithIds.put(R.id.rv_word_underline, 18);
    }
    /**
     * Receives wordUnderlineAdapter; executeBindings checks it for null first.
     */
    @Nullable
    private final androidx.recyclerview.widget.RecyclerView rvWordUnderline;
    /**
     * Null when slot 6 is empty; every use checks it before calling into it.
     */
    @Nullable
    private final LayoutBindingToolbarBinding toolBar;

    public ActivityCommonDictationPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one past the highest slot, 18, so every id in sViewsWithIds fits.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityCommonDictationPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves observable slot 0, which setVm fills with the toolbar config LiveData.
        super(bindingComponent, root, 1
            , (com.welderex.ocr.widget.AppHandWritingBoardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            );
        this.rvWordUnderline = (androidx.recyclerview.widget.RecyclerView) bindings[18];
        // root_view is the included toolbar; its own binding shows the view model's toolbarConfigLive.
        this.toolBar = bindings[6] != null ? LayoutBindingToolbarBinding.bind((View) bindings[6]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones start value with the full-rebind bit before the first pass.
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
        boolean variableSet = true;
        // 13, 81, 83 and 84 are the ids the four setters pass to notifyPropertyChanged; any other
        // id returns false.
        if (13 == variableId) {
            setClick((java.lang.Object) variable);
        }
        else if (81 == variableId) {
            setVm((java.lang.Object) variable);
        }
        else if (83 == variableId) {
            setWordAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (84 == variableId) {
            setWordUnderlineAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable java.lang.Object vm) {
        // Any object is accepted, but only a DictationViewModel yields a LiveData. For anything
        // else, null included, slot 0 is registered with null, which stops observing the earlier
        // model's toolbar LiveData.
        this.mVm = vm;
        // Followed from here on, not from the first frame, so a posted config shows before the
        // first word's played/total title is set.
        updateLiveDataRegistration(0, vm instanceof welderex.hub.DictationViewModel
                ? ((welderex.hub.DictationViewModel) vm).getToolbarConfigLive() : null);
        synchronized(this) {
            // All four variables share bit 0x2, so any one change leads to the same adapter pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setWordAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter wordAdapter) {
        this.mWordAdapter = wordAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setWordUnderlineAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter wordUnderlineAdapter) {
        this.mWordUnderlineAdapter = wordUnderlineAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base class needs an owner before the LiveData in slot 0 is observed. The toolbar
        // binding gets the same owner so its own bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        if (toolBar != null) {
            toolBar.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // the toolbar config (slot 0) was posted: the toolbar shows it at once
        if (toolBar != null) {
            // Slot 0 is the only observable, so object is the toolbar config LiveData and
            // localFieldId is not checked. A LiveData with no value yet passes null to setConfig.
            toolBar.setConfig(((androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig>) object).getValue());
            // executeBindingsOn runs the toolbar's pending bindings now, rather than waiting for
            // the next frame.
            executeBindingsOn(toolBar);
        }
        // Returning false keeps this binding from marking itself dirty, since its own
        // executeBindings does not use the toolbar config.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen in one locked step, so a setter running during the
            // pass requests a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object click = mClick;
        java.lang.Object vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter wordAdapter = mWordAdapter;
        androidx.recyclerview.widget.RecyclerView.Adapter wordUnderlineAdapter = mWordUnderlineAdapter;
        // Each adapter is set only when it is non-null and differs from the one in place, so
        // setting a variable to null leaves its list showing the old adapter.
        if (wordAdapter != null && rvCourse != null && rvCourse.getAdapter() != wordAdapter) rvCourse.setAdapter(wordAdapter);
        if (wordUnderlineAdapter != null && rvWordUnderline != null && rvWordUnderline.getAdapter() != wordUnderlineAdapter) rvWordUnderline.setAdapter(wordUnderlineAdapter);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
