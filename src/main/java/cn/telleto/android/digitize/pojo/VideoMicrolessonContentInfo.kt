/*
 * Holds one video micro-lesson content entry and makes it Parcelable. writeToParcel and the parcel
 * constructor must handle the same fields in the same order. The parcel carries eleven properties;
 * title, author, num, path and subid are not written, so an entry rebuilt from a parcel leaves
 * them null.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class VideoMicrolessonContentInfo() : Parcelable{
    var title: String?=null
    var author: String?=null
    var num: String?=null
    var path: String?=null
    var grant: String?=null
    var dtype: String?=null
    var publish_date: String?=null
    //声音、图片的昵称
    var def: String?=null
    //音视频时长
    var display_time: Long?=null
    var id: String?=null
    var videoid: String?=null
    var img: String?=null
    /**
     * Child entries of the same type, nested one level or more.
     */
    var subid: MutableList<VideoMicrolessonContentInfo>?=null
    //保存父视频信息
    var parentUwid: String?=null
    //小节名称
    var chn: String?=null
    var isFree: Boolean? = null

    constructor(parcel: Parcel) : this() {
        publish_date = parcel.readString()
        def = parcel.readString()
        // writeValue and readValue record the value's type, so a null display_time comes back as
        // null. The as? cast also gives null for anything that is not a Long.
        display_time = parcel.readValue(Long::class.java.classLoader) as? Long
        id = parcel.readString()
        videoid = parcel.readString()
        img = parcel.readString()
        parentUwid = parcel.readString()
        chn = parcel.readString()
        dtype = parcel.readString()
        grant = parcel.readString()
        isFree = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * The companion is named CREATOR because the Parcelable mechanism looks up that name to
     * rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<VideoMicrolessonContentInfo> {
        override fun createFromParcel(parcel: Parcel): VideoMicrolessonContentInfo {
            return VideoMicrolessonContentInfo(parcel)
        }

        override fun newArray(size: Int): Array<VideoMicrolessonContentInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the parcel constructor field for field. One shifted write makes
     * every later read take the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(publish_date)
        dest.writeString(def)
        dest.writeValue(display_time)
        dest.writeString(id)
        dest.writeString(videoid)
        dest.writeString(img)
        dest.writeString(parentUwid)
        dest.writeString(chn)
        dest.writeString(dtype)
        dest.writeString(grant)
        dest.writeValue(isFree)
    }
}
