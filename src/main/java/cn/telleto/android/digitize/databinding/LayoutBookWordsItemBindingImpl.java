/*
 * Binds one word item of a book's word list: a DictWord, a collected flag, a zero-based position
 * with a total count, a pair of strings for the definition line and a pronunciation adapter feed
 * the views held by the base class. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views whose inputs changed. Bit 0x80 means a full refresh and is part of
 * every mask, so the first pass after construction fills every view.
 */
package cn.telleto.android.digitize.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.TextViewHelper;
import kotlin.Pair;
import welderex.hub.UrlEncoder;
import welderex.hub.ViewBindingAdapters;
import welderex.hub.RecyclerBindings;

import java.util.List;

public class LayoutBookWordsItemBindingImpl extends LayoutBookWordsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but no binding expression. mcv_word_root goes to slot 7 of the
        // eight-slot array that mapBindings fills in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mcv_word_root, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutBookWordsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutBookWordsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The tags written into the layout only let mapBindings locate the views, so each is reset
        // to null once its view is held in a field.
        this.contentFl.setTag(null);
        this.ivWordCollect.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvWord.setTag(null);
        this.wordDefineTv.setTag(null);
        this.wordPronounceRv.setTag(null);
        // Stores this binding on the root view. invalidateAll then marks everything dirty, so the
        // first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-refresh bit 0x80 instead of ORing it in. Every
                // mask in executeBindings includes 0x80, so the next pass recomputes all views.
                mDirtyFlags = 0x80L;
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
        // Maps generated variable ids to their setters. An unknown id returns false so the caller
        // can tell the variable is not part of this layout. A value of the wrong type throws
        // ClassCastException at the cast, and a null is passed through to the setter.
        boolean variableSet = true;
        if (14 == variableId) {
            setCollect((Boolean) variable);
        }
        else if (23 == variableId) {
            setDefText((CharSequence) variable);
        }
        else if (20 == variableId) {
            setData((cn.telleto.android.digitize.pojo.DictWord) variable);
        }
        else if (19 == variableId) {
            setCount((Integer) variable);
        }
        else if (24 == variableId) {
            setDefine((kotlin.Pair<java.lang.String, java.lang.String>) variable);
        }
        else if (52 == variableId) {
            setPos((Integer) variable);
        }
        else if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollect(@Nullable Boolean Collect) {
        this.mCollect = Collect;
        synchronized(this) {
            // Bit 0x1 marks the collected icon as stale. Listeners are notified before
            // requestRebind schedules the pass; the other setters follow the same pattern.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setDefText(@Nullable CharSequence DefText) {
        this.mDefText = DefText;
    }
    @Override
    public void setData(@Nullable cn.telleto.android.digitize.pojo.DictWord Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 covers every view fed by the DictWord: the definition frame, the word text,
            // the word color and the pronunciation list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            // Bit 0x8 and the position bit 0x20 both feed the page label, so either one rebuilds
            // it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setDefine(@Nullable kotlin.Pair<java.lang.String, java.lang.String> Define) {
        this.mDefine = Define;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPos(@Nullable Integer Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the super call passes zero local fields, so
        // a field change never needs handling.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags in one locked step. A setter that runs during the pass then
        // sets fresh bits for the next rebind instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean collect = mCollect;
        DictWord data = mData;
        Integer count = mCount;
        Pair<String, String> define = mDefine;
        Integer pos = mPos;
        RecyclerView.Adapter adapter = mAdapter;
        Drawable collectDrawable = null;
        String word = null;
        int familiar = 0;
        boolean familiarMaster = false;
        boolean showDef = false;
        List<DictWord.DictPronounce> dictPronList = null;
        String cardPage = null;
        String defineText = null;
        int wordColor = 0;

        // Mask 0x81 means collect changed or a full refresh. A null collect unboxes to false and
        // shows the unselected icon. Bits 0x1000 and 0x2000 only record the branch taken, in the
        // local copy.
        if ((dirtyFlags & 0x81L) != 0) {
            boolean collectUnbox = ViewDataBinding.safeUnbox(collect);
            if ((dirtyFlags & 0x81L) != 0) {
                if (collectUnbox) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            collectDrawable = AppCompatResources.getDrawable(ivWordCollect.getContext(),
                    collectUnbox ? R.drawable.ic_collect_selected : R.drawable.ic_collect_unselect);
        }
        // Mask 0x84 means data changed or a full refresh. With null data every value keeps its
        // default: word null, no pronunciations, familiar 0. A null def counts as not empty, so
        // the frame stays visible; only an empty string hides it.
        if ((dirtyFlags & 0x84L) != 0) {
            String def = null;
            if (data != null) {
                def = data.getDef();
                word = data.getWord();
                dictPronList = data.getDictPronList();
                familiar = data.getFamiliar();
            }
            boolean defEmpty = def != null ? def.isEmpty() : false;
            // A familiar value of 4 selects the master color. Bit 0x100 is set only for other
            // values, and it gates the learning-or-main color choice below.
            familiarMaster = (familiar == 4);
            if ((dirtyFlags & 0x84L) != 0) {
                if (familiarMaster) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            showDef = !defEmpty;
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // pos is zero-based, and a null pos unboxes to 0. For pos 2 and count 10, card_page is
            // formatted with 3 and 10. A null count is handed on as null.
            int posPlusOne = ViewDataBinding.safeUnbox(pos) + 1;
            cardPage = mboundView1.getResources().getString(R.string.card_page, Integer.valueOf(posPlusOne), count);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            String defineFirst = null;
            String defineSecond = null;
            if (define != null) {
                defineFirst = (String) define.getFirst();
                defineSecond = (String) define.getSecond();
            }
            defineText = UrlEncoder.format(defineFirst, defineSecond);
        }
        // Reached only when data was recomputed and familiar is not 4. For example, familiar 2
        // gives the learning color and sets 0x800, while familiar 0 or a negative value gives the
        // main font color and sets 0x400.
        if ((dirtyFlags & 0x100L) != 0) {
            boolean familiarLearning = (familiar > 0);
            if ((dirtyFlags & 0x100L) != 0) {
                if (familiarLearning) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            wordColor = ViewDataBinding.getColorFromResource(tvWord,
                    familiarLearning ? R.color.color_review_learning : R.color.font_color_main);
        }
        // The master color overrides the result of the block above. When data is not dirty,
        // wordColor is reset to 0 but never applied, since setTextColor below sits under the same
        // 0x84 mask.
        if ((dirtyFlags & 0x84L) != 0) {
            if (familiarMaster) {
                wordColor = ViewDataBinding.getColorFromResource(tvWord, R.color.color_review_master);
            }
        }
        else {
            wordColor = 0;
        }

        // batch finished
        if ((dirtyFlags & 0x84L) != 0) {
            // Views are written only after all values are computed, each under the same mask that
            // produced its value.
            ViewBindingAdapters.setVisible(this.contentFl, showDef);
            TextViewHelper.setText(this.tvWord, word);
            this.tvWord.setTextColor(wordColor);
            RecyclerBindings.setItems(this.wordPronounceRv, dictPronList);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivWordCollect, collectDrawable);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, cardPage);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewHelper.setText(this.wordDefineTv, defineText);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The font is applied only on a full refresh, because it does not depend on any
            // variable.
            TextViewHelper.setFont(this.wordDefineTv, "font/regular.ttf");
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Mask 0xc0 means the adapter changed or a full refresh. A null adapter is handed on
            // unchanged.
            RecyclerBindings.setAdapter(this.wordPronounceRv, adapter);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
