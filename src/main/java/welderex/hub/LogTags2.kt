/*
 * Supplies a log tag, the class's simple name, computed once on first use.
 */
package welderex.hub

/** 日志标签持有者。*/
class LogTags2 {

    companion object {
        val TAG: String by lazy { LogTags2::class.java.simpleName }
    }
}
