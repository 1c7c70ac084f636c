package welderex.hub

import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookUnitsFragment

/** The units page's "change source" button: back to the choice of book. */
class ChangeSourceClickListener(
    private val fragment: SchoolBookUnitsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.navigateBack()
    }
}

/**
 * The units page's start button: the shown book becomes the book to memorize (kept in
 * SchoolBookViewModel's stored selection) and the page closes.
 */
class StartUnitsClickListener(
    private val fragment: SchoolBookUnitsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bookId = fragment.bookId ?: return
        val viewModel = ViewModelProvider(fragment.requireActivity())[SchoolBookViewModel::class.java]
        viewModel.selectBookDtype = bookId
        viewModel.hasSelect = true
        fragment.activity?.finish()
    }
}
