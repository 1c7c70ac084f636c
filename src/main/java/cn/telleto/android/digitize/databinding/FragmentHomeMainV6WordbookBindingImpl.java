/*
 * Concrete binding for the wordbook layout. The static block builds two tables. sIncludes records
 * that the view in slot 1 holds one included layout_home_banner placed at slot 3, and
 * sViewsWithIds maps twenty view ids to slots 4 through 23. mapBindings fills a 24-slot array from
 * the inflated tree, the private constructor passes the slots to the parent in parameter order,
 * and the banner binding becomes observed local field 0. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the banner binding, which keeps the
 * included layout in step with this one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.wys_modern_russian.R;

public class FragmentHomeMainV6WordbookBindingImpl extends FragmentHomeMainV6WordbookBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 slots: root at 0, the inner LinearLayout at 1, slot 2, the banner at 3, and the
        // id-mapped views at 4 to 23.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The three arrays run in parallel: inside slot 1, the include tagged layout_home_banner
        // goes to slot 3 and is inflated from R.layout.layout_home_banner.
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_banner"},
            new int[] {3},
            new int[] {R.layout.layout_home_banner});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_bar, 4);
        sViewsWithIds.put(R.id.ic_home_logo, 5);
        sViewsWithIds.put(R.id.iv_detail, 6);
        sViewsWithIds.put(R.id.ic_home_notices, 7);
        sViewsWithIds.put(R.id.iv_home_notices_alert, 8);
        sViewsWithIds.put(R.id.appbar_layout, 9);
        sViewsWithIds.put(R.id.fl_header_bg, 10);
        sViewsWithIds.put(R.id.cl_search, 11);
        sViewsWithIds.put(R.id.home_history_recycleview, 12);
        sViewsWithIds.put(R.id.tv_search_content, 13);
        sViewsWithIds.put(R.id.iv_home_camera, 14);
        sViewsWithIds.put(R.id.iv_home_voice, 15);
        sViewsWithIds.put(R.id.guideline_history, 16);
        sViewsWithIds.put(R.id.tool_bar, 17);
        sViewsWithIds.put(R.id.nsv_home_main_content, 18);
        sViewsWithIds.put(R.id.ll_content, 19);
        sViewsWithIds.put(R.id.hint1, 20);
        sViewsWithIds.put(R.id.hint2, 21);
        sViewsWithIds.put(R.id.hint3, 22);
        sViewsWithIds.put(R.id.iv_home_float_container, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutHomeWordModuleBinding mboundView11;

    public FragmentHomeMainV6WordbookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 here must match IncludedLayouts(24) and cover the highest slot used, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMainV6WordbookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields, and id 0 is the one onFieldChange handles, for
        // includeHomeBanner.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (cn.telleto.android.digitize.databinding.LayoutHomeBannerBinding) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[19]
            , (cn.telleto.android.digitize.widgets.ObservableScrollView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 is in neither table above. If mapBindings left it null the field stays null;
        // otherwise the view is wrapped by LayoutHomeWordModuleBinding.bind. This binding is not
        // passed to setContainedBinding and is not used by the methods below.
        Object childVariable = bindings[2];
        this.mboundView11 = childVariable != null ? cn.telleto.android.digitize.databinding.LayoutHomeWordModuleBinding.bind((View)childVariable) : null;
        // Registers the banner as a contained binding so this parent can observe it as local field
        // 0.
        setContainedBinding(this.includeHomeBanner);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), the full-rebind flag. Bit 0 is kept for banner changes,
                // as the flag mapping below shows.
                mDirtyFlags = 0x2L;
        }
        // The banner is invalidated too, so a full rebind refreshes the included layout along with
        // this one.
        includeHomeBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the banner counts as pending here even when this binding's own flags are
        // 0.
        if (includeHomeBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The banner's own lifecycle owner is set after the base records it for this binding.
        includeHomeBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHomeBanner(((cn.telleto.android.digitize.databinding.LayoutHomeBannerBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHomeBanner(cn.telleto.android.digitize.databinding.LayoutHomeBannerBinding IncludeHomeBanner, int fieldId) {
        // For fieldId 0, ORs in 0x1 so existing bits survive (for example 0x2 becomes 0x3), and
        // the true result reports that a rebind is needed. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the banner runs, so a change that arrives
            // while it executes sets a new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the banner's pending bindings; this layout evaluates no expressions of its own.
        executeBindingsOn(includeHomeBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHomeBanner
        flag 1 (0x2L): null
    flag mapping end*/
}
