/*
 * Shows a dialog that lists the user's favorite folders of one type, lets the user pick one, and
 * moves a set of words out of a source folder into it by writing table_scb_word_new and
 * table_scb_categoery_new directly. onCreate reads the type, the source fid and the word list from
 * the arguments into fields that loadData and the click handlers later force-unwrap. loadData
 * fetches the folders off the main thread and hands them to updateList, which drops the source
 * folder and switches between the list and an empty message. Creating a folder from the dialog
 * reloads through the same path. CollectionAdapter keeps one selection in each item's isSelect
 * flag, and the confirm button takes the selected item as the target, runs the move in one
 * transaction, reports through onResult and closes the dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppConfig
import welderex.hub.DialogHelper2
import welderex.hub.DimenUtils
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.FontLoader
import welderex.hub.PreferenceSetting
import welderex.hub.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.sqlite.database.sqlite.SQLiteDatabase

class DialogMoveCollectionSubstance : BaseDialogFragment(), View.OnClickListener {
    companion object {
        /**
         * Removes the source folder from categoryList in place, so the caller's list is changed. A
         * null list, or one left empty, shows the none_of_collection text instead of the list.
         * Otherwise the adapter's selectedPosition is cleared before setNewData, so an old row
         * index cannot swallow the first click on the new data.
         */
        private fun updateList(
            fragment: DialogMoveCollectionSubstance,
            categoryList: MutableList<FavoriteCategory>?,
        ) {

            // The source folder itself is not offered as a target
            val iterator = categoryList?.iterator()
            // An explicit iterator allows removal while walking. When selectedFid is null nothing
            // is removed, and if several entries carry the source fid, all of them are removed.
            while (iterator != null && iterator.hasNext()) {
                val next = iterator.next()
                if (fragment.selectedFid != null && next.fid == fragment.selectedFid) {
                    iterator.remove()
                }
            }
            if (categoryList != null && categoryList?.size!! >= 1) {
                fragment.requireView().findViewById<TextView>(R.id.none_of_collection).visibility = View.GONE
                fragment.requireView().findViewById<RecyclerView>(R.id.collection_list).visibility = View.VISIBLE
                fragment.adapter?.selectedPosition = null
                fragment.adapter?.setNewData(categoryList)
                if (fragment.context != null) {
                    val mRecyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.collection_list)
                    val listParams = mRecyclerView.layoutParams

                    // 480dp converted for the current density, e.g. 960 px at density 2.
                    val maxHeight = DimenUtils.DimenConverter.dpToPx(fragment.context, 480f)
                    // Only a fixed height above the cap is clamped. Any other value, including
                    // WRAP_CONTENT (a negative constant), becomes WRAP_CONTENT.
                    if (listParams.height > maxHeight) {
                        listParams.height = maxHeight
                    } else {
                        listParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    mRecyclerView.layoutParams = listParams
                }

            } else {
                fragment.requireView().findViewById<TextView>(R.id.none_of_collection).visibility = View.VISIBLE
                fragment.requireView().findViewById<RecyclerView>(R.id.collection_list).visibility = View.GONE
            }
        }
    }

    /**
     * Read through the PreferenceSetting delegate with the key and default shown. Its string form
     * is the second filter passed to getCategoryList, both in loadData and after a folder is
     * created.
     */
    private val appTypeDtype: Int by PreferenceSetting("095", 8215)

    /**
     * 收藏夹所属的类型，详情见[FavoriteCategory]
     */
    private var type: Int? = null

    /**
     * The loading indicator is shown only when the host is an AppBaseActivity. The query runs on
     * Dispatchers.IO, and the coroutine returns to the main dispatcher for hideLoading and
     * updateList, which touch views. type!! throws if the arguments bundle was missing.
     */
    override fun loadData() {

        launch(Dispatchers.Main) {

            (activity as? AppBaseActivity)?.showLoading(R.string.loading, true)

            withContext(Dispatchers.IO) {
                // Cast to MutableList because updateList removes the source folder from this same
                // list.
                this@DialogMoveCollectionSubstance.categories =
                    FavoriteCollectionRepo.collectionDao.getCategoryList(type!!, appTypeDtype.toString())
                        as MutableList<FavoriteCategory>?
            }

            this@DialogMoveCollectionSubstance.hideLoading()
            updateList(this@DialogMoveCollectionSubstance, categories)
        }
    }

    private var categories: MutableList<FavoriteCategory>? = null
    /**
     * Source folder id from the fid argument, 0 when the key is absent. It is excluded from the
     * target list and used as fromFid in the move.
     */
    private var selectedFid: Int? = null
    /**
     * Created in initViews. updateList and the confirm button reach it only through safe calls.
     */
    private var adapter: CollectionAdapter? = null
    /**
     * Word ids from the move argument. Each one becomes a uwid in the SQL below.
     */
    private var words: ArrayList<String>? = null
    /**
     * Invoked once per confirm that has a target, with true only when the transaction completed.
     * An empty word list also gives false.
     */
    var onResult: ((Boolean) -> Unit)? = null


    /**
     * Full width and height wrapping the content. The third value, 0.7f, is passed on to the base
     * dialog's window setup.
     */
    override fun getWindowSize(): Triple<Int, Int, Float> {
        return Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_dialog_move_collection_substance
    }

    override fun initViews() {
        requireView().findViewById<ImageView>(R.id.add_icon).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.add_collection_btn).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.cancel_btn).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.sure_btn).setOnClickListener(this)
        // The layout manager is set before the adapter, and the adapter is kept in a field so
        // updateList can feed it.
        requireView().findViewById<RecyclerView>(R.id.collection_list).layoutManager = LinearLayoutManager(context)
        adapter = CollectionAdapter()
        requireView().findViewById<RecyclerView>(R.id.collection_list).adapter = adapter

    }

    override fun onClick(v: View?) {
        // Both add controls open the same input dialog, and a blank name is ignored.
        if (v?.id == R.id.add_icon || v?.id == R.id.add_collection_btn) {
            DialogHelper2.showInputDialog(context, R.string.add_collection, R.string.category_add_cateName_isNull) { collectionName: String ->
                if (!TextUtils.isEmpty(collectionName)) {
                    val existName = FavoriteCollectionRepo.collectionDao.createCategory(
                        type!!, collectionName
                    )

                    // createCategory returning null is treated as a name that already exists, and
                    // no reload happens.
                    if (existName == null) {
                        WelderexAppUiApi.Companion.showToast(R.string.category_add_cateName_is_existing)
                    } else {
                        // toMutableList gives updateList a list it can remove the source folder
                        // from.
                        updateList(
                            this@DialogMoveCollectionSubstance,
                            FavoriteCollectionRepo.collectionDao.getCategoryList(
                                type!!, appTypeDtype.toString()
                            ).toMutableList()
                        )
                    }

                }
            }
        } else if (v?.id == R.id.cancel_btn) {
            dismiss()
        } else if (v?.id == R.id.sure_btn) {
            // The target is the fid of the last item with isSelect set. With no selection, key is
            // null and only a toast is shown.
            val key: Int? = adapter?.data?.findLast {
                it.isSelect
            }?.fid
            if (key != null) {
                // These force-unwraps need the dialog to have been opened with the type, fid and
                // move arguments.
                val typeValue = type!!
                val fromFid = selectedFid!!
                val moveWords = words!!
                val uid = WelderexAppAccountApi.Companion.getCurrentLoginUserUid()
                // Stays false unless every statement ran, and decides both the cleanup below and
                // the value given to onResult.
                var move = false
                // Locks on the DaoCollectionImpl object, so the move does not interleave with
                // other code that synchronizes on it.
                synchronized(DaoCollectionImpl) {
                    if (moveWords.isNotEmpty()) {
                        var database: SQLiteDatabase? = null
                        try {
                            database = BaseApplication.getInstance().getDatabase(true)
                            // One timestamp for the whole move, so every written row and both
                            // folders share the same modify_time.
                            val ts = WelderexAppEnvApi.Companion.getTs()
                            database?.beginTransaction()
                            for (word in moveWords) {
                                // Writes the word's row into the target folder with state 2.
                                // replace into overwrites any existing row that conflicts on a
                                // unique key.
                                database?.execSQL(
                                    "replace into table_scb_word_new(uid,type,uwid,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                    arrayOf<Any?>(uid, typeValue, word, key, ts, 2)
                                )
                                val cursor: Cursor? = database?.rawQuery(
                                    "select state from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                    arrayOf(uid, typeValue.toString(), fromFid.toString(), word)
                                )
                                // No row in the source folder yields -1. When rows exist, only the
                                // first one's state is read.
                                val state = if (WelderexAppDBApi.Companion.isCursorNotEmpty(cursor)) {
                                    cursor!!.moveToFirst()
                                    cursor.getInt(0)
                                } else {
                                    -1
                                }
                                WelderexAppDBApi.Companion.closeCursor(cursor)
                                // A source row with a state other than 1 is flagged with state 3, otherwise it is deleted
                                if (state >= 0 && state != 1) {
                                    // For example, a source row with state 0 stays with state 3
                                    // and the new ts. State 1, or no row at all (-1), falls
                                    // through to the delete, which then matches nothing.
                                    database?.execSQL(
                                        "update table_scb_word_new set modify_time=?,state=? where uid=? and type=? and fid=? and uwid=?;",
                                        arrayOf<Any?>(ts, 3, uid, typeValue, fromFid, word)
                                    )
                                    continue
                                }
                                database?.execSQL(
                                    "delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                    arrayOf<Any?>(uid, typeValue, fromFid, word)
                                )
                            }
                            // Marks both the source and the target folder with state 2 and the
                            // shared timestamp in one statement.
                            database?.execSQL(
                                "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and (fid=? or fid=?);",
                                arrayOf<Any?>(ts, 2, uid, typeValue, fromFid, key)
                            )
                            // Reached only when no statement threw, so move becomes true together
                            // with the success mark.
                            database?.setTransactionSuccessful()
                            move = true
                        } catch (e: Exception) {
                            // The failure is logged under the DAO's tag and not rethrown, so move
                            // stays false.
                            WelderexLogApi.exception(DaoCollectionImpl.getTag(), e)
                        } finally {
                            // Runs on every path, including when getDatabase or the loop threw,
                            // and database may be null here.
                            WelderexAppDBApi.Companion.commitTransaction(database)
                        }
                    }
                }
                // The follow-up work runs after the lock is released. Listeners for the target
                // folder are notified first.
                if (move) {
                    FavoriteCollectionRepo.collectionDao.notifyFavoriteDataChanged(typeValue, key)
                    // Only for type 1: a source folder left with no words loses its review plan
                    // and its cached review data.
                    if (typeValue == 1 && FavoriteCollectionRepo.collectionDao.getWordsInCategory(fromFid).isEmpty()) {
                        // Plan ids are the folder id offset by 60000, e.g. fid 12 gives "60012".
                        val planId: String = (fromFid + 60000).toString()
                        DBReviewApi.deleteReviewPlan(planId)
                        DatabaseApi.getStudyBooks()
                        DatabaseApi.getReviewCache().clear(planId)
                    }
                }
                if (move) {
                    onResult?.invoke(true)
                } else {
                    onResult?.invoke(false)
                }

                // The dialog closes after reporting, whether or not the move succeeded.
                dismiss()
            } else {
                WelderexAppUiApi.Companion.showToast(R.string.unselected_target_favorite)
            }
        }
    }

    /**
     * The arguments are read before super.onCreate. Missing keys give type 1 and fid 0. With no
     * arguments bundle, all three fields stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        type = arguments?.getInt("type", 1)
        selectedFid = arguments?.getInt("fid", 0)
        words = arguments?.getStringArrayList("move")
        super.onCreate(savedInstanceState)
    }

    /**
     * A single-choice list. The selection lives in each FavoriteCategory's isSelect flag, and
     * selectedPosition mirrors the row last bound as selected.
     */
    inner class CollectionAdapter :
        BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(R.layout.collection_select_item, null) {

        var selectedPosition: Int? = null

        override fun convert(helper: BaseViewHolder, item: FavoriteCategory?) {
            if (item != null) {

                // The font is loaded on every bind, before the typeface is looked up by name for
                // the folder name.
                FontLoader.load(AppConfig.getFontConfig())
                helper.setTypeface(
                    R.id.collection_name,
                    WelderexAppResApi.Companion.getTypefaceByName("font/song.ttf")
                )

                helper.setText(R.id.collection_name, item.name)
                if (item.isSelect) {
                    helper.setImageResource(R.id.collection_select_iv, R.drawable.ic_select_circle)
                    // Recording the bound position lets a click on the already selected row be
                    // ignored.
                    selectedPosition = helper.layoutPosition
                } else {
                    helper.setImageResource(R.id.collection_select_iv, R.drawable.ic_unselect_circle)
                }
                // The circle icon is tinted with theme_color in both states.
                helper.itemView.findViewById<ImageView>(R.id.collection_select_iv)
                    ?.setColorFilter(colorOf(R.color.theme_color))
                // A click clears every flag, sets this item's flag and rebinds all rows. Exactly
                // one item ends up selected, and convert then updates selectedPosition.
                helper.itemView.setOnClickListener {
                    if (selectedPosition == helper.layoutPosition) {
                        return@setOnClickListener
                    }
                    for (category in data) {
                        category.isSelect = false
                    }
                    item.isSelect = true
                    notifyDataSetChanged()
                }
            }
        }

    }

    /** A colour resource of this dialog's context. */
    private fun colorOf(resId: Int): Int = androidx.core.content.ContextCompat.getColor(requireContext(), resId)
}
