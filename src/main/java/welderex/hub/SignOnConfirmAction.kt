package welderex.hub

import android.app.Activity
import android.content.DialogInterface
import com.welderex.framework.api.WelderexAppAccountApi

/** The "sign on now" prompt of a word row's star in [EnglishWordView]: its confirm button opens sign-on. */
class SignOnConfirmAction(private val view: EnglishWordView) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        (view.context as? Activity)?.let { WelderexAppAccountApi.signOn(it) }
    }
}
