/*
 * Contract for an app library: set it up with the application, refresh or clear login data, report
 * events, accept an optional listener, and release resources.
 */
package welderex.hub

import com.welderex.framework.base.AppBaseApplication

interface AppBridge {
    /**
     * 初始化
     */
    fun init(application: AppBaseApplication)
    /**
     * 释放资源
     */
    fun release()
    /**
     * 刷新登录信息
     */
    fun refresh()
    /**
     * 上报事件
     */
    fun report(category: String, action: String, label: String?, value: String?)
    /**
     * 清空登录信息
     */
    fun clear()
    /**
     * 设置应用库的监听
     */
    fun setListener(listener: AppBridgeListener?)
}
