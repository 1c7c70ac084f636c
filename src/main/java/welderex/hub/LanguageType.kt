/*
 * Enumerates the two language types, Chinese and English.
 */
package welderex.hub

enum class LanguageType {
    CHINESE,
    ENGLISH
}
