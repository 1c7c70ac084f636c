/*
 * Shows a book's table of contents as a vertical list and keeps exactly one row checked. loadData
 * fetches a JSON array of page entries on the IO dispatcher, parses it with Gson into pages and
 * refreshes the adapter. selectPage moves the check mark, and unless the choice came from a click,
 * it turns the host activity's book fragment to that page. selectedIndex tracks the row whose
 * check flag is set, so the two must change together.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BookDataViewModel
import welderex.hub.DirectoryAdapter
import welderex.hub.GsonProvider
import welderex.hub.DirectoryItemClickListener
import welderex.hub.lookupFieldForType
import java.lang.reflect.Type
import kotlinx.android.synthetic.main.fragment_native_book_index.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NativeBookDirectoryFragment : BaseFragment() {

	/**
	 * Index into pages of the checked row; selectPage clears the flag at this index before it sets
	 * a new one.
	 */
	private var selectedIndex: Int = INITIAL_INDEX
	private val adapterLazy : Lazy<DirectoryAdapter> = lazy {DirectoryAdapter(requireContext())}
	private val adapter : DirectoryAdapter by adapterLazy
	val pages = ArrayList<BookPageInsideData>()
	private val viewModel: BookDataViewModel by activityViewModels()

	override fun getLayoutId() = R.layout.fragment_native_book_index

	override fun initView() {
		adapter.pages = pages
		adapter.notifyDataSetChanged()
		recycleView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
		recycleView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
		recycleView.adapter = adapter
		adapter.itemClickListener = DirectoryItemClickListener(this)
	}

	override fun loadData() {
		// Reset before reloading because a freshly parsed list has only its first row checked.
		selectedIndex = INITIAL_INDEX
		launch {
			val data = withContext(Dispatchers.IO) {
				viewModel.lookupFieldForType(
					getString(R.string.book_page_key, 0),
					".mark"
				)
			}
			// Null or empty data leaves the current pages untouched.
			if (!data.isNullOrEmpty()) {
				// The anonymous TypeToken subclass keeps the generic List<BookPageInsideData> type
				// that Gson needs to build the elements.
				val obj: Type = object : TypeToken<List<BookPageInsideData>>() {}.type
				try {
					val list = GsonProvider.getGson().fromJson<List<BookPageInsideData>>(data, obj)
					if (!list.isNullOrEmpty()) {
						pages.clear()
						pages.addAll(list)
						pages[INITIAL_INDEX].setCheck(true)
						adapter.pages = pages
						adapter.notifyDataSetChanged()
						// selectedIndex is already 0 here, so this call returns at the position
						// check and leaves the flags as set above.
						selectPage(INITIAL_INDEX, true)
					}
				} catch (e: IllegalStateException) {
					WelderexLogApi.exception(getLogTag(), e)
				} catch (e: JsonSyntaxException) {
					WelderexLogApi.exception(getLogTag(), e)
				}
			}
		}
	}

	fun selectPage(position: Int, isFromClick: Boolean) {
		// Out-of-range positions are ignored, which includes every position while pages is empty.
		if (position >= pages.size || position < 0) return
		val absNo = pages[position].absNo
		// absNo is one-based, so an absNo of "12" moves the book to index 11; a non-numeric absNo
		// makes toInt throw.
		if (!absNo.isNullOrEmpty() && !isFromClick) {
			val pageNo = absNo.toInt()
			(activity as NativeBookActivity).bookFragment?.setCurrentPage(pageNo - 1)
		}
		val oldPosition = selectedIndex
		// The page jump above still runs when the row is already selected; only the check-mark
		// update is skipped.
		if (position == oldPosition) return
		pages[oldPosition].setCheck(false)
		pages[position].setCheck(true)
		// selectedIndex still holds the old row here, so this redraws the row that just lost its
		// check.
		adapter.notifyItemChanged(selectedIndex)
		adapter.notifyItemChanged(position)
		recycleView.scrollToPosition(position)
		selectedIndex = position
	}

	companion object {
		private const val INITIAL_INDEX : Int = 0
	}
}
