/*
 * Hosts a video player fragment and plays a list of lessons one after another. initView reads the
 * intent extras and wires the player callbacks. initData loads the lesson list; for detail pages
 * it reads the list from a local cache on the IO dispatcher, and other sources go through the view
 * model. The contentListLiveData observer stores the list and calls playLessonAt. playLessonAt
 * picks a lesson, asks for a purchase when the lesson is not free and the user is not logged in,
 * then fetches a stream URL and starts the fragment. When a video completes, playLessonAt runs
 * again with autoPlay to move on, and lessonId tracks which lesson is current.
 */
package cn.telleto.android.digitize.module.home.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.components.WelderexVideoPlayerFragment
import welderex.hub.AppContainer
import welderex.hub.AppSettings
import welderex.hub.DialogHelper2
import welderex.hub.GsonProvider
import welderex.hub.HomeModuleHelper
import welderex.hub.ScreenHelper
import welderex.hub.VideoInfoDao
import welderex.hub.VideoLoadJob
import welderex.hub.ViewModelFactory
import kotlinx.android.synthetic.main.activity_video_player_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPlayerActivity1 : BaseActivity() {
	/**
	 * Passed to the player fragment's constructor; while it is true, initView does not force
	 * landscape.
	 */
	val fullScreen: Boolean = true
	
	private val gson by lazy { GsonProvider.create() }
	/**
	 * Scoped to this activity; its contentListLiveData carries the lesson list to the observer set
	 * in initData.
	 */
	private val lessonViewModel by lazy {
		ViewModelProvider(this, ViewModelFactory()).get(LessonViewModel::class.java)
	}
	
	var videoPlayerFragment: WelderexVideoPlayerFragment? = null
	var extraData: VideoPlayExtraData? = null
	/**
	 * The anchor that playLessonAt searches for. It is set from extraData when a list arrives, and
	 * again each time a stream starts.
	 */
	var lessonId: String? = null
	private var contentList: List<VideoMicrolessonContentInfo>? = null
	private var pageSource: String? = null
	/**
	 * Lesson ids that skip the login check, split from the extra_free string on comma plus space;
	 * null when the extra is absent.
	 */
	private var freeIds: List<String>? = null
	
	override fun getLayoutId(): Int = R.layout.activity_video_player_layout
	
	@SuppressLint("SourceLockedOrientationActivity")
	override fun initView() {
		extraData = intent?.getParcelableExtra("extra_data")
		pageSource = intent?.getStringExtra("EXTRA_PAGE")
		freeIds = intent?.getStringExtra("extra_free")?.split(", ")
		if (!fullScreen) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
			ScreenHelper.instance.quitFullScreen(this)
		}
		
		// The reference is stored as the fragment is added, so the listener below attaches to the
		// same instance.
		addFragment(R.id.fragment_container, WelderexVideoPlayerFragment(fullScreen).also { videoPlayerFragment = it })
		videoPlayerFragment?.playerListener = object : WelderexVideoPlayerFragment.PlayerListener {
			override fun onPrepared() {
			}
			
			override fun onCompletion() {
				// Autoplay moves to the lesson after lessonId.
				playLessonAt(true)
			}
			
			override fun onBackClick() {
				StopVideoPlayerAction(this@VideoPlayerActivity1).invoke()
				finishPage()
			}
			
			override fun onShare(bitmap: Bitmap?) {
				videoPlayerFragment?.pauseVideo()
				// A frame from the player is stitched to a capture of ll_content, or shared alone
				// if that capture fails; cancelling the share resumes playback.
				if (bitmap != null) {
					val lessonBitmap = WelderexAppUiApi.getViewScreenShot(ll_content)
					
					val shareBitmap = if (lessonBitmap != null) WelderexAppUiApi.stitchingAnyBitmap(bitmap, lessonBitmap) else bitmap
					DialogHelper2.showShareContentWithBitmap(this@VideoPlayerActivity1, "d", shareBitmap)?.cancelAction = {
						videoPlayerFragment?.resumeVideo()
					}
				}
			}
			
			override fun onProgressChanged(progress: Int, fromUser: Boolean) {
			}
			
			override fun onPlayStart() {
			}
			
			override fun onPlayPause() {
			}
			
			override fun onFullScreenClick() {
				// Toggles between portrait and landscape; any other orientation value leaves the
				// request unchanged.
				if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
					requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				} else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
					requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				}
			}
			
			override fun onError(code: Int) {
			}
		}
	}
	
	override fun initData() {
		// Without a video id there is nothing to play, so the page closes before any loading
		// starts.
		if (extraData?.videoId == null) {
			WelderexLogApi.nLog("VideoPlayerActivity1 videoid=${extraData?.videoId} is null!")
			finishPage()
			return
		}
		// A missing title extra makes the key contain the text null.
		settingKey = "app_41_${intent.getStringExtra("extra_title")}"
		lessonViewModel.viewModelScope.launch(Dispatchers.IO) {
			if (pageSource == "extra_page_detail") {
				val dtype = extraData?.dtype
				val uwid = extraData?.uwid
				// cached lesson list json stored for this source and key
				var value: String? = null
				// The cache is queried only when both dtype and uwid are non-empty; otherwise
				// value stays null.
				if (!dtype.isNullOrEmpty() && !uwid.isNullOrEmpty()) {
					var cursor: Cursor? = null
					try {
						cursor = BaseApplication.instance.getDatabase(false)
							?.rawQuery("select value from table_video_info where source=? and key=?;", arrayOf(dtype, uwid))
						// Only the first row's value column is read.
						if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
							cursor!!.moveToFirst()
							value = cursor.getString(0)
						}
					} catch (e: Exception) {
						WelderexLogApi.exception(VideoInfoDao.tag, e)
					} finally {
						// Closing in finally keeps a failed query or read from leaving the cursor
						// open.
						WelderexAppDBApi.closeCursor(cursor)
					}
				}
				// A null value makes Gson return null, which the fallback turns into an empty
				// list.
				val temp: List<VideoMicrolessonContentInfo> =
					gson.fromJson(value, object : TypeToken<List<VideoMicrolessonContentInfo>>() {}.type) ?: emptyList()
				val result = ArrayList<VideoMicrolessonContentInfo>()
				for (i in temp.indices) {
					// Entries without an id are dropped, because playLessonAt matches lessons by
					// id.
					if (!temp[i].id.isNullOrEmpty()) {
						// skip lessons whose display time has not been reached yet
						if (temp[i].display_time != null) {
							if (temp[i].display_time == null) continue
							// Lessons not yet due are skipped: with getTs at 1500, a display_time
							// of 2000 is dropped and 1000 is kept.
							if (temp[i].display_time!! > WelderexAppEnvApi.getTs().toLong()) continue
						}
						result.add(temp[i])
					}
				}
				// postValue is used because this runs off the main thread.
				lessonViewModel.contentListLiveData.postValue(result)
			} else {
				val introInfo: HomeModuleInfo.HomeModuleIntroInfo? =
					HomeModuleHelper.getIntroInfo(extraData?.dtype, AppContainer.instance.jsonHelper().newGson())
				// introInfo may be null, in which case a null id is passed with dtype.
				lessonViewModel.loadVideoMicrolessonInfo(extraData?.dtype, introInfo?.id)
			}
		}
		// Each new list resets lessonId to the intent's lesson and plays it without advancing.
		lessonViewModel.contentListLiveData.observe(this, Observer { list ->
			lessonId = extraData?.lessonId
			contentList = list
			playLessonAt(false)
		})
	}
	
	/**
	 * Finds lessonId in contentList, and autoPlay picks the next index. Example: with lessons
	 * [a,b,c] and lessonId b, autoPlay gives index 2 (c). With lessonId c and autoPlay, the index
	 * is 3, which equals the size, so nothing plays. If lessonId is not found, index stays 0 and
	 * the first lesson plays even under autoPlay.
	 */
	fun playLessonAt(autoPlay: Boolean = false) {
		contentList?.let {
			// position of the current lesson, or the one after it when playing on
			var index = 0
			for (i in it.indices) {
				if (lessonId == it[i].id) {
					index = if (autoPlay) i + 1 else i
					break
				}
			}
			
			if (index < it.size) {
				if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.instance)) {
					val lessonInfo = contentList?.get(index)
					// Fields missing on the entry fall back to the intent's dtype and lessonId.
					val dType = lessonInfo?.dtype ?: extraData?.dtype
					val id = lessonInfo?.id ?: extraData?.lessonId
					WelderexLogApi.info(logTag, "id = $id  videoid = ${lessonInfo?.videoid}  index = $index")
					
					// A null freeIds treats every lesson as not free.
					val isFree = freeIds?.contains(id) ?: false
					if (!isFree) {
						val isLogin: Boolean? =
							if (pageSource == "extra_page_detail") true else AppSettings.instance.getBoolean("2051073", true)
						if (isLogin != true) {
							videoPlayerFragment?.pauseVideo()
							val purchaseDialog: DialogPurchase =
								lessonViewModel.showPurchaseDialog(this@VideoPlayerActivity1, 5036) ?: return
							purchaseDialog.dismissAction = { videoPlayerFragment?.resumeVideo() }
							return
						}
					}
					// The stream lookup runs on the main dispatcher, so the result can update the
					// fragment directly.
					launch(Dispatchers.Main) {
						// 获取视频地址
						val result = lessonViewModel.getVideoStreamInfo(dType, id)
						// 更新最新视屏的对应的id
						if (result != null && result.data != null && (result.data.data?.size ?: 0) > 0) {
							// lessonId advances only when a stream URL arrives; after a failure or
							// fallback the current id stays.
							lessonId = id
							// Only the first stream entry's playUrl is used.
							videoPlayerFragment?.setData(result.data.data!![0].playUrl, lessonInfo?.videoid)
							videoPlayerFragment?.startVideo()
						} else if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.instance)) {
							DialogHelper2.showNetworkError(this@VideoPlayerActivity1)
						} else {
							// No stream address: the video-on-demand service plays the lesson's video.
							VideoLoadJob.load(dType, id, this@VideoPlayerActivity1, lessonInfo)
						}
					}
				} else {
					DialogHelper2.showNetworkError(this)
				}
			}
		}
	}
	
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		WelderexLogApi.error(logTag, "onConfigurationChanged() newConfig.orientation=${newConfig.orientation}")
		// Landscape calls quitFullScreen; every other orientation only clears FLAG_FULLSCREEN on
		// the window.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			ScreenHelper.instance.quitFullScreen(this)
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		}
	}

	override fun onDestroy() {
		// Runs before super.onDestroy, while the activity is still intact.
		VideoPlayerStopAction(this).invoke()
		super.onDestroy()
	}
}
