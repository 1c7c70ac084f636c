package welderex.hub

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.adapter.StudyColumnAdapter
import cn.telleto.android.digitize.module.home.column.StudyColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import com.chad.library.adapter.base.BaseQuickAdapter

/** Whether this device shows the pad layouts (see [DeviceUtils.isPadDevice]). */
fun Context.isPad(): Boolean = DeviceUtils.isPadDevice(this)

/** Section titles take the whole row of the study column grid; columns one cell. */
class StudyColumnSpanLookup(
    private val fragment: StudyColumnFragment,
    private val spanCount: Int,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.adapter ?: return 1
        val index = position - adapter.headerLayoutCount
        val item = adapter.data.getOrNull(index) ?: return spanCount
        return if (item is HomeModuleTitleBean) spanCount else 1
    }
}

/** Spacing of a grid: [horizontal] between cells of a row, [vertical] between rows. */
class GridSpaceItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontal / 2
        outRect.right = horizontal / 2
        outRect.bottom = vertical
    }
}

/** Drag of the study columns: only columns move, and only inside the section the drag started in. */
class ColumnItemTouchCallback(private val adapter: StudyColumnAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val item = adapter.data.getOrNull(viewHolder.bindingAdapterPosition - adapter.headerLayoutCount)
        if (!adapter.dragEnabled || item !is HomeModuleColumnBean) return makeMovementFlags(0, 0)
        val flags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(flags, 0)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        adapter.onItemDragMoving(viewHolder, target)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) adapter.onItemDragStart(viewHolder)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.onItemDragEnd(viewHolder)
    }
}

/** A long press on a study column starts dragging it. */
class LongPressDragListener(private val adapter: StudyColumnAdapter) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val recyclerView = v.parent as? RecyclerView ?: return false
        val holder = recyclerView.getChildViewHolder(v) ?: return false
        val helper = adapter.itemTouchHelper ?: return false
        helper.startDrag(holder)
        return true
    }
}

/** The add/remove mark of a study column adds it to the home page or removes it. */
class ColumnChildClickListener(private val fragment: StudyColumnFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) as? HomeModuleColumnBean ?: return
        fragment.toggleColumn(item.columnInfo, position + adapter.headerLayoutCount)
    }
}

/** A tap on a study column opens its module (the daily check-in: its check-in page; the scene pictures: their list, as their home card does). */
class StudyColumnItemClickListener(private val fragment: StudyColumnFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) as? HomeModuleColumnBean ?: return
        val activity = fragment.activity as? BaseActivity ?: return
        // the daily check-in has no screen of its own: its check-in page opens over the editor
        when (item.columnInfo?.dtype) {
            "101" -> showCheckInPage(activity)
            "103" -> activity.startActivity(Intent(activity, cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity::class.java))
            else -> activity.createHomeModuleIntent(item.columnInfo)
        }
    }
}
