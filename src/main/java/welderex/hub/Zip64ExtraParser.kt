/*
 * Callback for one extra field of a zip entry that applies the zip64 record (header id 1) to
 * values held in shared Ref cells, so results flow back to the caller. Each value still at the
 * 32-bit placeholder 0xffffffff is replaced by a little-endian 64-bit read from source, in the
 * fixed order compressed size, relative offset, disk start. Values not at the placeholder consume
 * no bytes.
 */
package welderex.hub

import java.io.IOException
import kotlin.jvm.internal.Ref

class Zip64ExtraParser(
    private val zip64Flags: Ref.BooleanRef,
    private val extraLength: Long,
    private val compressedSize: Ref.LongRef,
    private val source: BufferedByteSource,
    private val relativeOffset: Ref.LongRef,
    private val diskStart: Ref.LongRef
) : (Int, Long) -> Unit {
    override fun invoke(headerId: Int, dataSize: Long) {
        // 只处理 zip64 扩展字段
        if (headerId != 1) return
        if (zip64Flags.element) {
            throw IOException("bad zip: zip64 extra repeated")
        }
        // Set before the length check, so any second zip64 record in the same entry is rejected.
        zip64Flags.element = true
        if (dataSize < extraLength) {
            throw IOException("bad zip: zip64 extra too short")
        }
        compressedSize.element = if (compressedSize.element == 0xffffffffL) {
            source.readLongLe()
        } else compressedSize.element
        relativeOffset.element = if (relativeOffset.element == 0xffffffffL) {
            source.readLongLe()
        } else relativeOffset.element
        diskStart.element = if (diskStart.element == 0xffffffffL) {
            source.readLongLe()
        } else diskStart.element
    }
}
