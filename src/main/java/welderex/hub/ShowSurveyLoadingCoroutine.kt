/*
 * Swaps the loading spinner for the survey content, then shows the close button after a delay, and
 * only when the dialog is cancelable.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.widgets.dialog.DialogUserSurveyWebShow
import cn.telleto.android.digitize.wys_modern_russian.R
import com.github.ybq.android.spinkit.SpinKitView
import kotlinx.coroutines.delay

/**
 * 隐藏加载动画并显示内容，延迟 500ms 后按是否可取消设置关闭按钮。
 */
suspend fun DialogUserSurveyWebShow.showSurveyLoading() {

    rootLayout().findViewById<SpinKitView>(R.id.sv_loading).visibility = View.GONE
    contentView?.visibility = View.VISIBLE
    // At first the button is hidden either way: INVISIBLE keeps its space when cancelable, GONE
    // otherwise.
    rootLayout().findViewById<ImageView>(R.id.fab_close).visibility = if (isCancelable) View.INVISIBLE else View.GONE
    // 延迟 500ms 再显示
    delay(500L)
    // If the coroutine is cancelled during the delay, this line never runs and the button stays
    // hidden.
    rootLayout().findViewById<ImageView>(R.id.fab_close).visibility = if (!isCancelable) View.GONE else View.VISIBLE

}
