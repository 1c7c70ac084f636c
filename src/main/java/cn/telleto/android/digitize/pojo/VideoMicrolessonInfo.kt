/*
 * Groups a micro-lesson's title, author and cover with three lists of content entries. Counts are
 * kept as strings, and every field may be null.
 */
package cn.telleto.android.digitize.pojo

class VideoMicrolessonInfo{
    var title: String?=null
    var author: String?=null
    var cover: String?=null
    var content: MutableList<VideoMicrolessonContentInfo>?=null
    var content_methods: MutableList<VideoMicrolessonContentInfo>?=null
    var content_knowledge: MutableList<VideoMicrolessonContentInfo>?=null
    var update_count: String?=null
    var content_count: String?=null
    var grant: String?=null
    var dtype: String?=null
}
