package welderex.hub

import java.io.IOException

/**
 * 调用 owner 的 channel 执行一次写出的任务，出错时交由 owner 处理。
 *
 * @param name 任务名称。
 * @param owner 持有 channel 的 [LogFileWriter] 实例。
 */
class RetryFlushTask(name: String, private val owner: LogFileWriter) : BaseFlushTask(name, true) {
    /**
     * 以参数 (2, 0, false) 调用 channel 的 flush，捕获到 [IOException] 时交给 owner 处理。
     *
     * @return 始终返回 -1。
     */
    override fun execute(): Long {
        try {
            owner.channel.flush(2, 0, false)
        } catch (e: IOException) {
            owner.handleError(e)
        }
        // The value is the same whether or not the flush failed.
        return -1L
    }
}
