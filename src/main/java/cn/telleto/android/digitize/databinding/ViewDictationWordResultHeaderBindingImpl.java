/*
 * Implements the word-result header binding with a three-bit dirty mask: 0x1 for the auto-play
 * flag, 0x2 for the entity and 0x4 for a full invalidation. Each setter stores its value, sets its
 * bit, notifies observers and requests a rebind. executeBindings later copies and clears the mask
 * under the lock and updates only the views whose inputs changed.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewDictationWordResultHeaderBindingImpl extends ViewDictationWordResultHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public ViewDictationWordResultHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id-only views are mapped, so the three slots hold just the bound views: slot 0 the
        // top RelativeLayout, 1 the title, 2 the auto-play container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewDictationWordResultHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.llDictationCheckItemAutoPlay.setTag(null);
        this.rlDictationCheckItemTop.setTag(null);
        this.tvDictationCheckItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks tested in executeBindings (0x5 and 0x6), so this
                // forces both the visibility and the title update.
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
        // Id 39 routes to setIsShowAutoPlay and 20 to setData; other ids return false, and a value
        // of the wrong type throws ClassCastException.
        if (39 == variableId) {
            setIsShowAutoPlay((Boolean) variable);
        }
        else if (20 == variableId) {
            setData((cn.telleto.android.digitize.pojo.DictationDetailInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowAutoPlay(@Nullable Boolean IsShowAutoPlay) {
        this.mIsShowAutoPlay = IsShowAutoPlay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable cn.telleto.android.digitize.pojo.DictationDetailInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field changes never trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isShowAutoPlay = mIsShowAutoPlay;
        cn.telleto.android.digitize.pojo.DictationDetailInfo data = mData;
        boolean safeUnboxIsShowAutoPlay = false;
        java.lang.String dataWord = null;

        // Example: setIsShowAutoPlay(null) sets 0x1, and 0x1 & 0x5 is non-zero, so safeUnbox turns
        // null into false and the container is hidden; the title is left alone because 0x1 & 0x6
        // is zero.
        if ((dirtyFlags & 0x5L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isShowAutoPlay)
            safeUnboxIsShowAutoPlay = androidx.databinding.ViewDataBinding.safeUnbox(isShowAutoPlay);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null entity leaves dataWord null, and that null is passed on to the title.
                if (data != null) {
                    // read data.word
                    dataWord = data.getWord();
                }
        }
            if ((dirtyFlags & 0x5L) != 0) {
                welderex.hub.ViewBindingAdapters.setVisible(this.llDictationCheckItemAutoPlay, safeUnboxIsShowAutoPlay);
            }
            if ((dirtyFlags & 0x6L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDictationCheckItemTitle, dataWord);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShowAutoPlay
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
