package cn.telleto.android.digitize.pojo;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

/**
 * What a screen shows in its bound toolbar (layout_binding_toolbar / layout_toolbar): the title,
 * the back action, a text button and an image button on the right, and optional colours (0 keeps
 * the layout's own). Setting a plain property notifies the toolbar binding, so it redraws.
 */
public class BaseToolbarConfig extends BaseObservable {
    private ObservableField<String> title = new ObservableField<>();
    private View.OnClickListener backClickListener;
    private String textBtnOne;
    private View.OnClickListener textBtnOneClick;
    private final MutableLiveData<Drawable> drawableBtnOne = new MutableLiveData<>();
    private final MutableLiveData<View.OnClickListener> drawableBtnOneClick = new MutableLiveData<>();
    private final ObservableBoolean drawableBtnOneVisible = new ObservableBoolean(false);
    /** Study progress of the screen in percent, shown by toolbars that have a progress bar. */
    private final MutableLiveData<Float> progress = new MutableLiveData<>();
    private int layoutColor;
    private int ivBackTintColor;
    private int textColor;

    public ObservableField<String> getTitle() {
        return title;
    }

    public void setTitle(ObservableField<String> title) {
        this.title = title;
        notifyChange();
    }

    public View.OnClickListener getBackClickListener() {
        return backClickListener;
    }

    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
        notifyChange();
    }

    public String getTextBtnOne() {
        return textBtnOne;
    }

    public void setTextBtnOne(String textBtnOne) {
        this.textBtnOne = textBtnOne;
        notifyChange();
    }

    public View.OnClickListener getTextBtnOneClick() {
        return textBtnOneClick;
    }

    public void setTextBtnOneClick(View.OnClickListener textBtnOneClick) {
        this.textBtnOneClick = textBtnOneClick;
        notifyChange();
    }

    public MutableLiveData<Drawable> getDrawableBtnOne() {
        return drawableBtnOne;
    }

    public MutableLiveData<View.OnClickListener> getDrawableBtnOneClick() {
        return drawableBtnOneClick;
    }

    public MutableLiveData<Float> getProgress() {
        return progress;
    }

    public ObservableBoolean getDrawableBtnOneVisible() {
        return drawableBtnOneVisible;
    }

    public int getLayoutColor() {
        return layoutColor;
    }

    public void setLayoutColor(int layoutColor) {
        this.layoutColor = layoutColor;
        notifyChange();
    }

    public int getIvBackTintColor() {
        return ivBackTintColor;
    }

    public void setIvBackTintColor(int ivBackTintColor) {
        this.ivBackTintColor = ivBackTintColor;
        notifyChange();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyChange();
    }

    /** Whether the text button on the right is shown. */
    private final ObservableBoolean rightBtnContentVisible = new ObservableBoolean(true);

    public ObservableBoolean getRightBtnContentVisible() {
        return rightBtnContentVisible;
    }

    private final MutableLiveData<Drawable> drawableBtnTwo = new MutableLiveData<>();
    private final MutableLiveData<View.OnClickListener> drawableBtnTwoClick = new MutableLiveData<>();
    private final ObservableBoolean drawableBtnTwoVisible = new ObservableBoolean(false);

    /** The second right-hand button's icon, click handler and visibility. */
    public MutableLiveData<Drawable> getDrawableBtnTwo() {
        return drawableBtnTwo;
    }

    public MutableLiveData<View.OnClickListener> getDrawableBtnTwoClick() {
        return drawableBtnTwoClick;
    }

    public ObservableBoolean getDrawableBtnTwoVisible() {
        return drawableBtnTwoVisible;
    }

    /** The toolbar's second text button (as the first: its text and its tap). */
    private String textBtnTwo;
    private View.OnClickListener textBtnTwoClick;

    public String getTextBtnTwo() {
        return textBtnTwo;
    }

    public void setTextBtnTwo(String textBtnTwo) {
        this.textBtnTwo = textBtnTwo;
        notifyChange();
    }

    public View.OnClickListener getTextBtnTwoClick() {
        return textBtnTwoClick;
    }

    public void setTextBtnTwoClick(View.OnClickListener textBtnTwoClick) {
        this.textBtnTwoClick = textBtnTwoClick;
        notifyChange();
    }
}
