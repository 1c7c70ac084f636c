package cn.telleto.android.digitize.pojo

/** The index JSON of an idiom-story course (dtype 5016, 5030): its episodes. */
class HomeModuleIdiomStoryInfo : BaseHomeStudyInfo() {
    var content: List<IdiomStoryContentInfo>? = null
}
