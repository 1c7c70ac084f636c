/*
 * String helpers that join a leading string with a type's or marker's string form, and a factory
 * that checks a result object before returning a new MutableRef.
 */
package welderex.hub;

import java.lang.reflect.Type;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

public final class ReflectionHelper {
    public static MutableRef ensureHolder(Object obj){
        ResultUtils.throwOnFailure(obj);
        return new MutableRef();
    }

    public static String describeType(String prefix, Type type){
        return new StringBuilder(prefix).append(type).toString();
    }


    /**
     * Returns the builder unfinished so callers can append more.
     */
    public static StringBuilder describeMarker(String suffix, SimpleTypeMarker simpleType, String memberType){
        return new StringBuilder(suffix).append(simpleType).append(memberType);
    }

}
