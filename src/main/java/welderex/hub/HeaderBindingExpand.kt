package welderex.hub

import cn.telleto.android.digitize.databinding.LayoutTranslationRecommendWordHeaderBinding

/** Marks the group header open or closed (the header's activated state). */
fun LayoutTranslationRecommendWordHeaderBinding.setExpand(expand: Boolean) {
    root.isActivated = expand
}
