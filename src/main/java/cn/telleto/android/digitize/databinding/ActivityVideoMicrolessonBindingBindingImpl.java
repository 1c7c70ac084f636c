/*
 * Drives the microlesson search screen. It fills its views and the included toolbar binding from
 * numbered slots. On each rebind it passes the toolbar config to the toolbar, installs the adapter
 * on the video list and feeds the list the view model's search results. The results LiveData is
 * observed as local field 0, so a change to it makes onFieldChange mark the binding dirty and the
 * library schedules another executeBindings. The toolbar is a child binding: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all forward to it, so both refresh
 * together.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_video_microlesson_binding. The root carries the tag
 * "layout/activity_video_microlesson_binding_0" and is slot 0; every other bound view is found by
 * its id through sViewsWithIds (an id on the root view also works). Included layouts are found by
 * their include id.
 */
public class ActivityVideoMicrolessonBindingBindingImpl extends ActivityVideoMicrolessonBindingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: the root at 0, five views found by id, and the toolbar include at
        // 4. The include is looked up inside the root view, which is index 0 in setIncludes.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_binding_toolbar"},
            new int[] {4},
            new int[] {R.layout.layout_binding_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_input_del, 1);
        sViewsWithIds.put(R.id.ll_root, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.tv_search_cancle, 5);
        // rv_video_list takes slot 6, so together with slot 4 for the include, indices 1 to 6 are
        // all filled and the total stays 7.
        sViewsWithIds.put(R.id.rv_video_list, 6);
    }
    @Nullable
    private final androidx.recyclerview.widget.RecyclerView rvVideoList;

    public ActivityVideoMicrolessonBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 7, sIncludes, sViewsWithIds,
            new int[] {R.id.tool_bar}));
    }

    private ActivityVideoMicrolessonBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1: the view model's search results (slot 0 in onFieldChange).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The list has no field in the base class, so only executeBindings here touches it.
        this.rvVideoList = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        // Makes this binding the toolbar's container, so a rebind requested inside the toolbar is
        // handled by this parent.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The toolbar is invalidated too, so its bindings are refreshed in the same pass in
            // which executeBindings runs it.
            mDirtyFlags = 0x1L;
        }
        if (toolBar != null) {
            toolBar.invalidateAll();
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
        // Pending work inside the toolbar also counts, so a caller waiting for bindings waits for
        // the toolbar's as well.
        if (toolBar != null && toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2, 75 and 81 route to adapter, toolbarConfig and vm, matching the ids the setters send
        // through notifyPropertyChanged. Any other id returns false.
        if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (75 == variableId) {
            setToolbarConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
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
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // All three setters set bit 0x2. executeBindings does not test which bit is set, so it
            // reapplies every variable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setToolbarConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig) {
        this.mToolbarConfig = toolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData bindings observe only while a lifecycle owner is set, so the toolbar is given
        // the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        if (toolBar != null) {
            toolBar.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the results LiveData registered in executeBindings. Setting 0x1 and returning
        // true makes the library schedule a rebind, which reads the new value.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig = mToolbarConfig;
        java.lang.Object vm = mVm;
        // The config is pushed first, and the executeBindingsOn call at the end makes the toolbar
        // apply it in the same pass.
        if (toolBar != null) toolBar.setConfig(toolbarConfig);
        // The identity check stops a rebind from setting the same adapter again, which would make
        // the RecyclerView discard and rebuild its item views.
        if (adapter != null && rvVideoList != null && rvVideoList.getAdapter() != adapter) rvVideoList.setAdapter(adapter);
        // The list shows the view model's search results (the layout's items="@{vm.searchResultLiveData}").
        androidx.lifecycle.LiveData<?> results = vm instanceof cn.telleto.android.digitize.module.home.vm.LessonViewModel
                ? ((cn.telleto.android.digitize.module.home.vm.LessonViewModel) vm).getSearchResultLiveData() : null;
        // Registering null when vm is not a LessonViewModel removes the observer from any earlier
        // results LiveData, so a replaced view model no longer triggers rebinds.
        updateLiveDataRegistration(0, results);
        // Results reach the list only through a BaseQuickAdapter. With any other adapter, or none,
        // they are not shown. The adapter is installed first, so one set in the same pass receives
        // this data.
        if (results != null && rvVideoList != null && rvVideoList.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            ((com.chad.library.adapter.base.BaseQuickAdapter) rvVideoList.getAdapter()).setNewData((java.util.List) results.getValue());
        }
        if (toolBar != null) {
            executeBindingsOn(toolBar);
        }
    }

    /**
     * Starts with every bit set. The constructor then narrows the flags to 0x1 through
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
