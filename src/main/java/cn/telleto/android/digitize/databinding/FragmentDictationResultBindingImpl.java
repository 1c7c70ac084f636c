/*
 * Fills the dictation result screen. It maps its sixteen tagged views into slots and hands them to
 * the base class, then on each rebind writes the counts of right and wrong words and the run time
 * from the vm. setVm stores the view model, marks it dirty and asks for a rebind. executeBindings
 * later takes and clears the dirty flags under the lock and reads mVm afresh. setVariable accepts
 * only vm, and no observable fields are watched.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_dictation_result. The root carries the tag
 * "layout/fragment_dictation_result_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class FragmentDictationResultBindingImpl extends FragmentDictationResultBinding {

    /**
     * No layouts are included, so nothing beyond the views listed in sViewsWithIds is bound.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 16, with 0 kept for the root, which is why the public constructor
        // asks for 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_dictation_result, 1);
        sViewsWithIds.put(R.id.btn_dictation_result_reall, 2);
        sViewsWithIds.put(R.id.btn_dictation_result_rewrong, 3);
        sViewsWithIds.put(R.id.btn_dictation_result_share, 4);
        sViewsWithIds.put(R.id.ctl_dictation_result_top_content, 5);
        sViewsWithIds.put(R.id.dictation_result_root, 6);
        sViewsWithIds.put(R.id.ll_dictation_result_bottom, 7);
        sViewsWithIds.put(R.id.nsl_dictation_result_scroller, 8);
        sViewsWithIds.put(R.id.rl_dictation_chart_layout, 9);
        sViewsWithIds.put(R.id.rl_dictation_home_header_accomplish, 10);
        sViewsWithIds.put(R.id.rl_dictation_home_header_details, 11);
        sViewsWithIds.put(R.id.rv_dictation_result_details, 12);
        sViewsWithIds.put(R.id.tl_dictation_result_toolbar, 13);
        sViewsWithIds.put(R.id.tv_dictation_result_correct, 14);
        sViewsWithIds.put(R.id.tv_dictation_result_during, 15);
        sViewsWithIds.put(R.id.tv_dictation_result_wrong, 16);
    }

    public FragmentDictationResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the highest slot plus one. Adding a view needs a new entry above, a larger count
        // here and a matching cast in the private constructor.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentDictationResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which matches onFieldChange always returning
        // false. Each cast uses the slot its id was given above, so bindings[6] is the view with
        // id dictation_result_root. A slot whose view has a different class fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Stores this binding on the root view; invalidateAll then marks it dirty so the first
        // executeBindings writes the texts.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so bits a setter set earlier are replaced;
            // executeBindings reads mVm whichever bits are set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is owed. The check runs under the same lock that the
            // setters and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 81 is the id that setVm also passes to notifyPropertyChanged; any other id returns
        // false, so the caller learns the variable was not taken.
        if (81 == variableId) {
            setVm((welderex.hub.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.DetailViewModel vm) {
        // The field is written before the flag and the rebind request, so the rebind that follows
        // reads the new view model.
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs after this point
            // sets fresh bits and asks for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        welderex.hub.DetailViewModel vm = mVm;
        // With a null vm, the three texts keep whatever they showed before.
        if (vm != null) {
            // the run's right and wrong words (a word scored 0 was marked wrong) and its time
            int right = 0;
            int wrong = 0;
            for (cn.telleto.android.digitize.pojo.DictationDetailInfo word : vm.getHistory()) {
                // Any score above zero counts as right, so scores 3, 0 and -1 give right 1 and
                // wrong 2, and an empty history gives 0 and 0.
                if (word.getScore() > 0) right++; else wrong++;
            }
            android.content.Context context = getRoot().getContext();
            // The counts go in as format arguments to string resources, so their wording comes
            // from the resources.
            tvDictationResultCorrect.setText(context.getString(R.string.dictation_result_right, right));
            tvDictationResultWrong.setText(context.getString(R.string.dictation_result_wrong, wrong));
            tvDictationResultDuring.setText(context.getString(R.string.dictation_result_during, vm.getRunSeconds()));
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
