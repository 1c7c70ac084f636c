/*
 * Click action for one item. If IndexStateHelper reports another index as current, it shows the
 * hint. If this is the current and last item, it calls the OCR module's home callback when one is
 * set. Either way, index becomes the selection.
 */
package welderex.hub

import android.content.Context
import androidx.compose.runtime.MutableState
import com.welderex.lib.ocr.api.WelderexOcrPpModule

class SelectIndexAction(
  private val index: Int,
  private val items: ArrayList<String>,
  context: Context,
  private val selectedIndexState: androidx.compose.runtime.MutableState<Int>,
  private val hintVisibleState: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {

  override fun invoke() {
    val current = IndexStateHelper.currentIndex(selectedIndexState)
    if (index != current) {
      hintVisibleState.value = true
    } else if (index.inc() == items.size) {
      WelderexOcrPpModule.aiHomeCallback?.invoke()
    }
    selectedIndexState.value = index
  }
}
