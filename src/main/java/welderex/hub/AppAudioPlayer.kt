package welderex.hub

/** The speech SDK's shared audio player, as the project's files name it. */
typealias AppAudioPlayer = com.welderex.asr.player.AppAudioPlayer
