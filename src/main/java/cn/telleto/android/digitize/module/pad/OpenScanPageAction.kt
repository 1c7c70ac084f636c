/*
 * Starts the book scan activity from the pad home fragment when called; the fragment must be
 * attached, since requireContext throws otherwise.
 */
package cn.telleto.android.digitize.module.pad

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import cn.telleto.android.digitize.module.camera.ui.BookScanPageActivity

internal class OpenScanPageAction(
    private val fragment: HomeMainPadFragment,
) : () -> Unit {
    override fun invoke() {
        val host: Fragment = this.fragment
        val context: Context = host.requireContext()
        host.startActivity(Intent(context, BookScanPageActivity::class.java))
    }
}
