/*
 * Supplies a value by calling the serializer's a method with a new m81 built from "json" and with
 * hr.b.
 */
package welderex.hub;

public final class JsonSupplier implements y93 {
    public final f94 serializer;

    public JsonSupplier(f94 serializer) {
        this.serializer = serializer;
    }

    @Override
    public final Object get() {
        return this.serializer.a(new m81("json"), hr.b);
    }
}
