package welderex.hub

import android.view.View
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Row tap of the folder edit list ([kind] 0): toggles the folder's selection and its check box.
 */
class CategorySelectClickListener(
    @Suppress("unused") private val kind: Int,
    private val item: FavoriteCategory,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.isSelect = !item.isSelect
        holder.setChecked(R.id.collection_select_cb, item.isSelect)
    }
}
