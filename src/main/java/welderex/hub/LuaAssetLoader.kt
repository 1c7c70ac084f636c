/*
 * Acts as a page view model and also as the file loader for its Lua instance. luaApi creates the
 * Lua engine lazily on first access and passes this object as its loader, so every local file the
 * engine asks for comes through onLocalFileLoad. The LiveData fields hold the loading flag, page
 * messages and toolbar settings for observers.
 */
package welderex.hub

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

import com.welderex.log.api.WelderexLogApi
import com.welderex.lua.api.WelderexLuaApi
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener

import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream

/**
 * 页面ViewModel，同时作为Lua的本地文件加载监听器
 * 负责加载 .html 文件以及 json.lua / main4Android.lua / template.lua
 */
class LuaAssetLoader : BaseViewModel(), OnWelderexLocalFileLoadListener {

    // 加载状态
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    //页面消息
    val message = MutableLiveData<String>()

    // 工具栏配置
    val toolbarConfig: MutableLiveData<BaseToolbarConfig> = MutableLiveData(BaseToolbarConfig())

    // 懒加载Lua实例（传入当前对象作为本地文件加载监听器）
    val luaApi by lazy { WelderexLuaApi.createWelderexLua(BaseApplication.getApplication(), this) }

    /**
     * 加载Lua请求的本地文件
     * @param context 上下文实例
     * @param dir 文件所在目录
     * @param fileName 文件名
     * @return 数据流（不支持的文件或加载失败返回null）
     */
    override fun onLocalFileLoad(context: Context, dir: String, fileName: String): InputStream? {
        // Only .html files and the three named Lua files are read, from assets at dir/fileName.
        // Any other name, or an empty one, gives null. An exception during reading is logged and
        // also gives null, so the caller receives null rather than an exception from this method.
        return try {
            if (fileName.isNotEmpty()) {
                WelderexLogApi.error(BaseViewModel.tag, "dir: " +dir+ " fileName: "+fileName)
                if (fileName.endsWith(".html")) {
                    val html = AudioModule.readAssetBytes(context, "$dir/$fileName")
                    return ByteArrayInputStream(html)
                }
                else if (fileName == "json.lua" || fileName == "main4Android.lua" || fileName == "template.lua") {
                    val separator = File.separator
                    val html = AudioModule.readAssetBytes(context, "$dir/$fileName")
                    return ByteArrayInputStream(html)
                }
                return null
            }
            null  // 文件名为空返回null
        } catch (e: Exception) {
            WelderexLogApi.exception(BaseViewModel.tag, e)
            null  // 异常返回null
        }
    }
}
