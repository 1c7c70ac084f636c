/*
 * Both callback shapes lead to the one-argument invoke, which marks the rows deleted inside one
 * transaction. Then, only if that transaction got as far as being marked successful, it drops each
 * book's memorize plan, sends change notices and removes the books from the host's adapter.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.collection.ui.CollectionCategoryEditFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionEditActivity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Confirmed deletion of the checked word books in the folder editor (phone screen or pad
 * fragment): each book and its entries are marked deleted (state 3, stamped now, so the next sync
 * removes them on the server), the memorize plan built from a word book (fid + 60000) goes too,
 * and the editor's list is read again.
 */
class DeleteCollectionsAction(
    private val host: Any,
    private val fids: ArrayList<Int>
) : (DialogInterface?) -> Unit, (DialogInterface?, Int) -> Unit {

    /** A two-button prompt: only its positive button deletes. */
    override fun invoke(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            invoke(dialog)
        } else {
            dialog?.dismiss()
        }
    }

    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        // Only the two editor screens carry an item type; any other host, or a null itemType,
        // falls back to type 1.
        val type = when (host) {
            is CollectionEditActivity -> host.itemType
            is CollectionCategoryEditFragment -> host.itemType
            else -> null
        } ?: 1
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        var success = false
        // Holding the FavoriteCollectionRepo monitor keeps these updates from interleaving with
        // other code synchronized on the same object.
        synchronized(FavoriteCollectionRepo) {
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.getApplication().openDatabase(true)
                // One timestamp is taken for the whole batch, so every book and entry row deleted
                // here shares the same modify_time.
                val ts = WelderexAppEnvApi.getTs()
                db?.beginTransaction()
                for (fid in fids) {
                    db?.execSQL(
                        "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;",
                        arrayOf(ts, 3, uid, type, fid)
                    )
                    db?.execSQL(
                        "update table_scb_word_new set modify_time=?, state=? where uid=? and type=? and fid=?;",
                        arrayOf(ts, 3, uid, type, fid)
                    )
                }
                db?.setTransactionSuccessful()
                success = true
            } catch (e: Exception) {
                // A failed update is only logged; success stays false, so nothing below runs and
                // the editor keeps showing the books.
                WelderexLogApi.exception(FavoriteCollectionRepo.logTag, e)
            } finally {
                // This runs whether the updates succeeded or threw, and also when no database was
                // opened.
                WelderexAppDBApi.commitTransaction(db)
            }
        }
        if (!success) {
            return
        }
        for (fid in fids) {
            // Only type 1 books have a memorize plan, keyed by fid + 60000; fid 5 removes plan
            // "60005".
            if (type == 1) {
                DBReviewApi.deleteReviewPlan((fid + 60000).toString())
                DatabaseApi.removeStudyBook((fid + 60000).toString())
            }
            FavoriteCollectionRepo.notifyFavoriteDataChanged(type, fid)
        }
        when (host) {
            is CollectionEditActivity -> {
                // The checked books are removed from the adapter's current data in place rather
                // than reloaded, so rows whose fid is in fids disappear at once.
                host.adapter?.data?.removeAll { fids.contains(it.fid) }
                host.adapter?.notifyDataSetChanged()
            }
            is CollectionCategoryEditFragment -> {
                host.adapter?.data?.removeAll { fids.contains(it.fid) }
                host.adapter?.notifyDataSetChanged()
            }
        }
    }
}
