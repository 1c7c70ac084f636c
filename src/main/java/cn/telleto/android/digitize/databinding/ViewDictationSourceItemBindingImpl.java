/*
 * Implements the source-item binding by keeping a bit mask of changed inputs and applying only the
 * affected view updates when executeBindings runs. setData and setSource store a value, set their
 * bit (0x1 or 0x2), notify observers and request a rebind. invalidateAll sets 0x4, which lies
 * inside the 0x4, 0x5, 0x6 and 0x7 masks, so a full refresh results. executeBindings copies and
 * clears the mask under the object lock, derives visibility, text and image values from the entity
 * and source, and pushes them into the views through binding adapters.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

public class ViewDictationSourceItemBindingImpl extends ViewDictationSourceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound expressions, placed at slots 8 and 9 of the bindings
        // array by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_dictation_source_content, 8);
        sViewsWithIds.put(R.id.history_item_delete, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewDictationSourceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and returns a 10-slot array, with slot 0
        // holding the RelativeLayout kept as mboundView0, which the private constructor casts into
        // the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewDictationSourceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (cn.telleto.android.digitize.widgets.SwipeMenuLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Resets the tag of each bound view after mapping; the two id-only views in slots 8 and 9
        // are not touched.
        this.divDictationSourceTeacherHead.setTag(null);
        this.llDictationSourceAdd.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.smlDictationSourceSwipe.setTag(null);
        this.tvDictationSourceAddText.setTag(null);
        this.tvDictationSourceTeacher.setTag(null);
        this.tvDictationSourceTime.setTag(null);
        this.tvDictationSourceTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping pending data or source bits; nothing is lost
                // because 0x4 already enables every branch those bits would.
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
        // Variable id 20 routes to setData and 64 to setSource; a value of the wrong type throws
        // ClassCastException, and any other id returns false so the caller knows it was not
        // handled.
        boolean variableSet = true;
        if (20 == variableId) {
            setData((cn.telleto.android.digitize.pojo.DictationWorkSourceEntity) variable);
        }
        else if (64 == variableId) {
            setSource((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable cn.telleto.android.digitize.pojo.DictationWorkSourceEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 enables the data branches (masks 0x5 and 0x7) in executeBindings; the lock
            // pairs with the copy-and-clear there so this bit is not lost during a concurrent
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSource(@Nullable Integer Source) {
        this.mSource = Source;
        synchronized(this) {
            // Bit 0x2 enables the source branches (masks 0x6 and 0x7).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields (local field count 0), so no field
        // change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock: setter calls arriving while views update set fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.DictationWorkSourceEntity data = mData;
        java.lang.Integer source = mSource;
        java.lang.String dataGroupName = null;
        java.lang.String dataMasterHead = null;
        java.lang.String dataMasterName = null;
        java.lang.String dataModifyTime = null;
        java.lang.String tvDictationSourceTimeAndroidStringTitleAddTimeDataModifyTime = null;
        java.lang.String tvDictationSourceAddTextAndroidStringJoinClassTvDictationSourceAddTextAndroidStringJoinParent = null;
        int dataSourceType = 0;
        boolean dataSourceTypeInt9011 = false;
        boolean dataSourceTypeNotInt9011 = false;
        boolean safeUnboxSourceInt9009 = false;
        boolean teacherVisible = false;

        // Entered for any of data, source or invalidateAll; the entity strings and formatted time
        // are refreshed only when data or invalidateAll is dirty.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (data != null) {
                    dataMasterHead = data.getMasterHead();
                    dataMasterName = data.getMasterName();
                    dataModifyTime = data.getModifyTime();
                    dataGroupName = data.getGroupName();
                }
                // read @{@string/title_add_time(data.modifyTime)}
                tvDictationSourceTimeAndroidStringTitleAddTimeDataModifyTime = tvDictationSourceTime.getResources().getString(R.string.title_add_time, dataModifyTime);
            }
            // A null data leaves dataSourceType at 0, which counts as not 9011, so the head image
            // and swipe layout end up visible and the add row hidden.
            if (data != null) {
                dataSourceType = data.getSourceType();
            }
            // The mask check keeps this false unless data or invalidateAll is dirty; its only
            // reader runs under that same mask.
            dataSourceTypeInt9011 = (dirtyFlags & 0x5L) != 0 && dataSourceType == 9011;
            dataSourceTypeNotInt9011 = dataSourceType != 9011;
            if ((dirtyFlags & 0x7L) != 0) {
                if (dataSourceTypeNotInt9011) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox maps a null source to 0, so a null source selects join_parent.
            safeUnboxSourceInt9009 = androidx.databinding.ViewDataBinding.safeUnbox(source) == 9009;
            if ((dirtyFlags & 0x6L) != 0) {
                if (safeUnboxSourceInt9009) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read safeUnboxSource == 9009 ? @{@string/join_class} : @{@string/join_parent}
            tvDictationSourceAddTextAndroidStringJoinClassTvDictationSourceAddTextAndroidStringJoinParent = tvDictationSourceAddText.getResources().getString(safeUnboxSourceInt9009 ? R.string.join_class : R.string.join_parent);
        }
        // Bit 0x10 is set above when sourceType is not 9011, so the source comparison is
        // recomputed when data changed alone; e.g. setData gives 0x1, which skips the 0x6 block,
        // yet teacherVisible still needs the comparison.
        if ((dirtyFlags & 0x10L) != 0) {
            boolean sourceIs9009 = androidx.databinding.ViewDataBinding.safeUnbox(source) == 9009;
            if ((dirtyFlags & 0x6L) != 0) {
                if (sourceIs9009) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            safeUnboxSourceInt9009 = sourceIs9009;
        }
        // teacher is shown only for non-9011 sources whose source equals 9009
        teacherVisible = (dirtyFlags & 0x7L) != 0 ? (dataSourceTypeNotInt9011 ? safeUnboxSourceInt9009 : false) : false;

        // Entity-driven updates; after setData alone the add-row text and the fonts below keep
        // their earlier values.
        if ((dirtyFlags & 0x5L) != 0) {
            welderex.hub.ImageLoader.loadImage(this.divDictationSourceTeacherHead, dataMasterHead);
            welderex.hub.ViewBindingAdapters.setVisible(this.divDictationSourceTeacherHead, dataSourceTypeNotInt9011);
            welderex.hub.ViewBindingAdapters.setVisible(this.llDictationSourceAdd, dataSourceTypeInt9011);
            welderex.hub.ViewBindingAdapters.setVisible(this.smlDictationSourceSwipe, dataSourceTypeNotInt9011);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDictationSourceTeacher, dataMasterName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDictationSourceTime, tvDictationSourceTimeAndroidStringTitleAddTimeDataModifyTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDictationSourceTitle, dataGroupName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDictationSourceAddText, tvDictationSourceAddTextAndroidStringJoinClassTvDictationSourceAddTextAndroidStringJoinParent);
        }
        // Fonts are applied only when 0x4 is set, which only invalidateAll does, including the
        // call in the constructor.
        if ((dirtyFlags & 0x4L) != 0) {
            welderex.hub.TextViewHelper.setFont(this.tvDictationSourceTeacher, "font/pinyin.ttf");
            welderex.hub.TextViewHelper.setFont(this.tvDictationSourceTime, "font/pinyin.ttf");
            welderex.hub.TextViewHelper.setFont(this.tvDictationSourceTitle, "font/pinyin.ttf");
        }
        if ((dirtyFlags & 0x7L) != 0) {
            welderex.hub.ViewBindingAdapters.setVisible(this.tvDictationSourceTeacher, teacherVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): source
        flag 2 (0x4L): null
        flag 3 (0x8L): data.sourceType == 9011
        flag 4 (0x10L): data.sourceType != 9011
        flag 5 (0x20L): safeUnbox(source) != 9009
        flag 6 (0x40L): safeUnbox(source) == 9009
    flag mapping end*/
}
