package com.welderex.framework.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Activity base that owns a main-thread coroutine scope (cancelled in onDestroy) and places
 * fragments into containers.
 */
abstract class AppDispatcherActivity : AppCompatActivity(), CoroutineScope {

    companion object {
        /**
         * Shows [fragment] in [containerId] of [activity], hiding the other fragments there.
         * [transition] is a FragmentTransaction transit value (0 for none).
         */
        fun showFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment?, addToBackStack: Boolean, transition: Int) {
            fragment ?: return
            val fm = activity.supportFragmentManager
            val tx = fm.beginTransaction()
            if (transition > 0) tx.setTransition(transition)
            fm.fragments.filter { it !== fragment && it.id == containerId }.forEach { tx.hide(it) }
            if (fragment.isAdded) tx.show(fragment) else tx.add(containerId, fragment, fragment.javaClass.name)
            if (addToBackStack) tx.addToBackStack(fragment.javaClass.name)
            tx.commitAllowingStateLoss()
        }
    }

    /** The views of the permission-reason bar shown over the page while a permission request is open. */
    class PermissionTipsBinding(val container: View)

    /** Set while the permission-reason bar is shown; hidden again when the request's result arrives. */
    var viewBinding: PermissionTipsBinding? = null

    /** Statistics name of this page; fragments with the same name send no own duration event. */
    open var pageName: String? = null

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun showFragment(containerId: Int, fragment: Fragment?, addToBackStack: Boolean = false) =
        showFragment(this, containerId, fragment, addToBackStack, 0)

    fun replaceFragment(id: Int, fr: Fragment?, addToBackStack: Boolean = false) {
        fr ?: return
        val tx = supportFragmentManager.beginTransaction().replace(id, fr, fr.javaClass.name)
        if (addToBackStack) tx.addToBackStack(fr.javaClass.name)
        tx.commitAllowingStateLoss()
    }

    fun loadFragment(id: Int, fr: Fragment) = replaceFragment(id, fr)

    fun addFragment(id: Int, fr: Fragment, addToBackStack: Boolean = false) {
        val tx = supportFragmentManager.beginTransaction().add(id, fr, fr.javaClass.name)
        if (addToBackStack) tx.addToBackStack(fr.javaClass.name)
        tx.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
}
