/*
 * Wires the result-check screen, with the list in slot 1 and the included toolbar binding in slot
 * 2, and forwards the toolbar configuration to that child binding on each rebind. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all pass through to the toolbar, so parent and child
 * stay in step. executeBindings clears the dirty flags under the lock, hands the current
 * configuration to the toolbar, and then runs the toolbar's pending bindings at once.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_dictation_result_check. The root carries the tag
 * "layout/fragment_dictation_result_check_0" and is slot 0; every other bound view is found by its
 * id through sViewsWithIds (an id on the root view also works). Included layouts are found by
 * their include id.
 */
public class FragmentDictationResultCheckBindingImpl extends FragmentDictationResultCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 for the root, 1 for the list and 2 for the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits directly under slot 0, the root, and its binding, built from
        // layout_binding_toolbar, goes into slot 2.
        sIncludes.setIncludes(0,
            new String[] {"layout_binding_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_binding_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_dictation_result_list, 1);
    }

    public FragmentDictationResultCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The extra array names the include by its id tool_bar, so that view can be matched to
        // slot 2.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 3, sIncludes, sViewsWithIds,
            new int[] {R.id.tool_bar}));
    }

    private FragmentDictationResultCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding) bindings[2]
            );
        // Registers the toolbar as a child binding, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well means a full rebind redraws the toolbar too.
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
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (toolBar != null && toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 75 is the id that setToolbarConfig announces; any other id returns false.
        if (75 == variableId) {
            setToolbarConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding uses the same lifecycle owner as this one.
        if (toolBar != null) {
            toolBar.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig = mToolbarConfig;
        // A null configuration is passed on as well, so clearing it here clears it in the toolbar.
        if (toolBar != null) toolBar.setConfig(toolbarConfig);
        if (toolBar != null) {
            // Runs the toolbar's pending bindings in the same pass, right after it receives the
            // new configuration.
            executeBindingsOn(toolBar);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
