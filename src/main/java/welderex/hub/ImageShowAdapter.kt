package welderex.hub

/** The image pager of the big-image screen goes by both names. */
typealias ImageShowAdapter = ImagePagerAdapter
