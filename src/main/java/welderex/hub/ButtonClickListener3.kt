package welderex.hub

import android.view.View

/**
 * The sort popup's random button: reports sort position [sort] (also when random is already
 * chosen), keeps it as the popup's sort type and closes the popup.
 */
class ButtonClickListener3(
    private val sort: Int,
    private val popup: SortPopupWindow,
    private val listener: SortPopupWindow.SortChangeListener?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onSortChanged(sort)
        popup.sortType = sort
        popup.dismiss()
    }
}
