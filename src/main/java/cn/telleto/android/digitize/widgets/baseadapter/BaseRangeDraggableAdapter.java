/*
 * Base list adapter that lets items be reordered by dragging and removed by swiping, but only
 * inside the index window from rangeStart up to rangeEnd, counted after header views.
 * onBindViewHolder wires a drag handle on each data row to mItemTouchHelper. onItemDragMoving and
 * onItemSwiped take the holders of one drag step or swipe, edit mData and notify the adapter. With
 * both range fields at their default 0 the window is empty, so nothing moves or is removed.
 */
package cn.telleto.android.digitize.widgets.baseadapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import welderex.hub.LongPressDragListener;

import java.util.Collections;

/**
 * 限定了起始和结束号的拖拽类适配器
 * <p>1. 支持滑动删除</p>
 * <p>2. 支持固定范围的拖拽</p>
 *
 */
@SuppressWarnings({"unused", "unchecked"})
public abstract class BaseRangeDraggableAdapter<T extends Object, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * 可拖拽范围的开始号（包含）
     */
    public int rangeStart = 0;

    /**
     * 可拖拽范围的结束号（不包含）
     */
    public int rangeEnd = 0;

    // View id of the handle inside each row; 0 means no handle, and binding then wires nothing.
    public int mDragHandleId = 0;
    public boolean mDragEnabled = false;

    /**
     * 拖拽事件监听器
     */
    public OnItemDragListener mDragListener;
    // True hands the handle to mLongPressDragListener on long click; false starts the drag as soon
    // as the handle is touched.
    public boolean mLongPressDragEnabled = true;

    // Must be set before rows are bound; while it is null no handle is wired.
    public ItemTouchHelper mItemTouchHelper;

    /**
     * 长按拖拽事件监听
     */
    public LongPressDragListener mLongPressDragListener;

    public BaseRangeDraggableAdapter() {
        super(null);
    }

    // Header, loading, footer and empty rows are skipped so only data rows get a handle. The
    // holder is stored as a tag on the handle so the listener can find which row to drag.
    @Override
    public final void onBindViewHolder(@NonNull K helper, int position) {
        super.onBindViewHolder(helper, position);
        int viewType = helper.getItemViewType();
        if (mItemTouchHelper != null && mDragEnabled && viewType != HEADER_VIEW
                && viewType != LOADING_VIEW
                && viewType != FOOTER_VIEW
                && viewType != EMPTY_VIEW) {
            if (mDragHandleId == 0) return;

            View dragHandle = helper.getView(mDragHandleId);
            if (dragHandle != null) {
                dragHandle.setTag(R.id.BaseQuickAdapter_viewholder_support, helper);
                if (mLongPressDragEnabled) {
                    dragHandle.setOnLongClickListener(mLongPressDragListener);
                } else {
                    dragHandle.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Starts the drag on the first touch and consumes it; every other
                            // action returns false.
                            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mItemTouchHelper != null) {
                                mItemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag(R.id.BaseQuickAdapter_viewholder_support));
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }
        }
    }

    /**
     * 当选中到item拖拽移动中时你可以通过viewHolder识别item的当前位置
     */
    public final void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // 计算去除头部header的view后的position
        int startPos = source.getAdapterPosition() - getHeaderLayoutCount();
        int targetPos = target.getAdapterPosition() - getHeaderLayoutCount();

        // rangeEnd is exclusive, so with rangeStart 1 and rangeEnd 4 only positions 1, 2 and 3 can
        // trade places.
        boolean startChecked = startPos >= rangeStart && startPos < rangeEnd;
        boolean targetChecked = targetPos >= rangeStart && targetPos < rangeEnd;

        if (startChecked && targetChecked) {
            // Adjacent swaps walk the item step by step: startPos 1 to targetPos 3 swaps (1,2)
            // then (2,3), leaving it at 3 and shifting the two items between back by one.
            if (startPos < targetPos) {
                for (int i = startPos; i < targetPos; i++) {
                    Collections.swap(mData, i, i + 1);
                }
            } else {
                for (int i = startPos; i > targetPos; i--) {
                    Collections.swap(mData, i, i - 1);
                }
            }
            // The notify uses adapter positions with headers, while mData uses header-free
            // indices.
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        // While dragging is enabled the listener hears every step, even ones the range check
        // rejected.
        if (mDragListener != null && mDragEnabled)
            mDragListener.onItemDragMoving(source, startPos, target, targetPos);
    }

    /**
     * 当你将item从列表中删除时可以通过viewHolder识别item的位置
     */
    public final void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        // An out-of-range swipe leaves mData and the adapter unchanged.
        int pos = viewHolder.getAdapterPosition() - getHeaderLayoutCount();
        if (pos >= rangeStart && pos < rangeEnd) {
            mData.remove(pos);
            notifyItemRemoved(viewHolder.getAdapterPosition());
        }
    }
}
