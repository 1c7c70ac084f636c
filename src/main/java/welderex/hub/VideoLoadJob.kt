/*
 * Fetches video info on the IO dispatcher and, if it is valid, records progress and hands the
 * cover and play details to the activity's player fragment. The loading indicator is then hidden,
 * and lessonId and errorState are set on the activity whether or not the video was valid.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity1
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

object VideoLoadJob {

    suspend fun load(region: String?, videoId: String?, activity: VideoPlayerActivity1, bean: VideoMicrolessonContentInfo?) {

        coroutineScope {
            val vodInfoJob = async(Dispatchers.IO){
                val result = WelderexAppRequestApi.vodInfo(region,"2051073",videoId,bean?.videoid)
                result
            }
            // The request is awaited at once, so load suspends until it completes. An exception
            // from it propagates out of load, skipping the steps below.
            val baseResultBean = vodInfoJob.await()

            if (baseResultBean.isVideoValid()) {
                // The progress record is written only when both region and videoId are non-empty.
                // It is written under a lock on ProgressRecordStore, with status "1", state 2 and
                // the current timestamp.
                if(!region.isNullOrEmpty() && !videoId.isNullOrEmpty()){
                    synchronized(ProgressRecordStore){
                        LogReportDao.labels2(region,videoId,JSONObject().also {
                            it.put("status","1")
                            it.put("state",2)
                            it.put("modify_time",WelderexAppEnvApi.ts)
                        }.toString())
                    }
                }
                // Both calls are skipped if the activity has no player fragment.
                activity.videoPlayerFragment?.apply {
                    this.setCoverUrl(baseResultBean.videometa?.coverURL)
                }
                activity.videoPlayerFragment?.apply {
                    this.playVideo(
                        baseResultBean.videometa?.videoId,
                        baseResultBean.videometa?.title,
                        baseResultBean.playauth,
                        baseResultBean.region,
                        true
                    )
                }
            }

            activity.hideLoading()
            activity.lessonId = videoId
            activity.hubService?.errorState?.value = true
        }

    }

}
