/*
 * Declares the view references and the vm variable for the dictation result layout, with static
 * factories that inflate or bind that layout through ViewDataBinding. Each public view field is
 * set once in the constructor from the views passed in. A subclass implements setVm and fills the
 * protected mVm that getVm returns. The factory overloads without a binding component pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import welderex.hub.DetailViewModel;

public abstract class FragmentDictationResultBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout ablDictationResult;

    @NonNull
    public final MaterialButton btnDictationResultReall;

    @NonNull
    public final MaterialButton btnDictationResultRewrong;

    @NonNull
    public final MaterialButton btnDictationResultShare;

    @NonNull
    public final CollapsingToolbarLayout ctlDictationResultTopContent;

    @NonNull
    public final CoordinatorLayout dictationResultRoot;

    @NonNull
    public final LinearLayout llDictationResultBottom;

    @NonNull
    public final NestedScrollView nslDictationResultScroller;

    @NonNull
    public final FragmentContainerView rlDictationChartLayout;

    @NonNull
    public final RelativeLayout rlDictationHomeHeaderAccomplish;

    @NonNull
    public final RelativeLayout rlDictationHomeHeaderDetails;

    @NonNull
    public final RecyclerView rvDictationResultDetails;

    @NonNull
    public final Toolbar tlDictationResultToolbar;

    @NonNull
    public final TextView tvDictationResultCorrect;

    @NonNull
    public final TextView tvDictationResultDuring;

    @NonNull
    public final TextView tvDictationResultWrong;

    /**
     * _localFieldCount is passed straight to ViewDataBinding. The view arguments must arrive in
     * the same order as the parameters, since each one is stored into the field of the same name.
     */
    public FragmentDictationResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout ablDictationResult, MaterialButton btnDictationResultReall
        , MaterialButton btnDictationResultRewrong, MaterialButton btnDictationResultShare
        , CollapsingToolbarLayout ctlDictationResultTopContent, CoordinatorLayout dictationResultRoot
        , LinearLayout llDictationResultBottom, NestedScrollView nslDictationResultScroller
        , FragmentContainerView rlDictationChartLayout, RelativeLayout rlDictationHomeHeaderAccomplish
        , RelativeLayout rlDictationHomeHeaderDetails, RecyclerView rvDictationResultDetails
        , Toolbar tlDictationResultToolbar, TextView tvDictationResultCorrect
        , TextView tvDictationResultDuring, TextView tvDictationResultWrong
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ablDictationResult = ablDictationResult;
        this.btnDictationResultReall = btnDictationResultReall;
        this.btnDictationResultRewrong = btnDictationResultRewrong;
        this.btnDictationResultShare = btnDictationResultShare;
        this.ctlDictationResultTopContent = ctlDictationResultTopContent;
        this.dictationResultRoot = dictationResultRoot;
        this.llDictationResultBottom = llDictationResultBottom;
        this.nslDictationResultScroller = nslDictationResultScroller;
        this.rlDictationChartLayout = rlDictationChartLayout;
        this.rlDictationHomeHeaderAccomplish = rlDictationHomeHeaderAccomplish;
        this.rlDictationHomeHeaderDetails = rlDictationHomeHeaderDetails;
        this.rvDictationResultDetails = rvDictationResultDetails;
        this.tlDictationResultToolbar = tlDictationResultToolbar;
        this.tvDictationResultCorrect = tvDictationResultCorrect;
        this.tvDictationResultDuring = tvDictationResultDuring;
        this.tvDictationResultWrong = tvDictationResultWrong;
    }

    /**
     * getVm only returns mVm, so it reflects whatever the implementing subclass stores there.
     */
    public abstract void setVm(@Nullable DetailViewModel vm);

    @Nullable
    public DetailViewModel getVm() {
        return mVm;
    }

    @Nullable
    @Bindable
    protected DetailViewModel mVm;

    @NonNull
    public static FragmentDictationResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to root. The result of
        // inflateInternal is cast, so the layout must produce a binding of this type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDictationResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (FragmentDictationResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dictation_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDictationResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDictationResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (FragmentDictationResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dictation_result, null, false, bindingComponent);
    }

    /**
     * Binds a view that is already inflated. The view must come from fragment_dictation_result for
     * the cast in the overload below to hold.
     */
    public static FragmentDictationResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDictationResultBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragmentDictationResultBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_dictation_result);
    }
}
