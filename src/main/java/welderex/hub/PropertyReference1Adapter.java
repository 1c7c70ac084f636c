/*
 * Adapts a Kotlin one-argument property reference to KProperty1 and forwards getter and delegate
 * lookups to the reflected property.
 */
package welderex.hub;

import kotlin.SinceKotlin;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

public abstract class PropertyReference1Adapter extends kotlin.jvm.internal.PropertyReference implements KProperty1 {
    public PropertyReference1Adapter() {
    }

    @Override
    public KCallable computeReflected() {
        // Supplies the reflected form that getReflected hands to getDelegate and getGetter.
        return ClassReferences.property1(this);
    }

    @Override
    @SinceKotlin(version = "1.1")
    public Object getDelegate(Object obj) {
        return ((KProperty1) getReflected()).getDelegate(obj);
    }

    @Override
    public Object invoke(Object obj) {
        // Calling the reference as a function reads the property on obj.
        return get(obj);
    }

    @SinceKotlin(version = "1.4")
    public PropertyReference1Adapter(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @SinceKotlin(version = "1.1")
    public PropertyReference1Adapter(Object obj) {
        super(obj);
    }

    @Override
    public KProperty1.Getter getGetter() {
        return ((KProperty1) getReflected()).getGetter();
    }
}
