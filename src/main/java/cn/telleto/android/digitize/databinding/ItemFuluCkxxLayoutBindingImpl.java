/*
 * Binds one FuluCkxxInfo to a row layout: setInfo stores the object and marks it dirty, and
 * executeBindings later copies its word, chn and symbol strings into text views and hides the
 * views whose source value is null. A dirty-flag word shared by the setters and executeBindings
 * records what changed. Bit 0x1 means the info object changed, and bit 0x4 means a full rebind,
 * which the constructor requests through invalidateAll. The auth value is stored but never marks
 * anything dirty.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.pojo.FuluCkxxInfo;
import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.TextViewHelper;

import java.util.List;

public class ItemFuluCkxxLayoutBindingImpl extends ItemFuluCkxxLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only iv_point is looked up by id; mapBindings puts it in slot 5, while slots 0 to 4 come
        // from the layout's bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_point, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFuluCkxxLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array: the root in slot 0, four text views in slots 1
        // to 4 and the image in slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFuluCkxxLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags used to find these views are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.tvDefine.setTag(null);
        this.tvKey.setTag(null);
        this.tvSymbol.setTag(null);
        this.tvVariant.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings applies the fonts and the current
        // info, whether it is null or not.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a pending 0x1 bit may be dropped because 0x4
                // already runs every block that 0x1 would.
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
        // Id 37 routes to setInfo and 8 to setAuth; any other id returns false. A value of the
        // wrong class fails at the cast with ClassCastException.
        if (37 == variableId) {
            setInfo((cn.telleto.android.digitize.pojo.FuluCkxxInfo) variable);
        }
        else if (8 == variableId) {
            setAuth((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable cn.telleto.android.digitize.pojo.FuluCkxxInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // The lock keeps the flag word consistent with executeBindings, which snapshots and
            // clears it under the same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setAuth(@Nullable java.lang.Boolean Auth) {
        // Only stores the value; it sets no dirty bit and requests no rebind, and executeBindings
        // never reads it.
        this.mAuth = Auth;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under the lock, so a setter that runs during the binding pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FuluCkxxInfo info = mInfo;
        java.lang.String infoWord = null;
        List<FuluCkxxInfo.VariantInfo> infoVariant = null;
        java.lang.String infoChn = null;
        java.lang.String infoSymbol = null;
        boolean infoVariantNotNull = false;
        boolean infoChnNotNull = false;
        boolean infoSymbolNotNull = false;

        int infoVariantVisibility = 0;
        int infoChnVisibility = 0;
        int infoSymbolVisibility = 0;

        // 0x5 covers both an info change and a full rebind. Example: after invalidateAll the flags
        // are 0x4, and 0x4 & 0x5 = 0x4, so this block runs even when info is null.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null info all four values stay null, so tvDefine, tvSymbol and tvVariant
                // end up GONE below.
                if (info != null) {
                    // read info.word
                    infoWord = info.getWord();
                    // read info.variant
                    infoVariant = info.getVariant();
                    // read info.chn
                    infoChn = info.getChn();
                    // read info.symbol
                    infoSymbol = info.getSymbol();
                }

                // read info.variant != null
                infoVariantNotNull = (infoVariant) != (null);
                // read info.chn != null
                infoChnNotNull = (infoChn) != (null);
                // read info.symbol != null
                infoSymbolNotNull = (infoSymbol) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(infoVariantNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(infoChnNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(infoSymbolNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read info.variant != null ? View.VISIBLE : View.GONE
                infoVariantVisibility = ((infoVariantNotNull) ? (View.VISIBLE) : (View.GONE));
                // read info.chn != null ? View.VISIBLE : View.GONE
                infoChnVisibility = ((infoChnNotNull) ? (View.VISIBLE) : (View.GONE));
                // read info.symbol != null ? View.VISIBLE : View.GONE
                infoSymbolVisibility = ((infoSymbolNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Fonts are applied only on a full rebind. After setInfo alone the flags are 0x1, and 0x1
        // & 0x4 = 0, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewHelper.setFont(this.tvDefine, "font/song.ttf");
            TextViewHelper.setFont(this.tvKey, "font/song.ttf");
            TextViewHelper.setFont(this.tvSymbol, "font/song.ttf");
            TextViewHelper.setFont(this.tvVariant, "font/song.ttf");
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // tvKey gets text, but its visibility is never changed here. tvVariant only has its
            // visibility set from whether the variant list is null; no text is written to it.
            TextViewHelper.setText(this.tvDefine, infoChn);
            this.tvDefine.setVisibility(infoChnVisibility);
            TextViewHelper.setText(this.tvKey, infoWord);
            TextViewHelper.setText(this.tvSymbol, infoSymbol);
            this.tvSymbol.setVisibility(infoSymbolVisibility);
            this.tvVariant.setVisibility(infoVariantVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 2 (0x4L): null
        flag 3 (0x8L): info.chn != null
        flag 4 (0x10L): info.chn != null
        flag 5 (0x20L): info.symbol != null
        flag 6 (0x40L): info.symbol != null
        flag 7 (0x80L): info.variant != null
        flag 8 (0x100L): info.variant != null
    flag mapping end*/
}
