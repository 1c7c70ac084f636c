/*
 * Glide's app-level module, discovered through the annotation; registerComponents leaves the
 * registry unchanged, so Glide keeps its default components.
 */
package com.welderex.framework.base

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * 应用级Glide模块
 */
@GlideModule
class AppBaseGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // 不注册自定义组件
    }
}
