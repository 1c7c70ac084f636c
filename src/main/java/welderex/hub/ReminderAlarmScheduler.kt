/*
 * Combines a codeword encoder for a six-bit packed mode with an alarm scheduling helper.
 * `encode()` consumes characters from the shared CodewordEncodingState and packs each group of
 * four into three codewords. At the end it decides whether leftover characters are packed or
 * rewound so another encoding can take them. `nextEncoding` is set to 0 on every exit through the
 * `finally` block. `packSixBitValues` does the bit packing, while `scheduleDailyAlarm` does not
 * touch the encoder state.
 */
package welderex.hub

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import cn.telleto.android.digitize.app.BaseApplication

class ReminderAlarmScheduler : CodewordEncoder {

    /**
     * Packs the remaining characters (ASCII 32..94) four at a time as six-bit values into the
     * codewords; a trailing 0x1F marks the end of this mode.
     */
    override fun encode(state: CodewordEncodingState) {
        val buffer = StringBuilder()
        val message = state.message
        val codewords = state.codewords
        while (state.hasMoreCharacters()) {
            var c = state.currentChar()
            // Codes 32..63 keep their value and codes 64..94 drop by 64, so every kept value fits
            // in six bits; for example 'A' (65) becomes 1. Any other code goes to
            // `illegalCharacter`.
            if (c in 32..63) {
                buffer.append(c.toChar())
            } else {
                if (c < 64 || c > 94) {
                    CodewordEncoderUtils.illegalCharacter(c.toChar())
                }
                c -= 64
                buffer.append(c.toChar())
            }
            state.position++
            if (buffer.length < 4) {
                continue
            }
            codewords.append(packSixBitValues(buffer))
            buffer.delete(0, 4)
            // After each full group of four, the mode stops and hands over to encoding 0 unless
            // `lookAhead` reports 4 from the new position.
            if (CodewordEncoderUtils.lookAhead(state.position, 4, message) != 4) {
                state.nextEncoding = 0
                break
            }
        }
        // The 0x1F terminator becomes the final six-bit value. After a flushed group the length is
        // 1, and n leftover characters give a length of n+1.
        buffer.append('\u001f')
        try {
            val length = buffer.length
            if (length == 0) {
                return
            }
            // When only the terminator is left, the mode ends without writing it if the rest of
            // the message fits the free capacity and at most two codewords are free.
            if (length == 1) {
                state.updateSymbolInfo(state.codewordCount())
                val available = state.symbolInfo!!.dataCapacity - state.codewordCount()
                if (message.length - state.skipAtEnd - state.position <= available && available <= 2) {
                    return
                }
            }
            if (length > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            val count = length - 1
            val encoded = packSixBitValues(buffer)
            // Up to two leftover characters at the end of the message may be rewound for another
            // encoding. That choice is dropped when, after reserving them, at least three
            // codewords stay free; in that case the packed bytes are written instead.
            var restInAscii = !state.hasMoreCharacters() && count <= 2
            if (count <= 2) {
                state.updateSymbolInfo(state.codewordCount() + count)
                if (state.symbolInfo!!.dataCapacity - state.codewordCount() >= 3) {
                    state.updateSymbolInfo(state.codewordCount() + encoded.length)
                    restInAscii = false
                }
            }
            // Rewinding clears `symbolInfo` and moves `position` back by `count`, so those
            // characters are read again.
            if (restInAscii) {
                state.symbolInfo = null
                state.position -= count
            } else {
                codewords.append(encoded)
            }
        } finally {
            state.nextEncoding = 0
        }
    }

    companion object {
        /** Packs up to four six-bit values from [builder] into up to three 8-bit characters. */
        @JvmStatic
        fun packSixBitValues(builder: StringBuilder): String {
            val count = builder.length
            if (count == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            // Values are placed into a 24-bit integer with the first value in the top six bits,
            // and missing values count as 0. For example, 1,2,3,4 give 0x0420C4, which is the
            // bytes 0x04, 0x20 and 0xC4.
            val packed = (builder[0].code shl 18) +
                ((if (count >= 2) builder[1] else '\u0000').code shl 12) +
                ((if (count >= 3) builder[2] else '\u0000').code shl 6) +
                (if (count >= 4) builder[3] else '\u0000').code
            val firstChar = (packed shr 16 and 0xff).toChar()
            val secondChar = (packed shr 8 and 0xff).toChar()
            val thirdChar = (packed and 0xff).toChar()
            val result = StringBuilder(3)
            result.append(firstChar)
            // One value yields one byte, two values yield two, and three or four values yield
            // three.
            if (count >= 2) {
                result.append(secondChar)
            }
            if (count >= 3) {
                result.append(thirdChar)
            }
            return result.toString()
        }

        /** Sets an alarm that fires within a one-day window starting at [triggerAtMillis]. */
        @JvmStatic
        fun scheduleDailyAlarm(application: BaseApplication, triggerAtMillis: Long, pendingIntent: PendingIntent) {
            val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP uses wall-clock time and wakes the device. The 86400000 ms window is 24
            // hours, and the system may deliver the alarm at any point within it.
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtMillis, 86400000L, pendingIntent)
        }
    }
}
