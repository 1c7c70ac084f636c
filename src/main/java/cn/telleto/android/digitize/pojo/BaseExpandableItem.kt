package cn.telleto.android.digitize.pojo

/**
 * A group of an expandable list: its [children], and whether it is open. A closed group takes no
 * child rows ([childItemCount] is 0).
 */
open class BaseExpandableItem<T>(children: List<T>?) {
    var children: List<T> = children ?: emptyList()

    var isExpanded: Boolean = true

    val childItemCount: Int get() = if (isExpanded) children.size else 0
}
