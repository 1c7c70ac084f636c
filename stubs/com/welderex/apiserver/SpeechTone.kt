// Stand-in for the maker's speech service (text-to-speech; not available to this project): a
// plain stand-in that speaks no words. For a text it makes a short sound, a plain 440 Hz tone
// whose length follows the text's, as a WAV file (PCM 16-bit mono, 8 kHz). LocalApiServer answers
// the app's cms/tts.php with it.
package com.welderex.apiserver

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

object SpeechTone {
    private const val RATE = 8000

    /** The WAV of [text]: 0.3 s and 0.08 s a character, at most 5 s. */
    fun wav(text: String): ByteArray {
        val samples = RATE * minOf(300 + 80 * text.length, 5000) / 1000
        val data = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until samples) data.putShort((sin(2 * PI * 440 * i / RATE) * 8000).toInt().toShort())
        val head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        head.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
        head.putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2).putShort(2).putShort(16)
        head.put("data".toByteArray()).putInt(samples * 2)
        return ByteArrayOutputStream().apply { write(head.array()); write(data.array()) }.toByteArray()
    }
}
