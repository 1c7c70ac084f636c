/*
 * Writes a BaseToolbarConfig into the toolbar's title, back button, text button, two image buttons
 * and background. setConfig, or setVariable with id 15, stores the config and requests a rebind.
 * executeBindings then registers the config and seven of its observable members in slots 0 to 7
 * and rewrites every view from their current values. Any change in a registered member reaches
 * onFieldChange, which sets a flag and returns true so the library schedules another pass.
 * mDirtyFlags, read and written under the instance lock, records that a pass is owed.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for layout_binding_toolbar. The root carries the tag "layout/layout_binding_toolbar_0"
 * and is slot 0; every other bound view is found by its id through sViewsWithIds (an id on the
 * root view also works).
 */
public class LayoutBindingToolbarBindingImpl extends LayoutBindingToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 feed the base class's public ivBack and tvToolbarRight1, and slots 3 to 5
        // feed the private fields below; the count 6 in the public constructor is root plus these
        // five.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_toolbar_right1, 2);
        sViewsWithIds.put(R.id.tv_toolbar_title, 3);
        sViewsWithIds.put(R.id.iv_toolbar_right1, 4);
        sViewsWithIds.put(R.id.iv_toolbar_right2, 5);
    }
    /**
     * Set once from slots 3 to 5; every use in executeBindings is guarded by a null check.
     */
    @Nullable
    private final android.widget.TextView tvToolbarTitle;
    @Nullable
    private final android.widget.ImageView ivToolbarRight1;
    @Nullable
    private final android.widget.ImageView ivToolbarRight2;

    public LayoutBindingToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutBindingToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots and matches registrations 0 to 7 in
        // executeBindings.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.tvToolbarTitle = (android.widget.TextView) bindings[3];
        this.ivToolbarRight1 = (android.widget.ImageView) bindings[4];
        this.ivToolbarRight2 = (android.widget.ImageView) bindings[5];
        setRootTag(root);
        // Runs last, so all five views are assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 15 is the one setConfig passes to notifyPropertyChanged; any other id returns false
        // and leaves the config alone, and a non-BaseToolbarConfig value throws ClassCastException
        // at the cast.
        if (15 == variableId) {
            setConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig config) {
        this.mConfig = config;
        synchronized(this) {
            // 0x2 marks a config change; executeBindings does not test single bits, so any set bit
            // leads to a full rewrite.
            mDirtyFlags |= 0x2L;
        }
        // Callers that added a property-changed callback on this binding hear of the new config
        // under id 15.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed field (slots 0..7) rebinds.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Returning true tells the library a rebind is needed; localFieldId and fieldId are
        // ignored, so a title change and a visibility change are handled the same way.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock and the config is read afterwards, so
            // a setConfig running meanwhile sets a bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.BaseToolbarConfig config = mConfig;
        // updateRegistration moves a slot's listener to a new object and drops it when the object
        // is null. Swapping the config or one of its fields therefore moves observation along, and
        // a null config empties all eight slots.
        updateRegistration(0, config);
        androidx.databinding.ObservableField<String> configTitle = config != null ? config.getTitle() : null;
        updateRegistration(1, configTitle);
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> configDrawable = config != null ? config.getDrawableBtnOne() : null;
        // Per the data binding library, LiveData slots observe only while a LifecycleOwner is set
        // on the binding; without one the views still get getValue() on each pass, but LiveData
        // updates alone do not trigger a rebind.
        updateLiveDataRegistration(2, configDrawable);
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> configDrawableClick = config != null ? config.getDrawableBtnOneClick() : null;
        updateLiveDataRegistration(3, configDrawableClick);
        androidx.databinding.ObservableBoolean configDrawableVisible = config != null ? config.getDrawableBtnOneVisible() : null;
        updateRegistration(4, configDrawableVisible);
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> configDrawableTwo = config != null ? config.getDrawableBtnTwo() : null;
        updateLiveDataRegistration(5, configDrawableTwo);
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> configDrawableTwoClick = config != null ? config.getDrawableBtnTwoClick() : null;
        updateLiveDataRegistration(6, configDrawableTwoClick);
        androidx.databinding.ObservableBoolean configDrawableTwoVisible = config != null ? config.getDrawableBtnTwoVisible() : null;
        updateRegistration(7, configDrawableTwoVisible);
        // A null config or a null title field both give null, which the title view shows as empty
        // text.
        String titleText = configTitle != null ? configTitle.get() : null;
        String textBtnOne = config != null ? config.getTextBtnOne() : null;
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(titleText);
            // A colour of 0 means none chosen and is skipped, so the view keeps its current
            // colour; the title and the right text button share this colour.
            if (config != null && config.getTextColor() != 0) tvToolbarTitle.setTextColor(config.getTextColor());
        }
        if (ivBack != null) {
            // A null config or a null listener from it removes the back click listener.
            ivBack.setOnClickListener(config != null ? config.getBackClickListener() : null);
            // The back icon is tinted with a single-colour ColorStateList, again only for a
            // non-zero value.
            if (config != null && config.getIvBackTintColor() != 0) androidx.core.widget.ImageViewCompat.setImageTintList(ivBack, android.content.res.ColorStateList.valueOf(config.getIvBackTintColor()));
        }
        if (tvToolbarRight1 != null) {
            tvToolbarRight1.setText(textBtnOne);
            // Visibility depends only on nullness: null gives GONE, taking no space, while an
            // empty string still shows the button.
            tvToolbarRight1.setVisibility(textBtnOne != null ? android.view.View.VISIBLE : android.view.View.GONE);
            tvToolbarRight1.setOnClickListener(config != null ? config.getTextBtnOneClick() : null);
            if (config != null && config.getTextColor() != 0) tvToolbarRight1.setTextColor(config.getTextColor());
        }
        if (ivToolbarRight1 != null) {
            ivToolbarRight1.setImageDrawable(configDrawable != null ? configDrawable.getValue() : null);
            // The listener is the LiveData's current value, so an unset LiveData leaves the button
            // with no click handler.
            ivToolbarRight1.setOnClickListener(configDrawableClick != null ? configDrawableClick.getValue() : null);
            // Shown only when the ObservableBoolean exists and holds true; with a drawable set but
            // the flag false, the image is loaded yet the button stays GONE.
            ivToolbarRight1.setVisibility(configDrawableVisible != null && configDrawableVisible.get() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if (ivToolbarRight2 != null) {
            ivToolbarRight2.setImageDrawable(configDrawableTwo != null ? configDrawableTwo.getValue() : null);
            ivToolbarRight2.setOnClickListener(configDrawableTwoClick != null ? configDrawableTwoClick.getValue() : null);
            // Same rule as the first image button, using the second button's own flag.
            ivToolbarRight2.setVisibility(configDrawableTwoVisible != null && configDrawableTwoVisible.get() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The root's background changes only for a non-zero layout colour; otherwise it keeps its
        // current background.
        if (config != null && config.getLayoutColor() != 0) getRoot().setBackgroundColor(config.getLayoutColor());
    }

    /**
     * Bits: 0x1 from invalidateAll, 0x2 from setConfig, 0x4 from onFieldChange; the constructor's
     * invalidateAll replaces the all-ones start with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
