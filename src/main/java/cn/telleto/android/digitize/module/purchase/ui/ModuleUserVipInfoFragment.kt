/*
 * Shows the member header and VIP state, lists the purchasable price options, lets the user choose
 * a payment type and starts payment. initViews wires the clicks and the options adapter. initData
 * reads the two boolean arguments, starts loading prices and VIP info, and may show a promotion;
 * onResume rebinds the header and reloads prices every time the page returns. When the adapter
 * receives a list it forces exactly one option to be selected and calls bindPriceInfo, which
 * stores the allowed ctype list in llSelectPayType.tag and the chosen ctype in
 * tvSelectPayType.tag. The buy button reads those tags back, and a successful payment rebinds the
 * header and may show a one-time survey.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentLayoutVipMemberBinding
import cn.telleto.android.digitize.databinding.ItemLayoutPurchaseOptionsBinding
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.ui.UserLevelActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModulePriceRequestInfo
import cn.telleto.android.digitize.repo.push.api.PushApi
import cn.telleto.android.digitize.widgets.dialog.DialogUserSurveyWebShow
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.Gson
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import welderex.hub.showConfirmDialog
import welderex.hub.AppUrls
import welderex.hub.AssetFileHelper
import welderex.hub.BindingViewHolder
import welderex.hub.BindingViewHolderAdapter
import welderex.hub.DialogHelper2
import welderex.hub.LogicApi
import welderex.hub.PolicyViewRunnable
import welderex.hub.PrefValue
import welderex.hub.PreferenceDelegate
import welderex.hub.CouponRepository
import welderex.hub.PromotionShowRunnable
import welderex.hub.ReviewViewModel
import welderex.hub.UserVipViewModel
import welderex.hub.ViewActionRunnable
import welderex.hub.loadVipInfo
import welderex.hub.loadQrPayUrl
import welderex.hub.showOrHide
import welderex.hub.startPay
import welderex.hub.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 我的VIP布局
 */
