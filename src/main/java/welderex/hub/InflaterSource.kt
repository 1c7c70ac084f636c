/*
 * Inflates compressed bytes from another Okio source, lending the inflater the source buffer's
 * head segment and writing its output directly into the sink's tail segment. read repeats
 * inflateInto until it produces bytes, the stream ends or input runs out, and close ends the
 * inflater before closing the source.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package welderex.hub

import okio.Buffer
import okio.BufferedSource
import okio.Source
import okio.buffer

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflaterSource(
    private val source: BufferedSource,
    private val inflater: Inflater
) : Source {

    constructor(source: Source, inflater: Inflater) : this(source.buffer(), inflater)

    // Bytes of the source's head segment handed to the inflater and not yet skipped in the source.
    private var pendingBytes: Int = 0
    private var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        return run {
            var bytesRead = inflateInto(sink, byteCount)
            // A step can consume input yet produce no output, so stepping continues.
            while (bytesRead <= 0) {
                // A finished stream or a missing dictionary ends reading with -1.
                if (inflater.finished() || inflater.needsDictionary()) return@run -1L
                if (source.exhausted()) throw EOFException("source exhausted prematurely")
                bytesRead = inflateInto(sink, byteCount)
            }
            bytesRead
        }
    }

    fun inflateInto(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (byteCount == 0L) return 0L

        try {
            val tail = sink.writableSegment(1)
            // Output is capped by the free space in the tail's 8192-byte segment: a limit of 8000
            // allows at most 192 bytes.
            val maxToCopy = 8192 - tail.limit
            val toRead = minOf(byteCount, maxToCopy.toLong()).toInt()

            // New input is lent only after the previous bytes are used up, so no bytes are fed
            // twice.
            if (inflater.needsInput() && !source.exhausted()) {
                val head = source.buffer.head!!
                pendingBytes = head.limit - head.pos
                inflater.setInput(head.data, head.pos, pendingBytes)
            }

            val bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)

            if (pendingBytes != 0) {
                // For example, 100 lent bytes with 30 remaining skips 70 in the source and keeps
                // 30 pending.
                val bytesConsumed = pendingBytes - inflater.remaining
                pendingBytes -= bytesConsumed
                source.skip(bytesConsumed.toLong())
            }

            return if (bytesInflated > 0) {
                tail.limit += bytesInflated
                sink.size += bytesInflated.toLong()
                bytesInflated.toLong()
            } else {
                // An empty tail is unlinked and recycled, so the sink keeps no empty segment.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    okio.SegmentPool.recycle(tail)
                }
                0L
            }
        } catch (e: DataFormatException) {
            throw IOException(e)
        }
    }

    override fun timeout() = source.timeout()

    override fun close() {
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }
}
