package welderex.hub

/** The popups the pad's collection page keeps open (sort and display settings). */
typealias PopupHandle = android.widget.PopupWindow

/** The same popup, under the name the sort listener closes it by. */
typealias ParamSource = android.widget.PopupWindow
