/*
 * Concrete binding for the category item: it keeps the root RelativeLayout, the title TextView and
 * the inherited check ImageView, and records changes in a bit mask. setName sets 0x1, setCheck 0x2
 * and invalidateAll 0x4, and each then requests a rebind. executeBindings takes and clears the
 * mask under the lock and updates only the views that the set bits affect.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutIndexCategoryItemBindingImpl extends LayoutIndexCategoryItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView textView;

    /**
     * Starts with every bit set, so the object counts as having pending bindings until the
     * constructor's invalidateAll replaces the mask with 0x4.
     */
    private long mDirtyFlags = -1L;

    public LayoutIndexCategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutIndexCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.indexCategoryImageView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already selects every update in
                // executeBindings, so any pending name or check bits add nothing.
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

    // Variable ids: 46 is "name", 10 is "check"
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves the fields untouched and returns false; a value of the wrong type
        // for a known id throws ClassCastException.
        if (46 == variableId) {
            setName((String) variable);
        }
        else if (10 == variableId) {
            setCheck((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setCheck(@Nullable Boolean Check) {
        this.mCheck = Check;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the base was given a local field count of 0,
        // so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one synchronized step means a setter that runs during the
            // updates sets new bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.Boolean check = mCheck;
        int checkImageView = 0;

        // 0x6 means check changed or a full invalidation; safeUnbox turns a null check into false,
        // so a null check hides the image.
        if ((dirtyFlags & 0x6L) != 0) {
                boolean checkImageViewcheckJavaLangBooleanFalseCheckImageView = androidx.databinding.ViewDataBinding.safeUnbox(check);
            if((dirtyFlags & 0x6L) != 0) {
                if(checkImageViewcheckJavaLangBooleanFalseCheckImageView) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the check mark is shown only for the selected category
                checkImageView = ((checkImageViewcheckJavaLangBooleanFalseCheckImageView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.indexCategoryImageView.setVisibility(checkImageView);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            welderex.hub.TextViewHelper.applyFont(this.textView, "font/song.ttf");
        }
        // 0x5 means name changed or a full invalidation: setName alone updates the text, while
        // setCheck alone leaves it untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            welderex.hub.TextViewHelper.setText(this.textView, name);
        }
    }
}
