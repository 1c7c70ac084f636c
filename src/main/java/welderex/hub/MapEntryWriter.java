/*
 * Abstract writer with two operations subclasses must supply: writing a map entry through an
 * ObjectWriter, which may throw IOException, and writing a single object.
 */
package welderex.hub;

import java.io.IOException;
import java.util.Map;

public abstract class MapEntryWriter {
    public abstract void writeEntry(ObjectWriter fieldWriter, Map.Entry entry) throws IOException;

    public abstract void writeObject(Object object);
}
