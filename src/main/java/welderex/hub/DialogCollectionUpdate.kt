/*
 * Loads the favorite categories for the dialog's collection type on the IO dispatcher and hands
 * them to the adapter. It then sizes the dialog's list: it measures the full content height, caps
 * the RecyclerView at 480dp when the content is taller, and otherwise lets it wrap its content.
 */
package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun DialogAddCollection.updateDialogCollection(scope: CoroutineScope) {
    val data = scope.async(Dispatchers.IO) {
        if (collectionType == 1) {
            FavoriteCollectionRepo.getCategoryList(collectionType, appTypeDtype.toString())
        } else {
            FavoriteCollectionRepo.getCategoryList(collectionType, appTypeDtype.toString())
        }
    }.await()
    WelderexLogApi.info(logTag(), "data.size = " + data.size)
    adapter?.setNewData(data)
    // requireContext() below throws when the dialog has no context, so sizing is skipped then.
    if (context != null) {
        val recyclerView = rootView().findViewById<RecyclerView>(R.id.dialog_recycle_view)
        val layoutParams = recyclerView.layoutParams
        val height = DimenUtils.DimenConverter.dpToPx(requireContext(), 480f)
        // Height is measured UNSPECIFIED to get the height of all items; width is exact only once
        // the view has been laid out.
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(recyclerView.width, if (recyclerView.width > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        if (recyclerView.measuredHeight > height) {
            layoutParams.height = height
        } else {
            // -2 is WRAP_CONTENT.
            layoutParams.height = -2
        }
        rootView().findViewById<RecyclerView>(R.id.dialog_recycle_view).layoutParams = layoutParams
    }
}
