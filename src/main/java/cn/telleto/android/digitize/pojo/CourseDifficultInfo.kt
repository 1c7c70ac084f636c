package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * The difficult points of a course video ("extra_data" of the keyword page): the full text as
 * lines ([fulldata]) and its keywords ([notes]).
 */
class CourseDifficultInfo() : Parcelable {
    var fulldata: ArrayList<String>? = null
    var notes: ArrayList<CourseKeywordLearningInfo>? = null

    constructor(parcel: Parcel) : this() {
        fulldata = parcel.createStringArrayList()
        notes = parcel.createTypedArrayList(CourseKeywordLearningInfo.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(fulldata)
        parcel.writeTypedList(notes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourseDifficultInfo> {
        override fun createFromParcel(parcel: Parcel): CourseDifficultInfo = CourseDifficultInfo(parcel)

        override fun newArray(size: Int): Array<CourseDifficultInfo?> = arrayOfNulls(size)
    }
}
