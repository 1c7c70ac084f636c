package welderex.hub;

import kotlin.SinceKotlin;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

public abstract class PropertyReference1Adapter extends kotlin.jvm.internal.PropertyReference implements KProperty1 {
    public PropertyReference1Adapter() {
    }

    @Override
    public KCallable computeReflected() {
        return ClassReferences.property1(this);
    }

    @Override
    @SinceKotlin(version = "1.1")
    public Object getDelegate(Object obj) {
        return ((KProperty1) getReflected()).getDelegate(obj);
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }

    @SinceKotlin(version = "1.4")
    public PropertyReference1Adapter(Object obj, Class cls, String str, String str2, int flags) {
        super(obj, cls, str, str2, flags);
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
