package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A keyword of a course video (a "notes" entry): the [word], its [pinyin] and definition ([def]),
 * and the [dtype] of the module it links to (none when empty). Row type 1 of the keyword list.
 */
class CourseKeywordLearningInfo() : MultiItemEntity, Parcelable {
    var word: String? = null
    var pinyin: String? = null
    var def: String? = null
    var dtype: String? = null

    constructor(parcel: Parcel) : this() {
        word = parcel.readString()
        pinyin = parcel.readString()
        def = parcel.readString()
        dtype = parcel.readString()
    }

    override fun getItemType(): Int = 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(word)
        parcel.writeString(pinyin)
        parcel.writeString(def)
        parcel.writeString(dtype)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourseKeywordLearningInfo> {
        override fun createFromParcel(parcel: Parcel): CourseKeywordLearningInfo = CourseKeywordLearningInfo(parcel)

        override fun newArray(size: Int): Array<CourseKeywordLearningInfo?> = arrayOfNulls(size)
    }
}
