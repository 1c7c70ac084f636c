/*
 * One click listener serves four click targets, chosen by the integer type, and casts its three
 * untyped arguments to the types that code expects. Type 0 toggles a favorite category's
 * selection, 1 plays a dictionary word's pronunciation, and 2 hands off to
 * HomeColumnAdapter.openMemorize. Any other value opens a recommended lesson, either as a video or
 * as a web detail page. Mismatched arguments throw ClassCastException on click, so callers must
 * pair each type with matching objects.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.collection.ui.CollectionEditActivity
import cn.telleto.android.digitize.module.dict.adapter.OcrClickWordShowListAdapter
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment.HomeTabLessonAdapter.VideoLaunchCoroutine
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleMemorizeBean
import cn.telleto.android.digitize.pojo.RecommendTodayInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.welderex.widget.AppAudioPlayView
import kotlinx.coroutines.launch

class ClickActionHandler(
    private val item: Any?,
    private val target: Any?,
    private val type: Int,
    private val owner: Any?
) : View.OnClickListener {

    /**
     * Fixes type 1 and maps the arguments to slots: the word is item, the holder is target and the
     * adapter is owner.
     */
    constructor(
        adapter: OcrClickWordShowListAdapter,
        dictWord: DictWord,
        word: BaseViewHolder
    ) : this(dictWord, word, 1, adapter)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val category = item as FavoriteCategory
                val helper = target as BaseViewHolder
                val categoryAdapter = owner as CollectionEditActivity.CategoryAdapter
                // The flag is flipped first, so both the checkbox and the adapter's optional
                // callback see the new state.
                category.isSelect = !category.isSelect
                helper.setChecked(R.id.collection_select_cb, category.isSelect)
                categoryAdapter.onSelectionChanged?.invoke()
            }
            1 -> {
                val dictWord = item as DictWord
                val adapter = owner as OcrClickWordShowListAdapter
                val word = target as BaseViewHolder
                // pron may be an array or an object; an array uses its first entry. An empty array
                // gives a null element, so name and lang stay null, and a null pron throws.
                val element: JsonObject? = if (dictWord.pron!!.isJsonArray) {
                    val pronArray: JsonArray = dictWord.pron!!.asJsonArray
                    if (pronArray.isEmpty()) null else pronArray.first().asJsonObject
                } else {
                    dictWord.pron!!.asJsonObject
                }
                val definitionFormatter = adapter.definitionFormatter
                // Without a formatter nothing plays, because its viewModelScope is the scope the
                // audio runs in.
                if (definitionFormatter == null) {
                    return
                }
                val viewModelScope = definitionFormatter.viewModelScope
                val play_sound_eng: AppAudioPlayView? = word.itemView.findViewById(R.id.play_sound_eng)
                val uwid: String? = dictWord.uwid
                val name: String? = element?.get("name")?.asString
                val lang: String? = element?.get("lang")?.asString
                WordAudioViewModel.playAudioView(
                    parent = definitionFormatter,
                        scope = viewModelScope,
                        audioView = play_sound_eng,
                        uwid = uwid,
                        name = name,
                        lang = lang,
                        playAudioListener = OcrPlayAudioListener(adapter)
                )
            }
            2 -> HomeColumnAdapter.openMemorize(
                item as HomeModuleMemorizeBean,
                target as View,
                owner as HomeColumnAdapter
            )
            else -> {
                val info = item as RecommendTodayInfo
                val fragment = target as HomeTabLessonFragment
                val entity = owner as HomeModuleInfo.HomeModuleIntroInfo
                val dtype = info.dtype
                // For these two dtype values the lesson starts through fragment.launch with a
                // VideoLaunchCoroutine. Every other value opens the web activity.
                if (dtype == "5017" || dtype == "5018") {
                    fragment.launch(block = VideoLaunchCoroutine(fragment, info, null))
                } else {
                    // The id, dtype and path extras come from the module entity, while the content
                    // id comes from the recommended item's uwid.
                    val intent = Intent(fragment.context, HomeModuleIdiomStoryWebActivity::class.java)
                    intent.putExtra("extra_id", entity.id)
                    intent.putExtra("extra_data", entity.dtype)
                    intent.putExtra("extra_html", entity.recommend_path)
                    intent.putExtra("extra_page", "go_to_detail_page")
                    intent.putExtra("extra_content_id", info.uwid)
                    fragment.startActivity(intent)
                }
            }
        }
    }

}
