package welderex.hub

import android.view.View

/**
 * The sort popup's random button ([kind] 2): reports the clicked button's sort position (its tag,
 * as in [DialogRadioListener]; random is the last one) also when random is already chosen, keeps
 * it as the popup's sort type and closes the popup.
 */
class RandomSortClickListener(
    private val kind: Int,
    private val popup: SortPopupWindow,
    private val listener: SortPopupWindow.SortChangeListener?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sort = (v?.tag as String).toInt()
        listener?.onSortChanged(sort)
        popup.sortType = sort
        popup.dismiss()
    }
}
