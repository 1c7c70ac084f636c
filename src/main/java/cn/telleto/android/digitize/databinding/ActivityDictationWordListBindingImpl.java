/*
 * Implements the word-list binding, which feeds a nested toolbar from a LiveData on its view
 * model. setVariable stores the view model and invalidates everything. executeBindings reads the
 * model's toolbarConfig, registers it in observed slot 0 and passes its current value to the
 * toolbar before running the toolbar's bindings. When that LiveData emits, onFieldChange raises
 * bit 0x1, and the next pass repeats the same steps.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for activity_dictation_word_list. The root carries the tag
 * "layout/activity_dictation_word_list_0" and is slot 0; every other bound view is found by its id
 * through sViewsWithIds (an id on the root view also works).
 */
public class ActivityDictationWordListBindingImpl extends ActivityDictationWordListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the root at 0, the button at 1 and the toolbar include at 2,
        // which sits inside the view at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_binding_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_binding_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_add_word, 1);
    }
    /** The included toolbar, showing the view model's toolbarConfig (its Edit button). */
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding toolBar;
    /**
     * This field is private and typed, and only setVariable writes it. It stays null until a
     * DictationWordListViewModel is set.
     */
    @Nullable
    private welderex.hub.DictationWordListViewModel mVm;

    public ActivityDictationWordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 3, sIncludes, sViewsWithIds,
            new int[] {R.id.tool_bar_binding}));
    }

    private ActivityDictationWordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed slots. updateLiveDataRegistration below uses that single
        // slot, slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            );
        this.toolBar = (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding) bindings[2];
        // A missing include leaves toolBar null, and every later use checks for that.
        if (toolBar != null) setContainedBinding(toolBar);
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
        // A value of any other type is stored as null but still returns true. executeBindings then
        // sends the toolbar a null config.
        if (81 != variableId) return false;
        mVm = variable instanceof welderex.hub.DictationWordListViewModel ? (welderex.hub.DictationWordListViewModel) variable : null;
        // This calls invalidateAll rather than raising a single bit, so the next pass re-reads
        // toolbarConfig from the new model.
        invalidateAll();
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (toolBar != null) toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slot 0: the view model's toolbarConfig got a new value
        if (localFieldId != 0 || fieldId != 0) return false;
        // Returning true lets ViewDataBinding schedule a rebind. Bit 0x1 keeps hasPendingBindings
        // true until that rebind runs.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so an emission that arrives
            // during the pass stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model gives a null LiveData. Registering null in slot 0 drops any observer left
        // from an earlier model.
        androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> config = mVm != null ? mVm.toolbarConfig : null;
        updateLiveDataRegistration(0, config);
        if (toolBar != null) {
            // setConfig gets the value the LiveData holds right now, and later emissions return
            // through onFieldChange. For example, a new model whose LiveData holds no value yet
            // gives setConfig(null).
            toolBar.setConfig(config != null ? config.getValue() : null);
            // Runs the toolbar's bindings in this pass so the new config takes effect immediately.
            executeBindingsOn(toolBar);
        }
    }

    /**
     * The initializer runs after super() returns, and the constructor's invalidateAll then sets
     * the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
