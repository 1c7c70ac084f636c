package welderex.hub;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Wraps an input stream and limits the number of bytes that can be read from the
 * stream.
 */
public final class LimitedInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means no limit and 0 means the budget is used up; mark sets the limit and
     * reset clears it.
     */
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(@NonNull BaseInputStream base) {
        super(base);
    }

    @Override
    public int available() throws IOException {
        // The underlying count is capped only while a limit is active.
        return limit == Integer.MIN_VALUE
                ? super.available() : Math.min(limit, super.available());
    }

    /**
     * Indicates the number of bytes available. This is limited by either the
     * number of bytes requested or the number of bytes remaining in the limit, whichever is
     * smaller. If the limit has been reached returns -1.
     */
    public final long allowedBytes(long bytesRequested) {
        if (limit == 0) {
            return -1;
        } else if (limit == Integer.MIN_VALUE) {
            // No limit mode.
            return bytesRequested;
        } else {
            return bytesRequested > limit ? limit : bytesRequested;
        }
    }

    /**
     * Adjusts the number of available bytes if the current limit isn't
     * Integer.MIN_VALUE.
     *
     * @param read number of bytes read
     */
    public final void consumeLimit(long read) {
        // A -1 count (end of stream) leaves the budget unchanged.
        if (limit == Integer.MIN_VALUE || read == -1) {
            return;
        }
        limit -= read;
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        // The mark readlimit also becomes the byte budget: after mark(10), at most 10 bytes can be
        // read until reset.
        limit = readlimit;
    }

    @Override
    public int read() throws IOException {
        if (allowedBytes(1) == -1) {
            return -1;
        }
        int result = super.read();
        consumeLimit(1);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long allowed = allowedBytes(byteCount);
        if (allowed == -1) {
            // Once the budget is used up, skip reports 0 bytes skipped.
            return 0;
        }
        long skipped = super.skip(allowed);
        consumeLimit(skipped);
        return skipped;
    }

    @Override
    public int read(@NonNull byte[] buffer, int offset, int byteCount) throws IOException {
        // The int cast cannot overflow, because the result is at most byteCount or limit.
        int allowed = (int) allowedBytes(byteCount);
        if (allowed == -1) {
            return -1;
        }
        int len = super.read(buffer, offset, allowed);
        consumeLimit(len);
        return len;
    }
}
