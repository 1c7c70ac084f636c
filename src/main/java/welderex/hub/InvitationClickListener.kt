package welderex.hub

import android.view.View
import androidx.fragment.app.Fragment
import com.welderex.framework.api.WelderexAppShareApi

/**
 * The parent-invitation button: shares the invitation page [url] with its [title], [desc] and
 * thumbnail [img] to WeChat.
 */
class InvitationClickListener(
    private val fragment: Fragment,
    private val title: String?,
    private val desc: String?,
    private val url: String,
    private val img: String?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        WelderexAppShareApi.shareWebPage("wechat", activity, title ?: "", url, desc, img)
    }
}
