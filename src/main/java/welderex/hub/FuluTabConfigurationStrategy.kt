package welderex.hub

import androidx.lifecycle.LifecycleOwner
import cn.telleto.android.digitize.pojo.FuluContentInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Titles the tabs of an appendix screen: tab N is the sub-entry list[N] of [content], named by
 * that entry's column (or title); with no sub-entries the single tab is the content's own title.
 */
class FuluTabConfigurationStrategy(
    private val content: FuluContentInfo,
    private val host: LifecycleOwner
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val id = content.list?.getOrNull(position) ?: content.id
        val child = readDictFile(8215, id, ".fulu")?.let {
            try {
                GsonProvider.getGson().fromJson(it, FuluContentInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }
        tab.text = child?.column ?: child?.title ?: content.title
    }
}
