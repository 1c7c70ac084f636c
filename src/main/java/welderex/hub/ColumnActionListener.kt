package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.home.ui.FyhwtjLessonActivity
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Cover taps on the home lesson columns. [kind] 1: the video-lesson column (opens
 * VideoMicrolessonActivity); 0: the fyhwtj column (opens FyhwtjLessonActivity). The row's first
 * intro info gives "extra_dtype" and "extra_id"; its title is tracked with "app_010_". [position] is the
 * adapter's, which counts the pad's header.
 */
open class ColumnActionListener(val fragment: HomeColumnFragment, val kind: Int) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean = adapter?.getItem(position - adapter.headerLayoutCount) as? HomeModuleColumnBean ?: return
        val info = bean.info?.firstOrNull() ?: return
        info.title?.let { AnalyticsTracker.instance.onEvent(it, "app_010_") }
        val target = if (kind == 1) VideoMicrolessonActivity::class.java else FyhwtjLessonActivity::class.java
        val intent = Intent(fragment.context, target)
        intent.putExtra("extra_dtype", info.dtype)
        intent.putExtra("extra_id", info.id)
        fragment.startActivity(intent)
    }
}
