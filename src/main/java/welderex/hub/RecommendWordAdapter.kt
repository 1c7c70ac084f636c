package welderex.hub

import android.content.Context
import cn.telleto.android.digitize.databinding.ItemLayoutTranslationWordEnBinding
import cn.telleto.android.digitize.databinding.LayoutTranslationRecommendWordHeaderBinding
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.TranslationRecommendExpandableItem
import com.welderex.framework.api.WelderexAppUiApi

class RecommendWordAdapter(
    context: Context,
    data: List<TranslationRecommendExpandableItem>?
) :
    ExpandableItemAdapter<DictWord.DictWordDefInfo, TranslationRecommendExpandableItem, LayoutTranslationRecommendWordHeaderBinding, ItemLayoutTranslationWordEnBinding>(
        context
    ) {
    /**
     * Stored under preference key 072 with default 1, so the 70dp size applies until set.
     */
    private var brief by PreferenceDelegate("072", 1)

    // Size in px: 90dp when the stored brief mode is 0, otherwise 70dp.
    val dipSize = lazy {
        // Read once; a later change to brief does not update dipSize.
        WelderexAppUiApi.dip2px(if (brief == 0) 90f else 70F)
    }

    /** The stored brief mode: 0 both lines, 1 Chinese only, 2 definition only. */
    val briefPreference: Int get() = brief

    init {
        // Redraws the list so the initial data shows.
        items = data
        notifyDataSetChanged()
    }
}
