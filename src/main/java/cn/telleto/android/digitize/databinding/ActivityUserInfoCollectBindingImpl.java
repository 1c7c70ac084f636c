/*
 * Concrete binding for activity_user_info_collect that wires three RecyclerViews to their adapters
 * and to item lists taken from a UserRoleViewModel. The four setters and onFieldChange only mark
 * mDirtyFlags and ask for a rebind. executeBindings then rereads every variable, attaches any
 * adapter not yet in place, and registers the view model's two LiveData in local slots 0 and 1 so
 * later changes come back through onFieldChange. Finally it hands each list its items through
 * bindItems, doing the same full work whatever bits are set.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_user_info_collect. The root carries the tag
 * "layout/activity_user_info_collect_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class ActivityUserInfoCollectBindingImpl extends ActivityUserInfoCollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the bindings index the constructor reads it from: the text view at 1,
        // then the role, stage and grade lists at 2 to 4.
        sViewsWithIds.put(R.id.tv_user_role_subhint, 1);
        sViewsWithIds.put(R.id.rv_user_role, 2);
        sViewsWithIds.put(R.id.rv_school_stage, 3);
        sViewsWithIds.put(R.id.rv_user_grade, 4);
    }
    @Nullable
    private final androidx.recyclerview.widget.RecyclerView rvUserRole;
    @Nullable
    private final androidx.recyclerview.widget.RecyclerView rvSchoolStage;
    @Nullable
    private final androidx.recyclerview.widget.RecyclerView rvUserGrade;

    public ActivityUserInfoCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four ids above at 1 to 4.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityUserInfoCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching slots 0 and 1 passed to updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.rvUserRole = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.rvSchoolStage = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.rvUserGrade = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        setRootTag(root);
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
        // Ids 12, 30, 58 and 81 route to childAdapter, gradeAdapter, roleAdapter and vm. For
        // example, setVariable(30, a) calls setGradeAdapter(a) and returns true, while an unknown
        // id stores nothing and returns false.
        if (12 == variableId) {
            setChildAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (30 == variableId) {
            setGradeAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (58 == variableId) {
            setRoleAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (81 == variableId) {
            setVm((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChildAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter childAdapter) {
        this.mChildAdapter = childAdapter;
        synchronized(this) {
            // All four setters share bit 0x2, which is enough because executeBindings rereads
            // every variable on each pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setGradeAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter gradeAdapter) {
        this.mGradeAdapter = gradeAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setRoleAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter roleAdapter) {
        this.mRoleAdapter = roleAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable java.lang.Object vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // vm.childStagesLive (0) and vm.gradesLive (1) changed: rebind their lists
        synchronized(this) {
            // A change in either slot sets 0x4 and returns true, which makes ViewDataBinding
            // request a rebind; that pass reads the LiveData values again.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter childAdapter = mChildAdapter;
        androidx.recyclerview.widget.RecyclerView.Adapter gradeAdapter = mGradeAdapter;
        androidx.recyclerview.widget.RecyclerView.Adapter roleAdapter = mRoleAdapter;
        java.lang.Object vm = mVm;
        // An adapter is set only when it is present and not already attached, so a rebind does not
        // reset a list that already shows it. A null adapter leaves the list's current adapter in
        // place.
        if (roleAdapter != null && rvUserRole != null && rvUserRole.getAdapter() != roleAdapter) rvUserRole.setAdapter(roleAdapter);
        if (childAdapter != null && rvSchoolStage != null && rvSchoolStage.getAdapter() != childAdapter) rvSchoolStage.setAdapter(childAdapter);
        if (gradeAdapter != null && rvUserGrade != null && rvUserGrade.getAdapter() != gradeAdapter) rvUserGrade.setAdapter(gradeAdapter);
        // items="@{vm.userTypes}", "@{vm.childStagesLive}", "@{vm.gradesLive}"; a list without items is gone
        if (vm instanceof welderex.hub.UserRoleViewModel) {
            welderex.hub.UserRoleViewModel model = (welderex.hub.UserRoleViewModel) vm;
            // Registering on every pass keeps slots 0 and 1 pointed at the current model's
            // LiveData, so a new vm replaces the old observations. Observation starts only once
            // the binding has a lifecycle owner.
            updateLiveDataRegistration(0, model.getChildStagesLive());
            updateLiveDataRegistration(1, model.getGradesLive());
            bindItems(rvUserRole, roleAdapter, model.getUserTypes());
            // For example, posting a new list to childStagesLive triggers onFieldChange. This pass
            // then reads the new value and, because its reference differs, sets it on a
            // BaseBindingAdapter child adapter.
            bindItems(rvSchoolStage, childAdapter, model.getChildStagesLive().getValue());
            bindItems(rvUserGrade, gradeAdapter, model.getGradesLive().getValue());
        }
    }

    @SuppressWarnings("unchecked")
    private static void bindItems(androidx.recyclerview.widget.RecyclerView list, androidx.recyclerview.widget.RecyclerView.Adapter adapter, java.util.List<String> items) {
        // Only null hides the list; an empty list still leaves it VISIBLE.
        if (list != null) list.setVisibility(items == null ? View.GONE : View.VISIBLE);
        // Items are compared by reference, so a change made to the same list in place is not
        // pushed again. An adapter that is not a BaseBindingAdapter gets no items, only the
        // visibility change.
        if (adapter instanceof welderex.hub.BaseBindingAdapter && ((welderex.hub.BaseBindingAdapter) adapter).getItems() != items) {
            ((welderex.hub.BaseBindingAdapter<String, ?>) adapter).setItems(items);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
