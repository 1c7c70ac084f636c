package com.welderex.framework.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * Activity whose content is the layout of its binding class [VB] (inflated through the class's
 * static inflate); the hooks then run in order: initSound, views (readIntentExtras after initViews), data.
 */
abstract class AppBaseViewBindingActivity<VB : ViewBinding> : AppBaseActivity() {

    lateinit var binding: VB
        private set

    override fun getContentFlag(): Int = -1

    open fun initSound() {}

    open fun loadPromotions() {}

    override fun initData() {
        loadPromotions()
        super.initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        useViewBinding = true
        super.onCreate(savedInstanceState)
        binding = inflateBindingOf(this, layoutInflater, null)
        setContentView(binding.root)
        initSound()
        initView()
        initData()
    }

    @JvmName("bindingValue")
    fun getBinding(): VB = binding
}
