/*
 * Maps a tokenizer type number to a result callback object, with any number other than 2, 4, 5 or
 * 6 getting the default tokenizer.
 */
package welderex.hub

class AudioStateListenerFactory : FeatureFactory, AudioEventListener {


    override fun createFeature(
        tokenizerType: Int
    ): ResultCallback =
        when (tokenizerType) {
            2 -> Type2Feature()
            4 -> Type4Feature()
            5 -> Type5Feature()
            6 -> Type6Feature()
            else -> DefaultTokenizer()
        }


    /**
     * Every audio event callback is empty, so these events are received and ignored.
     */
    override fun onAudioError() {
    }

    override fun onAudioStop() {
    }

    override fun onAudioPause() {
    }

    override fun onAudioStart() {
    }

    override fun onAudioEnd() {
    }


}
