package welderex.hub

/** The app's clip player (plays a file or URL with MediaPlayer). */
typealias AudioPlayer = com.welderex.asr.player.AppAudioPlayer
