/*
 * Clears a word page fragment's searchWord and recommendWord, then sets its swipe state and the
 * labels of its refresh header and load-more footer from those two words.
 */
package welderex.hub

import android.text.TextUtils
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WordPageRefreshCoroutine {
    /**
     * Must be called from a coroutine; the view updates after withContext run on the caller's
     * dispatcher, which therefore has to be the main thread.
     */
    suspend fun refresh(fragment: WordPageFragment) {
        withContext(Dispatchers.IO) {
            fragment.searchWord = null
            fragment.recommendWord = null
        }
        WelderexLogApi.info(fragment.logTag(),"activity.indexUwidListCache?.size = ${(fragment.activity as? WordPagesActivity)?.uwidList}}")
        // Swiping is enabled only while at least one of the two words is set.
        if (fragment.searchWord == null && fragment.recommendWord == null) {
            fragment.setSwipeEnabled(false)
        } else {
            fragment.setSwipeEnabled(true)
        }
        fragment.refreshHeader?.also { refreshHeader ->
            val word = fragment.searchWord?.word
            val type = fragment.getString(R.string.lab_type_book)
            refreshHeader.word = word
            refreshHeader.typeLabel = type
            // With no word, the header shows the detail_web_header_first hint and an empty body;
            // otherwise it shows the word rendered as HTML with the release hint. Both hints are
            // formatted with the type label, and the hint and content views must exist, or the !!
            // throws.
            if (TextUtils.isEmpty(word)) {
                refreshHeader.hintView!!.text = refreshHeader.context.getString(
                    R.string.detail_web_header_first, type)
                refreshHeader.contentView!!.text = ""
            } else {
                refreshHeader.contentView!!.text=WelderexAppStringApi.text2Html(word)
                refreshHeader.hintView!!.text = refreshHeader.context.getString(
                    R.string.detail_web_header_release, type)
            }
        }
        fragment.loadMoreFooter?.also { loadMoreFooter ->
            val word = fragment.recommendWord?.word
            val type = fragment.getString(R.string.lab_type_book)
            loadMoreFooter.word = word
            loadMoreFooter.typeLabel = type
            // The footer follows the same rule, using recommendWord and the footer's last and
            // release strings.
            if (TextUtils.isEmpty(word)) {
                loadMoreFooter.hintView!!.text = loadMoreFooter.context.getString(
                    R.string.detail_web_footer_last, type)
                loadMoreFooter.contentView!!.text = ""
            } else {
                loadMoreFooter.hintView!!.text = loadMoreFooter.context.getString(
                    R.string.detail_web_footer_release, type)
                loadMoreFooter.contentView!!.text=WelderexAppStringApi.text2Html(word)
            }
        }
    }

}
