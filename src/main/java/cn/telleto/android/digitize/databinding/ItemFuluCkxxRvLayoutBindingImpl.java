/*
 * Binds one FuluCkxxData to a list row. setInfo stores the object and sets dirty bit 0x1.
 * executeBindings then copies its word, biecheng, defstr and fullname into text views and shows or
 * hides views based on null checks and on isDefStrVisible(). Bit 0x4 means a full rebind and is
 * set by invalidateAll, which the constructor calls, so the first pass fills the views even if
 * info was never set. The auth value is only stored.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.pojo.FuluCkxxData;

import welderex.hub.TextViewHelper;

import java.util.List;

public class ItemFuluCkxxRvLayoutBindingImpl extends ItemFuluCkxxRvLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so all six slots of the bindings array come from the
        // layout's bound views.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFuluCkxxRvLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFuluCkxxRvLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order maps onto the base constructor's parameters: tvBiecheng is slot 3, tvDefine
        // 5, tvFullName 4, tvKey 1 and tvSymbol 2, with the root LinearLayout in slot 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBiecheng.setTag(null);
        this.tvDefine.setTag(null);
        this.tvFullName.setTag(null);
        this.tvKey.setTag(null);
        this.tvSymbol.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because bit 0x4 already runs every block that 0x1
                // would.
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
        // Ids 37 and 8 are the only ones accepted; any other id returns false, and a value of the
        // wrong class fails at the cast.
        if (37 == variableId) {
            setInfo((cn.telleto.android.digitize.pojo.FuluCkxxData) variable);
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
    public void setInfo(@Nullable cn.telleto.android.digitize.pojo.FuluCkxxData Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Set under the lock so the bit is not lost if executeBindings clears the word at the
            // same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setAuth(@Nullable java.lang.Boolean Auth) {
        // Stores only: it sets no dirty bit and requests no rebind, and executeBindings never
        // reads it.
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
            // Copy then clear, so bits that a setter sets after this point survive to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FuluCkxxData info = mInfo;
        java.lang.String infoBiecheng = null;
        java.lang.String infoDefStr = null;
        java.lang.String infoFullname = null;
        java.lang.String infoWord = null;
        boolean infoDefStrVisible = false;
        List<DictWord.DictPronounce> infoPron = null;
        boolean infoBiechengNotNull = false;
        boolean infoPronNotNull = false;
        boolean infoFullnameNotNull = false;

        int infoBiechengVisibility = 0;
        int infoDefStrVisibility = 0;
        int infoFullnameVisibility = 0;
        int infoPronVisibility = 0;

        // Runs when info changed (0x1) or on a full rebind (0x4). Example: flags 0x1 give 0x1 &
        // 0x5 = 1. This layout has no font block, so both cases do the same work.
        if ((dirtyFlags & 0x5L) != 0) {

                // When info is null, every string and the pron list stay null and
                // infoDefStrVisible stays false. As a result, tvBiecheng, tvDefine, tvFullName and
                // tvSymbol all end up GONE.
                if (info != null) {
                    // read info.word
                    infoWord = info.getWord();
                    // read info.biecheng
                    infoBiecheng = info.getBiecheng();
                    // read info.defstr
                    infoDefStr = info.getDefstr();
                    // read info.isDefStrVisible()
                    infoDefStrVisible = info.isDefStrVisible();
                    // read info.pron
                    infoPron = info.getPron();
                    // read info.fullname
                    infoFullname = info.getFullname();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(infoDefStrVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read info.biecheng != null
                infoBiechengNotNull = (infoBiecheng) != (null);
                // read info.isDefStrVisible() ? View.VISIBLE : View.GONE
                infoDefStrVisibility = ((infoDefStrVisible) ? (View.VISIBLE) : (View.GONE));
                // read info.pron != null
                infoPronNotNull = (infoPron) != (null);
                // read info.fullname != null
                infoFullnameNotNull = (infoFullname) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(infoBiechengNotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(infoPronNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(infoFullnameNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read info.biecheng != null ? View.VISIBLE : View.GONE
                infoBiechengVisibility = ((infoBiechengNotNull) ? (View.VISIBLE) : (View.GONE));
                // read info.pron != null ? View.VISIBLE : View.GONE
                infoPronVisibility = ((infoPronNotNull) ? (View.VISIBLE) : (View.GONE));
                // read info.fullname != null ? View.VISIBLE : View.GONE
                infoFullnameVisibility = ((infoFullnameNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // tvKey gets text with no visibility change. tvSymbol only has its visibility set,
            // from whether the pron list is null; no pronunciation text is written to it.
            TextViewHelper.setText(this.tvBiecheng, infoBiecheng);
            this.tvBiecheng.setVisibility(infoBiechengVisibility);
            TextViewHelper.setText(this.tvDefine, infoDefStr);
            this.tvDefine.setVisibility(infoDefStrVisibility);
            TextViewHelper.setText(this.tvFullName, infoFullname);
            this.tvFullName.setVisibility(infoFullnameVisibility);
            TextViewHelper.setText(this.tvKey, infoWord);
            this.tvSymbol.setVisibility(infoPronVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 2 (0x4L): null
        flag 3 (0x8L): info.fullname != null
        flag 4 (0x10L): info.fullname != null
        flag 5 (0x20L): info.isDefStrVisible()
        flag 6 (0x40L): info.isDefStrVisible()
        flag 7 (0x80L): info.pron != null
        flag 8 (0x100L): info.pron != null
        flag 9 (0x200L): info.biecheng != null
        flag 10 (0x400L): info.biecheng != null
    flag mapping end*/
}
