/*
 * Handles child-view clicks in the home lesson list, branching on which view was clicked. A tap on
 * the lesson content toggles the item's checked flag when the fragment is on the mine page type
 * and in edit mode; otherwise it opens the module with its intro and price info. A tap on the top
 * category header opens the lesson list screen with the item's find-lesson data, but only when
 * that data has more than two item keys.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.home.study.HomeLessonListFragment
import cn.telleto.android.digitize.module.home.study.LessonListActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter

class HomeLessonItemClickListener(
    private val fragment: HomeLessonListFragment
) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val self = fragment
        when (view.id) {
            R.id.content_lesson -> {
                val item = adapter.getItem(position) as HomeModuleInfo
                if (self.pageType == "page_type_mine" && self.editing) {
                    val intro = item.introInfo
                    if (intro != null) {
                        intro.checked = !intro.checked
                        // Only the tapped row is redrawn so its new checked state shows; an item
                        // without intro info is left unchanged.
                        adapter.notifyItemChanged(position)
                    }
                } else {
                    self.openModule(item.introInfo, item.priceInfo)
                }
            }
            R.id.ll_top_category -> {
                val item = adapter.getItem(position) as HomeModuleInfo?
                if (item != null) {
                    val keys = item.introInfo?.homeFindLesson?.itemsKey
                    // A null key list counts as size 0; for example, 3 keys open the list and 2 do
                    // not.
                    if ((keys?.size ?: 0) > 2) {
                        val findLesson = item.introInfo?.homeFindLesson
                        val ctx = self.requireContext()
                        val intent = Intent(ctx, LessonListActivity::class.java)
                        intent.putExtra("data_extra", findLesson)
                        ctx.startActivity(intent)
                    }
                }
            }
        }
    }
}
