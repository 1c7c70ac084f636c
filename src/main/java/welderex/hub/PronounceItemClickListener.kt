package welderex.hub

import android.view.View
import cn.telleto.android.digitize.pojo.BookUnitWordChildInfo
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * A tap on one pronunciation of a school-book word row: plays the pronunciation the row's view
 * carries as its tag, for the row's word [item].
 */
class PronounceItemClickListener(
    private val adapter: BookWordsAdapter,
    private val item: BookUnitWordChildInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        val pronounce = v.tag as? DictWord.DictPronounce ?: return
        adapter.dataProvider.playPronunciation(
            adapter.activity,
            v.findViewById<AudioImageView>(R.id.play_sound),
            item.uwid,
            pronounce.name,
            pronounce.lang,
            EmptyStringCallback.instance,
            null
        )
    }
}
