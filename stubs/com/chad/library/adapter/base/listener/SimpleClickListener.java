// Stand-in for the library class com.chad.library.adapter.base.listener.SimpleClickListener
// (BaseRecyclerViewAdapterHelper v2, not served by any registry): a RecyclerView item touch
// listener that turns taps and long presses on BaseQuickAdapter rows (or on their registered
// child views) into item / child click callbacks with header-adjusted positions.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    public static String TAG = "SimpleClickListener";

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;
    protected BaseQuickAdapter baseQuickAdapter;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    return dispatch(ev, false);
                }

                @Override
                public void onLongPress(MotionEvent ev) {
                    dispatch(ev, true);
                }
            });
        }
        if (rv.getAdapter() instanceof BaseQuickAdapter) baseQuickAdapter = (BaseQuickAdapter) rv.getAdapter();
        // Only taps and long presses are turned into callbacks here: this stub never calls
        // setPressed on the touched row or child view, while the library's listener shows press
        // feedback that way.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector != null) gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean dispatch(MotionEvent e, boolean longPress) {
        if (baseQuickAdapter == null) return false;
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) return false;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        int type = holder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
            return false;
        }
        int position = holder.getLayoutPosition() - baseQuickAdapter.getHeaderLayoutCount();
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder vh = (BaseViewHolder) holder;
            Set<Integer> ids = longPress ? vh.getItemChildLongClickViewIds() : vh.getChildClickViewIds();
            for (Integer id : ids) {
                View view = child.findViewById(id);
                if (view != null && view.isEnabled() && inRangeOfView(view, e)) {
                    if (longPress) onItemChildLongClick(baseQuickAdapter, view, position);
                    else onItemChildClick(baseQuickAdapter, view, position);
                    return true;
                }
            }
        }
        if (longPress) onItemLongClick(baseQuickAdapter, child, position);
        else onItemClick(baseQuickAdapter, child, position);
        return true;
    }

    private static boolean inRangeOfView(View view, MotionEvent ev) {
        if (!view.isShown()) return false;
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
