package welderex.hub

/**
 * The first commit's callers name the app's dialog helper, ClipboardHelper, under these names
 * too. (Kotlin callers only: Java callers name ClipboardHelper itself.)
 */
typealias DialogHelper2 = ClipboardHelper

typealias CommonDialogs = ClipboardHelper

typealias DialogUtils = ClipboardHelper
