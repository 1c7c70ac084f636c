/*
 * Runs as a function object that records while recorder.recording is true. It reads PCM samples
 * from the recorder's AudioRecord into one reused array and writes each sample to outputFile as a
 * 16-bit short. On every second chunk that held data, it posts a PcmChunkTask to the recorder's
 * handler. IO errors are logged, and the nested finally blocks still attempt close after a failed
 * flush.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 录音写文件任务: 录音进行中持续读取 PCM 数据写入文件,
 * 每写入两块就把当前缓冲通过 [PcmRecorder.handler] 投递一个 [PcmChunkTask].
 */
internal class PcmFileWriter(
    private val recorder: PcmRecorder,
    private val outputFile: File,
) : () -> Unit {
    override fun invoke() {
        var dos: DataOutputStream? = null
        try {
            val bytes = recorder.bufferSize
            // bufferSize is used as a count of shorts, not bytes.
            val samples = ShortArray(bytes)
            dos = DataOutputStream(BufferedOutputStream(FileOutputStream(outputFile)))
            var chunkIdx = 0
            while (recorder.recording) {
                // A null audioRecord reads as 0, so nothing is written until recording turns
                // false.
                val read = recorder.audioRecord?.read(samples, 0, bytes) ?: 0
                // recording is checked again so that a read ending after stop is dropped.
                if (read > 0 && recorder.recording) {
                    chunkIdx++
                    for (i in 0 until read) {
                        dos.writeShort(samples[i].toInt())
                    }
                    // Only chunks with data are counted. For example, chunks 1 to 4 post tasks
                    // after chunks 2 and 4.
                    if (chunkIdx % 2 == 0) {
                        recorder.handler.value.post(PcmChunkTask(recorder, samples, read))
                    }
                }
            }
        } catch (e: IOException) {
            WelderexLogApi.exception("um0", e)
        } finally {
            try {
                dos?.flush()
            } catch (e: IOException) {
                WelderexLogApi.exception("um0", e)
            } finally {
                try {
                    dos?.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception("um0", e)
                }
            }
        }
    }
}
