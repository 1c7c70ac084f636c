/*
 * Shows a list of lesson modules in one of three modes chosen by the fragment arguments: the
 * user's own modules (keys read from the local database), every item of one HomeFindLesson, or the
 * first two items of each lesson in a section list. observeLessons subscribes to the view model's
 * moduleInfos and then calls loadLessons, which runs the module query on the IO dispatcher and
 * posts the result back. The observer refills the adapter and adds or removes the footer, and on a
 * first empty result in mine mode it turns the parent pager to page 1. LessonAdapter binds each
 * row, deriving the price, discount and pay-status labels from the module data and the auth API.
 * openModule turns a module into a LessonConfig and hands it to ModuleLauncher.
 */
package cn.telleto.android.digitize.module.home.study

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.databinding.FragmentHomeLessonListBinding
import cn.telleto.android.digitize.databinding.LayoutHomeLessonItemBinding
import cn.telleto.android.digitize.databinding.LayoutLessonMineAddBinding
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.HomeFindLesson
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.lib.lesson.pojo.LessonConfig
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DensityUtils
import welderex.hub.DimenUtils
import welderex.hub.DividerDecoration
import welderex.hub.HomeLessonItemClickListener
import welderex.hub.LogHelper
import welderex.hub.ModuleLauncher
import welderex.hub.clickHandler
import welderex.hub.ghost
import welderex.hub.throttledClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeLessonListFragment : AppBaseViewBindingFragment<FragmentHomeLessonListBinding>() {

    companion object Factory {
        private const val PAGE_TYPE = "page_type"
        private const val PAGE_TYPE_REMARK = "data_extra"
        private const val PAGE_TYPE_MINE = "page_type_mine"
        private const val PAGE_TYPE_STUDY_ALL = "page_type_study_all"
        private const val PAGE_TYPE_STUDY_SECTION = "page_type_study_section"

        /**
         * A null lesson gives mine mode and a non-null one gives study-all mode; newInstance never
         * sets PAGE_TYPE_STUDY_SECTION, and setupViews reads a parcelable list under the same
         * PAGE_TYPE_REMARK key when the arguments carry that type.
         */
        fun newInstance(studyLesson: HomeFindLesson?): HomeLessonListFragment {
            val args = Bundle()
            args.putParcelable(PAGE_TYPE_REMARK, studyLesson)
            args.putString(PAGE_TYPE, if (studyLesson == null) PAGE_TYPE_MINE else PAGE_TYPE_STUDY_ALL)
            val fragment = HomeLessonListFragment()
            fragment.arguments = args
            return fragment
        }

    }

    val viewModel by viewModels<HomeModelViewModel>()
    var pageType = PAGE_TYPE_MINE
    private var studyLesson: HomeFindLesson? = null
    private var sectionLessons: ArrayList<HomeFindLesson>? = null
    /**
     * Stays true until the observer has handled its first emission; onResume and the observer's
     * empty-list rules both depend on it.
     */
    private var initialLoad = true
    /**
     * A value of -1 means no row is waiting for a redraw; the observer redraws the stored row on
     * the next emission and then resets it.
     */
    var pendingPosition = -1
    /**
     * Holds the most recent load so that a new loadLessons call can cancel one that is still
     * running.
     */
    private var loadJob: Job? = null
    /**
     * The observer clears and refills this list and then passes it to setNewData.
     */
    private val lessonList = arrayListOf<HomeModuleInfo>()
    /**
     * Created on first use, so every openModule call hands ModuleLauncher the same listener.
     */
    private val moduleListener by lazy { ModuleOpenListener(this) }
    override fun getLayoutId() = R.layout.fragment_home_lesson_list
    var lessonAdapter: LessonAdapter? = null
    var editing = false

    /**
     * Logs the call, then returns at once when introInfo is null.
     */
    fun openModule(introInfo: HomeModuleInfo.HomeModuleIntroInfo?, priceInfo: HomeModuleInfo.HomeModulePriceInfo?) {
        val tag = getLogTag()
        LogHelper.appendAndLog(StringBuilder().append(getLogTag()).append(" openModule() dtype="), introInfo?.dtype, WelderexLogApi, tag)
        if (introInfo == null) return
        val config = LessonConfig()
        val isAuthorised = WelderexAppAuthApi.isAuthorize(introInfo.grant)
        // A missing isActivate counts as 1, so notActivated is true only when the field is exactly
        // 0.
        val notActivated = (introInfo.isActivate ?: 1) == 0
        config.isNeedJoinToStudy = true
        // Activation is requested only for a module that is not activated and whose grant is not
        // authorized.
        config.isNeedActivate = notActivated && !isAuthorised
        config.isFreeDownload = (introInfo.isFreeDownload ?: 0) == 1
        config.goodIds = introInfo.goodsid.toString()
        config.cdb = introInfo.cdb.toString()
        // A null isFree is not equal to 0, so it counts as free; an isExclusive of 1 makes the
        // module not free whatever isFree holds.
        config.isFree = introInfo.isFree != 0 && introInfo.isExclusive != 1
        config.isVipGrant = introInfo.isVipGrant == 1
        config.price = priceInfo?.price
        config.vipPrice = priceInfo?.vip_price
        config.purchase_details = priceInfo?.purchase_details
        config.realGrant = if (config.isVipGrant) "2051073" else introInfo.grant
        @Suppress("UNCHECKED_CAST")
        config.free = introInfo.free as ArrayList<String>?
        val activity = requireActivity()
        val dtype = introInfo.dtype
        val grant = introInfo.grant
        val listener = moduleListener
        WelderexLogApi.nLog("openWelderexModule() dtype=$dtype grant=$grant")
        // Sets ModuleLauncher's shared fields and clears its callback before launch reads them.
        ModuleLauncher.callback = null
        ModuleLauncher.moduleListener = listener
        ModuleLauncher.grant = grant
        ModuleLauncher.lessonConfig = config
        // Starts from the realGrant chosen above and falls back to ModuleLauncher.grant when that
        // is null.
        var realGrant = config.realGrant ?: ModuleLauncher.grant
        // 需要激活时使用模块自身的授权码
        if (config.isNeedActivate) {
            // Takes precedence over the VIP value set above: a VIP module that still needs
            // activation launches with introInfo.grant.
            realGrant = ModuleLauncher.grant
            config.realGrant = realGrant
        }
        ModuleLauncher.launch(dtype, activity, realGrant)
    }

    override fun setupViews() {
        arguments?.let {
            pageType = it.getString(PAGE_TYPE) ?: PAGE_TYPE_MINE
            if (pageType == PAGE_TYPE_STUDY_ALL) {
                // SDK 33 and later use the typed getParcelable overload; older versions use the
                // untyped one.
                studyLesson = if (Build.VERSION.SDK_INT >= 33) it.getParcelable(PAGE_TYPE_REMARK, HomeFindLesson::class.java) else it.getParcelable(PAGE_TYPE_REMARK)
            } else if (pageType == PAGE_TYPE_STUDY_SECTION) {
                sectionLessons = if (Build.VERSION.SDK_INT >= 33) it.getParcelableArrayList(PAGE_TYPE_REMARK, HomeFindLesson::class.java) else it.getParcelableArrayList(PAGE_TYPE_REMARK)
            }
        }
        lessonAdapter = LessonAdapter().also {
            it.setOnItemChildClickListener(HomeLessonItemClickListener(this))
            requireBinding().rvHomeLesson.adapter = it
        }
        // The divider is added only when the host is MainActivity.
        if (activity is MainActivity) {
            val decoration = DividerDecoration(requireContext())
            ContextCompat.getDrawable(requireContext(), R.drawable.list_sep_line_f7f7f7)?.let { decoration.setDrawable(it) }
            requireBinding().rvHomeLesson.addItemDecoration(decoration)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Skips the resume that comes before the first result, because observeLessons starts the
        // first load; later resumes query the data again.
        if (!initialLoad) loadLessons()
    }

    fun loadLessons() {
        // Cancelling the last job keeps an older, slower query from posting its result after a
        // newer one.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            if (pageType != PAGE_TYPE_STUDY_SECTION) {
                withContext(Dispatchers.IO) {
                    val modules = if (pageType == PAGE_TYPE_MINE) {
                        // Mine mode asks the database for the keys of studied books; study-all
                        // mode uses the lesson's itemsKey, or an empty list when either is null.
                        DatabaseApi.studyBookKeys().toList()
                    } else {
                        studyLesson?.itemsKey ?: arrayListOf()
                    }
                    viewModel.queryModules(modules, null)
                    // Posts whatever queriedModules holds after the query; postValue is used
                    // because this block runs off the main thread.
                    viewModel.moduleInfos.postValue(viewModel.queriedModules.value)
                }
            } else {
                // Section mode collects every lesson's rows into allList and posts them once,
                // after the loop, with a single value.
                val allList = arrayListOf<HomeModuleInfo>()
                withContext(Dispatchers.IO) {
                    // 每个分类只取前两个教材
                    sectionLessons?.forEach { lesson ->
                        val itemsKey = lesson.itemsKey ?: arrayListOf()
                        if (itemsKey.isNotEmpty()) {
                            val modules = arrayListOf<String>()
                            modules.add(itemsKey.first())
                            // For itemsKey [a, b, c] the query gets [a, b]; for [a] it gets [a]; a
                            // lesson whose itemsKey is empty or null is skipped.
                            if (itemsKey.size > 1) modules.add(itemsKey[1])
                            // The lesson is passed along here, while the other modes pass null;
                            // the adapter needs introInfo.homeFindLesson on rows to draw section
                            // headers.
                            viewModel.queryModules(modules, lesson)
                            allList.addAll(viewModel.queriedModules.value as List<HomeModuleInfo>)
                        }
                    }
                }
                viewModel.moduleInfos.postValue(allList)
            }
        }
    }

    fun clearChecked() {
        // Clears the checked flag on every row and then redraws the whole list, since any row may
        // have changed.
        lessonAdapter?.data?.forEach { it.introInfo?.checked = false }
        lessonAdapter?.notifyDataSetChanged()
    }

    override fun observeLessons() {
        viewModel.moduleInfos.observe(this, {
            val list = it
            lessonAdapter?.let { la ->
                if (pendingPosition > -1 && la.data.isNotEmpty() && pendingPosition < la.data.size) {
                    la.notifyItemChanged(pendingPosition)
                    pendingPosition = -1
                }
                // An empty first result leaves the adapter as it is, while an empty result on any
                // later load clears the list.
                if (!(initialLoad && (list.isNullOrEmpty()))) {
                    lessonList.clear()
                    lessonList.addAll(list.orEmpty())
                    la.setNewData(lessonList)
                }
                mBinding!!.llContainer.ghost(lessonList.isEmpty())
                // The add-more click handler is attached again on each emission, which gives the
                // same result each time.
                mBinding!!.llContainer.findViewById<RelativeLayout>(R.id.rl_add_more_column).throttledClick(PagerSwitchListener(this@HomeLessonListFragment))
                //如果有内容 就显示 更多教材 底部footer
                if (pageType == PAGE_TYPE_MINE && lessonList.isNotEmpty()) {
                    // Checking footerLayoutCount keeps repeated emissions from stacking more than
                    // one footer.
                    if (la.footerLayoutCount == 0) {
                        LayoutLessonMineAddBinding.inflate(layoutInflater, mBinding!!.rvHomeLesson, false).apply {
                            root.throttledClick(LessonListClickListener(this@HomeLessonListFragment))
                            la.addFooterView(root)
                            (root.layoutParams as LinearLayout.LayoutParams).apply {
                                topMargin = DimenUtils.dp2px(requireContext(), 16f)
                                leftMargin = DimenUtils.dp2px(requireContext(), 18f)
                                rightMargin = DimenUtils.dp2px(requireContext(), 18f)
                                bottomMargin = DimenUtils.dp2px(requireContext(), 60f)
                            }
                        }
                    }
                } else {
                    // Any mode other than mine, or an empty list, removes the footer.
                    la.removeAllFooterView()
                }
                //如果无数据 切换至 所有教材
                if (initialLoad && lessonList.isEmpty()) if (pageType == PAGE_TYPE_MINE) {
                    val fragment = parentFragment
                    if (fragment is HomeMainLessonFragment) fragment.mBinding!!.vpLessonPager.setCurrentItem(1, true)
                }
                // Set after the first pass whatever the result was, so later emissions and resumes
                // follow the normal path.
                initialLoad = false
            }
        })
        // The load starts after the observer is registered, so its first posted value reaches that
        // observer.
        loadLessons()
    }

    /** 全部列表适配器 */
    inner class LessonAdapter : BaseQuickAdapter<HomeModuleInfo, BaseViewHolder>(R.layout.layout_home_lesson_item, null) {
        /**
         * Sizes are converted from dp once per adapter: 10 dp below the last row and 5 dp below
         * every other row.
         */
        private val lastItemMargin: Int = DensityUtils.dp2px(mContext, 10f)
        private val itemMargin: Int = DensityUtils.dp2px(mContext, 5f)
        override fun convert(holder: BaseViewHolder, item: HomeModuleInfo) {
            val binding = LayoutHomeLessonItemBinding.bind(holder.itemView)
            (binding.contentLesson.layoutParams as LinearLayout.LayoutParams).apply {
                this.bottomMargin = if (holder.absoluteAdapterPosition == this@HomeLessonListFragment.lessonAdapter!!.data.size - 1) lastItemMargin else itemMargin
                binding.contentLesson.layoutParams = this
            }
            // The section header shows on a row in section mode whose lesson has a key and a
            // non-empty itemsKey, and only when it is row 0 or its key differs from the row above;
            // keys A, A, B put headers on rows 0 and 2.
            binding.llTopCategory.ghost(
                this@HomeLessonListFragment.pageType == PAGE_TYPE_STUDY_SECTION
                        && item.introInfo?.homeFindLesson?.key != null
                        && item.introInfo?.homeFindLesson?.itemsKey?.size ?: 0 != 0
                        && if (holder.absoluteAdapterPosition == 0) true
                else holder.absoluteAdapterPosition > 0 && item.introInfo?.homeFindLesson?.key != data[holder.absoluteAdapterPosition - 1].introInfo?.homeFindLesson?.key
            )
            item.introInfo?.homeFindLesson?.let {
                binding.tvCategoryTitle.text = it.title
                binding.tvAllCount.text = getString(R.string.lesson_all_count, it.itemsKey?.size ?: "0")
                // The count and the arrow appear only for lessons with more than two items, the
                // same cap of two that loadLessons applies per section.
                binding.tvAllCount.ghost((it.itemsKey?.size ?: 0) > 2)
                binding.ivAllCountArrow.ghost((it.itemsKey?.size ?: 0) > 2)
            }
            holder.addOnClickListener(R.id.ll_top_category, R.id.content_lesson)
            if (item.dtype != "1111") WelderexAppUiApi.loadNetImage(binding.ivLessonBanner, item.introInfo!!.cover, R.drawable.book_default_img)
            binding.tvLessonTitle.text = item.introInfo!!.title
            binding.tvLessonSubTitle.text = item.introInfo!!.introduction
            binding.tvLessonPrice.ghost(!item.priceInfo?.price.isNullOrEmpty())
            binding.rbDeleteEdit.ghost(this@HomeLessonListFragment.pageType == PAGE_TYPE_MINE && this@HomeLessonListFragment.editing)
            binding.rbDeleteEdit.isChecked = item.introInfo!!.checked
            val whole = (item.introInfo?.isExclusive ?: 0) == 1
            //1. 售卖状态设置
            val isAuthorised = WelderexAppAuthApi.isAuthorize(item.grant)
            // A missing isFree counts as free; isFee needs isFree to be 0 and the module not to be
            // exclusive.
            val isFree = item.introInfo?.isFree ?: 1
            val isFee = isFree == 0 && !whole
            // True only when isActivate is exactly 0; a missing value counts as 1.
            val isActivated = (item.introInfo?.isActivate ?: 1) == 0
            // A price is shown only for a paid module that is not authorized and has price info;
            // in every other case both price views get false.
            if (item.priceInfo != null && isFee && !isAuthorised) {
                binding.tvLessonPrice.text = getString(R.string.print_price, item.priceInfo!!.price ?: "")
                binding.tvLessonPriceDiscount.ghost(!item.priceInfo!!.vip_price.isNullOrEmpty())
                val price = item.priceInfo!!.price
                val vipPrice = item.priceInfo!!.vip_price
                binding.tvLessonPriceDiscount.text =
                    if (!price.isNullOrEmpty() && !vipPrice.isNullOrEmpty()) {
                        // 折扣 = 会员价 / 原价 * 10
                        val discount = 10 * (vipPrice.toDouble() / price.toDouble())
                        if (discount % 1 == 0.0) "（会员价${discount.toInt()}折）"
                        else "（会员价${String.format("%.1f", discount)}折）"
                    } else ""
            } else {
                binding.tvLessonPrice.ghost(false)
                binding.tvLessonPriceDiscount.ghost(false)
            }
            // These four flags come from the same three inputs; isTypeActive alone decides between
            // the activate and the purchase button.
            val isPurchase = !isFee && !isActivated
            val isActive = isActivated && isAuthorised
            val isBuy = isFee && isAuthorised
            val isTypeActive = isActivated && !isAuthorised
            //2. 支付状态标签
            binding.tvLessonPayStatus.text = when {
                whole -> getString(R.string.pay_status_vip_study)
                isPurchase -> getString(R.string.pay_status_free)
                isActive || isBuy -> {
                    val orderInfo = WelderexAppAuthApi.getOrderInfo(item.grant)
                    // A positive ettl is multiplied by 1000 before formatting, so the value is
                    // read as seconds and shown as a yyyy-MM-dd expiry date.
                    if ((orderInfo?.ettl ?: 0L) > 0L)
                        getString(R.string.pay_status_period) + WelderexAppEnvApi.getDateFormat(1000 * orderInfo!!.ettl, "yyyy-MM-dd")
                    else getString(if (isActive) R.string.pay_status_isActivated else R.string.pay_status_purchased)
                }
                else -> ""
            }
            binding.tvLessonPayStatus.ghost(isActive || isPurchase || isBuy || whole)
            binding.tvLessonPayStatus.setBackgroundResource(
                when {
                    // The background and the text color use the same order of checks, so each
                    // label keeps a matching pair.
                    isBuy || whole -> R.drawable.bg_home_lesson_pay_status_purchase
                    isPurchase -> R.drawable.bg_home_lesson_pay_status_free
                    else -> R.drawable.bg_home_lesson_pay_status_active
                }
            )
            binding.tvLessonPayStatus.setTextColor(
                WelderexAppUiApi.getCompatColor(
                    when {
                        isBuy || whole -> R.color.color_FF8A00
                        isPurchase -> R.color.color_fff30ba00
                        else -> R.color.color_40A8FF
                    }
                )
            )
            binding.tvLessonPay.ghost(false)
            binding.tvLessonPay.text = if (isTypeActive) getString(R.string.pay_status_activate) else getString(R.string.pay_status_purchase)
            binding.tvLessonPay.setBackgroundResource(
                if (isTypeActive) R.drawable.bg_home_lesson_activate else R.drawable.bg_home_lesson_pay
            )
            // Clicks are throttled to 300 ms, and the listener gets the row's activation flag, the
            // item, the holder and this adapter.
            binding.tvLessonPay.clickHandler(300L,
                LessonItemClickListener(
                    isActivated,
                    this@HomeLessonListFragment,
                    item,
                    holder,
                    this))
        }
    }
}
