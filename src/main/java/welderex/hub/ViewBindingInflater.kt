/*
 * When invoked, inflates a BaseLayoutItemSpreadingAppBinding into the given container. It finds
 * the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection and calls it with
 * attach set to true.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.ViewGroup

internal class ViewBindingInflater(private val container: ViewGroup) : Function0<BaseLayoutItemSpreadingAppBinding> {

    override fun invoke(): BaseLayoutItemSpreadingAppBinding {
        val inflater = LayoutInflater.from(container.context)
        return BaseLayoutItemSpreadingAppBinding::class.java
            .getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType,
            )
            .invoke(null, inflater, container, true) as BaseLayoutItemSpreadingAppBinding
    }
}
