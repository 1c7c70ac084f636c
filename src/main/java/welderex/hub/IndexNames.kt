package welderex.hub

/** Log tag of the word index loader. */
val indexLogTag: String = "WordIndex"

/**
 * The display name of the index key [key]: the text of the pack entry "[key].name" when the index
 * pack has one, else the key itself.
 */
fun AudioAssets.nameOfV2(key: String?): String? {
    if (key.isNullOrEmpty()) return key
    return findFile("wys_ehhe_8215", ".index")?.getEntry("$key.name")?.trim()?.takeIf { it.isNotEmpty() } ?: key
}
