package welderex.hub

/**
 * Sign-in preferences of the pad home: the channel id the word page of the pad home starts with.
 * Nothing in this build stores one, so callers use their fallback id.
 */
object WelderexPreferenceEnPadLogin {

    private var storedChannelId: String by PreferenceDelegate("en_pad_login_channel_id", "")

    @JvmStatic
    fun getChannelId(): String? = storedChannelId.ifEmpty { null }
}
