/*
 * Builds a three-page lesson home screen: a ViewPager2 linked to a tab strip, a manage/delete mode
 * for the first page's lesson list, and a camera-gated QR scan whose result becomes activation
 * parameters. initView makes a fresh LessonPagerAdapter for each view, and that adapter records
 * every page it creates in a map keyed by position. The visit-counter observer and the
 * cancel/manage buttons reach the first page only through that map, so they do nothing until page
 * 0 exists. Scan results come back through qrLauncher, are split into key/value pairs, and go to
 * LessonStore.activateBook on the IO dispatcher.
 */
package cn.telleto.android.digitize.module.home.study

import android.Manifest
import android.app.Activity
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LessonBinding
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseFragment
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ActivateCodeCallback
import welderex.hub.CommonDialogs
import welderex.hub.DeviceUtils
import welderex.hub.DimenUtils
import welderex.hub.EventRouter
import welderex.hub.LaunchQrScanLambda
import welderex.hub.LessonDeleteConfirm
import welderex.hub.LessonStore
import welderex.hub.PermissionHelper
import welderex.hub.click
import welderex.hub.gone
import welderex.hub.increaseViewPagerTouchSlop
import welderex.hub.isViewVisible
import welderex.hub.visible
import welderex.hub.visibleOrGone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeMainLessonFragment :
    AppBaseViewBindingFragment<FragmentHomeMainV6LessonBinding>(),
    TabLayout.OnTabSelectedListener {

    /**
     * Activity-scoped, so it is shared with the host activity and sibling fragments, while
     * lessonStore below is scoped to this fragment.
     */
    private val viewModel by activityViewModels<HomeModelViewModel>()
    private val lessonStore by viewModels<LessonStore>()

    /**
     * Exposed as the Lazy itself; the string array is read from resources on first access, which
     * needs the fragment to be attached.
     */
    @JvmField
    val titlesDelegate = lazy {
        resources.getStringArray(R.array.main_home_lesson_title)
    }
    private val titles by titlesDelegate

    /** Made anew with each view: a FragmentStateAdapter serves one ViewPager2 only. */
    lateinit var pagerAdapter: LessonPagerAdapter

    override fun initData() {
        // The observer reads pagerAdapter, so it must not fire before initView assigns it, or the
        // lateinit read throws; the reload happens only when page 0 has been created as a
        // HomeLessonListFragment.
        viewModel.visitCounter.observe(this){
            (pagerAdapter.fragments[DEFAULT_PAGE_INDEX] as? HomeLessonListFragment)?.apply {
                WelderexLogApi.nLog("$logTag reloadData()")
                loadLessons()
            }
        }
        // Launched in the view model's scope on IO, so the load is not tied to this fragment's
        // view; a null id list is passed as an empty list.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadCourseStructure(viewModel.homeStructIdList ?: emptyList(), null)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_main_v6_lesson

    override fun initView() {
        // 配置 页面
        val vpLessonList = binding.vpLessonPager
        vpLessonList.increaseViewPagerTouchSlop()
        pagerAdapter = LessonPagerAdapter()
        // The pages are made anew with each view, so an earlier view's pager state (naming the
        // earlier pages) is not restored.
        vpLessonList.isSaveEnabled = false
        vpLessonList.adapter = pagerAdapter
        // Set after the adapter is attached, so the default page is selected from the first layout
        // on.
        vpLessonList.currentItem = DEFAULT_PAGE_INDEX
        vpLessonList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 提示 当前选中的是哪一个
                for (index in 0 until binding.tabLesson.tabCount) {
                    val tvTitle = binding.tabLesson.getTabAt(index)?.customView as TextView
                    // The selected title is 18sp bold with no padding; the others are 16sp regular
                    // with a 5px top pad.
                    if (position == index) {
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        tvTitle.typeface = Typeface.DEFAULT_BOLD
                        tvTitle.setPadding(0, 0, 0, 0)
                    } else {
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        tvTitle.typeface = Typeface.DEFAULT
                        tvTitle.setPadding(0, 5, 0, 0)
                    }
                    tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                }
                // The edit bar shows only on page 0 and the scan icon only on page 1.
                binding.llEditContainer.visibleOrGone(position == DEFAULT_PAGE_INDEX)
                binding.ivTopScan.visibleOrGone(position == 1)
            }
        })
        // The layout params are taken here, and their topMargin is written further down once pad
        // or phone is known.
        val setting = binding.tabLesson.layoutParams as ConstraintLayout.LayoutParams

        binding.tabLesson.addOnTabSelectedListener(this)

        // attach() must come after the pager's adapter is set, since TabLayoutMediator throws when
        // ViewPager2 has no adapter.
        TabLayoutMediator(binding.tabLesson, vpLessonList, EventRouter(this, 0)).attach()

        // Leaves edit mode by hiding cancel, restoring the manage label and colour, and clearing
        // the checks on the list page.
        binding.tvCancel.click(300L) {
            (pagerAdapter.fragments[DEFAULT_PAGE_INDEX] as? HomeLessonListFragment)?.let { lessonList ->
                binding.tvCancel.gone()
                binding.tvManage.text = getString(R.string.action_management)
                binding.tvManage.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                lessonList.editing = false
                lessonList.clearChecked()
            }
        }

        // A visible cancel button marks edit mode, so the same button either starts editing or,
        // while editing, deletes the checked lessons.
        binding.tvManage.click(300L) {
            (pagerAdapter.fragments[DEFAULT_PAGE_INDEX] as? HomeLessonListFragment)?.let { lessonList ->
                if (binding.tvCancel.isViewVisible()) {
                    // 完成状态 -> 触发删除动作
                    val onDeleteSuccess = DeleteSuccessCallback(this@HomeMainLessonFragment)
                    val lessonIds = mutableListOf<String>()
                    lessonList.lessonAdapter?.data?.let { data ->
                        for (index in 0 until data.size) {
                            val info = data[index]
                            // Only checked rows with a non-null dtype count; for rows (checked,
                            // "a"), (checked, null), (unchecked, "b") the list is ["a"].
                            if (info.introInfo?.checked == true && info.dtype != null) lessonIds.add(info.dtype!!)
                        }
                    }
                    if(lessonIds.isEmpty()){
                        // 没选择
                        WelderexAppUiApi.showToast(R.string.none_of_select)
                    }else{
                        // Deletion runs only after the user confirms; LessonDeleteConfirm gets the
                        // list page, the ids and the success callback.
                        CommonDialogs.showCommonDialogWithResIds(
                            lessonList.context,
                            R.string.delete_course_hint_title,
                            R.string.delete_course_hint_content,
                            R.string.title_confirm,
                            null,
                            LessonDeleteConfirm(
                                lessonList,
                                lessonIds,
                                onDeleteSuccess
                            )
                        )
                    }
                } else {
                    // 正常状态 -> 切换编辑删除状态
                    binding.tvCancel.visibility = View.VISIBLE
                    binding.tvManage.text = getString(R.string.delete)
                    binding.tvManage.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF0000))
                    lessonList.editing = true
                    lessonList.clearChecked()
                }
            }
        }
        // Inside MainPadActivity on a pad the tabs sit 8dp from the top; otherwise they sit below
        // the status bar plus 12dp.
        if (DeviceUtils.isPad(BaseApplication.instance) && activity is MainPadActivity){
            setting.topMargin = DimenUtils.dpToPx(context, 8f)
        }else {
            setting.topMargin = DimenUtils.getStatusBarHeight(context) + DimenUtils.dpToPx(context, 12f)
        }
        binding.ivTopScan.click(300L) {
            // Asks for the camera with request code 1004, and LaunchQrScanLambda gets this
            // fragment for the follow-up.
            PermissionHelper.requestPermissionInFragment(
                this@HomeMainLessonFragment,
                Manifest.permission.CAMERA,
                1004,
                LaunchQrScanLambda(this@HomeMainLessonFragment)
            )
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    /**
     * An inner class, so each adapter belongs to one fragment instance and pages are attached to
     * this fragment's child FragmentManager.
     */
    inner class LessonPagerAdapter : FragmentStateAdapter(this@HomeMainLessonFragment) {

        /**
         * A position has no entry until its page is first created; creating the page again
         * overwrites that entry.
         */
        val fragments = hashMapOf<Int, AppBaseFragment>()

        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            val fragment = when (position) {
                0 -> HomeLessonListFragment()
                1 -> LessonFindIndexFragment()
                2 -> HomeTabLessonFragment()
                else -> HomeLessonListFragment()
            }
            fragments[position] = fragment
            return fragment
        }

    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the fragment is created.
     */
    val qrLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activity ->
        if (activity.resultCode == Activity.RESULT_OK) {
            activity.data?.getStringExtra("extra_qr_origin_source")?.apply {

                // Every '-' and '_' is removed from the whole text, and the part after the last
                // '?' is kept; for "x?a=1&b-c=2" this leaves "a=1&bc=2", giving {a=1, bc=2}.
                val doActivateBook = this.replace("-", "").replace("_", "")
                val parts = doActivateBook.split("?")
                // split always returns at least one element, so text with no '?' is used whole.
                if (parts.isNotEmpty()) {
                    val realParams = parts.last()
                    WelderexLogApi.uLog("$logTag doActivateBook realParams=${realParams}")
                    // 转成map
                    val split = realParams.split("&")

                    val params = hashMapOf<String, String>()

                    split.forEach { param ->
                        val equalIndex = param.indexOf("=")
                        // A lone segment without '=' is taken as the code itself, so "ABC123"
                        // gives {code=ABC123}; when there are several segments, those without '='
                        // are dropped.
                        if (equalIndex == -1 && split.size == 1) {
                            // 二维码内容直接是编码
                            params["code"] = param
                        } else if (equalIndex != -1) {
                            // The split is at the first '=', so "k=a=b" gives key k and value
                            // "a=b", and a repeated key keeps its last value.
                            val key = param.substring(0, equalIndex)
                            val value = param.substring(equalIndex + 1)
                            params[key] = value
                        }
                    }

                    val onActivated = ActivateCodeCallback(this@HomeMainLessonFragment)
                    showLoading(R.string.check_activate_code, false)
                    // Activation runs in lessonStore's scope on IO, and ActivateCodeCallback is
                    // handed this fragment for the result.
                    lessonStore.viewModelScope.launch(Dispatchers.IO) {
                        lessonStore.activateBook(params, "", null, this@HomeMainLessonFragment, onActivated)
                    }
                }
            }
        }
    }

    private companion object{
        /**
         * Page 0 is the lesson list page that the edit bar and the reload act on.
         */
        const val DEFAULT_PAGE_INDEX = 0
    }
}
