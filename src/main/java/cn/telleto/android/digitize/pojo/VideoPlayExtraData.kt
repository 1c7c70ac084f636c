package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * What a screen hands the video player ("extra_data"): the video to play and the lesson, course
 * (dtype) and grant it belongs to; for a lesson series also the videos that may be played in
 * order and the lesson of each video. Flags are "1" for yes.
 */
class VideoPlayExtraData(var videoId: String?) : Parcelable {
    var lessonId: String? = null
    var dtype: String? = null
    var grant: String? = null
    var uwid: String? = null
    var isContinuousPlay: String? = null
    var isLesson: String? = null
    var isShowInfo: String? = null
    var videoIdList: ArrayList<String>? = null
    var itemIdHash: HashMap<String, CourseContentDataInfo>? = null

    /** Reads the fields in the order writeToParcel writes them. */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(parcel.readString()) {
        lessonId = parcel.readString()
        dtype = parcel.readString()
        grant = parcel.readString()
        uwid = parcel.readString()
        isContinuousPlay = parcel.readString()
        isLesson = parcel.readString()
        isShowInfo = parcel.readString()
        videoIdList = parcel.createStringArrayList()
        itemIdHash = parcel.readSerializable() as? HashMap<String, CourseContentDataInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(lessonId)
        parcel.writeString(dtype)
        parcel.writeString(grant)
        parcel.writeString(uwid)
        parcel.writeString(isContinuousPlay)
        parcel.writeString(isLesson)
        parcel.writeString(isShowInfo)
        parcel.writeStringList(videoIdList)
        parcel.writeSerializable(itemIdHash)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoPlayExtraData> {
        override fun createFromParcel(parcel: Parcel): VideoPlayExtraData = VideoPlayExtraData(parcel)

        override fun newArray(size: Int): Array<VideoPlayExtraData?> = arrayOfNulls(size)
    }

    @set:JvmName("putContinuousPlay")
    var continuousPlay: String?
        get() = isContinuousPlay
        set(value) {
            isContinuousPlay = value
        }

    @set:JvmName("putShowInfo")
    var showInfo: String?
        get() = isShowInfo
        set(value) {
            isShowInfo = value
        }
}
