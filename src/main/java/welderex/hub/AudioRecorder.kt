package welderex.hub

import com.welderex.asr.recorder.AppMp3Recorder

/** The microphone recorder the web pages' record calls drive (the speech SDK's MP3 recorder). */
typealias AudioRecorder = AppMp3Recorder
