package cn.telleto.android.digitize.module.sceneimage.ui

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.AppUrls

/**
 * Rows of the scene-image list: initial headers and words with their scene thumbnail
 * (R.id.image_bianxi_cover, the shared element the picture screen opens from); an opened word
 * shows its studied mark.
 */
class SceneImageAdapter(data: List<MultiItemEntity>? = null) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(WordDiscriminationHeaderInfo.TYPE_HEADER, R.layout.item_scene_image_header)
        addItemType(WordDiscriminationInfo.TYPE_ITEM, R.layout.item_scene_image)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is WordDiscriminationHeaderInfo -> helper.setText(R.id.tv_scene_image_head, item.headText)
            is WordDiscriminationInfo -> {
                helper.setText(R.id.tv_scene_image_word, item.word)
                helper.getView<View>(R.id.iv_scene_image_state).visibility =
                    if (item.studyState) View.VISIBLE else View.INVISIBLE
                val cover = helper.getView<ImageView>(R.id.image_bianxi_cover)
                // a picture named by its file is on the server's image host
                WelderexAppUiApi.loadNetImage(cover, AppUrls.buildImageUrl(item.img?.thumbNail ?: item.img?.compPic), R.drawable.book_default_img)
            }
        }
    }
}
