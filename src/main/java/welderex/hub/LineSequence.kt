/*
 * Exposes a BufferedReader's lines as a lazy Sequence, reading one line ahead in hasNext and
 * handing it out in next.
 */
package welderex.hub

import java.io.BufferedReader

class LineSequence(private val reader: BufferedReader) : Sequence<String> {
    /**
     * Each call builds a new iterator over the same reader, so a second pass continues from where
     * the reader stands rather than restarting.
     */
    override fun iterator(): Iterator<String> = LineIterator()

    private inner class LineIterator : Iterator<String> {
        private var nextLine: String? = null
        private var endReached = false

        override fun hasNext(): Boolean {
            // Once readLine returns null, endReached stops any further reads from the reader.
            if (nextLine == null && !endReached) {
                nextLine = reader.readLine()
                if (nextLine == null) endReached = true
            }
            return nextLine != null
        }

        override fun next(): String {
            if (!hasNext()) throw NoSuchElementException()
            val line = nextLine!!
            nextLine = null
            return line
        }
    }
}
