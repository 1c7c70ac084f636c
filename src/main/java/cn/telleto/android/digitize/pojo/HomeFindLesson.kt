/*
 * Carries a lesson-finder book between Android components as a Parcelable: writeToParcel writes
 * the nine fields in one fixed order, and CREATOR rebuilds the object through the private Parcel
 * constructor, which reads them back in that order.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/** A book of the home's lesson finder: one entry of a category's "books", with its module keys. */
class HomeFindLesson() : Parcelable {
    var type: String? = null
    var key: String? = null
    var title: String? = null
    var introduction: String? = null
    var cover: String? = null
    var width: String? = null
    var height: String? = null
    var categoryKey: String? = null
    /** Keys of the modules listed under this book, in order. */
    var itemsKey: ArrayList<String>? = null

    /**
     * Reads in exactly the order writeToParcel writes, so adding or moving a field on only one
     * side shifts every later value.
     */
    private constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        key = parcel.readString()
        title = parcel.readString()
        introduction = parcel.readString()
        cover = parcel.readString()
        width = parcel.readString()
        height = parcel.readString()
        categoryKey = parcel.readString()
        itemsKey = parcel.createStringArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(key)
        dest.writeString(title)
        dest.writeString(introduction)
        dest.writeString(cover)
        dest.writeString(width)
        dest.writeString(height)
        dest.writeString(categoryKey)
        // A null itemsKey is written as a null list, and createStringArrayList turns it back into
        // null when the object is read.
        dest.writeStringList(itemsKey)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that it compiles to the static CREATOR field the framework looks up when
     * unparceling this class.
     */
    companion object CREATOR : Parcelable.Creator<HomeFindLesson> {
        override fun createFromParcel(parcel: Parcel): HomeFindLesson = HomeFindLesson(parcel)
        override fun newArray(size: Int): Array<HomeFindLesson?> = arrayOfNulls(size)
    }
}
