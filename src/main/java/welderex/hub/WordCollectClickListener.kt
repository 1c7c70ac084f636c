/*
 * Handles a click on a word's collect icon, either from a word dialog or from a school-book
 * word-list row. A logged-in user whose word is not yet collected and who has a default folder
 * gets it added straight to that folder, and the row's icon is refreshed. Otherwise an
 * add-collection picker opens with a FavoriteCallback attached. A logged-out user is shown a
 * sign-on prompt instead.
 */
package welderex.hub

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.pojo.BookUnitWordChildInfo
import android.widget.ImageView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R
import cn.telleto.android.digitize.widgets.dialog.DialogWordClickForEng
import cn.telleto.android.digitize.widgets.dialog.FavoriteCallback
import cn.telleto.android.digitize.widgets.dialog.LoginPromptListener
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi

internal class WordCollectClickListener(
        val word: DictWord?,
        val dialog: DialogWordClickForEng?,
        val helper: RecyclerView.ViewHolder
) : View.OnClickListener {

    /** The screen a word-list row's click works in (the dialog's context otherwise). */
    private var activity: BaseActivity? = null

    /**
     * Only the secondary constructor sets activity; the primary constructor leaves it null, so
     * dialog clicks fall back to the dialog's context.
     */
    private val context: Context?
        get() = activity ?: dialog?.context

    /**
     * The form a school-book word row uses: the row's word is the one the adapter has cached for
     * [item]; [type] is the row kind (1 = word row).
     */
    constructor(adapter: BookWordsAdapter, item: BookUnitWordChildInfo, type: Int, holder: RecyclerView.ViewHolder) :
            this(adapter.dataProvider.wordCache[item.uwid], null, holder) {
        activity = adapter.activity
    }

    override fun onClick(view: View) {
        if (WelderexAppAccountApi.isLogin()) {
            var collect = FavoriteCollectionRepo.isWordInCollection(word?.uwid)
            // 99999 is the preference's unset value
            val defaultFid: Int by PreferenceDelegate("default_scb_fid", 99999)
            // The direct add needs both conditions; an already-collected word, or no default
            // folder, goes to the picker in the else branch.
            if (!collect && defaultFid != 99999) {
                FavoriteCollectionRepo.addCollectionWord2(
                        when {
                            // Type 1 when parentUwid is null or empty, otherwise 5; the picker
                            // below uses the same rule.
                            word?.parentUwid.isNullOrEmpty() -> 1
                            else -> 5
                        },
                        defaultFid, word?.uwid
                )
                // Re-queried after the add so the icon reflects what was actually stored; the row
                // may hold either iv_collect or iv_word_collect, tried in that order.
                collect = FavoriteCollectionRepo.isWordInCollection(word?.uwid)
                (helper.itemView.findViewById<ImageView>(R.id.iv_collect) ?: helper.itemView.findViewById(R.id.iv_word_collect))?.setImageResource(
                        if (collect) R.drawable.ic_collect_selected else R.drawable.ic_collect_unselect
                )
            } else {
                val fragment = ClipboardHelper.showAddCollection(
                        context as BaseActivity,
                        when {
                            word?.parentUwid.isNullOrEmpty() -> 1
                            else -> 5
                        }, word?.uwid!!
                )
                // The word dialog is closed once the picker is shown.
                dialog?.dismiss()
                // The callback receives the collected state from before the click, the word and
                // the row holder.
                fragment?.onResultListener = FavoriteCallback(collect, word, helper)
            }
        } else {
            // The positive button's listener gets the dialog and, when the context is an Activity,
            // that Activity, otherwise null.
            ClipboardHelper.showCommonDialogWithConfirm(
                    context,
                    title = null,
                    message = R.string.add_collection_after_sign_on,
                    posBtnStringId = R.string.sign_on_now,
                    posBtnClickListener = LoginPromptListener(dialog, context as? Activity)
            )
        }
    }
}
