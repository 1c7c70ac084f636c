package com.welderex.framework.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType

/**
 * The class given as a type argument of [owner]'s generic base (walking up its superclasses) that
 * is a [wanted] subtype, e.g. the binding class of `AppBaseViewBindingFragment<FooBinding>`.
 */
@Suppress("UNCHECKED_CAST")
fun <T> typeArgumentOf(owner: Any, wanted: Class<*>): Class<T> {
    var c: Class<*>? = owner.javaClass
    while (c != null) {
        val type = c.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.filterIsInstance<Class<*>>()
                .firstOrNull { wanted.isAssignableFrom(it) }
                ?.let { return it as Class<T> }
        }
        c = c.superclass
    }
    throw IllegalStateException("${owner.javaClass.name} names no ${wanted.simpleName} type argument")
}

/** Calls the binding class's static `inflate(LayoutInflater, ViewGroup, boolean)`. */
@Suppress("UNCHECKED_CAST")
fun <VB> inflateBindingOf(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB =
    typeArgumentOf<VB>(owner, androidx.viewbinding.ViewBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB

/** Calls the binding class's static `bind(View)` on an inflated layout. */
@Suppress("UNCHECKED_CAST")
fun <VB> bindingOf(owner: Any, view: View): VB =
    typeArgumentOf<VB>(owner, androidx.viewbinding.ViewBinding::class.java)
        .getMethod("bind", View::class.java)
        .invoke(null, view) as VB
