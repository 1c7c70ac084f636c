/*
 * Shows the tablet home study content: a column fragment added once in initView and a probation
 * area refreshed on every resume. On the first resume the ExperiencePeriodFragment is added; on
 * later resumes its initView is re-run on the same instance. Its dismiss callback removes it as a
 * child again.
 */
package cn.telleto.android.digitize.module.pad

import android.view.View
import android.widget.FrameLayout
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.module.purchase.ui.ExperiencePeriodFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * pad 端主页的学习内容界面
 */
class HomeMainStudyPadFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.pad_home_main_frgament_layout

    /**
     * Created on the first onResume and then kept, so later resumes reuse it instead of adding
     * another child.
     */
    var experiencePeriodFragment: ExperiencePeriodFragment? = null
    override fun initView() {
        addChildFragment(R.id.fl_home_content, HomeColumnFragment())
    }

    override fun onResume() {
        super.onResume()
        // 体验期提示区域
        (findViewCached(R.id.layout_probation) as FrameLayout).visibility = View.VISIBLE
        if (experiencePeriodFragment == null)
            experiencePeriodFragment =
                ExperiencePeriodFragment().also {
                    addChildFragment(R.id.layout_probation, it)
                }
        else {
            experiencePeriodFragment?.initView()
        }
        experiencePeriodFragment?.let {
            // The callback is reassigned on each resume and always reads the current field.
            it.onDismissCallback = dismissCallback()
        }
    }

    private fun dismissCallback(): () -> Unit {
        return {
            experiencePeriodFragment?.let {
                cancelChildFragment(it)
            }
        }
    }

    override fun initData() {
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Clearing the cache here stops a recreated view from receiving views of the destroyed
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }


    override fun findViewCached(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }


}
