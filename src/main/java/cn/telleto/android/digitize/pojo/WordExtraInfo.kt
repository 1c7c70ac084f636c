package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * What the word page opens: the word (word_uwid), the word to open on it when it differs
 * (auto_uwid), its place in the page queue, the dictionary type (gtype), the sense to jump to and
 * where the request came from. Passed as the "extra_data" parcelable.
 */
class WordExtraInfo(var word_uwid: String?) : Parcelable {
    var auto_uwid: String? = null
    var uwidIndex: Int = 0
    var gtype: String? = null
    var needActives: String? = null
    var activeDtype: String? = null
    var hasTabs: String? = null
    var senseIndex: String? = null
    var autosense: String? = null
    var wordfinder: String? = null
    var page_from: String? = null

    constructor(parcel: Parcel) : this(parcel.readString()) {
        auto_uwid = parcel.readString()
        uwidIndex = parcel.readInt()
        gtype = parcel.readString()
        needActives = parcel.readString()
        activeDtype = parcel.readString()
        hasTabs = parcel.readString()
        senseIndex = parcel.readString()
        autosense = parcel.readString()
        wordfinder = parcel.readString()
        page_from = parcel.readString()
        indexTitle = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(word_uwid)
        dest.writeString(auto_uwid)
        dest.writeInt(uwidIndex)
        dest.writeString(gtype)
        dest.writeString(needActives)
        dest.writeString(activeDtype)
        dest.writeString(hasTabs)
        dest.writeString(senseIndex)
        dest.writeString(autosense)
        dest.writeString(wordfinder)
        dest.writeString(page_from)
        dest.writeString(indexTitle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WordExtraInfo> {
        override fun createFromParcel(parcel: Parcel): WordExtraInfo = WordExtraInfo(parcel)

        override fun newArray(size: Int): Array<WordExtraInfo?> = arrayOfNulls(size)
    }

    /** The heading the word was opened from (the word index's bookmarks). */
    var indexTitle: String? = null
}
