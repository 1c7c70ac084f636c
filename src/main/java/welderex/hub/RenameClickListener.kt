package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.collection.ui.CategoryEditNameAction
import cn.telleto.android.digitize.module.collection.ui.CollectionCategoryEditFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionEditActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionEditNameAction
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The rename button of a word book row in the folder editor (kind 0): asks for the new name; a
 * non-empty name renames the book and reloads the list (CategoryEditNameAction on the pad's edit
 * fragment, CollectionEditNameAction on the phone's edit screen).
 */
class RenameClickListener(
    private val host: Any,
    private val category: FavoriteCategory,
    private val kind: Int,
    private val adapter: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (host) {
            is CollectionCategoryEditFragment -> ClipboardHelper.showInputDialog(
                host.context, R.string.collection_rename, R.string.category_add_cateName_isNull,
                CategoryEditNameAction(host, category, adapter as CollectionCategoryEditFragment.CategoryEditAdapter)
            )
            is CollectionEditActivity -> ClipboardHelper.showInputDialog(
                host, R.string.collection_rename, R.string.category_add_cateName_isNull,
                CollectionEditNameAction(host, category, adapter as CollectionEditActivity.CategoryAdapter)
            )
        }
    }
}
