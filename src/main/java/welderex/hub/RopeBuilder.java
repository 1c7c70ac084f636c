package welderex.hub;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Rebalances byte sequences by keeping a stack of balanced pieces whose sizes grow from the top
 * toward the bottom.
 */
public final class RopeBuilder {
    /**
     * The deque is used as a stack where the element at index 0 is the top.
     */
    public final ArrayDeque<ByteSequence> pending = new ArrayDeque<>();

    public final void addSequence(final ByteSequence other) {
        if (other.isBalanced()) {
            final int len = other.size();
            int binarySearchResult = Arrays.binarySearch(ByteStringRope.FIBONACCI, len);
            // If the value is not contained in the array, the negative number indicates
            // the index where the value would be inserted.
            if (binarySearchResult < 0) {
                // Worked example: a result of -4 means insertion point 3, so index 2 holds the
                // largest entry not above len.
                int index = (binarySearchResult + 1) * -1;
                // Subtract 1, because we want the index equal or less than the value
                binarySearchResult = index - 1;
            }

            final int index = binarySearchResult;

            // A plain push keeps the stack ordered only if the top piece is at least this long.
            final int possibleRequiredSmallerLength = ByteStringRope.minLengthForDepth(index + 1);
            if (this.pending.isEmpty() ||
                    this.pending.peek().size() >= possibleRequiredSmallerLength) {
                this.pending.push(other);
            } else {
                final int requiredSmallerLength = ByteStringRope.minLengthForDepth(index);
                ByteSequence newValue = this.pending.pop();
                // Smaller pieces are merged first, and older ones are always placed on the left,
                // so byte order is kept.
                while (!this.pending.isEmpty() && this.pending.peek().size() < requiredSmallerLength) {
                    final ByteSequence prepend = this.pending.pop();
                    newValue = new ByteStringRope(prepend, newValue);
                }
                ByteStringRope rope = new ByteStringRope(newValue, other);
                while (!this.pending.isEmpty()) {
                    binarySearchResult = Arrays.binarySearch(ByteStringRope.FIBONACCI, rope.totalLength);
                    if (binarySearchResult < 0) {
                        final int i = (binarySearchResult + 1) * -1;
                        // Subtract 1, because we want the index for values equal or less
                        binarySearchResult = i - 1;
                    }
                    // In this case we need to overshoot
                    final int newIndex = binarySearchResult + 1;
                    final int requiredLength = ByteStringRope.minLengthForDepth(newIndex);
                    // The piece below is long enough, so the rope can stay on its own.
                    if (this.pending.peek().size() >= requiredLength) {
                        break;
                    }
                    rope = new ByteStringRope(this.pending.pop(), rope);
                }

                this.pending.push(rope);
            }
        } else if (other instanceof ByteStringRope) {
            // An unbalanced rope is split, and its left child is added before its right to keep
            // byte order.
            ByteStringRope otherRope = (ByteStringRope) other;
            this.addSequence(otherRope.left);
            this.addSequence(otherRope.right);
        } else {
            // Any other unbalanced sequence type is rejected.
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + other.getClass());
        }
    }

}
