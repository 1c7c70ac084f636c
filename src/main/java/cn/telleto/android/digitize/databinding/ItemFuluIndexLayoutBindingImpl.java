/*
 * Fills a list row of item_fulu_index_layout from two variables, auth and info. The constructor
 * maps the root and five id-found views into six slots and hands slots 1 to 5 to the parent's
 * fields. setAuth and setInfo each store their value, set dirty bit 0x2, notify listeners, and
 * schedule a rebind. executeBindings clears the flags under the lock, snapshots both variables,
 * and writes every view on each pass, so a null info blanks the texts and hides the parent-word
 * view.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for item_fulu_index_layout. The root carries the tag "layout/item_fulu_index_layout_0"
 * and is slot 0; every other bound view is found by its id through sViewsWithIds (an id on the
 * root view also works).
 */
public class ItemFuluIndexLayoutBindingImpl extends ItemFuluIndexLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow this id order: iv_point, tv_define, tv_key, tv_parent_key, tv_pos;
        // the constructor casts them in the same order.
        sViewsWithIds.put(R.id.iv_point, 1);
        sViewsWithIds.put(R.id.tv_define, 2);
        sViewsWithIds.put(R.id.tv_key, 3);
        sViewsWithIds.put(R.id.tv_parent_key, 4);
        sViewsWithIds.put(R.id.tv_pos, 5);
    }

    public ItemFuluIndexLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemFuluIndexLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] must be an ImageView and bindings[2] to [5] must be AppCompatTextViews, or
        // the casts throw. Which text field each slot becomes follows the parent constructor's
        // argument order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any setter bits with the single full-rebind bit.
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
        // 8 and 37 are the ids the two setters report to notifyPropertyChanged; any other id
        // returns false.
        if (8 == variableId) {
            setAuth((Boolean) variable);
        }
        else if (37 == variableId) {
            // The cast throws ClassCastException if the value is not a BianxiWordInfo.
            setInfo((cn.telleto.android.digitize.pojo.BianxiWordInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAuth(@Nullable Boolean auth) {
        this.mAuth = auth;
        synchronized(this) {
            // Shares bit 0x2 with setInfo, so the flags do not tell the two changes apart.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable cn.telleto.android.digitize.pojo.BianxiWordInfo info) {
        this.mInfo = info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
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
            // The flags are cleared before the views are written, so a setter called during the
            // pass leaves its own bit and causes another rebind.
            mDirtyFlags = 0;
        }
        Boolean auth = mAuth;
        cn.telleto.android.digitize.pojo.BianxiWordInfo info = mInfo;
        // A row shows its title (the word, with the parent highlighted, when it has none), its
        // part of speech, its meaning and its parent word; a row the user may not open shows the lock.
        this.tvKey.setText(info == null || info.getTitle() == null ? "" : androidx.core.text.HtmlCompat.fromHtml(info.getTitle(), 0));
        // Part of speech, meaning and parent word are set to null when info is null, and TextView
        // shows null as empty text. The title instead falls back to an empty string and, when
        // present, is parsed as HTML with flags 0.
        this.tvPos.setText(info == null ? null : info.getPos());
        this.tvDefine.setText(info == null ? null : info.getChn());
        this.tvParentKey.setText(info == null ? null : info.getParentWord());
        // Visible only for a non-empty parent word. For example, a parent word of "" hides the
        // view even though its empty text was just set.
        this.tvParentKey.setVisibility(info == null || info.getParentWord() == null || info.getParentWord().isEmpty() ? View.GONE : View.VISIBLE);
        // Only an explicit false shows the point image. A null auth, as before setAuth is called,
        // hides it the same way true does.
        this.ivPoint.setVisibility(Boolean.FALSE.equals(auth) ? View.VISIBLE : View.GONE);
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
