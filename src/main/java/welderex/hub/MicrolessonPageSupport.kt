package welderex.hub

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.adapter.VideoMicrolessonAdapter
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.framework.api.WelderexAppAuthApi

/** The micro-lesson list of [activity]. */
private fun lessonAdapterOf(activity: VideoMicrolessonActivity): VideoMicrolessonAdapter? =
    activity.findViewById<RecyclerView>(R.id.rv_video_microlesson)?.adapter as? VideoMicrolessonAdapter

/** Marks the played lessons of the micro-lesson page (lesson id → played). */
class StateObserver(private val activity: VideoMicrolessonActivity) : Observer<HashMap<String, Boolean>> {
    override fun onChanged(value: HashMap<String, Boolean>) {
        val adapter = lessonAdapterOf(activity) ?: return
        adapter.dailyStudyMap = value
        adapter.notifyDataSetChanged()
    }
}

/** Shows the loaded lessons in the micro-lesson page's list. */
class ContentListObserver(private val activity: VideoMicrolessonActivity) : Observer<List<VideoMicrolessonContentInfo>> {
    override fun onChanged(value: List<VideoMicrolessonContentInfo>) {
        lessonAdapterOf(activity)?.setNewData(value.toMutableList())
    }
}

/**
 * Opens a tapped lesson of the micro-lesson page. A lesson that is not free needs the VIP grant
 * "2051073"; without it the purchase dialog shows and the lesson opens only after a paid purchase.
 */
class LessonItemClickListener(private val activity: BaseActivity) : BaseQuickAdapter.OnItemClickListener {
    /** The lesson list page of a lesson (it opens or offers the lesson itself). */
    private var fragment: cn.telleto.android.digitize.module.dict.ui.FyhwtjListFragment? = null

    constructor(fragment: cn.telleto.android.digitize.module.dict.ui.FyhwtjListFragment) :
        this(fragment.requireActivity() as BaseActivity) {
        this.fragment = fragment
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val info = adapter?.getItem(position) as? VideoMicrolessonContentInfo ?: return
        fragment?.let {
            it.openLesson(info)
            return
        }
        if (info.isFree != true && !WelderexAppAuthApi.isAuthorize("2051073", false)) {
            androidx.lifecycle.ViewModelProvider(activity)[cn.telleto.android.digitize.module.home.vm.LessonViewModel::class.java]
                .showPurchaseDialog(activity, 5035)?.purchaseCallback = { open(info) }
        } else {
            open(info)
        }
    }

    private fun open(info: VideoMicrolessonContentInfo) {
        val intent = Intent(activity, HomeModuleIdiomStoryWebActivity::class.java)
        intent.putExtra("extra_data", activity.intent?.getStringExtra("extra_dtype"))
        intent.putExtra("extra_id", info.id)
        intent.putExtra("extra_content_id", info.id)
        intent.putExtra("extra_page", "go_to_detail_page")
        activity.startActivityForResult(intent, 4626)
    }
}

/** Asks for a store rating on the lesson pages once they have loaded. */
class PostDelayedAction(private val activity: BaseActivity) : Runnable {
    override fun run() {
        ClipboardHelper.showMarketSupport(true, activity.hostActivity)
    }
}

/** The same rating prompt, posted by the lesson course page. */
class ReviewPromptTask(private val activity: BaseActivity) : Runnable by PostDelayedAction(activity)
