/*
 * An interface that extends Marker without declaring any members of its own.
 */
package welderex.hub

interface Marker2 : Marker {

}
