/*
 * Returns RobotChatPagerAdapter's simple class name, which backs that adapter's lazy TAG.
 */
package welderex.hub

internal object RobotAdapterTagSupplier : () -> String {
    override fun invoke(): String {
        return RobotChatPagerAdapter::class.java.simpleName
    }
}
