/*
 * Abstract DuplicableBytes base that fixes its serialization, unknown-field, default-instance,
 * parser, clone and duplicate behaviour as final overrides, so subclasses cannot replace any of
 * these.
 */
package welderex.hub;

import java.io.IOException;

public abstract class AbstractMessageLite implements DuplicableBytes {
    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        throw null;
    }

    @Override
    public final ByteSequence getUnknownFields() {
        throw null;
    }

    @Override
    public final LiteMessage getDefaultInstanceForType() {
        throw null;
    }

    @Override
    public final LiteMessage getParserForType() {
        throw null;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw null;
    }

    @Override
    public final DuplicableBytes duplicate() {
        throw null;
    }
}
