/*
 * Concrete binding for the exam word detail layout: it finds the views, watches five LiveData
 * fields of ExamViewModel, and pushes their values into the views through custom binding adapters.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of the bits, reads just the sources whose bits are set,
 * re-registers their observers and updates only the views that depend on them. The constructor
 * ends with invalidateAll, so the first pass binds everything, fonts included.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.pojo.ExamExampleEntity;
import cn.telleto.android.digitize.pojo.ExamQuestionEntity;
import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.ExamViewModel;
import welderex.hub.RecyclerBindings;
import welderex.hub.TextViewHelper;
import welderex.hub.ViewBindingAdapters;

import java.util.List;

public class FragmentExamWordDetailBindingImpl extends FragmentExamWordDetailBinding {

    /**
     * There are no included layouts; sViewsWithIds gives slots 11 to 13 in the bindings array to
     * the three views that carry no binding expression, so mapBindings can place them by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_review_card_detail, 11);
        sViewsWithIds.put(R.id.sepline_card_detail, 12);
        sViewsWithIds.put(R.id.tv_exam_detail, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The root FrameLayout (slot 0) and the example list (slot 10) have no public field in the
     * base class, so they are kept here.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView10;

    public FragmentExamWordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array, indexes 0 to 13, with views from the inflated tree
        // before the private constructor hands them out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentExamWordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameters, for example slot 9 becomes
        // linearLayout2 and slot 1 becomes tvWordKey; the 5 is the number of LiveData slots
        // handled in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used to locate views during mapping, then records the binding on the
        // root and schedules the first full bind.
        this.linearLayout2.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        this.mboundView10.setTag(null);
        this.rvWordPron.setTag(null);
        this.textView2.setTag(null);
        this.tvPosWord.setTag(null);
        this.tvWordEndef.setTag(null);
        this.tvWordKey.setTag(null);
        this.tvWordPhrase.setTag(null);
        this.tvWordProp.setTag(null);
        this.tvWordSymbol.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x100 alone instead of ORing it in; every mask tested against the
     * stored bits in executeBindings contains 0x100, for example 0x100 & 0x13f is non-zero, so the
     * next pass recomputes and sets every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit, including the 0x100 full-bind bit, is still waiting for
     * executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the numeric variable ids to the three typed setters and returns false for any other id,
     * so the caller learns that this layout has no such variable. A value of the wrong type fails
     * with ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (81 == variableId) {
            setVm((ExamViewModel) variable);
        }
        else if (27 == variableId) {
            setExampleAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (53 == variableId) {
            setPronAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is part of every LiveData group mask (0x125, 0x122, 0x12c, 0x128, 0x130), so a new
     * view model makes the next pass re-read and re-register all five LiveData fields.
     */
    @Override
    public void setVm(@Nullable ExamViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    /**
     * Bit 0x40 appears only in mask 0x140, so changing this adapter reattaches it to the example
     * list without reading any view model data.
     */
    @Override
    public void setExampleAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter ExampleAdapter) {
        this.mExampleAdapter = ExampleAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Bit 0x80 matches only mask 0x180, which reattaches the adapter of the pronunciation list.
     */
    @Override
    public void setPronAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter PronAdapter) {
        this.mPronAdapter = PronAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 posUpperPosition, 1
     * meaning, 2 question, 3 examples, 4 example. Each handler sets the matching bit from 0x1 to
     * 0x10 and returns true, which tells the base class to schedule a rebind; unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPosUpperPosition((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmQuestionDefWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmWordData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ExamQuestionEntity>) object, fieldId);
            case 3 :
                return onChangeVmQuestionExampleList((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamExampleEntity>>) object, fieldId);
            case 4 :
                return onChangeVmQuestionExampleWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the LiveData value itself, marks the bit; any other fieldId is
     * ignored.
     */
    private boolean onChangeVmPosUpperPosition(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPosUpperPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionDefWord(androidx.lifecycle.MutableLiveData<java.lang.String> VmQuestionDefWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWordData(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ExamQuestionEntity> VmWordData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionExampleList(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamExampleEntity>> VmQuestionExampleList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionExampleWord(androidx.lifecycle.MutableLiveData<java.lang.String> VmQuestionExampleWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Locals start as null or false, so a source that is not read in this pass leaves those
     * defaults; every view update below runs only when its mask matches, so defaults reach only
     * views whose inputs were dirty.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and is handled in a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamViewModel vm = mVm;
        RecyclerView.Adapter exampleAdapter = mExampleAdapter;
        RecyclerView.Adapter pronAdapter = mPronAdapter;
        LiveData<Boolean> vmPosUpperPosition = null;
        LiveData<String> vmMeaning = null;
        LiveData<ExamQuestionEntity> vmQuestion = null;
        LiveData<List<ExamExampleEntity>> vmExamples = null;
        LiveData<String> vmExample = null;
        boolean vmPosUpperPositionValue = false;
        boolean notVmPosUpperPositionValue = false;
        String vmMeaningGetValue = null;
        ExamQuestionEntity vmQuestionGetValue = null;
        String vmQuestionPos = null;
        String vmQuestionPosDot = null;
        String vmQuestionPhrase = null;
        String vmQuestionWord = null;
        String vmQuestionSymbol = null;
        List<DictWord.DictPronounce> vmQuestionPron = null;
        boolean vmQuestionPhraseNotNull = false;
        boolean vmQuestionHasExamples = false;
        List<ExamExampleEntity> vmExamplesGetValue = null;
        String vmExampleGetValue = null;
        boolean vmExampleGetValueNotNull = false;
        boolean vmQuestionPosNotNull = false;
        boolean vmExamplesNotEmpty = false;

        // 0x13f covers the five LiveData bits, the vm bit 0x20 and the full-bind bit, so
        // adapter-only changes skip all of these reads.
        if ((dirtyFlags & 0x13fL) != 0) {

            // 0x125 means posUpperPosition, question or vm changed, or a full bind; question is
            // included because the pos visibility below also needs question.pos.
            if ((dirtyFlags & 0x125L) != 0) {

                    if (vm != null) {
                        // read vm.posUpperPosition
                        vmPosUpperPosition = vm.posUpperPosition;
                    }
                    // Re-registers slot 0 on the current LiveData; a null vm passes null, which
                    // drops the observer, and safeUnbox then turns a null value into false.
                    updateLiveDataRegistration(0, vmPosUpperPosition);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.posUpperPosition.getValue())
                    vmPosUpperPositionValue = ViewDataBinding.safeUnbox(vmPosUpperPosition != null ? vmPosUpperPosition.getValue() : null);
                    // Sets local branch bits, exactly one of 0x1000 or 0x4000, so the 0x5000 block
                    // below runs whenever this block does; for example, true sets 0x1000 and
                    // 0x2000, while false sets 0x800 and 0x4000.
                    dirtyFlags |= vmPosUpperPositionValue ? 0x1000L : 0x800L;
                    notVmPosUpperPositionValue = !vmPosUpperPositionValue;
                    dirtyFlags |= notVmPosUpperPositionValue ? 0x4000L : 0x2000L;
            }
            // 0x122 means meaning or vm changed, or a full bind; this value feeds only
            // tvWordEndef.
            if ((dirtyFlags & 0x122L) != 0) {

                    if (vm != null) {
                        // read vm.meaning
                        vmMeaning = vm.meaning;
                    }
                    updateLiveDataRegistration(1, vmMeaning);

                    if (vmMeaning != null) {
                        // read vm.meaning.getValue()
                        vmMeaningGetValue = vmMeaning.getValue();
                    }
            }
            // 0x12c means question, examples or vm changed, or a full bind; examples is included
            // because the visibility of the example area needs both question.example and
            // vm.examples.
            if ((dirtyFlags & 0x12cL) != 0) {

                    if (vm != null) {
                        // read vm.question
                        vmQuestion = vm.question;
                    }
                    updateLiveDataRegistration(2, vmQuestion);

                    if (vmQuestion != null) {
                        // read vm.question.getValue()
                        vmQuestionGetValue = vmQuestion.getValue();
                    }

                // 0x124 leaves out the examples bit, so a change to vm.examples alone does not
                // recompute the word fields; a null question leaves all of them null.
                if ((dirtyFlags & 0x124L) != 0) {
                    if (vmQuestionGetValue != null) {
                        vmQuestionPos = vmQuestionGetValue.getPos();
                        vmQuestionPhrase = vmQuestionGetValue.getPhrase();
                        vmQuestionWord = vmQuestionGetValue.getWord();
                        vmQuestionSymbol = vmQuestionGetValue.getSymbol();
                        vmQuestionPron = vmQuestionGetValue.getPron();
                    }
                    // read vm.question.getValue().pos + "."
                    vmQuestionPosDot = vmQuestionPos + ".";
                    vmQuestionPhraseNotNull = vmQuestionPhrase != null;
                }

                    List<ExamExampleEntity> vmQuestionExample = null;
                    if (vmQuestionGetValue != null) {
                        // read vm.question.getValue().example
                        vmQuestionExample = vmQuestionGetValue.getExample();
                    }
                    // A null example list counts as size 0; a question with 2 examples sets 0x400,
                    // which enables the vm.examples check below, and otherwise 0x200 is set.
                    vmQuestionHasExamples = (vmQuestionExample != null ? vmQuestionExample.size() : 0) > 0;
                    dirtyFlags |= vmQuestionHasExamples ? 0x400L : 0x200L;
            }
            // 0x128 means the examples list or vm changed, or a full bind; the list goes to the
            // example RecyclerView.
            if ((dirtyFlags & 0x128L) != 0) {

                    if (vm != null) {
                        // read vm.examples
                        vmExamples = vm.examples;
                    }
                    updateLiveDataRegistration(3, vmExamples);

                    if (vmExamples != null) {
                        // read vm.examples.getValue()
                        vmExamplesGetValue = vmExamples.getValue();
                    }
            }
            // 0x130 means the example text or vm changed; a null value later hides tvWordProp.
            if ((dirtyFlags & 0x130L) != 0) {

                    if (vm != null) {
                        // read vm.example
                        vmExample = vm.example;
                    }
                    updateLiveDataRegistration(4, vmExample);

                    if (vmExample != null) {
                        // read vm.example.getValue()
                        vmExampleGetValue = vmExample.getValue();
                    }
                    vmExampleGetValueNotNull = vmExampleGetValue != null;
            }
        }
        // Runs whenever the pos visibility is recomputed. It reads question again because the
        // 0x12c block may not have run, for example when only posUpperPosition changed.
        if ((dirtyFlags & 0x5000L) != 0) {

                if (vm != null) {
                    vmQuestion = vm.question;
                }
                updateLiveDataRegistration(2, vmQuestion);
                if (vmQuestion != null) {
                    vmQuestionGetValue = vmQuestion.getValue();
                }
                if (vmQuestionGetValue != null) {
                    vmQuestionPos = vmQuestionGetValue.getPos();
                }
                vmQuestionPosNotNull = vmQuestionPos != null;
        }
        // Reached only when the question has examples, and vm.examples must then also be non-empty
        // for the example area to show; for example, a question with 2 examples and an empty
        // vm.examples keeps linearLayout2 hidden.
        if ((dirtyFlags & 0x400L) != 0) {

                if (vm != null) {
                    vmExamples = vm.examples;
                }
                updateLiveDataRegistration(3, vmExamples);
                if (vmExamples != null) {
                    vmExamplesGetValue = vmExamples.getValue();
                }
                vmExamplesNotEmpty = (vmExamplesGetValue != null ? vmExamplesGetValue.size() : 0) > 0;
        }
        boolean linearLayout2Visible = false;
        if ((dirtyFlags & 0x12cL) != 0) {
            linearLayout2Visible = vmQuestionHasExamples ? vmExamplesNotEmpty : false;
        }
        boolean tvPosWordVisible = false;
        boolean textView2Visible = false;
        if ((dirtyFlags & 0x125L) != 0) {
            // When posUpperPosition is true tvPosWord can show, and when it is false textView2 can
            // show; either one shows only if question.pos is non-null, so at most one of the two
            // is visible.
            tvPosWordVisible = vmPosUpperPositionValue ? vmQuestionPosNotNull : false;
            textView2Visible = notVmPosUpperPositionValue ? vmQuestionPosNotNull : false;
        }

        if ((dirtyFlags & 0x12cL) != 0) {
            ViewBindingAdapters.setVisible(this.linearLayout2, linearLayout2Visible);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            RecyclerBindings.setAdapter(this.mboundView10, exampleAdapter);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            RecyclerBindings.setItems(this.mboundView10, vmExamplesGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            RecyclerBindings.setAdapter(this.rvWordPron, pronAdapter);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            RecyclerBindings.setItems(this.rvWordPron, vmQuestionPron);
            // If question or its pos is null, Java string concatenation gives the text "null.";
            // both views showing it are then hidden, because 0x124 lies inside 0x125, so the
            // visibility block always runs with this one.
            TextViewHelper.setText(this.textView2, vmQuestionPosDot);
            TextViewHelper.setText(this.tvPosWord, vmQuestionPosDot);
            TextViewBindingAdapter.setText(this.tvWordKey, vmQuestionWord);
            // The phrase row's visibility flag is true for any non-null phrase, an empty one
            // included.
            ViewBindingAdapters.setVisible(this.tvWordPhrase, vmQuestionPhraseNotNull);
            TextViewBindingAdapter.setText(this.tvWordPhrase, vmQuestionPhrase);
            TextViewHelper.setText(this.tvWordSymbol, vmQuestionSymbol);
        }
        // Bit 0x100 is set only by invalidateAll and by the all-ones start value, so fonts are
        // applied on a full bind and not on later data changes.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewHelper.setFont(this.textView2, "font/song.ttf");
            TextViewHelper.setFont(this.tvPosWord, "font/song.ttf");
            TextViewHelper.setFont(this.tvWordEndef, "font/song.ttf");
            TextViewHelper.setFont(this.tvWordKey, "font/song.ttf");
            TextViewHelper.setFont(this.tvWordPhrase, "font/song.ttf");
            TextViewHelper.setFont(this.tvWordProp, "font/song.ttf");
            TextViewHelper.setFont(this.tvWordSymbol, "font/song.ttf");
        }
        if ((dirtyFlags & 0x125L) != 0) {
            ViewBindingAdapters.setVisible(this.textView2, textView2Visible);
            ViewBindingAdapters.setVisible(this.tvPosWord, tvPosWordVisible);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewHelper.setText(this.tvWordEndef, vmMeaningGetValue);
        }
        // tvWordProp shows vm.example and is hidden when that value is null.
        if ((dirtyFlags & 0x130L) != 0) {
            TextViewHelper.setText(this.tvWordProp, vmExampleGetValue);
            ViewBindingAdapters.setVisible(this.tvWordProp, vmExampleGetValueNotNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.posUpperPosition
        0x2L: vm.meaning
        0x4L: vm.question
        0x8L: vm.examples
        0x10L: vm.example
        0x20L: vm
        0x40L: exampleAdapter
        0x80L: pronAdapter
        0x100L: initial full bind
        0x200L / 0x400L: question has no examples / has examples
        0x800L / 0x1000L: posUpperPosition false / true
        0x2000L / 0x4000L: !posUpperPosition false / true
    */
}
