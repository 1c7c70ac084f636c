/*
 * Represents a byte sequence as two child sequences joined end to end, forming a tree whose leaves
 * the equality walk treats as FlatBytes pieces. The size, the left child's length and the depth
 * are fixed at construction. Index lookup, copying, hashing, validation and substring all route by
 * comparing against leftLength, recursing into one child or splitting across both. Partial hash
 * and validation state flows out of the left child into the right, so a range spanning both gives
 * the same result as one pass over the joined bytes.
 */
package welderex.hub;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

public final class ByteStringRope extends ByteSequence {
    // Minimum length of a balanced rope for each tree depth
    public static final int[] FIBONACCI = {1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181, 6765, 10946, 17711, 28657, 46368, 75025, 121393, 196418, 317811, 514229, 832040, 1346269, 2178309, 3524578, 5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155, 165580141, 267914296, 433494437, 701408733, 1134903170, 1836311903, Integer.MAX_VALUE};
    public final ByteSequence left;
    public final ByteSequence right;
    /**
     * Size of the left child, cached at construction; every range method splits on this offset.
     */
    public final int leftLength;
    public final int length;
    /**
     * Height of this node: one more than the larger depth reported by the two children.
     */
    public final int depth;

    /**
     * Reads the minimum-length table, which has 47 entries; depth 4 gives 5, and any depth of 47
     * or more gives Integer.MAX_VALUE.
     */
    public static int minLengthForDepth(int depth) {
        int[] lengths = FIBONACCI;
        return depth >= lengths.length ? Integer.MAX_VALUE : lengths[depth];
    }

    public ByteStringRope(ByteSequence left, ByteSequence right) {
        this.left = left;
        this.right = right;
        this.leftLength = left.size();
        this.length = this.leftLength + right.size();
        this.depth = Math.max(left.treeDepth(), right.treeDepth()) + 1;
    }

