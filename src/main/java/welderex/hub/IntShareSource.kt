package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogShareContent

/** The image to share given as a drawable resource id ([resId]; null shares no image). */
class IntShareSource(private val resId: Int?) : DialogShareContent.ImageIdProvider {
    override fun getImageResId(): Int? = resId
}
