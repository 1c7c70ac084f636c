/*
 * Iterates a DoubleArray in index order.
 */
package welderex.hub

import java.util.NoSuchElementException

class DoubleArrayIterator(
  private val data: DoubleArray
) : DoubleIterator() {
  private var position = 0

  override fun hasNext(): Boolean {
    return position < data.size
  }

  override fun nextDouble(): Double {
    try {
      return data[position++]
    } catch (e: ArrayIndexOutOfBoundsException) {
      // position++ has already advanced before the index fails, so this undoes it and later calls
      // stay at the end.
      position--
      throw NoSuchElementException(e.message)
    }
  }
}
