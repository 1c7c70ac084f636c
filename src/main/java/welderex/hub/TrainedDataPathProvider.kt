/*
 * Builds the path of fra.traineddata inside the app's tessdata/ subfolder, to be used as a lazy
 * initializer.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication

object TrainedDataPathProvider : () -> String {
    override fun invoke(): String = AudioModule.getSubDirPath(BaseApplication.getInstance(), "tessdata/") + "fra.traineddata"
}
