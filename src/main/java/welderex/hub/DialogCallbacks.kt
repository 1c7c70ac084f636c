package welderex.hub

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import com.welderex.framework.base.AppBaseDialogFragment

/** The dialog's dismiss callback (BaseDialogFragment.dismissCallback) under the name the home screen sets. */
var AppBaseDialogFragment.onDialogCallback: (() -> Unit)?
    get() = (this as? BaseDialogFragment)?.dismissCallback
    set(value) {
        (this as? BaseDialogFragment)?.dismissCallback = value
    }
