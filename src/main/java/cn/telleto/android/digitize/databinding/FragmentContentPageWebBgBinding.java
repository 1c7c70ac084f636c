/*
 * Declares the abstract data-binding base for the fragment_content_page_web_bg layout. It holds
 * the three views that layout exposes and the bound ContentPageWebViewModel, and leaves setVm to a
 * generated subclass. The static inflate and bind helpers all resolve to
 * ViewDataBinding.inflateInternal or bind with that layout id, using DataBindingUtil's default
 * component when no component is given.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

import welderex.hub.ContentPageWebViewModel;

abstract public class FragmentContentPageWebBgBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvDailyTimeStamp;

    @NonNull
    public final TextView tvReload;

    @NonNull
    public final FrameLayout webviewContent;

    /**
     * setVm in the subclass writes this field and getVm reads it back; it is null until a view
     * model is set.
     */
    @Bindable
    protected ContentPageWebViewModel mVm;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, passed straight to
     * ViewDataBinding.
     */
    public FragmentContentPageWebBgBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView tvDailyTimeStamp, TextView tvReload, FrameLayout webviewContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDailyTimeStamp = tvDailyTimeStamp;
        this.tvReload = tvReload;
        this.webviewContent = webviewContent;
    }

    public abstract void setVm(@Nullable ContentPageWebViewModel vm);

    @Nullable
    public ContentPageWebViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentContentPageWebBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot has LayoutInflater's meaning: when true, the inflated root is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContentPageWebBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContentPageWebBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_content_page_web_bg, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentContentPageWebBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so no parent layout params are applied and the caller must
        // attach the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_content_page_web_bg, null , false, component);
    }

    public static FragmentContentPageWebBgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContentPageWebBgBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the cast assumes the binding created for it
        // has this type.
        return (FragmentContentPageWebBgBinding)bind(component, view, R.layout.fragment_content_page_web_bg);
    }
}
