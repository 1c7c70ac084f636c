package welderex.hub

import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.common.dictation.ui.DictationPlayActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/**
 * Child-view taps of two word lists, by the screen holding the list ([target]):
 * - the parent-read dictation (DictationPlayActivity): the play icon of a row plays that word;
 * - the review word index (ReviewWordsListFragment and other word-index lists): the point icon
 *   (R.id.iv_point) switches the word between mastered (level 4) and not mastered (level 1) in
 *   table_familiar of the signed-in user, and redraws its row.
 */
class WordItemChildClickListener(private val target: Any) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == null || view == null) return
        if (target is DictationPlayActivity) {
            val word = adapter.getItem(position) as? DictWord ?: return
            if (view.id == R.id.iv_audio_play) {
                target.viewModel.playWord(word, view)
            }
            return
        }
        if (view.id != R.id.iv_point) return
        val item = adapter.getItem(position) as? WordIndexInfo ?: return
        val uwid = item.uwid ?: return
        val level = if (item.level == 4) 1 else 4
        try {
            BaseApplication.instance.openDatabase(false)?.execSQL(
                "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                arrayOf<Any?>(WelderexAppAccountApi.getCurrentLoginUserUid(), uwid, level, WelderexAppEnvApi.getTs(), 2)
            )
            item.level = level
            adapter.notifyItemChanged(position)
        } catch (e: Exception) {
            WelderexLogApi.exception("WordItemChildClickListener", e)
        }
    }
}
