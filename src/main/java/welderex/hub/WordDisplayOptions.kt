package welderex.hub

/** The display options of the pad's word lists (pinyin, short definition, variant forms). */
object WordDisplayOptions {

    /** Told when an option is switched in the options popup. */
    interface Listener {
        fun onPinyinToggled(m: Boolean)
        fun onDefinitionToggled(l: Boolean)
        fun onVariantToggled(n: Boolean)
    }
}
