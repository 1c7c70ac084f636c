/*
 * Handles item clicks for three list screens; which one is chosen by the integer kind given at
 * construction. Kind 0 picks a book version on the dictation selection screen. It either sends the
 * user to login or asks the view model to load book versions. Kind 1 opens a review word on the
 * words list screen. Every other kind stores a tapped scene image as the home image, marks it
 * studied and opens it with a shared-element transition. Each branch casts the target to one exact
 * type, so the kind and the target must match or the cast fails.
 */
package welderex.hub

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectionBookActivity
import cn.telleto.android.digitize.module.lesson.ui.ReviewWordsListFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import cn.telleto.android.digitize.pojo.MemorizeDictInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Ref

/**
 * The target is untyped and read per kind, so one listener class serves several adapters.
 */
class ListItemClickListener(val target: Any, val kind: Int) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                // Kind 0 reads the clicked entry straight from the book adapter's data, so the
                // position must be in range.
                val activity = target as DictationSelectionBookActivity
                val info = activity.bookAdapter.data[position] as MemorizeDictInfo
                val list = info.list
                if (list != null) {
                    val txTips = info.txTips
                    // Clicks are ignored while the version dialog is showing, so a second tap
                    // cannot start a second load.
                    if (!activity.versionDialog.isVisible) {
                        val tips = Ref.ObjectRef<String>()
                        tips.element = txTips
                        // An empty or null tip falls back to a localized default before it is
                        // handed to the callback.
                        if (tips.element.isNullOrEmpty()) tips.element = activity.getString(R.string.book_version_select_other)
                        if (!WelderexAppAccountApi.isLogin()) {
                            // When logged out, login opens in landscape only if the activity is
                            // currently landscape; no versions are loaded.
                            BaseApplication.instance.startLogin(
                                activity,
                                activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                            )
                        } else {
                            val viewModel = activity.viewModel
                            val parentLessonId = activity.parentLessonId
                            // The callback receives the tip holder, so it sees the fallback text
                            // chosen above.
                            viewModel.loadBookVersions(list, parentLessonId, BookVersionCallback(activity, tips))
                        }
                    }
                }
            }
            1 -> {
                // Kind 1 needs a non-negative position and an adapter; non-word rows are ignored.
                val fragment = target as ReviewWordsListFragment
                if (position >= 0) {
                    val wordAdapter = fragment.wordAdapter
                    if (wordAdapter != null) {
                        val item = wordAdapter.getItem(position) as MultiItemEntity?
                        if (item != null && item is WordIndexInfo) {
                            // Entries of type "nodetails" go to a plain search by key instead of a
                            // detail page.
                            if (item.dictWord?.type == "nodetails") {
                                val activity = fragment.activity as BaseActivity
                                activity.searchWord(item.dictWord?.key, false)
                            } else {
                                // The whole word list is queued first, so the detail view can move
                                // between neighbouring words; a null list queues an empty one.
                                WelderexAppResApi.setUwidQueue(fragment.listViewModel.words ?: ArrayList())
                                val indexOf = (fragment.listViewModel.words ?: ArrayList<String>()).indexOf(item.uwid)
                                val extraInfo = WordExtraInfo(null as String?)
                                // A word missing from the list starts at index 0 rather than -1.
                                extraInfo.uwidIndex = if (indexOf >= 0) indexOf else 0
                                extraInfo.word_uwid = item.uwid
                                // Page type 8012 shows the word through the Chinese word view with
                                // a one-item list; a null uwid becomes an empty string there.
                                if (fragment.listViewModel.pageType == 8012) {
                                    ClipboardHelper.showWordShowForChn(fragment.activity as? BaseActivity, arrayListOf(item.uwid ?: ""), item.dictWord?.key)
                                } else {
                                    fragment.showWordDetail(extraInfo)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // The fallback branch treats any other kind as the scene image list.
                val fragment = target as SceneImageListFragment
                if (position >= 0) {
                    val item = fragment.imageAdapter.getItem(position) as MultiItemEntity?
                    if (item is WordDiscriminationInfo) {
                        // Remember the chosen image as the home scene image
                        val model = fragment.viewModel
                        val uwid = item.uwid
                        WelderexLogApi.error(SceneImageViewModel.TAG, "updateHomeSenceImage uwid=" + uwid)
                        // The uwid is set as the home scene image even when it is null; only the
                        // study record below is skipped for null.
                        model.homeSceneImageUwid = uwid
                        val uwid1 = item.uwid
                        if (uwid1 != null) {
                            StudyRecordHelper.save("103", uwid1)
                        }
                        // Posting true asks observers of the shared view model to refresh the home
                        // image.
                        fragment.sharedViewModel?.refreshSceneImage?.postValue(true)
                        // The item is marked studied and its row rebound, so the list shows the
                        // new state before the viewer opens.
                        item.studyState = true
                        fragment.imageAdapter.notifyItemChanged(position)
                        val intent = Intent(fragment.context, SceneImageShowActivity::class.java)
                        val compPic = item.img?.compPic
                        // With no composed picture there is nothing to show, so no activity is
                        // started.
                        if (compPic != null) {
                            intent.putExtra("extra_file_name", compPic)
                            intent.putExtra("extra_list_position", position)
                            intent.putExtra("extra_word_uwid", item.uwid)
                            val cover: View = view.findViewById<ImageView>(R.id.image_bianxi_cover)
                            // The transition name includes the position, so each row's cover has a
                            // unique name; for example position 3 gives "scene_image_name3".
                            cover.transitionName = "scene_image_name$position"
                            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                fragment.requireActivity(),
                                cover,
                                cover.transitionName
                            )
                            // The options bundle carries the cover view, so the image animates
                            // into the new activity.
                            fragment.activity?.startActivity(intent, compat.toBundle())
                        }
                    }
                }
            }
        }
    }
}