class ModuleUserVipInfoFragment : BaseVmDbFragment<UserVipViewModel, FragmentLayoutVipMemberBinding>(),
    View.OnClickListener {

    /**
     * A second view model, separate from the mViewModel the base class supplies; this class uses
     * it only for the user level label.
     */
    private val viewModel: ReviewViewModel by viewModels()

    /**
     * Public; this class only writes 0 to it, from initViews, and never reads it.
     */
    val selectedIndex = MutableLiveData<Int>()

    override fun getLayoutId(): Int = R.layout.fragment_layout_vip_member

    /**
     * Computed on first access and then kept for this fragment instance; bindPriceInfo offers
     * "qrpay" only when it is non-empty.
     */
    private val qrPayUrl: String? by lazy { loadQrPayUrl() }
    /**
     * Stored under the key purchase_survey_alert with default false; showSurveyDialog sets it to
     * true after its first run.
     */
    private var surveyShown by PreferenceDelegate("purchase_survey_alert", false)

    /**
     * Observing with viewLifecycleOwner ties the observer to the view's lifetime, so a recreated
     * view registers a fresh one instead of stacking observers.
     */
    override fun observeViewModel() {
        viewModel.userLevelLiveData.observe(viewLifecycleOwner) { data ->
            val topGrades = data?.target?.joinToString("、") ?: ""
            // A null data or a null target joins to "". Two empty entries ["", ""] join to exactly
            // "、". Either case shows the prompt text; e.g. ["A", "B"] shows "A、B".
            if (topGrades.isEmpty() || topGrades == "、") {
                mDatabind.tvUserGrade.text = getString(R.string.please_choice_user_grade)
            } else {
                mDatabind.tvUserGrade.text = topGrades
            }
        }
    }

    /**
     * Rebinds the whole header from the current login info and order state. It runs on every
     * resume and after a successful payment, so a new purchase shows without reopening the page.
     */
    internal fun bindAccountInfo() {
        val info = WelderexAppAccountApi.loginUserInfo
        val login = WelderexAppAccountApi.isLogin(info)
        if (login) {
            // The display name falls back in order: non-empty name, then non-empty nickname, then
            // userShowName of the username.
            val mName = if (!info?.name.isNullOrEmpty()) {
                info?.name
            } else {
                if (!info?.nickname.isNullOrEmpty()) {
                    info?.nickname
                } else {
                    WelderexAccountModuleApi.userShowName(info?.username)
                }
            }
            mDatabind.tvUserName.text = mName
        } else {
            mDatabind.tvUserName.text = getString(R.string.sign_on_now)
        }
        WelderexAppUiApi.loadNetImage(
            mDatabind.ivUserIcon,
            info?.iconUrl,
            R.drawable.bg_member_ship_user_icon_unlogin,
            isCircle = true
        )

        // ettl is treated as seconds, because it is multiplied by 1000 before date formatting
        // below; 0 is treated as having no end date.
        val order = WelderexAppAuthApi.getOrderInfo("2051073")
        val authorize = WelderexAppAuthApi.isAuthorize(order, false)
        // A null order gives false here, because null == 3 is false.
        val overdue = (order?.status == 3)
        // With a null order, order?.ettl == 0L is null == 0L, so vipPermanent is false even if
        // authorize is true.
        val vipPermanent = authorize && order?.ettl == 0L

        mDatabind.tvMemberShipTitle.text = getString(
            R.string.app_member_right_title,
            getString(R.string.app_name)
        )
        // The authorized branch always shows the badge, title and deadline in the member color and
        // hides the benefits text. The other branch shows those three only when overdue, and shows
        // the benefits text otherwise.
        if (authorize) {
            //更换背景
            mDatabind.rlAccountInfo.setBackgroundResource(R.drawable.bg_member_ship_banner_vip)
            mDatabind.bgMemberShipPrompt.setBackgroundResource(R.drawable.bg_member_ship_prompt_vip)
            mDatabind.icMemberShipPrompt.setImageResource(R.drawable.ic_member_ship_prompt_vip)
            mDatabind.ivUserIconBg.setBackgroundResource(R.drawable.bg_member_ship_user_icon_vip)
            mDatabind.ivVipLogo.setImageResource(R.drawable.ic_member_ship_flag_vip)
            mDatabind.ivMemberShipVip.showOrHide(true)
            mDatabind.ivMemberShipVip.setImageResource(R.drawable.ic_member_ship_vip)
            mDatabind.tvMemberShipTitle.showOrHide(true)
            mDatabind.tvMemberShipTitle.setTextColor(
                WelderexAppUiApi.getCompatColor(
                    R.color.color_welderex_member
                )
            )
            mDatabind.tvUserVipDeadline.showOrHide(true)
            mDatabind.tvUserVipDeadline.setTextColor(
                WelderexAppUiApi.getCompatColor(
                    R.color.color_welderex_member
                )
            )
            mDatabind.tvUserMemberShipBenefitsInfo.showOrHide(false)
            mDatabind.tvMemberTitle.apply {
                // With ettl 0 or null and a logged-in user, the title is only made visible and
                // keeps its text. Otherwise only the text is changed, and visibility stays as the
                // previous bind left it.
                if ((order?.ettl ?: 0L) == 0L && WelderexAppAccountApi.isLogin()) {
                    visible()
                } else {
                    text = getString(R.string.renew_vip_hint)
                }
            }
            // Only a permanent VIP loses the pay section; any authorization with an end date can
            // still renew.
            mDatabind.llPayContent.showOrHide(!vipPermanent)
        } else {
            mDatabind.rlAccountInfo.setBackgroundResource(R.drawable.bg_member_ship_banner)
            mDatabind.bgMemberShipPrompt.setBackgroundResource(R.drawable.bg_member_ship_prompt)
            mDatabind.icMemberShipPrompt.setImageResource(R.drawable.ic_member_ship_prompt)
            mDatabind.ivUserIconBg.setBackgroundResource(R.drawable.bg_member_ship_user_icon)
            mDatabind.ivVipLogo.setImageResource(R.drawable.ic_member_ship_flag)
            mDatabind.ivMemberShipVip.showOrHide(overdue)
            mDatabind.ivMemberShipVip.setImageResource(R.drawable.ic_member_ship_vip_expired)
            mDatabind.tvMemberShipTitle.showOrHide(overdue)
            mDatabind.tvMemberShipTitle.setTextColor(
                WelderexAppUiApi.getCompatColor(
                    R.color.color_6F7C90
                )
            )
            mDatabind.tvUserVipDeadline.showOrHide(overdue)
            mDatabind.tvUserVipDeadline.setTextColor(
                WelderexAppUiApi.getCompatColor(
                    R.color.color_6F7C90
                )
            )
            mDatabind.tvUserMemberShipBenefitsInfo.showOrHide(!overdue)
            mDatabind.tvMemberTitle.showOrHide(true)
            mDatabind.tvMemberTitle.text =
                if (overdue) getString(R.string.title_membership_has_expired) else getString(R.string.title_rights_explanation_cn)
            // Unauthorized users, expired or not, always see the pay section.
            mDatabind.llPayContent.showOrHide(true)
        }
        // The logo depends only on login, not on authorization, so the VIP and non-VIP flag images
        // share this one rule.
        mDatabind.ivVipLogo.visibility = if (login) View.VISIBLE else View.GONE

        var overdueTime = ""
        // ettl 0 or null leaves overdueTime empty, and the text choice below reads an empty
        // overdueTime as "no end date".
        if ((order?.ettl ?: 0L) > 0L) {
            overdueTime =
                WelderexAppEnvApi.getDateFormat(
                    (order?.ettl ?: 0) * 1000,
                    "yyyy-MM-dd"
                )
        }

        // The text is chosen in this order: overdue gives the expired text with the date, not
        // authorized gives the not-purchased text, authorized without a date gives the super text,
        // otherwise the deadline with the date. The logged-out branch differs only in its first
        // two strings, and its expired text also receives the app name.
        if (login) {
            mDatabind.tvUserVipDeadline.text = WelderexAppStringApi.text2Html(
                if (overdue) {
                    getString(R.string.vip_purchase_deadline_expired_login, overdueTime)
                } else {
                    if (!authorize) {
                        getString(R.string.vip_purchase_deadline_not_purchase)
                    } else {
                        if (overdueTime.isEmpty()) {
                            getString(R.string.super_vip_purchase_deadline)
                        } else {
                            getString(R.string.vip_purchase_deadline, overdueTime)
                        }
                    }
                }
            )
            // vipPermanent needs ettl == 0, so overdueTime is empty here. Unless the order is also
            // overdue, the super text just set is replaced by this plain, non-HTML string.
            if (vipPermanent) {
                mDatabind.tvUserVipDeadline.text = getString(R.string.super_vip_purchase_deadline_unlimit)
            }
        } else {
            mDatabind.tvUserVipDeadline.text = WelderexAppStringApi.text2Html(
                if (overdue) {
                    getString(
                        R.string.vip_purchase_deadline_expired_no_login,
                        overdueTime,
                        getString(R.string.app_name)
                    )
                } else {
                    if (!authorize) {
                        getString(R.string.vip_purchase_deadline_not_purchase_no_login)
                    } else {
                        if (overdueTime.isEmpty()) {
                            getString(R.string.super_vip_purchase_deadline)
                        } else {
                            getString(R.string.vip_purchase_deadline, overdueTime)
                        }
                    }
                }
            )
        }
        // The renew label is used when the user is authorized or expired; the purchase label
        // appears only for users with neither.
        mDatabind.tvPurchaseCommit.text = getString(
            if (authorize || overdue) {
                R.string.vip_renewal_now
            } else {
                R.string.vip_purchase_now
            }
        )
    }

    /**
     * Runs loadPrice on the view model's scope, so the request is cancelled only when that view
     * model is cleared, not when the view is destroyed. Called from initData and from every
     * onResume.
     */
    internal fun fetchPriceData() {
        val vm = mViewModel
        vm.viewModelScope.launch {
            vm.loadPrice()
        }
    }

    /**
     * Created once per fragment on first use; initViews hands it to data binding, and both the
     * click listener and onClick reach it through getPurchaseAdapter.
     */
    private val adapter: PurchaseOptionsAdapter by lazy {
        PurchaseOptionsAdapter()
    }

    /**
     * Declared as an inner class so setNewData can pass the enclosing fragment to bindPriceInfo.
     */
    inner class PurchaseOptionsAdapter :
        BindingViewHolderAdapter<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>(
            ItemLayoutPurchaseOptionsBinding::inflate,
            emptyList()
        ) {

        /**
         * Binds one option. Every text takes its color, size and style from fields on the item,
         * with a fixed fallback whenever a field is null.
         */
        override fun bindItem(
            bindingHolder: BindingViewHolder<*, *>,
            item: HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo
        ) {
            val mData = item
            val mBinding = bindingHolder.binding as ItemLayoutPurchaseOptionsBinding

            // price goes through toInt(), dropping any fraction, before the limited-time coupon
            // amount is subtracted; the result is shown as the big price.
            val price = (mData.price).toInt() - mData.limitTimePurchaseCouponPrice
            mBinding.tvPurchasePrice.text = WelderexAppStringApi.text2Html(price.toString())
            if (mData.priceOriginalText.isNullOrEmpty()) {
                mBinding.tvPurchaseOriginalPrice.text = null
            } else {
                // The strike-through bit is or-ed into the existing paint flags, so the other
                // flags already on that paint stay set.
                mBinding.tvPurchaseOriginalPrice.paint.let {
                    it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                mBinding.tvPurchaseOriginalPrice.text = mData.priceOriginalText
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; only
            // a null value falls back to the default color.
            mBinding.tvPurchasePrice.setTextColor(Color.parseColor(mData.priceColor ?: "#A17461"))
            mBinding.tvPurchaseOriginalPrice.setTextColor(Color.parseColor(mData.priceColor ?: "#A17461"))
            // The textSize setter works in sp. A price above 100 caps the size at 28: e.g. price
            // 128 with priceFontSize 32 gives 28, and a null size gives 28. At or below 100 the
            // size is used as is, or 30 when null.
            mBinding.tvPurchasePrice.textSize = if (mData.price > 100) {
                (mData.priceFontSize ?: 28f).coerceAtMost(28f)
            } else {
                mData.priceFontSize?.toFloat() ?: 30f
            }
            mBinding.tvPurchasePrice.paint.typeface = when(mData.priceStyle){
                "bold" -> Typeface.defaultFromStyle(Typeface.BOLD)
                "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC)
                else -> Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            // The original price reuses the unit's size and style fields. Above 100 it caps at 10,
            // so even the null fallback of 12 becomes 10; e.g. priceOriginal 150 with
            // priceUnitFontSize 14 gives 10.
            mBinding.tvPurchaseOriginalPrice.textSize = if (mData.priceOriginal > 100) {
                (mData.priceUnitFontSize ?: 12f).coerceAtMost(10f)
            } else {
                mData.priceUnitFontSize ?: 12f
            }
            mBinding.tvPurchaseOriginalPrice.paint.typeface = when(mData.priceUnitStyle){
                "bold" -> Typeface.defaultFromStyle(Typeface.BOLD)
                "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC)
                else -> Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            // 单位默认显示在右侧
            if (!mData.priceUnitType.isNullOrEmpty() && mData.priceUnitType != "right") {
                // A null, empty or "right" unit type goes to the else branch. Any other value,
                // such as "left", puts the unit before the price and clears the right-hand unit
                // text so the two sides never both show text.
                mBinding.tvPurchasePriceUnitRight.text = ""
                mBinding.tvPurchasePriceUnitLeft.text = mData.priceUnitText ?: ""
                mBinding.tvPurchasePriceUnitLeft.setTextColor(Color.parseColor(mData.priceUnitColor ?: "#A17461"))
                mBinding.tvPurchasePriceUnitLeft.textSize = mData.priceUnitFontSize?.toFloat() ?: 12f
                mBinding.tvPurchasePriceUnitLeft.paint.typeface = when(mData.priceUnitStyle){
                    "bold" -> Typeface.defaultFromStyle(Typeface.BOLD)
                    "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC)
                    else -> Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            } else {
                mBinding.tvPurchasePriceUnitRight.text = mData.priceUnitText ?: ""
                mBinding.tvPurchasePriceUnitLeft.text = ""
                mBinding.tvPurchasePriceUnitRight.setTextColor(Color.parseColor(mData.priceUnitColor ?: "#A17461"))
                mBinding.tvPurchasePriceUnitRight.textSize = mData.priceUnitFontSize?.toFloat() ?: 12f
                mBinding.tvPurchasePriceUnitRight.paint.typeface = when(mData.priceUnitStyle){
                    "bold" -> Typeface.defaultFromStyle(Typeface.BOLD)
                    "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC)
                    else -> Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
            mBinding.tvPurchaseName.text = mData.priceName ?: ""
            mBinding.tvPurchaseName.setTextColor(Color.parseColor(mData.priceNameColor ?: "#6A6A6A"))
            mBinding.tvPurchaseName.textSize = mData.priceNameFontSize?.toFloat() ?: 12f
            mBinding.tvPurchaseName.paint.typeface = when(mData.priceNameStyle){
                "bold" -> Typeface.defaultFromStyle(Typeface.BOLD)
                "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC)
                else -> Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            // Both parts are joined with a newline even when both are null, so the text becomes a
            // single "\n" and still takes two lines.
            mBinding.tvPurchasePriceInfo.text = (mData.priceInfo ?: "") + "\n" + (mData.limitTimePurchaseInfo ?: "")
            // The color follows select, so a row only recolors after notifyItemChanged, which the
            // click listener in initViews issues for every row it changes.
            mBinding.tvPurchasePriceInfo.setTextColor(
                if (mData.select) {
                    Color.parseColor(mData.priceInfoSelectedColor ?: "#DF8032")
                } else {
                    Color.parseColor(mData.priceInfoColor ?: "#888888")
                }
            )
            mBinding.tvPurchasePriceInfo.textSize = mData.priceInfoFontSize?.toFloat() ?: 10f
            mBinding.tvPurchasePriceInfo.paint.typeface = when(mData.priceInfoStyle){
                "bold" -> Typeface.defaultFromStyle(Typeface.BOLD)
                "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC)
                else -> Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            // The left badge takes the tip text only when it is shown; the right badge receives
            // priceRecommend even when that is null and the badge is hidden.
            if (mData.priceTip.isNullOrEmpty()) {
                mBinding.ivPurchaseSubscriptLeft.visibility = View.GONE
            } else {
                mBinding.ivPurchaseSubscriptLeft.text = mData.priceTip
                mBinding.ivPurchaseSubscriptLeft.visibility = View.VISIBLE
            }
            mBinding.ivPurchaseSubscriptRight.visibility = if (mData.priceRecommend.isNullOrEmpty()) View.GONE else View.VISIBLE
            mBinding.ivPurchaseSubscriptRight.text = mData.priceRecommend
            if (mData.select) {
                mBinding.rlPurchaseView.setBackgroundResource(R.drawable.drawable_bg_purchase_options_selected)
            } else {
                mBinding.rlPurchaseView.setBackgroundResource(R.drawable.drawable_bg_purchase_options_unselected)
            }
        }

        /**
         * Forces exactly one selected option before the base adapter stores the list. A logged-in
         * user who passes canFreeBuy gets the first upcoupon item; everyone else gets the first
         * item already flagged select; with no match the first item wins. E.g. [A(select),
         * B(upcoupon)] with free-buy allowed ends with only B selected. A null or empty list skips
         * all of this and goes straight to super.
         */
        override fun setNewData(list: List<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>?) {
            if (!list.isNullOrEmpty()) {
                var selectPrice: HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo? =
                    if (WelderexAppAccountApi.isLogin() && LogicApi.canFreeBuy("2051072", true)) {
                        list.find {
                            it.upcoupon
                        }
                    } else {
                        list.find {
                            it.select
                        }
                    }
                if (selectPrice == null) {
                    // 没有指定选中的则选中第1个
                    selectPrice = list.first()
                }
                list.forEach {
                    it.select = false
                }
                selectPrice.select = true
                // This runs before super.setNewData, so the pay types and price info already match
                // the chosen option when the rows are bound.
                bindPriceInfo(this@ModuleUserVipInfoFragment, selectPrice)
            }
            super.setNewData(list)
        }
    }

    /**
     * vm and adapter are data binding variables of the layout; all seven listed views share this
     * fragment's onClick.
     */
    override fun initViews() {
        mDatabind.vm = mViewModel
        mDatabind.adapter = getPurchaseAdapter()
        mDatabind.ivUserIcon.setOnClickListener(this)
        mDatabind.tvUserName.setOnClickListener(this)
        mDatabind.icHomeMenu.setOnClickListener(this)
        mDatabind.llSelectPayType.setOnClickListener(this)
        mDatabind.tvPurchaseCommit.setOnClickListener(this)
        mDatabind.tvMemberServerPrivacy.setOnClickListener(this)
        mDatabind.tvUserGrade.setOnClickListener(this)
        //加载完成
        mDatabind.llPayContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // The listener is never removed, so every layout pass of llPayContent writes 0 again.
            override fun onGlobalLayout() {
                selectedIndex.value = 0
            }
        })
        // A second write of 0, half a second later, that does not depend on a layout pass
        // happening.
        mDatabind.llPayContent.postDelayed({
            selectedIndex.value = 0
        }, 500L)
        // Tapping the option that is already selected does nothing. Otherwise every selected row
        // is cleared and notified, the tapped position is selected and notified, and bindPriceInfo
        // switches pay types and price info to it.
        getPurchaseAdapter().onItemClickListener = object : BindingViewHolderAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, item: Any?) {
                val purchaseBean = item as HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo
                if (!purchaseBean.select) {
                    for (i in 0 until getPurchaseAdapter().data!!.size) {
                        if (getPurchaseAdapter().data!![i].select) {
                            getPurchaseAdapter().data!![i].select = false
                            getPurchaseAdapter().notifyItemChanged(i)
                        }
                    }
                    getPurchaseAdapter().data!![position].select = true
                    getPurchaseAdapter().notifyItemChanged(position)
                    bindPriceInfo(this@ModuleUserVipInfoFragment, purchaseBean)
                }
            }
        }
    }

    override fun initData() {
        arguments?.let {
            // postValue delivers on the main thread later. A missing key defaults to true, and
            // with no arguments at all neither value is posted.
            mViewModel.showAccountView.postValue(it.getBoolean(EXTRA_SHOW_ACCOUNT_VIEW, true))
            mViewModel.showMemberRight.postValue(it.getBoolean(EXTRA_SHOW_MEMBER_RIGHT, true))
        }
        // Seeds the level label from the cached currentUserLevel straight away; onResume repeats
        // this so changes made on the level page show on return.
        viewModel.userLevelLiveData.setValue(viewModel.currentUserLevel)
        fetchPriceData()
        launch {
            loadVipInfo()
        }
        pageId = "app_45"
        // The promotion is shown only when the account view is hidden and the member-right flag is
        // explicitly true. The default here is false, unlike the true default used above, so a
        // missing key skips it.
        arguments?.let { bundle ->
            if (!bundle.getBoolean(EXTRA_SHOW_ACCOUNT_VIEW, true)) {
                if (bundle.getBoolean(EXTRA_SHOW_MEMBER_RIGHT, false)) {
                    val baseActivity = activity as? BaseActivity
                    if (baseActivity != null) {
                        // Works on the IO dispatcher; every view change inside is handed to
                        // runOnUiThread, and mDatabind is only read here to get the container
                        // reference.
                        launch(Dispatchers.IO) {
                            // 展示购买页的推广位
                            val container: FrameLayout? = mDatabind.ivPurchasePromotionContainer
                            val onPromotionClick: (View, AppPromotionInfo) -> Unit = { _, appPromotionInfo ->
                                PushApi.handlePromotion(baseActivity, appPromotionInfo)
                            }
                            if (container != null) {
                                // Hidden until a promotion is shown (ShowPromotionRunnable makes it visible).
                                baseActivity.runOnUiThread { container.visibility = View.GONE }
                                // The container is hidden first, so a null result leaves it hidden
                                // and only PromotionShowRunnable can bring it back.
                                val promotionInfo = CouponRepository.getPromotionInfo(8)
                                if (promotionInfo != null) {
                                    baseActivity.runOnUiThread(
                                        PromotionShowRunnable(promotionInfo, container, baseActivity, onPromotionClick)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The single access point for the lazily created adapter.
     */
    fun getPurchaseAdapter(): PurchaseOptionsAdapter {
        return adapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the avatar or the name always calls startLogin, whether or not the user is
            // already logged in.
            R.id.iv_user_icon, R.id.tv_user_name -> {
                BaseApplication.instance.startLogin(activity)
            }

            R.id.tv_user_grade -> {
                startActivity(Intent(context, UserLevelActivity::class.java))
            }

            R.id.ic_home_menu -> {
                startActivity(Intent(context, UserMineInfoActivity::class.java))
            }

            R.id.ll_select_pay_type -> {
                // The tag holds the list that bindPriceInfo stored. With zero or one type there is
                // nothing to choose, so the tap is ignored. The current type from
                // tvSelectPayType.tag is passed as the preselection, and the choice is applied
                // through selectPayType.
                val types = mDatabind.llSelectPayType.tag as? List<String>
                if ((types?.size ?: 0) <= 1) return
                DialogHelper2.showPayCtypeSelector(activity, types, { type ->
                    selectPayType(type)
                }, mDatabind.tvSelectPayType.tag as? String)
            }

            R.id.tv_member_server_privacy -> {
                WelderexUserPolicyApi.showWebPage(activity, AppUrls.autopayServiceTermsUrl, null, "8012")
            }

            // The gates run in this order: a pay type must be set, the policy must be agreed when
            // its view is visible, onPayClick fires, a selected option must exist, coupon-only
            // options need login and free-buy, an optional confirmation is shown, and login is
            // checked again before startPay.
            R.id.tv_purchase_commit -> {

                val type = mDatabind.tvSelectPayType.tag as? String
                if (type.isNullOrEmpty()) {
                    WelderexLogApi.eLog("startPay() failed tv_purchase_commit click ctype=$type is null!")
                    return
                }
                if (mDatabind.contentMemberServicePolicy.isVisible && !mDatabind.contentMemberServicePolicy.checkPolicyAgreed()) {
                    return
                }
                // This fires before the option, coupon and login checks, so it also runs for taps
                // that those checks stop.
                onPayClick?.invoke()
                val purchaseBean =
                    getPurchaseAdapter().data?.find { it.select }
                purchaseBean?.let {
                    // For a coupon-only option the condition reduces to "not logged in, or not
                    // canFreeBuy". Logged-out users are sent to login with a hint; logged-in users
                    // without free-buy get a different toast; both return without paying.
                    if (it.upcoupon) {
                        if (!WelderexAppAccountApi.isLogin() ||
                            (WelderexAppAccountApi.isLogin()
                                    && !LogicApi.canFreeBuy("2051072", true))
                        ) {
                            if (!WelderexAppAccountApi.isLogin()) {
                                BaseApplication.instance.startLogin(activity)
                                showToast(getString(R.string.buy_v5_preferential_hint_login))
                            } else {
                                showToast(getString(R.string.play_no_have_v5_auth))
                            }
                            return
                        }
                    }
                    // An empty confirmation text pays at once. Otherwise the same login check and
                    // startPay call run only after the user confirms the dialog.
                    if (it.buyConfirmText.isNullOrEmpty()) {
                        if (it.needLogin && !WelderexAppAccountApi.isLogin()) {
                            BaseApplication.instance.startLogin(activity)
                        } else {
                            // Arguments are the option's price text, its quantity as a string, the
                            // same id used for the order lookup, the chosen ctype, and the
                            // option's unlimited and upcoupon flags.
                            startPay(
                                activity,
                                it.priceText,
                                it.quantity.toString(),
                                "2051073",
                                type,
                                it.unlimited,
                                it.upcoupon
                            ) { result ->
                                if (result.payStatus) {
                                    // After success the host callback runs first, then the header
                                    // is rebound so the new VIP state shows, then the survey is
                                    // offered.
                                    onPaySuccess?.invoke()
                                    bindAccountInfo()
                                    showSurveyDialog()
                                }
                            }
                        }
                    } else {
                        DialogHelper2.showConfirmDialog(activity, it.buyConfirmText ?: "", 0) {
                            if (it.needLogin && !WelderexAppAccountApi.isLogin()) {
                                BaseApplication.instance.startLogin(activity)
                            } else {
                                startPay(
                                    activity,
                                    it.priceText,
                                    it.quantity.toString(),
                                    "2051073",
                                    type,
                                    it.unlimited,
                                    it.upcoupon
                                ) { result ->
                                    if (result.payStatus) {
                                        onPaySuccess?.invoke()
                                        bindAccountInfo()
                                        showSurveyDialog()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to the page so login and purchases made elsewhere are reflected; this
     * also refetches prices, which passes through setNewData again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.userLevelLiveData.setValue(viewModel.currentUserLevel)
        bindAccountInfo()
        fetchPriceData()
    }

    /**
     * The type goes into tvSelectPayType.tag first, and that tag is exactly what the buy button
     * reads. Several ctype strings share one icon and label.
     */
    fun selectPayType(type: String?) {
        mDatabind.tvSelectPayType.tag = type
        when (type) {
            "alipay_agreement" -> {
                mDatabind.ivSelectPayType.setImageResource(R.drawable.ic_buy_zfb)
                mDatabind.tvSelectPayType.setText(R.string.alipay)
            }

            "wxpay_agreement" -> {
                mDatabind.ivSelectPayType.setImageResource(R.drawable.ic_buy_wx)
                mDatabind.tvSelectPayType.setText(R.string.wx_pay)
            }

            "vivoalipay" -> {
                mDatabind.ivSelectPayType.setImageResource(R.drawable.ic_buy_zfb)
                mDatabind.tvSelectPayType.setText(R.string.alipay)
            }

            "vivowxpay" -> {
                mDatabind.ivSelectPayType.setImageResource(R.drawable.ic_buy_wx)
                mDatabind.tvSelectPayType.setText(R.string.wx_pay)
            }

            "wxpay" -> {
                mDatabind.ivSelectPayType.setImageResource(R.drawable.ic_buy_wx)
                mDatabind.tvSelectPayType.setText(R.string.wx_pay)
            }

            "nowwxpay" -> {
                mDatabind.ivSelectPayType.setImageResource(R.drawable.ic_buy_wx)
                mDatabind.tvSelectPayType.setText(R.string.wx_pay)
            }

            "alipay" -> {
                mDatabind.ivSelectPayType.setImageResource(R.drawable.ic_buy_zfb)
                mDatabind.tvSelectPayType.setText(R.string.alipay)
            }

            "huaweipay" -> {
                mDatabind.ivSelectPayType.setImageResource(R.drawable.ic_buy_hw)
                mDatabind.tvSelectPayType.setText(R.string.huawei_pay)
            }

            "qrpay" -> {
                mDatabind.ivSelectPayType.setImageResource(R.drawable.ic_buy_scan)
                mDatabind.tvSelectPayType.setText(R.string.qr_pay)
            }

            else -> {
                // An unknown or null type clears the icon and label and both tags, including the
                // 569 write and the list on llSelectPayType. The chooser stays closed and payment
                // is refused until bindPriceInfo sets new ones.
                mDatabind.ivSelectPayType.setImageBitmap(null)
                mDatabind.tvSelectPayType.text = null
                mDatabind.llSelectPayType.tag = null
                mDatabind.tvSelectPayType.tag = null
            }
        }
    }

    /**
     * Set by the host; invoked in onClick after a payment reports payStatus true.
     */
    var onPaySuccess: (() -> Unit)? = null
    /**
     * Set by the host; invoked on each buy tap that passes the pay type and policy checks.
     */
    var onPayClick: (() -> Unit)? = null

    companion object {
        private const val EXTRA_SHOW_ACCOUNT_VIEW = "extra_show_account_view"
        private const val EXTRA_SHOW_MEMBER_RIGHT = "extra_show_member_right"

        /**
         * Always writes both flags, so the getBoolean defaults in initData only matter for
         * arguments built some other way.
         */
        fun newInstance(
            showAccountView: Boolean,
            showMemberRights: Boolean,
        ): ModuleUserVipInfoFragment {
            val fragment = ModuleUserVipInfoFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_SHOW_ACCOUNT_VIEW, showAccountView)
            bundle.putBoolean(EXTRA_SHOW_MEMBER_RIGHT, showMemberRights)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds the ordered list of pay types for one option and selects the first, so order
         * decides the default. "autopay" options take the item's own ctype list unchanged; all
         * others pick by channel, add "qrpay" only when not authorized and qrPayUrl is non-empty,
         * and add "wxpay" only when the stored flag allows it. E.g. on the default branch with
         * that flag on and qrpay allowed, the list is "alipay", "wxpay", "qrpay" and "alipay" is
         * chosen.
         */
        fun bindPriceInfo(
            fragment: ModuleUserVipInfoFragment,
            data: HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo,
        ) {
            val hasAgreement = data.payType == "autopay"
            // Read from a stored preference under wx_pay_support, false when never set.
            val isSupportWeiXin by PrefValue("wx_pay_support", false)
            val ctypes = arrayListOf<String>()
            if (hasAgreement) {
                data.ctype?.let {
                    ctypes.addAll(it)
                }
            } else {
                //是否需要代理厂商支付
                when (WelderexAppEnvApi.channel) {
                    "bbk", "yxppb", "mzy" -> {
                        // Only in this branch is "qrpay" put first, making it the default when
                        // offered; every other branch that offers it appends it last.
                        if (!WelderexAppAuthApi.isAuthorize(
                                "2051073",
                                false
                            ) &&
                            !fragment.qrPayUrl.isNullOrEmpty()
                        ) {
                            ctypes.add("qrpay")
                        }
                        ctypes.add("alipay")
                        if (isSupportWeiXin) {
                            ctypes.add("wxpay")
                        }
                    }

                    "google" -> {
                        //谷歌跳转华为支付
                        ctypes.add("huaweipay")
                    }

                    "vivo" -> {
                        // With support the list is exactly the two vivo types, and neither qrpay
                        // nor the wxpay flag is consulted.
                        if (WelderexAppEnvApi.isSupportVivoHms()) {
                            ctypes.add("vivoalipay")
                            ctypes.add("vivowxpay")
                        } else {
                            ctypes.add("alipay")
                            if (isSupportWeiXin) {
                                ctypes.add("wxpay")
                            }
                            if (!WelderexAppAuthApi.isAuthorize(
                                    "2051073",
                                    false
                                ) &&
                                !fragment.qrPayUrl.isNullOrEmpty()
                            ) {
                                ctypes.add("qrpay")
                            }
                        }

                    }

                    "zhy" -> {
                        // With support "huaweipay" is the only type, so the arrow is hidden and
                        // the chooser never opens.
                        if (WelderexAppEnvApi.isSupportHuaweiHms()) {
                            ctypes.add("huaweipay")
                        } else {
                            ctypes.add("alipay")
                            if (isSupportWeiXin) {
                                ctypes.add("wxpay")
                            }
                            if (!WelderexAppAuthApi.isAuthorize(
                                    "2051073",
                                    false
                                ) &&
                                !fragment.qrPayUrl.isNullOrEmpty()
                            ) {
                                ctypes.add("qrpay")
                            }
                        }
                    }

                    else -> {
                        ctypes.add("alipay")
                        if (isSupportWeiXin) {
                            ctypes.add("wxpay")
                        }
                        if (!WelderexAppAuthApi.isAuthorize(
                                "2051073",
                                false
                            ) &&
                            !fragment.qrPayUrl.isNullOrEmpty()
                        ) {
                            ctypes.add("qrpay")
                        }
                    }
                }
            }
            // onClick reads this tag to decide whether the chooser can open.
            fragment.mDatabind.llSelectPayType.tag = ctypes
            fragment.mDatabind.ivPayTypeArrow.visibility =
                if (ctypes.size > 1) View.VISIBLE else View.GONE
            // An empty list, e.g. an "autopay" option with a null ctype, leaves
            // tvSelectPayType.tag with whatever type was chosen before.
            if (ctypes.size > 0) {
                fragment.selectPayType(ctypes[0])
            }
            // postValue, so data binding sees the new price info on a later main-thread pass.
            fragment.mViewModel.priceInfoData.postValue(data)
            // True only when broadcastText is non-null and has at least one character.
            fragment.mViewModel.showBroadcastText.postValue(data.broadcastText?.isNotEmpty() == true && data.broadcastText!!.length > 0)
            fragment.mDatabind.tvCopyrightTitle.visibility =
                if (hasAgreement) View.VISIBLE else View.GONE
            // Shown as soon as any option is bound, so from then on the buy button requires
            // checkPolicyAgreed.
            fragment.mDatabind.contentMemberServicePolicy.showOrHide(true)
            val policyView = fragment.mDatabind.contentMemberServicePolicy
            val activity = fragment.requireActivity()
            // Posted to the view's queue, so the runnable runs after the current pass instead of
            // inside this call; hasAgreement tells it which policy form to show.
            policyView.post(PolicyViewRunnable(policyView, hasAgreement, activity))
        }
    }

    /**
     * Runs at most once per stored flag. It reads the bundled price_detail.json asset with Gson
     * and shows the survey dialog only if that file carries a non-empty purchase_survey_url.
     */
    internal fun showSurveyDialog() {
        if (surveyShown == false) {
            val purchasePrices = AssetFileHelper.readText(BaseApplication.instance, "json/price_detail.json")
            val data: HomeModulePriceRequestInfo =
                Gson().fromJson(purchasePrices, HomeModulePriceRequestInfo::class.java)
            if (!data.purchase_survey_url.isNullOrEmpty()) {
                val activity = requireActivity()
                val surveyDialog = DialogUserSurveyWebShow()
                surveyDialog.url = data.purchase_survey_url
                surveyDialog.fromPurchase = true
                surveyDialog.show(activity.supportFragmentManager, "DialogUserSurveyWebShow")
            }
            // Set whether or not a dialog was shown, so a missing URL also means the survey is
            // never tried again.
            surveyShown = true
        }
    }
}
