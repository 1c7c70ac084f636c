package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.BaseDialogFragment

/**
 * A dialog's root view, as the hub helpers read it. An extension rather than a base member, so
 * dialogs that keep a content view of their own (DialogShareContent) are not in conflict with it.
 */
val BaseDialogFragment.contentView: View
    get() = requireView()
