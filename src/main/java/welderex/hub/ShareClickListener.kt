package welderex.hub

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppShareApi

/**
 * The share button of a web page's toolbar: hands the page's title (the toolbar title) to the
 * system share sheet. [kind] is the caller's number for the screen and does not change the action.
 */
class ShareClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val title = activity.findViewById<TextView>(R.id.tv_toolbar_title)?.text?.toString().orEmpty()
        WelderexAppShareApi.shareWebPage("", activity, title, "", null, null)
    }
}
