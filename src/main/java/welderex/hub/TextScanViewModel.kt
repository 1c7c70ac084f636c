/*
 * Owns a Tesseract OCR engine for French text that is created on first use. It also switches the
 * camera flash off or into torch mode, and reads entries from installed data packs and
 * dictionaries. initTesseract must run before ocrEngine can return the kept engine; onCleared
 * shuts that engine down and drops it. The companion logs under the class's simple name and
 * records scanned pages in the scan history table under a shared lock.
 */
package welderex.hub

import android.hardware.Camera
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictWord
import com.googlecode.tesseract.android.TessBaseAPI
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class TextScanViewModel : BaseViewModel() {
    var tessApi: TessBaseAPI? = null
    private var engineMode: Int = 1

    /**
     * Both paths point to the fra.traineddata file under tessdata/; this one is built on first
     * read.
     */
    private val defaultTrainedDataPath: String by lazy(TrainedDataPathProviderAlt)

    val trainedDataPath: Lazy<String> = lazy(TrainedDataPathProvider)

    /**
     * Builds and initialises the engine only once. When an engine already exists, the call returns
     * true without calling init again.
     */
    fun initTesseract(): Boolean {
        WelderexLogApi.error(tag.value,"initTesserate: " + System.currentTimeMillis())
        val language = "fra"
        engineMode = 2
        var initialized = true
        if (tessApi == null) {
            tessApi = TessBaseAPI()
            // Initialises with the data root from AudioModule and the "fra" language.
            initialized = tessApi!!.init(
                AudioModule.getRootPath(BaseApplication.getInstance())
                , language
                , 0)
        }

        if ("chi_sim" == language) {
            tessApi?.setVariable("textord_use_cjk_fp_model", "1")
        }
        WelderexLogApi.error(tag.value,"initTesserate end: " + System.currentTimeMillis())
        return initialized
    }

    /**
     * 设置相机闪光灯
     */
    fun turnOffFlash(camera: Camera?): Boolean {
        // Returns true only when it actually switched the flash off. It returns false for a null
        // camera, null parameters, no supported modes, a flash that is already off, or a device
        // without an off mode.
        if (camera == null) {
            return false
        }
        val parameters: Camera.Parameters = camera.parameters ?: return false
        val flashModes = parameters.supportedFlashModes
        val flashMode = parameters.flashMode
        if (flashModes == null) {
            return false
        }
        if (Camera.Parameters.FLASH_MODE_OFF != flashMode) {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                camera.parameters = parameters
                return true
            }
        }
        return false
    }

    /**
     * 设置相机闪光灯
     */
    fun turnOnTorch(camera: Camera?): Boolean {
        if (camera == null) {
            return false
        }
        // Follows the same rules as turnOffFlash, but for torch mode.
        val parameters: Camera.Parameters = camera.parameters ?: return false
        val flashModes = parameters.supportedFlashModes ?: return false
        val flashMode = parameters.flashMode
        if (Camera.Parameters.FLASH_MODE_TORCH != flashMode) {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                camera.parameters = parameters
                return true
            }
        }
        return false
    }

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(tag.value,"TextScanViewModel cache onCleared()")

        // The engine is stopped, cleared and ended, then dropped, so a later ocrEngine call builds
        // a fresh one.
        if (tessApi != null) {
            tessApi?.stop()
            tessApi!!.clear()
            tessApi!!.end()
            tessApi = null
        }

    }

    companion object {
        /**
         * Resolves to "TextScanViewModel" through ClassNameProvider on first read.
         */
        val tag: String by lazy(ClassNameProvider)

        /**
         * Holds 36 entries: each uppercase Latin letter and each digit appears once, not in
         * alphabetical order.
         */
        val symbols = arrayOf(
                "W"
                , "1"
                , "Q"
                , "L"
                , "4"
                , "5"
                , "N"
                , "7"
                , "S"
                , "Y"
                , "V"
                , "Z"
                , "D"
                , "C"
                , "U"
                , "I"
                , "G"
                , "R"
                , "T"
                , "O"
                , "P"
                , "3"
                , "X"
                , "6"
                , "J"
                , "K"
                , "2"
                , "H"
                , "8"
                , "F"
                , "E"
                , "A"
                , "0"
                , "M"
                , "9"
                , "B"
        )

        /**
         * 记录扫描历史
         */
        fun saveHistory(page: Int) {
            // The uid is read before taking the lock; only the database write is serialised on
            // LogLock.
            val uid = WelderexAppAccountApi.currentLoginUserUid
            synchronized(LogLock) {
                try {
                    val db: SQLiteDatabase? = BaseApplication.getInstance().openDatabase(true)
                    // REPLACE overwrites any row with a clashing unique key. The time comes from
                    // WelderexAppEnvApi.ts, and state is always written as 2. A null database
                    // skips the write.
                    db?.execSQL("replace into table_scan_history_info(uid,page,modify_time,state) values (?,?,?,?);"
                            , arrayOf(uid, page.toString(), WelderexAppEnvApi.ts, 2))
                } catch (e: Exception) {
                    // Failures are logged and swallowed, so callers never see them.
                    WelderexLogApi.exception(LogLock.tag, e)
                }

            }
        }
    }

    /**
     * The OCR engine; before initTesseract has built one, a fresh engine that is not kept (so
     * stopping it changes nothing).
     */
    fun ocrEngine(): TessBaseAPI = tessApi ?: TessBaseAPI()

    /** The word [uwid] of the dictionary of [gtype] (0 = any); [from] names the calling screen. */
    fun findWordAny(uwid: String?, gtype: Int, from: Int): DictWord? = WordLookup.findWordAny(uwid, gtype)

    /** The folder the data packs are installed in. */
    fun dataPath(): String = AudioAssets.assetsDir.absolutePath

    /**
     * The entry [key] of the first [kind] pack (e.g. ".mark") in the folder [path], read as [clazz]:
     * the installed pack's entry file, as the book pages read it (NativeBookPageFragment).
     */
    fun <T> readData(clazz: Class<T>, key: String?, kind: String, path: String?): T? =
        AssetStore.find(path, kind)?.readText(key)?.let { GsonProvider.gson().fromJson(it, clazz) }
}
