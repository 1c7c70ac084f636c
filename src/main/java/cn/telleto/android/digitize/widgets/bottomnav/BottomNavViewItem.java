/*
 * One bottom tab: inflates its layout, looks up a BottomNavLayout, an icon and a label, and
 * renders a TabData. setNavData stores the data and must run before setSelected, which reads it to
 * pick the selected or normal icon and text color. Selecting also starts the container's raise
 * animation, and deselecting starts its lowering one. The container's animating flag makes each
 * animation play only when the state changes.
 */
package cn.telleto.android.digitize.widgets.bottomnav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.bumptech.glide.a;

import welderex.hub.CollapseUpdateListener;
import welderex.hub.ExpandUpdateListener;

/**
 * 底部导航条 Item
 */
public class BottomNavViewItem extends FrameLayout {

    public final BottomNavLayout container;

    public final ImageView icon;

    public final TextView label;

    public BottomNavView.TabData tabData;

    public BottomNavViewItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavViewItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this as root the layout's views attach straight to the item, so the lookups below
        // find them.
        View.inflate(context, R.layout.item_bottom_nav, this);

        container = findViewById(R.id.ll_item_bottom_nav_container);

        icon = findViewById(R.id.iv_item_bottom_nav);
        label = findViewById(R.id.tv_item_bottom_nav);
    }

    /**
     * 设置导航视图数据
     * @param tabData data
     */
    public void setNavData(BottomNavView.TabData tabData) {
        this.tabData = tabData;
        Integer resId = tabData.icon;
        // 加载图标
        if (resId != null) {
            // 从本地加载资源图标
            icon.setImageResource(resId);
        } else if (!TextUtils.isEmpty(null)) { // 或者远程加载
            a.e(getContext()).p(null).N(icon);
        }

        String title = tabData.title;
        // 设置导航文字
        if (!TextUtils.isEmpty(title)) {
            label.setText(title);
        }

        // 设置默认字体颜色
        label.setTextColor(tabData.normalColor);
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) { // 被选中
            // 加载图标
            Integer resId = tabData.selectedIcon;
            if (resId != null) {
                // 从本地加载资源图标
                icon.setImageResource(resId);
            } else if (!TextUtils.isEmpty(null)) { // 或者远程加载
                a.e(getContext()).p(null).N(icon);
            }

            label.setTextColor(tabData.selectedColor);

            // Plays only when the container is not already raised and its measure has found an
            // icon with a size, so nothing animates before the first layout.
            if (!container.animating && container.iconView != null && container.iconSize > 0) {
                // 播放显示动画

                if (container.expandAnimator == null) {

                    // Goes 0, past the rest height by cornerRadius, then back: iconSize 60 gives 0
                    // to 38 to 30 over 500 ms. These values are fixed when the animator is first
                    // built.
                    container.expandAnimator = ValueAnimator.ofFloat(0f, container.iconSize / 2f + container.cornerRadius, container.iconSize / 2f);
                    container.expandAnimator.setDuration(500);
                    container.expandAnimator.addUpdateListener(new ExpandUpdateListener(container));
                }

                // Set as the animation starts, so selecting again does not restart it.
                container.animating = true;
                container.expandAnimator.start();
            }
        } else {
            // 加载图标

            Integer drawableRes = tabData.icon;
            if (drawableRes != null) {
                // 从本地加载资源图标
                icon.setImageResource(drawableRes);
            } else if (!TextUtils.isEmpty(null)) { // 或者远程加载
                a.e(getContext()).p(null).N(icon);
            }

            label.setTextColor(tabData.normalColor);

            // Lowers only a raised item; the drop always starts from iconSize/2, for example 30
            // down to 0.
            if (container.animating && container.iconView != null && container.iconSize > 0) {
                // 播放退出动画
                if (container.collapseAnimator == null) {
                    container.collapseAnimator = ValueAnimator.ofFloat(container.iconSize / 2f, 0f);
                    container.collapseAnimator.setDuration(500);
                    container.collapseAnimator.addUpdateListener(new CollapseUpdateListener(container));
                }

                container.animating = false;
                container.collapseAnimator.start();
            }
        }
    }
}
