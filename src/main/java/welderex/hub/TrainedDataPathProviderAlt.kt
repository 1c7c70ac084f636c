/*
 * Gives the same tessdata/fra.traineddata path as TrainedDataPathProvider; TextScanViewModel uses
 * it for its private default path.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication

object TrainedDataPathProviderAlt : () -> String {
    override fun invoke(): String = AudioModule.getSubDirPath(BaseApplication.getInstance(),"tessdata/") + "fra.traineddata"
}
