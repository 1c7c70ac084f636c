package cn.telleto.android.digitize.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The pay channels [ctypeList] ("alipay", "wxpay", "qrpay", ...) to pick from, [ctype] ticked;
 * the pick goes to [onConfirm] and closes the list. It only picks the channel: paying is the pay
 * screen's job.
 */
class DialogPayCtypeSelector : DialogFragment() {

    var onConfirm: ((String) -> Unit)? = null
    var ctypeList: List<*>? = null
    var ctype: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val types = ctypeList.orEmpty().mapNotNull { it?.toString() }
        val labels = types.map { label(it) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(labels, types.indexOf(ctype)) { dialog, which ->
                dialog.dismiss()
                onConfirm?.invoke(types[which])
            }
            .create()
    }

    private fun label(type: String): String = when (type) {
        "alipay", "alipay_agreement", "vivoalipay" -> getString(R.string.alipay)
        "wxpay", "wxpay_agreement", "vivowxpay", "nowwxpay" -> getString(R.string.wx_pay)
        "huaweipay" -> getString(R.string.huawei_pay)
        "qrpay" -> getString(R.string.qr_pay)
        else -> type
    }
}
