/*
 * Compresses bytes with a java.util.zip.Deflater and appends the output to the wrapped Buffer
 * through a BufferedSink. write hands each readable segment of the source to the deflater and
 * calls drain. drain writes compressed bytes straight into the tail segment of the buffered sink's
 * buffer until the deflater wants more input. flush drains with SYNC_FLUSH before flushing the
 * sink. close finishes the stream, ends the deflater and closes the sink, after which the deflater
 * can't be reused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package welderex.hub

import okio.Buffer
import okio.BufferedSink
import okio.Sink
import okio.buffer
import okio.checkOffsetAndCount

import java.util.zip.Deflater
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

/**
 * A sink that uses [deflate][Deflater] to compress writes.
 */
class DeflaterSink(sink: Buffer, val deflater: Deflater) : Sink {

    val bufferedSink: BufferedSink = sink.buffer()
    var closed = false

    override fun write(source: Buffer, byteCount: Long) {
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            val head = source.head!!
            val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            deflater.setInput(head.data, head.pos, toDeflate)
            // Drain before advancing and recycling the head segment: the deflater reads head.data
            // in place, and drain only returns once the deflater needs input, meaning those bytes
            // were consumed.
            drain(false)
            source.size -= toDeflate
            head.pos += toDeflate
            if (head.pos == head.limit) {
                source.head = head.pop()
                okio.SegmentPool.recycle(head)
            }
            remaining -= toDeflate
        }
    }

    /** Uses deflater to drain `sink`. */
    @IgnoreJRERequirement
    fun drain(syncFlush: Boolean) {
        val sink = bufferedSink.buffer
        while (true) {
            // 8192 is the segment size, so deflate fills the free space from tail.limit to the end
            // of the tail segment.
            val tail = sink.writableSegment(1)
            val deflated =
                if (syncFlush) {
                    deflater.deflate(
                        tail.data, tail.limit, 8192 - tail.limit, Deflater.SYNC_FLUSH)
                } else {
                    deflater.deflate(tail.data, tail.limit, 8192 - tail.limit)
                }
            when {
                deflated > 0 -> {
                    // Bytes were written into the segment array directly, so the limit and the
                    // buffer size are advanced by hand.
                    tail.limit += deflated
                    sink.size += deflated.toLong()
                    bufferedSink.emitCompleteSegments()
                }
                // This will invoke `deflater.needsInput()`, so it must come after reading all the
                // available data from the deflater.
                deflater.needsInput() -> {
                    if (tail.pos == tail.limit) {
                        // We allocated a tail segment, but didn't end up needing it. Recycle!
                        sink.head = tail.pop()
                        okio.SegmentPool.recycle(tail)
                    }
                    return
                }
            }
        }
    }

    override fun flush() {
        drain(true)
        bufferedSink.flush()
    }

    override fun timeout() = bufferedSink.timeout()

    override fun close() {
        if (closed) return
        // Each step runs even if an earlier one failed; only the first error is kept and rethrown,
        // and closed is set regardless, so a second close returns at once.
        var closeException: Throwable? = null

        try {
            deflater.finish()
            drain(false)
        } catch (e: Throwable) {
            closeException = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (closeException == null) closeException = e
        }

        try {
            bufferedSink.close()
        } catch (e: Throwable) {
            if (closeException == null) closeException = e
        }

        closed = true

        if (closeException != null) throw closeException
    }

    override fun toString() = "DeflaterSink($bufferedSink)"
}
