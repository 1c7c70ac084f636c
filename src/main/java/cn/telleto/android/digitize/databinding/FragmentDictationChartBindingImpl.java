/*
 * Implements the binding for fragment_dictation_chart. Five id-tagged views are looked up into
 * slots 1 to 5 and passed to the parent constructor in that order: a LineChart, a SpinKitView and
 * three TextViews. The vm variable, typed as LessonChartViewModel, is set through setVm or through
 * setVariable with id 81. Either path stores the field, raises bit 0x2, notifies id 81 and
 * requests a rebind. executeBindings takes the dirty word under the lock and resets it.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_dictation_chart. The root carries the tag
 * "layout/fragment_dictation_chart_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class FragmentDictationChartBindingImpl extends FragmentDictationChartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers pair with the casts in the private constructor: index 1 must be the
        // LineChart, 2 the SpinKitView, and 3 to 5 TextViews. Otherwise the cast there throws
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lc_dictation_home_chart, 1);
        sViewsWithIds.put(R.id.loading_state_progress_bar, 2);
        sViewsWithIds.put(R.id.tv_dictation_chart_empty, 3);
        sViewsWithIds.put(R.id.tv_dictation_chart_xtext, 4);
        sViewsWithIds.put(R.id.tv_dictation_chart_ytext, 5);
    }

    public FragmentDictationChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentDictationChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, matching onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[1]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        setRootTag(root);
        // Replaces the all-ones field start value with 0x1, so the binding reports pending work
        // until its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (81 == variableId) {
            // A value of another type makes this cast throw ClassCastException. Null passes the
            // cast and is stored.
            setVm((welderex.hub.LessonChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.LessonChartViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // OR keeps earlier bits. Example: 0x1 from the constructor stays set, giving 0x3 until
            // the next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen in one locked step, so a concurrent setVm lands either in this
            // pass or in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        welderex.hub.LessonChartViewModel vm = mVm;
    }

    /**
     * Every access is inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
