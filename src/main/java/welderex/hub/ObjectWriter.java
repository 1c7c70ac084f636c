package welderex.hub;

/**
 * Where a MapEntryWriter writes an entry's fields.
 */
public interface ObjectWriter {
}
