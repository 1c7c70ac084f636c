/*
 * Horizontal bar of tab items. selectTab marks the chosen BottomNavViewItem as selected and clears
 * the rest, then, when a listener is set, switches the home screen's content. The listener is cast
 * to HomeTabClickListener and its owner to HomeMainFragmentV6, so any other listener type throws.
 * Through that fragment it sets the status bar style, swaps in the tab's child fragment, records
 * the tab and may ask MainActivity to prompt. TabData carries the icons, title and colors each
 * item renders.
 */
package cn.telleto.android.digitize.widgets.bottomnav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.module.home.study.HomeMainLessonFragment;
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6;
import cn.telleto.android.digitize.module.home.ui.HomeMainTabWordBookFragment;
import cn.telleto.android.digitize.module.home.ui.MainActivity;
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment;

import com.welderex.framework.base.AppBaseFragment;
import com.welderex.shop.ui.WelderexShopHomeFragment;
import com.mobile.auth.R;

import welderex.hub.HomeTabClickListener;
import kotlin.Lazy;

/**
 * 底部导航条
 */
@SuppressWarnings("all")
public class BottomNavView extends LinearLayout {

    public final LayoutParams itemLayoutParams;

    @Nullable
    public TabClickListener tabClickListener = null;

    public BottomNavView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        // Width 0 with weight 1 gives each item an equal share of the row, aligned to the bottom.
        itemLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        itemLayoutParams.weight = 1;
        itemLayoutParams.gravity = Gravity.BOTTOM;
    }

    public final void selectTab(int position) {
        // Indices count every child, so a child that is not an item still uses up a tab number.
        for (int i = 0; i < getChildCount(); i++) {
            final View childAt = getChildAt(i);
            if (childAt instanceof BottomNavViewItem) {
                ((BottomNavViewItem) childAt).setSelected(i == position);

                // Without a listener only the visual selection changes.
                if (i == position && tabClickListener != null) {
                    // 通知 Fragment 更新了当前的 Tab：切换状态栏样式并显示对应的子页面
                    HomeMainFragmentV6 fragment = (HomeMainFragmentV6) ((HomeTabClickListener) tabClickListener).owner;
                    // The Lazy builds the controller on its first getValue and returns the same
                    // one afterwards.
                    Lazy insetsController = fragment.getWindowInsetsController();
                    // Tabs 0 to 3 map to the word book, lesson, shop and vip info fragments; only
                    // tab 1 turns light status bar appearance on. Any other index changes no page
                    // but is still recorded by setSelectedTab.
                    if (i == 0) {
                        ((WindowInsetsControllerCompat) insetsController.getValue()).setAppearanceLightStatusBars(false);
                        // Each child fragment is made once and cached on the home fragment, so
                        // returning to a tab reuses the same instance.
                        if (fragment.wordBookFragment == null) {
                            fragment.wordBookFragment = new HomeMainTabWordBookFragment();
                        }
                        AppBaseFragment.replaceFragment(fragment, R.id.container, fragment.wordBookFragment);
                    } else if (i == 1) {
                        ((WindowInsetsControllerCompat) insetsController.getValue()).setAppearanceLightStatusBars(true);
                        if (fragment.lessonFragment == null) {
                            fragment.lessonFragment = new HomeMainLessonFragment();
                        }
                        AppBaseFragment.replaceFragment(fragment, R.id.container, fragment.lessonFragment);
                    } else if (i == 2) {
                        ((WindowInsetsControllerCompat) insetsController.getValue()).setAppearanceLightStatusBars(false);
                        if (fragment.shopFragment == null) {
                            fragment.shopFragment = new WelderexShopHomeFragment(true);
                        }
                        AppBaseFragment.replaceFragment(fragment, R.id.container, fragment.shopFragment);
                    } else if (i == 3) {
                        ((WindowInsetsControllerCompat) insetsController.getValue()).setAppearanceLightStatusBars(false);
                        if (fragment.vipInfoFragment == null) {
                            fragment.vipInfoFragment = new ModuleUserVipInfoFragment();
                        }
                        AppBaseFragment.replaceFragment(fragment, R.id.container, fragment.vipInfoFragment);
                    }
                    fragment.setSelectedTab(i);
                    // Only tab 0 after the first resume calls countOpenAndPrompt; a detached
                    // fragment gives a null activity, which fails the instanceof check and skips
                    // it.
                    if (i == 0 && !fragment.isFirstResume()) {
                        FragmentActivity activity = fragment.getActivity();
                        MainActivity mainActivity;
                        if (activity instanceof MainActivity) {
                            mainActivity = (MainActivity) activity;
                        } else {
                            mainActivity = null;
                        }
                        if (mainActivity != null) {
                            mainActivity.countOpenAndPrompt();
                        }
                    }
                }
            }
        }
    }

    /**
     * Display data for one tab; either icon may be null, and the colors default to opaque gray and
     * black.
     */
    public static final class TabData {
        public final Integer icon;
        public final Integer selectedIcon;
        public final String title;

        @ColorInt
        public int normalColor = 0xFF888888;

        @ColorInt
        public int selectedColor = 0xFF000000;

        public TabData(Integer icon, Integer selectedIcon, String title) {
            this.icon = icon;
            this.selectedIcon = selectedIcon;
            this.title = title;
        }
    }

    /**
     * Has no methods; selectTab depends on the listener's concrete class instead.
     */
    public interface TabClickListener {
    }

    /**
     * Null keeps tab highlighting but stops page switching.
     */
    public void setOnTabItemClickListener(@Nullable TabClickListener listener) {
        this.tabClickListener = listener;
    }
}
