package welderex.hub

/** The status bar helper under the name some screens use. */
typealias StatusBarUtil = StatusBarUtils
