/*
 * Shows a non-cancelable benefits dialog that offers a free month of VIP, a discounted upgrade, or
 * a way to continue, and reports each choice to onActionListener as a BenefitAction. While the
 * dialog is set up, the user-level LiveData is observed to find out whether any learning target
 * exists. If a new user has none, continuing opens UserLevelActivity instead of MainActivity.
 * Views are fetched once through an id-keyed cache, and the free-VIP button's text and tint follow
 * freeVipClaimed.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.UserLevelActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.button.MaterialButton
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import welderex.hub.Triple
import welderex.hub.ReviewViewModel
import welderex.hub.WordSearchCacheViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogOldUserBenefits(
    private val isNewUser: Boolean = false
) : BaseDialogFragment(), View.OnClickListener {

    /**
     * Filled only by findView; an id whose view is not found is never stored, so it is looked up
     * again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    var onActionListener: ((BenefitAction) -> Unit)? = null
    /**
     * Becomes true when the claim callback fires; it blocks later claims and selects the greyed
     * "already got" look.
     */
    private var freeVipClaimed = false
    /**
     * Only ever set to true here; it is read when a new user taps continue.
     */
    private var hasNoTarget: Boolean = false

    private val vipViewModel: WordSearchCacheViewModel by activityViewModels()
    private val userLevelViewModel: ReviewViewModel by viewModels()

    override fun observeViewModel() {
        // Targets are joined with "、", so ["A","B"] becomes "A、B" and a null list becomes "". Two
        // empty entries join to "、", which also counts as no target.
        userLevelViewModel.userLevelLiveData.observe(viewLifecycleOwner) { data ->
            val target = data?.target
                ?.joinToString(separator = "、")
                .orEmpty()
            // No learning target chosen yet
            if (target.isEmpty() || target == "、") {
                hasNoTarget = true
            }
        }
        // Writing currentUserLevel into the LiveData runs the observer above with the current
        // value right away.
        userLevelViewModel.userLevelLiveData.value =
            userLevelViewModel.currentUserLevel
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_old_user_benefits
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? = null

    override fun initViews() {
        findView<TextView>(R.id.tv_continue_old)!!.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        // Back presses and outside taps cannot close the dialog; only the close icon or a button
        // does.
        isCancelable = false
        if (isNewUser) {
            findView<TextView>(R.id.tv_continue_old)!!.text = getString(R.string.trail_now)
        }
        findView<MaterialButton>(R.id.btn_get_one_free_vip)!!
            .setOnClickListener(this)
        findView<MaterialButton>(R.id.btn_update_new_vip)!!
            .setOnClickListener(this)
        findView<TextView>(R.id.tv_continue_old)!!
            .setOnClickListener(this)
        findView<ImageView>(R.id.iv_close)!!.setOnClickListener {
            dismiss()
        }
    }

    // Looks up a view in the dialog's layout, caching the result by id
    private fun <T : View> findView(id: Int): T? {
        return viewCache.getOrPut(id) {
            // This return leaves findView itself, so nothing is cached. A cached view of a
            // different type makes the safe cast yield null.
            view?.findViewById<T>(id) ?: return null
        } as? T
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_get_one_free_vip -> {
                // Once a claim has succeeded, further taps do nothing.
                if (freeVipClaimed) return

                val loadingText = getString(R.string.loading)
                (activity as? AppBaseActivity)?.showLoading(loadingText, false)
                // Both callback arguments are ignored: any call hides loading, marks the VIP
                // claimed, notifies the listener, restyles the button and shows the success toast.
                val onReceived: (Boolean, String) -> Unit = { _, _ ->
                    hideLoading()
                    freeVipClaimed = true
                    onActionListener?.invoke(BenefitAction.FREE_GET_ONE_VIP)
                    updateFreeVipButton()
                    WelderexAppUiApi.showToast(R.string.get_a_vip_success)
                }
                // The claim runs on the IO dispatcher inside the activity-scoped view model's
                // scope.
                vipViewModel.viewModelScope.launch(Dispatchers.IO) {
                    vipViewModel.receiveFreeVip(onReceived)
                }
            }

            R.id.btn_update_new_vip -> {
                onActionListener?.invoke(BenefitAction.UPDATE_ON_DISCOUNT)
                dismiss()
            }

            R.id.tv_continue_old -> {
                onActionListener?.invoke(
                    if (isNewUser) BenefitAction.GO_NEW_NOW
                    else BenefitAction.GO_OLD_NOW
                )
                // Only a new user without a target goes to level selection (extra_from = 1);
                // everyone else restarts MainActivity.
                if (isNewUser && hasNoTarget) {
                    val intent = Intent(context, UserLevelActivity::class.java)
                    intent.putExtra("extra_from", 1)
                    startActivity(intent)
                } else {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("extra_restart", true)
                    startActivity(intent)
                }
                // The host activity is finished before the dialog is dismissed.
                activity?.finish()
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onActionListener = null
    }

    override fun onStart() {
        super.onStart()
        // This refresh makes the button match freeVipClaimed each time the dialog starts.
        updateFreeVipButton()
    }

    private fun updateFreeVipButton() {
        // The layout must contain this button, or the non-null assertion throws.
        val tvVip = findView<MaterialButton>(R.id.btn_get_one_free_vip)!!
        if (freeVipClaimed) {
            tvVip.text = getString(R.string.already_get)
            tvVip.backgroundTintList = ContextCompat.getColorStateList(tvVip.context, R.color.color_ffA3A3A3)
        } else {
            tvVip.text = getString(R.string.get_one_month_free_vip)
            tvVip.backgroundTintList = ContextCompat.getColorStateList(tvVip.context, R.color.color_ff2D9FFF)
        }
    }

    /** The same action listener under the home page's name. */
    var actionListener: ((BenefitAction) -> Unit)?
        get() = onActionListener
        set(value) {
            onActionListener = value
        }

    /** A focused dialog must be answered: back and outside taps do not close it. */
    var isFocus: Boolean
        get() = !isCancelable
        set(value) {
            // Setting isFocus to true makes the dialog non-cancelable, and setting it to false
            // makes it cancelable again.
            isCancelable = !value
        }

    /**
     * The free-VIP button, the upgrade button, and the continue link (new or existing user) each
     * send one of these.
     */
    enum class BenefitAction {
        FREE_GET_ONE_VIP,
        UPDATE_ON_DISCOUNT,
        GO_NEW_NOW,
        GO_OLD_NOW,
    }
}
