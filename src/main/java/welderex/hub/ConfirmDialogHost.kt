package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList

/** A list dialog's host, told which entry was picked: the selection list's listener. */
typealias ConfirmDialogHost = DialogCommonSelectionList.SelectionListener
