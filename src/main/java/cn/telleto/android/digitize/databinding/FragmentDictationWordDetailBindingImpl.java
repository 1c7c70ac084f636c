/*
 * Binds the dictation word detail layout's views to two bindable values, an adapter and a view
 * model, and hands the adapter to the RecyclerView. The constructor fills slots 1 to 4 by view id,
 * passes slots 1 to 3 to the base class and keeps slot 4 itself, then marks the binding dirty so a
 * first pass is requested. setAdapter and setVm store their value, set a dirty bit, announce the
 * change and request a rebind. executeBindings later takes and clears the dirty bits under the
 * object's lock and applies the adapter.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_dictation_word_detail. The root carries the tag
 * "layout/fragment_dictation_word_detail_0" and is slot 0; every other bound view is found by its
 * id through sViewsWithIds (an id on the root view also works).
 */
public class FragmentDictationWordDetailBindingImpl extends FragmentDictationWordDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_dictation_detail_sound, 1);
        sViewsWithIds.put(R.id.tv_dictation_detail_lookup, 2);
        sViewsWithIds.put(R.id.webview_content, 3);
        sViewsWithIds.put(R.id.rv_dictation_detail, 4);
    }
    @Nullable
    private final androidx.recyclerview.widget.RecyclerView rvDictationDetail;

    public FragmentDictationWordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array length of 5 is the root at slot 0 plus the four ids registered in
        // sViewsWithIds.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDictationWordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.telleto.android.digitize.widgets.AudioImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Slot 4 stays in this class instead of going to the base fields, and it is read back in
        // executeBindings.
        this.rvDictationDetail = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the bits instead of ORing them. The all-ones starting value becomes
            // 0x1, which still counts as pending.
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
        // Ids 2 and 81 are the same ids the setters below pass to notifyPropertyChanged. Any other
        // id returns false, which tells the caller the variable does not belong to this layout.
        if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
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
            // Both setters set the same bit 0x2. executeBindings never tests single bits, so
            // either change leads to the same full pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are read and zeroed under the same lock the setters use. A setter that runs
            // after this point sets its bit again, so hasPendingBindings reports true once more.
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.lang.Object vm = mVm;
        // The adapter is set only when it is non-null and not already attached. A rebind with the
        // same adapter leaves the list alone, and a null adapter leaves the current one in place.
        if (adapter != null && rvDictationDetail != null && rvDictationDetail.getAdapter() != adapter) rvDictationDetail.setAdapter(adapter);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
