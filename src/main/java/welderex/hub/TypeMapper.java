/*
 * Converter contract: supports tests a class; convert maps a value.
 */
package welderex.hub;

public interface TypeMapper {
    boolean supports(Class<?> clazz);

    Object convert(Object propertyValue);
}
