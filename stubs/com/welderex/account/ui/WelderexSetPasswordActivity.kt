// Stand-in for the maker's SDK screen com.welderex.account.ui.WelderexSetPasswordActivity (set a
// password for the signed-in account, not served by any registry): a password field and a confirm
// button, built in code; the button runs the project's own welderex.hub.SetPasswordCoroutine.
package com.welderex.account.ui

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.base.AppBaseActivity
import kotlinx.coroutines.launch
import welderex.hub.SetPasswordCoroutine

open class WelderexSetPasswordActivity : AppBaseActivity() {

    lateinit var passwordInput: EditText
        private set
    lateinit var confirmButton: Button
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        passwordInput = EditText(this).apply {
            setHint(R.string.sdkmod_password_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        confirmButton = Button(this).apply {
            setText(R.string.title_confirm)
            setOnClickListener {
                val password = passwordInput.text.toString()
                launch { SetPasswordCoroutine(this@WelderexSetPasswordActivity, password).run(this) }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(passwordInput)
            addView(confirmButton)
        })
    }
}
