package welderex.hub;

import java.io.InputStream;

/**
 * An input stream a LimitedInputStream can wrap.
 */
public abstract class BaseInputStream extends InputStream {
}
