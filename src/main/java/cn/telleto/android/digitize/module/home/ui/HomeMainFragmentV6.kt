/*
 * Builds a four-tab bottom navigation bar for the home screen and keeps nullable references to the
 * word book, lesson, shop and member fragments. initView makes one BottomNavViewItem per TabData
 * from navItems, and initData selects tab 0 on the tab layout. onResume calls countOpenAndPrompt
 * on a MainActivity host only while selectedTab is 0, then clears isFirstResume. onDestroyView
 * drops the tab click listener before the base class tears the view down.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LayoutBinding
import cn.telleto.android.digitize.module.home.study.HomeMainLessonFragment
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.widgets.bottomnav.BottomNavView
import cn.telleto.android.digitize.widgets.bottomnav.BottomNavViewItem
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.shop.ui.WelderexShopHomeFragment
import welderex.hub.ItemPostRunnable
import welderex.hub.HomeTabClickListener
import welderex.hub.TabItemClickListener

class HomeMainFragmentV6 : AppBaseViewBindingFragment<FragmentHomeMainV6LayoutBinding>() {

    @JvmField var lessonFragment: HomeMainLessonFragment? = null

    @JvmField var shopFragment: WelderexShopHomeFragment? = null

    @JvmField var vipInfoFragment: ModuleUserVipInfoFragment? = null

    @JvmField var wordBookFragment: HomeMainTabWordBookFragment? = null

    /**
     * List order fixes each tab's index: 0 word book, 1 lesson, 2 mall, 3 member. The list is lazy
     * because resources needs an attached fragment, so it must first be read after attach.
     */
    private val navItems: Lazy<List<BottomNavView.TabData>> = lazy {
        mutableListOf(
            BottomNavView.TabData(
                R.drawable.home_tab_wordbook_unselected,
                R.drawable.home_tab_wordbook_selected,
                resources.getString(R.string.home_nav_word)
            ),
            BottomNavView.TabData(
                R.drawable.home_tab_lesson_unselected,
                R.drawable.home_tab_lesson_selected,
                resources.getString(R.string.home_nav_lesson)
            ),
            BottomNavView.TabData(
                R.drawable.home_tab_mall_unselected,
                R.drawable.home_tab_mall_selected,
                resources.getString(R.string.home_nav_mall)
            ),
            BottomNavView.TabData(
                R.drawable.home_tab_member_unselected,
                R.drawable.home_tab_member_selected,
                resources.getString(R.string.home_nav_member)
            )
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_main_v6_layout
    }

    override fun initData() {
        binding.tabLayout.selectTab(0)
    }

    override fun initView() {
        // Colors go onto the cached TabData objects before any item is built, so each item's
        // setNavData call receives them.
        navItems.value.forEach {
            it.selectedColor = resources.getColor(R.color.theme_color)
            it.normalColor = resources.getColor(R.color.color_ff909FAB)
        }
        // builds one nav item view per tab
        val tabLayout = binding.tabLayout
        val items = navItems.value
        // Clears any children the layout already holds, so the bar ends with exactly one item per
        // entry in items.
        tabLayout.removeAllViews()
        for (i in items.indices) {
            val item = BottomNavViewItem(tabLayout.context, null)
            item.setNavData(items[i])
            item.setOnClickListener(TabItemClickListener(tabLayout, i))
            item.layoutParams = tabLayout.itemLayoutParams
            // Only the first item gets a posted runnable, matching the tab that initData selects.
            if (i == 0) {
                item.post(ItemPostRunnable(item))
            }
            tabLayout.addView(item)
        }
        binding.tabLayout.setOnTabItemClickListener(HomeTabClickListener(this))
    }

    override fun onDestroyView() {
        // The listener was built with this fragment, so clearing it drops the tab bar's reference
        // to this fragment when the view goes away.
        binding.tabLayout.tabClickListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The safe cast yields null for any other host activity, and the prompt call is then
        // skipped.
        if (selectedTab == 0) {
            (activity as? MainActivity)?.countOpenAndPrompt()
        }
        isFirstResume = false
    }

    /**
     * requireActivity throws if this is first read while the fragment is detached.
     */
    val windowInsetsController: Lazy<androidx.core.view.WindowInsetsControllerCompat> = lazy {
        androidx.core.view.WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
    }

    var isFirstResume: Boolean = true
    var selectedTab = 0
}
