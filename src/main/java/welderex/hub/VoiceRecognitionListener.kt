/*
 * Declares an AsrListener implementation that adds no members of its own.
 */
package welderex.hub

import com.huawei.hiai.asr.AsrListener

internal class VoiceRecognitionListener : AsrListener {
}
