/*
 * When invoked with any view, sets iconView to the resource id that the view model's iconResolver
 * returns for true; if there is no resolver, nothing changes.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView

/**
 * 图标更新
 */
class ImageIconUpdater(
    private val viewModel: ViewHolderState, private val iconView: ImageView
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val invoke = viewModel.iconResolver?.invoke(true) ?: return
        iconView.setImageResource(invoke)
    }

}
