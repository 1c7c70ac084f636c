/*
 * Declares a buffered byte-reading contract that is at once a ByteSource and an NIO
 * ReadableByteChannel, so one object can serve code written for either. Its reads are phrased in
 * okio types: Buffer as a destination or backing store, ByteString for patterns and results, and
 * Options for prefix matching.
 */
package welderex.hub

import okio.Buffer
import okio.ByteString
import okio.Options

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/**
 * Implementers also carry the channel's own members from java.nio, such as read(ByteBuffer),
 * isOpen and close, next to the okio-style reads declared here.
 */
interface BufferedByteSource : ByteSource, ReadableByteChannel {

    @Throws(IOException::class)
    fun readAllTo(bytes: ByteString): Long

    @Throws(IOException::class)
    fun bufferedByteCount(): Long

    fun asInputStream(): InputStream

    fun buffer(): Buffer

    /**
     * The nullable return is the only way this signature can report that no line was produced.
     */
    @Throws(IOException::class)
    fun readUtf8LineOrNull(): String?

    @Throws(IOException::class)
    fun readUtf8Bytes(byteCount: Long): String

    @Throws(IOException::class)
    fun requestBytes(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun readUtf8(): String

    @Throws(IOException::class)
    fun indexOfBytes(bytes: ByteString): Long

    /**
     * Takes the same okio Options type as select below, but returns a Long where select returns an
     * Int.
     */
    @Throws(IOException::class)
    fun selectOptions(targets: Options): Long

    @Throws(IOException::class)
    fun readDecimalLong(): Long

    @Throws(IOException::class)
    fun require(byteCount: Long)

    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString

    @Throws(IOException::class)
    fun readByteArray(): ByteArray

    @Throws(IOException::class)
    fun exhausted(): Boolean

    /**
     * Writes into the caller's Buffer instead of returning a new object, so the caller decides
     * where the bytes are kept.
     */
    @Throws(IOException::class)
    fun readTo(sink: Buffer, byteCount: Long)

    @Throws(IOException::class)
    fun readString(charset: Charset): String

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readFully(bytes: ByteArray)

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readLong(): Long

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun select(options: Options): Int

    @Throws(IOException::class)
    fun skip(byteCount: Long)

    @Throws(IOException::class)
    fun readIntLe(): Int

    @Throws(IOException::class)
    fun readLongLe(): Long

}
