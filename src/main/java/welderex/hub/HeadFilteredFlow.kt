/*
 * Wraps a flow of dictation details so that collectors receive only non-head entries. Each
 * upstream value passes through a collector that forwards it only when its head flag is false.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictationDetailInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the entries of [upstream] that are not head items.
 */
class HeadFilteredFlow(val upstream: Flow<DictationDetailInfo>) : Flow<DictationDetailInfo> {
    override suspend fun collect(collector: FlowCollector<DictationDetailInfo>) {
        upstream.collect(HeadFilterCollector(collector))
    }

    private class HeadFilterCollector(private val collector: FlowCollector<DictationDetailInfo>) :
        FlowCollector<DictationDetailInfo> {
        override suspend fun emit(value: DictationDetailInfo) {
            // Head entries are dropped silently, so a collector may receive fewer values than
            // upstream emits, or none.
            if (!value.isHead) {
                collector.emit(value)
            }
        }
    }
}
