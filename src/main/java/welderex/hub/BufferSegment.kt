package welderex.hub

/**
 * A fixed block of memory in bytes
 */
class BufferSegment {
  // pos inclusive
  // limit exclusive

  @JvmField val data: ByteArray
  @JvmField var pos: Int
  @JvmField var limit: Int
  /**
   * Set on both segments by share(). A shared sink is never compacted.
   */
  @JvmField var shared: Boolean
  /**
   * Only an owner segment may receive bytes in writeTo.
   */
  @JvmField val owner: Boolean
  @JvmField var next: BufferSegment? = null
  @JvmField var prev: BufferSegment? = null

  constructor(
    data: ByteArray,
    pos: Int,
    limit: Int,
    shared: Boolean,
    owner: Boolean
  ) {
    this.data = data
    this.pos = pos
    this.limit = limit
    this.shared = shared
    this.owner = owner
  }

  constructor() {
    // New segments own an 8192-byte array, the size writeTo assumes.
    data = ByteArray(8192)
    pos = 0
    limit = 0
    shared = false
    owner = true
  }

  /** Removes this buffer from a doubly-linked list. Returns this's next buffer if it exists */
  fun pop(): BufferSegment? {
    // A segment linked only to itself is the list's sole member, so null is returned. A detached
    // segment throws.
    val result = if (next !== this) next else null
    prev!!.next = next
    next!!.prev = prev
    next = null
    prev = null
    return result
  }

  /** Inserts `segment` right after this one in the linked list */
  fun push(segment: BufferSegment) {
    segment.prev = this
    segment.next = next
    // Requires this segment to already be in a circular list, with next non-null.
    next!!.prev = segment
    next = segment
  }

  /**
   * The copy reads the same array and range but is not an owner, so it never receives writes.
   */
  fun share(): BufferSegment {
    shared = true
    return BufferSegment(
      data = data,
      pos = pos,
      limit = limit,
      shared = true,
      owner = false
    )
  }

  fun writeTo(
    sink: BufferSegment,
    byteCount: Int
  ) {
    if (!sink.owner) {
      throw IllegalStateException("only owner can write")
    } else if (sink.limit + byteCount > 8192) {
      // Compacting would move bytes that another segment still reads.
      if (sink.shared) throw IllegalArgumentException()
      // For example, pos=100, limit=8000 and byteCount=250 need 8150 bytes. That fits once the
      // data is shifted to 0..7900.
      if ((sink.limit + byteCount - sink.pos) > 8192) throw IllegalArgumentException()

      // Move the unread bytes of the sink to its start to make room
      sink.data.copyInto(
        destination = sink.data, destinationOffset = 0, startIndex = sink.pos, endIndex = sink.limit
      )
      sink.limit -= sink.pos
      sink.pos = 0
    }

    data.copyInto(
      destination = sink.data,
      destinationOffset = sink.limit,
      startIndex = pos,
      endIndex = pos + byteCount
    )
    sink.limit += byteCount
    // byteCount must not exceed limit - pos of this segment.
    this.pos += byteCount
  }
}
