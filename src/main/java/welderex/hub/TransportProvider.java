/*
 * Builds a transport from the given factory on every get call. Kind 0 creates one with the proto
 * encoding and ProtoPayloads.TRANSFORM. Any other kind creates one with the json encoding and a
 * new JsonPayloadTransform.
 */
package welderex.hub;

public final class TransportProvider implements ValueProvider {
    public final int kind;
    public final TransportFactory transport;

    public TransportProvider(TransportFactory transportFactory, int i) {
        this.kind = i;
        this.transport = transportFactory;
    }

    @Override // welderex.hub.ValueProvider
    public final Object get() {
        int i = this.kind;
        TransportFactory factory = this.transport;
        switch (i) {
            case 0:
                return factory.create(new PayloadEncoding("proto"), ProtoPayloads.TRANSFORM);
            default:
                return factory.create(new PayloadEncoding("json"), new JsonPayloadTransform());
        }
    }
}
