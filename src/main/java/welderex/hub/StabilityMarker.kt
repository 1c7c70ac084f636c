/*
 * Declares a subclass of UserRoleViewModel that adds no members.
 */
package welderex.hub

class StabilityMarker : UserRoleViewModel()
