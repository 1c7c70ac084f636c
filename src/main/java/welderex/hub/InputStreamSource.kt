/*
 * Adapts a blocking InputStream to an okio Source by writing straight into the sink buffer's tail
 * segment. The file-level suppression makes those internal segment fields reachable. An Android
 * getsockname AssertionError is rethrown as an IOException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package welderex.hub

import okio.Buffer
import okio.Source
import okio.Timeout

import java.io.IOException
import java.io.InputStream

/**
 * 输入流的源实现类
 * 用于从InputStream中读取数据并写入到Buffer对象中
 * 支持通过长度限制来控制读取的字节数
 */
class InputStreamSource(private val input: InputStream, private val timeout: Timeout) : Source {
    /**
     * 关闭输入流并释放相关资源
     */
    override fun close() {
        input.close()
    }

    /**
     * 从输入流中读取数据并写入到Buffer对象中
     * 实现了Source接口的read方法，用于按需读取指定长度的数据
     * 
     * @param sink 要写入数据的Buffer对象
     * @param byteCount 要读取的最大字节数
     * @return 实际读取的字节数，如果流已结束则返回-1
     *
     * @throws IOException 当发生Android平台的getsockname错误时抛出
     * @throws AssertionError 当发生其他断言错误时抛出
     */
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0L
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        try {
            timeout.throwIfReached()
            // writableSegment(1) guarantees at least one free byte, so maxToCopy is always
            // positive. For example, with tail.limit at 8000 and byteCount at 500, at most 192
            // bytes are copied.
            val tail = sink.writableSegment(1)
            // 最多读取到尾部段（8192 字节）剩余的空间
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // 如果读取到流的结尾
                if (tail.pos == tail.limit) {
                    // If this tail segment holds no data at end of stream, it is unlinked and
                    // returned to the pool so the sink keeps no empty segment.
                    sink.head = tail.pop()
                    okio.SegmentPool.recycle(tail)
                }
                return -1
            }
            // Limit and size are advanced by hand because the bytes went directly into the
            // segment's array.
            tail.limit += bytesRead
            sink.size = sink.size + bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            if (isAndroidGetsocknameError(e)) throw IOException(e)
            throw e
        }
    }

    /**
     * 获取当前源对象的超时时间设置
     * 
     * @return 返回Timeout对象，表示读取操作的最大等待时间
     */
    override fun timeout(): Timeout {
        return timeout
    }

    /**
     * 返回该输入流源的字符串表示形式
     * 
     * @return 格式为"source(输入流)"的字符串，用于调试和日志输出
     */
    override fun toString(): String {
        return "source($input)"
    }
}
