package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A knowledge point of a course video: its [title] and supplementary lines ([buchong]), shown as
 * its sub items when expanded; [isUse] is the point's on/off mark. Row type 0.
 */
class CourseKnowledgePointInfo() : AbstractExpandableItem<CourseKnowledgePointBuchongInfo>(), MultiItemEntity, Parcelable {
    var title: String? = null
    var buchong: ArrayList<String>? = null
    var isUse: Boolean = false

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        buchong = parcel.createStringArrayList()
        isUse = parcel.readInt() == 1
    }

    override fun getItemType(): Int = 0

    override fun getLevel(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(buchong)
        parcel.writeInt(if (isUse) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourseKnowledgePointInfo> {
        override fun createFromParcel(parcel: Parcel): CourseKnowledgePointInfo = CourseKnowledgePointInfo(parcel)

        override fun newArray(size: Int): Array<CourseKnowledgePointInfo?> = arrayOfNulls(size)
    }
}
