/*
 * Hosts one collection list at a time in the content_fl container: a word list when contentType is
 * 1 and a sentence list otherwise. The parent view model's homeCollectObs holds a Triple whose
 * second and third items are the group id and content type. Picking a book in the left pane writes
 * that Triple, and its observer records both values and rebuilds the child list. The edit and move
 * pages are tracked only so that back can return from them to a freshly built list. Display option
 * changes from the host activity go straight to the adapter of whichever list matches contentType.
 */
package cn.telleto.android.digitize.module.pad

import android.os.Bundle
import android.view.View
import android.widget.PopupWindow

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.databinding.FragmentCollectionWordsPadBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceEditFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceMoveFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.BaseViewModel
import welderex.hub.CollectionParentViewModel
import welderex.hub.CollectionWordsPadViewModel
import welderex.hub.LiveDataValue
import welderex.hub.ParamSource
import welderex.hub.PopupHandle
import welderex.hub.PreferenceDelegate
import welderex.hub.PreferenceSetting
import welderex.hub.SessionState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionWordsPadFragment : BaseVmDbFragment<BaseViewModel, FragmentCollectionWordsPadBinding>() {

    private var popupHandle: PopupHandle? = null
    internal val paramSource: ParamSource? get() = sortPopupWindow

    @JvmField var groupId: Int? = null
    /**
     * Any value other than 1 takes the sentence branch in showMainFragment,
     * refreshMainContentData2 and the display-option observer.
     */
    @JvmField var contentType: Int = 1 //默认词模式

    private var wordMainFragment: CollectionWordMainFragment? = null
    @JvmField var substanceEditFragment: CollectionSubstanceEditFragment? = null
    @JvmField var substanceMoveFragment: CollectionSubstanceMoveFragment? = null
    var sentenceMainFragment: CollectionSentenceMainFragment? = null

    val mainViewModel by lazy {
        obtainViewModel(CollectionWordsPadViewModel::class.java)
    }

    private val parentViewModel by lazy {
        obtainViewModel(CollectionParentViewModel::class.java)
    }

    /**
     * Read from the preference store on each access and passed as text to every newly built list
     * fragment.
     */
    val gtype: Int by PreferenceDelegate("095", 8215)

    override fun getLayoutId(): Int {
        return cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_collection_words_pad
    }

    override fun initData() {
        mainViewModel.contentType.set(contentType)
        // The value is copied into a local before launching so the IO coroutine fetches for the
        // type current at this call.
        val type = contentType
        parentViewModel.run {
            // The fetch runs only while homeCollectObs holds no Triple, so a recreated view reuses
            // loaded data; a non-Triple value here would throw ClassCastException.
            if ((homeCollectObs.value?.value as Triple<*, *, *>?) == null) {
                viewModelScope.launch(Dispatchers.IO) {
                    fetchHomeCollect(type, this@run)
                }
            }
        }

        (activity as? BaseActivity)?.let {
            // 应用显示类型
            it.observeDisplayOptionsChange { showType ->
                if (contentType == 1) {
                    // Only the list matching the current contentType gets the new options, and the
                    // whole adapter is redrawn.
                    wordMainFragment?.run {
                        adapter?.displayOptions = showType
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    sentenceMainFragment?.run {
                        adapter?.displayFlags = showType
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        // Posted again in onResume so the login state is refreshed after returning from another
        // screen.
        mainViewModel.isLoginObs.postValue(WelderexAppAccountApi.isLogin())

    }

    override fun setupViews() {

    }

    override fun initBinding() {
        binding.run {
            click = ClickHandler(this@CollectionWordsPadFragment)
            vm = mainViewModel
        }

        (SessionState.current.isActive()).let {
            // The empty layout stays visible while no session is active; the homeCollectObs
            // observer hides it once a collection arrives.
            if (!it) {
                mainViewModel.emptyLayoutVisible.postValue(true)
            } else {
                mainViewModel.emptyLayoutVisible.postValue(false)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so they must be dropped or getCachedView
        // would return stale views after the view is recreated.
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.isLoginObs.postValue(WelderexAppAccountApi.isLogin())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //关注变化
        parentViewModel.run {

            attentChangeObs.observe(viewLifecycleOwner, Observer {
                // Only the value 2 rebuilds the list; null and other numbers are ignored, while a
                // non-numeric value would throw.
                if (it != null && (it.value as Number).toInt() == 2) {
                    showMainFragment(false)
                }
            })

            // a book picked in the left pane's book list (selectedCategoryEvent: fid, type)
            getMainViewModel().selectedCategoryEvent.observe(viewLifecycleOwner) {
                // First item left null, then the book's fid and type; setting the value fires the
                // homeCollectObs observer below.
                homeCollectObs.value = LiveDataValue(Triple(null, it.content.first, it.content.second))
            }
            homeCollectObs.observe(viewLifecycleOwner, Observer {
                val data = it.value() as Triple<*, *, *>?
                data?.let {
                    WelderexLogApi.error(logTag(), "parentViewModel.homeCollectObs.observe:$it")
                    mainViewModel.emptyLayoutVisible.postValue(false)
                    // The third item must be a non-null Int or the cast throws; the group id may
                    // be null, and showMainFragment then passes 0.
                    groupId = data.second as Int?
                    contentType = data.third as Int
                    mainViewModel.contentType.set(contentType)

                    showMainFragment(false)
                    // Clearing both references makes handleBackPressed return false until a new
                    // edit or move page is opened.
                    substanceEditFragment = null
                    substanceMoveFragment = null

                }
            })


        }
    }

    /**
     * 显示主内容
     */
    private fun showMainFragment(autoSyncId: Boolean) {
        WelderexLogApi.error(logTag(), "showMainFragment:$contentType,$groupId")
        val sortType: Int by PreferenceDelegate(
            if (contentType == 1)
                "048_2" else
                "050_2", 10012
        )
        // For example, contentType 1 with groupId null builds a word list for group 0 with "null"
        // and gtype as text; replacing content_fl also removes any edit or move page shown there.
        if (contentType == 1) {
            wordMainFragment = CollectionWordMainFragment.newInstance(
                groupId ?: 0,
                "null", gtype.toString()
            ).also {
                WelderexAppUiApi.replaceFragment(
                    childFragmentManager,
                    cn.telleto.android.digitize.wys_modern_russian.R.id.content_fl,
                    it,
                    null
                )
            }

        } else {
            sentenceMainFragment = CollectionSentenceMainFragment.newInstance(
                groupId ?: 0,
                "null", gtype.toString()
            ).also {
                WelderexAppUiApi.replaceFragment(
                    childFragmentManager,
                    cn.telleto.android.digitize.wys_modern_russian.R.id.content_fl,
                    it,
                    null
                )
            }
        }
        // Each rebuilt list starts outside edit mode.
        mainViewModel.editModeObs.postValue(false)
    }


    /** On the delete or move page back shows the book's list again, read anew (as the phone's CollectionWordActivity does). */
    override fun handleBackPressed(): Boolean {
        // Returning false leaves back handling to the caller when neither the edit nor the move
        // page is visible.
        if (listOfNotNull(substanceEditFragment, substanceMoveFragment).none { it.isVisible }) return false
        showMainFragment(false)
        // a page left is not shown again: the next Edit or Move builds a new one
        substanceEditFragment = null
        substanceMoveFragment = null
        return true
    }

    /**
     * Set as the binding's click variable in initBinding; it keeps a reference to this fragment.
     */
    class ClickHandler(@JvmField val fragment: CollectionWordsPadFragment) {
        /** Key of the stored display option set (the preference itself names it). */
        val selectedShowType: Set<Int>? = null

        /** Key of the stored sort type. */
        val sortType: Int? = null

        companion object {
            @JvmField
            val delegatedProperties: Array<kotlin.reflect.KProperty<*>> =
                arrayOf(ClickHandler::sortType, ClickHandler::selectedShowType)

            /** The display options stored in [store]. */
            @JvmStatic
            fun getDisplayOptions(store: PreferenceSetting<Set<Int>>): Set<Int> =
                store.getValue(ClickHandler::selectedShowType)

            /** The show type to apply: the option set stored in [store]. */
            @JvmStatic
            fun getCheckType(store: PreferenceSetting<Set<Int>>): Set<Int> = getDisplayOptions(store)
        }
    }

    private val viewCache = mutableMapOf<Int, View>()
    override fun getCachedView(id: Int): View? {
        // The cache is checked first, then the live view; only found views are cached, so a
        // missing id is searched again on each call, and null is returned before the view exists.
        return viewCache [id] ?: view?.findViewById<View?>(id).let {
            if (it != null) {
                viewCache[id] = it
            }
            it
        }
    }

    /**
     * 刷新主内容
     */
    fun refreshMainContentData2() {
        // Word mode reads key "048_2" and sentence mode "050_2", with 10012 as the default; the
        // value is read when loadItems or loadSentences receives it.
        val sortType: Int by PreferenceDelegate(if (contentType == 1) "048_2" else "050_2", 10012)
        if (contentType == 1) {

            // When the word fragment is missing or not yet added, the load is retried once after
            // 500 ms; if it is still not added then, nothing is loaded.
            wordMainFragment?.takeIf {
                it.isAdded
            }?.run {
                wordMainFragment?.loadItems(sortType)
            } ?: WelderexAppThreadApi.executeUiDelayTask(500L) {
                WelderexLogApi.debug(
                    logTag(),
                    "refreshMainContentData() Delay500 getData isAdded= ${wordMainFragment?.isAdded}"
                )
                wordMainFragment?.takeIf {
                    it.isAdded
                }?.run {
                    wordMainFragment?.loadItems(sortType)
                }
            }

        } else {
            // The sentence branch has no added check and no retry.
            sentenceMainFragment?.run {
                sentenceMainFragment?.loadSentences(sortType)
            }
        }
    }

    companion object {
        /** Sends [showType] to the lists the way the collection broadcast does. */
        @JvmStatic
        fun applyShowType(fragment: CollectionWordsPadFragment, showType: Set<Int>?) {
            // A detached fragment has no context, so nothing is sent.
            val context = fragment.context ?: return
            val intent = android.content.Intent("cn.dict.android.digitize.8012.favorite.data.receiver")
            // The extra is added only for a non-null set, converted to an IntArray in the set's
            // iteration order.
            showType?.let { intent.putExtra("favorite_show_type", it.toIntArray()) }
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    // Members the binding's click handler and the popup listeners use.
    @JvmField var sortPopupWindow: PopupWindow? = null
    @JvmField var settingPopupWindow: PopupWindow? = null

    /**
     * requireContext throws if the fragment is not attached.
     */
    fun getColorCompat(resId: Int): Int = androidx.core.content.ContextCompat.getColor(requireContext(), resId)

}