    @Override
    public final byte byteAt(int index) {
        // Rejects indexes outside 0 to length before the unchecked descent.
        ByteSequence.checkIndex(index, this.length);
        return byteAtUnchecked(index);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteSequence)) {
            return false;
        }
        ByteSequence other = (ByteSequence) o;
        int otherSize = other.size();
        int total = this.length;
        if (total != otherSize) {
            return false;
        }
        if (total == 0) {
            return true;
        }
        int thisHash = this.hash;
        int otherHash = other.hash;
        // Cached hashes can reject only when both are nonzero; a zero cache never decides the
        // result.
        if (thisHash != 0 && otherHash != 0 && thisHash != otherHash) {
            return false;
        }
        // Walks the flat pieces of both sequences side by side
        RopePieceIterator thisIterator = new RopePieceIterator(this);
        // Each iterator yields the flat pieces of its sequence in order, so both walks cover the
        // bytes left to right.
        FlatBytes thisPiece = (FlatBytes) thisIterator.next();
        RopePieceIterator otherIterator = new RopePieceIterator(other);
        FlatBytes otherPiece = (FlatBytes) otherIterator.next();
        int thisOffset = 0;
        int otherOffset = 0;
        int compared = 0;
        while (true) {
            int thisRemaining = thisPiece.size() - thisOffset;
            int otherRemaining = otherPiece.size() - otherOffset;
            int min = Math.min(thisRemaining, otherRemaining);
            // At least one offset is always zero here, because every step exhausts one piece and
            // resets its offset; the call goes to that piece and passes the other side's offset.
            // For example, with pieces of 4+4 against 3+5, step one compares 3 bytes, then this
            // piece has 1 left at offset 3 against a fresh 5-byte piece.
            if (thisOffset == 0 ? !thisPiece.equalsRange(otherPiece, otherOffset, min) : !otherPiece.equalsRange(thisPiece, thisOffset, min)) {
                return false;
            }
            compared += min;
            // Stopping once total bytes match keeps either iterator from being asked for a piece
            // past its end.
            if (compared >= total) {
                break;
            }
            if (min == thisRemaining) {
                thisPiece = (FlatBytes) thisIterator.next();
                thisOffset = 0;
            } else {
                thisOffset += min;
            }
            if (min == otherRemaining) {
                otherPiece = (FlatBytes) otherIterator.next();
                otherOffset = 0;
            } else {
                otherOffset += min;
            }
        }
        if (compared != total) {
            throw new IllegalStateException();
        }
        return true;
    }

    @Override
    public final byte byteAtUnchecked(int index) {
        int split = this.leftLength;
        // Indexes below the split go to the left child; the rest are shifted down by the split and
        // go to the right.
        return index < split ? this.left.byteAtUnchecked(index) : this.right.byteAtUnchecked(index - split);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final void copyTo(int sourceOffset, byte[] target, int targetOffset, int count) {
        // For a range that straddles the split, such as split 5, offset 3 and count 4, 2 bytes
        // come from the left at offset 3 and 2 from the right at offset 0.
        int end = sourceOffset + count;
        int split = this.leftLength;
        if (end <= split) {
            this.left.copyTo(sourceOffset, target, targetOffset, count);
        } else if (sourceOffset >= split) {
            this.right.copyTo(sourceOffset - split, target, targetOffset, count);
        } else {
            int leftCount = split - sourceOffset;
            this.left.copyTo(sourceOffset, target, targetOffset, leftCount);
            this.right.copyTo(0, target, targetOffset + leftCount, count - leftCount);
        }
    }

    @Override
    public final Iterator iterator() {
        return new RopeByteCursor(this);
    }

    @Override
    public final ByteCursor byteIterator() {
        return new RopeByteCursor(this);
    }

    @Override
    public final int treeDepth() {
        return this.depth;
    }

    @Override
    public final boolean isBalanced() {
        // Balanced means the length reaches the table minimum for this depth; for example, depth 4
        // needs at least 5 bytes.
        return this.length >= minLengthForDepth(this.depth);
    }

    @Override
    public final int partialHash(int state, int offset, int count) {
        int end = offset + count;
        int split = this.leftLength;
        if (end <= split) {
            return this.left.partialHash(state, offset, count);
        }
        if (offset >= split) {
            return this.right.partialHash(state, offset - split, count);
        }
        int leftCount = split - offset;
        // The state returned by the left part seeds the right part, so split ranges chain into one
        // hash.
        return this.right.partialHash(this.left.partialHash(state, offset, leftCount), 0, count - leftCount);
    }

    @Override
    public final int partialValidate(int state, int offset, int count) {
        int end = offset + count;
        int split = this.leftLength;
        if (end <= split) {
            return this.left.partialValidate(state, offset, count);
        }
        if (offset >= split) {
            return this.right.partialValidate(state, offset - split, count);
        }
        int leftCount = split - offset;
        // Same chaining as partialHash, passing the validation state from left to right.
        return this.right.partialValidate(this.left.partialValidate(state, offset, leftCount), 0, count - leftCount);
    }

    @Override
    public final ByteSequence substring(int begin, int end) {
        int total = this.length;
        // Empty ranges return EMPTY and full ranges return this. Otherwise, for split 5, begin 3
        // and end 8, the result is a new rope of left.substring(3, 5) and right.substring(0, 3).
        int newLength = ByteSequence.checkRange(begin, end, total);
        if (newLength == 0) {
            return ByteSequence.EMPTY;
        }
        if (newLength == total) {
            return this;
        }
        ByteSequence leftPart = this.left;
        int split = this.leftLength;
        if (end <= split) {
            return leftPart.substring(begin, end);
        }
        ByteSequence rightPart = this.right;
        if (begin >= split) {
            return rightPart.substring(begin - split, end - split);
        }
        return new ByteStringRope(leftPart.substring(begin, leftPart.size()), rightPart.substring(0, end - split));
    }

    @Override
    public final String decodeString(Charset charset) {
        // Flattens the rope into one contiguous array, because the String constructor needs all
        // bytes at once.
        int size = size();
        byte[] bytes;
        if (size == 0) {
            bytes = ByteArrays.EMPTY;
        } else {
            bytes = new byte[size];
            copyTo(0, bytes, 0, size);
        }
        return new String(bytes, charset);
    }

    @Override
    public final void writeTo(ByteSink sink) throws IOException {
        // Left before right keeps the written byte order equal to the index order.
        this.left.writeTo(sink);
        this.right.writeTo(sink);
    }

    @Override
    public final boolean isValidUtf8() {
        ByteSequence leftPart = this.left;
        int split = this.leftLength;
        // Validation starts at state 0 and accepts only a final state of 0 after both children.
        return this.right.partialValidate(leftPart.partialValidate(0, 0, split), 0, this.right.size()) == 0;
    }
}
