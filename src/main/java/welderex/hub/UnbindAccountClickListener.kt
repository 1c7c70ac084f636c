/*
 * Handles a button press on a dialog by dismissing it and opening a second confirmation that names
 * the bound account. Confirming that second dialog passes the account details to
 * UserInfoUpdateListener.
 */
package welderex.hub

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.api.WelderexAppStringApi

/**
 * <shows the unbind confirmation dialog for the bound third-party account>
 */
class UnbindAccountClickListener(private val activity: WelderexUserInfoActivity,
                                 private val accountType: Int,
                                 private val orgAccount: String,
                                 private val thirdPartyId: String,
                                 private val nickname: String,
                                 private val avatarUrl: String) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // Codes 0, 1, 2, 3 and 7 each pick a string formatted with orgAccount; any other code
        // gives an empty message.
        val account: String = when (accountType) {
            0 -> activity.getString(R.string.has_bind_qq_account_commit, orgAccount)
            1 -> activity.getString(R.string.has_bind_weibo_account_commit, orgAccount)
            2 -> activity.getString(R.string.has_bind_weixin_account_commit, orgAccount)
            3 -> activity.getString(R.string.has_bind_huawei_account_commit, orgAccount)
            7 -> activity.getString(R.string.has_bind_honor_account_commit, orgAccount)
            else -> ""
        }
        // The message goes through text2Html before display, and the cancel button only dismisses
        // the dialog.
        AlertDialog.Builder(activity).setMessage(WelderexAppStringApi.text2Html(account)).setPositiveButton(R.string.unbind_account_confirm, UserInfoUpdateListener(activity, accountType, thirdPartyId, nickname, avatarUrl)).setNegativeButton(R.string.title_cancel) { dialog, which -> }.show()
    }
}
