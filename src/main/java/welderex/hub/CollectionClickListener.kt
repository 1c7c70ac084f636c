/*
 * Handles taps on a word row in one of two modes, and the constructor used picks the mode. The
 * adapter mode plays the word's pronunciation. The word-view mode checks sign-in: a signed-out
 * user is asked to sign on. For a signed-in user, a word already collected, or a stored default
 * folder of 99999, opens the add-collection picker. Otherwise the word is added straight to the
 * default folder and the row's collect icon is refreshed.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSentenceContentAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi

class CollectionClickListener private constructor(
    private val mode: Int,
    private val word: DictWord,
    private val viewHolder: BaseViewHolder,
    private val owner: Any,
) : View.OnClickListener {

    /**
     * The adapter constructor selects mode 0 and the word-view constructor mode 1, and onClick
     * casts owner back to the type that its mode implies.
     */
    constructor(adapter: CollectionEnglishSentenceContentAdapter, word: DictWord, viewHolder: BaseViewHolder) : this(0, word, viewHolder, adapter)
    constructor(word: DictWord, viewHolder: BaseViewHolder, wordView: EnglishWordView) : this(1, word, viewHolder, wordView)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                owner as CollectionEnglishSentenceContentAdapter
                CollectionEnglishSentenceContentAdapter.playEnglishPhonemic(owner, word, viewHolder)
            }

            else -> {
                owner as EnglishWordView
                if (WelderexAppAccountApi.isLogin()) {
                    var isWordInCollection = FavoriteCollectionRepo.isWordInCollection(word.uwid)
                    // Reads the stored default folder id, which falls back to 50001 when nothing
                    // has been stored.
                    val defaultFid by PreferenceDelegate("default_scb_fid", 50001)

                    if (isWordInCollection || defaultFid == 99999) {
                        // The collection type passed is 1 for a word without a parent uwid and 5
                        // for a word that has one, the same rule used for the direct add below.
                        val value =
                            ClipboardHelper.showAddCollection((owner.context as BaseActivity), if (word.parentUwid.isNullOrEmpty()) 1 else 5, word.uwid!!)
                        // The icon switches to selected on a true result and to unselected on a
                        // false one.
                        value?.resultCallback = {
                            isWordInCollection = it
                            (viewHolder.itemView.findViewById<ImageView>(R.id.iv_collect)).setImageResource(if (isWordInCollection) R.drawable.ic_collect_selected else R.drawable.ic_collect_unselect)
                        }
                    } else {
                        FavoriteCollectionRepo.addCollectionWord2(if (word.parentUwid.isNullOrEmpty()) 1 else 5, defaultFid, word.uwid)
                        // The collected state is read again from the repository after the add
                        // rather than assumed, so the icon shows whatever state the add actually
                        // left.
                        isWordInCollection = FavoriteCollectionRepo.isWordInCollection(word.uwid)
                        (viewHolder.itemView.findViewById<ImageView>(R.id.iv_collect)).setImageResource(if (isWordInCollection) R.drawable.ic_collect_selected else R.drawable.ic_collect_unselect)}
                } else {
                    ClipboardHelper.showCommonDialogWithConfirm(owner.context, null, R.string.add_collection_after_sign_on, R.string.sign_on_now, SignOnConfirmAction(owner))
                }
            }
        }
    }
}
