/*
 * Lists the current user's bookmarks, newest first, by joining bookmark rows from the local
 * database with page data kept in the .mark store. loadData runs the query on the calling thread
 * and collects each row's absno and modify_time. It then looks up and parses that page's stored
 * JSON and stamps the result with the row's modify_time. The results fill the adapter and decide
 * whether the empty-state text is shown.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import android.database.Cursor
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.nativebook.adapter.NativeBookMarkAdapter
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppConfig
import welderex.hub.AssetStore
import welderex.hub.BookmarkDao
import welderex.hub.GsonProvider
import welderex.hub.ViewClickDispatcher
import kotlinx.android.synthetic.main.fragment_native_book_index.*

class NativeBookMarkFragment : BaseFragment() {

	private val adapter by lazy { NativeBookMarkAdapter(requireContext(), arrayListOf()) }
	// One entry per bookmark row, in query order; an entry is null when the page JSON is missing,
	// because Gson returns null for a null string.
	private val pages = arrayListOf<BookPageInsideData?>()

	override fun getLayoutId() = R.layout.fragment_native_book_index
	override fun initView() {
		recycleView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
		recycleView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
		recycleView.adapter = adapter
		adapter.itemClickListener = ViewClickDispatcher(this, 5)
	}

	override fun loadData() {
		// Cleared up front so a reload never keeps entries from an earlier call.
		pages.clear()
		val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
		val bookInfoList = arrayListOf<BookPageInsideData>()
		var cursor: Cursor? = null
		try {
			val db = BaseApplication.getApplication2().openDatabase(true)
			if (db != null) {
				// Rows with state 3 are excluded, and the finally block closes the cursor even if
				// reading a row throws.
				cursor = db.rawQuery(
					"select * from table_bookmark_info where uid=?" + " and state!=?" + " order by modify_time desc",
					arrayOf(currentLoginUserUid, 3.toString())
				)
				if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
					cursor!!.moveToFirst()
					while (!cursor.isAfterLast) {
						val data = BookPageInsideData()
						data.absNo = cursor.getString(cursor.getColumnIndex("absno"))
						data.modify_time =
							cursor.getLong(cursor.getColumnIndex("modify_time"))
						bookInfoList.add(data)
						cursor.moveToNext()
					}
				}
			}
		} catch (e: Exception) {
			// A failure is logged, and bookInfoList keeps any rows read before it.
			WelderexLogApi.exception(BookmarkDao.TAG, e)
		} finally {
			WelderexAppDBApi.closeCursor(cursor)
		}
		if (bookInfoList.isNotEmpty()) {

			val gson = GsonProvider.getGson()
			for (data in bookInfoList) {
				// A non-numeric absNo yields null, and that null is still passed as the format
				// argument for the page key.
				val pageNo = data.absNo?.toIntOrNull()
				val pageKey = getString(R.string.book_page_key, pageNo)
				val markFile = AssetStore.openStore(AppConfig.instance, ".mark")
				val pageData = markFile?.readString(pageKey)
				val bookPageData: BookPageInsideData? = gson.fromJson(pageData, BookPageInsideData::class.java)
				// The database row's time replaces any modify_time held in the stored JSON.
				bookPageData?.modify_time = data.modify_time
				pages.add(bookPageData)
			}
		}
		@Suppress("UNCHECKED_CAST")
		adapter.setNewData(pages as MutableList<BookPageInsideData>)
		// The empty-state text appears only when pages has no entries; null entries still count.
		tv_empty.visibility = if (pages.isNotEmpty()) View.GONE else View.VISIBLE
	}

	/** The bookmarked pages in the adapter's order. */
	val markList: ArrayList<BookPageInsideData?> get() = pages
}
