package welderex.hub

import androidx.fragment.app.Fragment
import com.welderex.framework.api.WelderexAppShareApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shares the class invitation page ([title], [content], [url]) to WeChat from [fragment]'s screen. */
suspend fun shareWebClassroomToWechat(fragment: Fragment, title: String?, content: String?, url: String?) {
    val activity = fragment.activity ?: return
    withContext(Dispatchers.Main) {
        WelderexAppShareApi.shareWebPage("wechat", activity, title ?: "", url ?: "", content, null)
    }
}
