// Stand-in for the maker's SDK screen com.welderex.account.ui.WelderexForgetPasswordActivity (reset
// a forgotten password, not served by any registry): the page's two forms (verify the account,
// then set a new password) and its action button, built in code. The first step is the project's
// own check (welderex.hub.ResetPasswordSubmitTask against the API server); setting the new
// password is the maker's own step and says the service is not available.
package com.welderex.account.ui

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.welderex.framework.base.AppBaseActivity
import com.welderex.sdkmod.StandInNotice
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.launch
import welderex.hub.ResetPasswordSubmitTask
import kotlin.reflect.KProperty

open class WelderexForgetPasswordActivity : AppBaseActivity() {

    /** The account and verification-code form. */
    class VerifyLayout(context: Context) {
        val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val accountInput = EditText(context).apply { setHint(R.string.sdkmod_account_hint) }.also { container.addView(it) }
        val codeInput = EditText(context).apply { setHint(R.string.sdkmod_vcode_hint) }.also { container.addView(it) }
    }

    /** The new-password form. */
    class ResetLayout(context: Context) {
        val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val passwordInput = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }.also { container.addView(it) }
    }

    /** The page's views (the maker's layout binding has the same names). */
    class Binding(context: Context) {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val verifyLayout = VerifyLayout(context).also { root.addView(it.container) }
        val resetLayout = ResetLayout(context).also {
            it.container.visibility = View.GONE
            root.addView(it.container)
        }
        val actionButton = Button(context).also { root.addView(it) }
    }

    private lateinit var pageBinding: Binding

    /** The token the server gave for setting the new password. */
    var resetToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageBinding = Binding(this)
        pageBinding.actionButton.setText(R.string.sdkmod_next)
        pageBinding.actionButton.setOnClickListener {
            if (pageBinding.verifyLayout.container.visibility == View.VISIBLE) {
                val account = pageBinding.verifyLayout.accountInput.text.toString()
                val vcode = pageBinding.verifyLayout.codeInput.text.toString()
                launch { ResetPasswordSubmitTask(this@WelderexForgetPasswordActivity, account, vcode).run(this) }
            } else {
                StandInNotice.show(this)
            }
        }
        setContentView(pageBinding.root)
    }

    fun getBinding(): Binding = pageBinding

    companion object {
        @JvmField
        val propertyDelegates: Array<KProperty<Any?>> = emptyArray()
    }
}
