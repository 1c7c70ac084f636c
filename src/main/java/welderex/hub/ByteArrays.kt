package welderex.hub

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Byte-array helpers of the request and byte-string code. */
object ByteArrays {

    @JvmField
    val EMPTY = ByteArray(0)

    /** The bytes of [bytes] from [from] (inclusive) to [to] (exclusive). */
    @JvmStatic
    fun copyRange(bytes: ByteArray, from: Int, to: Int): ByteArray = bytes.copyOfRange(from, to)
}

/** True when there are no bytes (null or empty). */
@OptIn(ExperimentalContracts::class)
fun ByteArray?.isNullOrEmpty(): Boolean {
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || this.isEmpty()
}
