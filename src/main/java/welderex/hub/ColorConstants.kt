/*
 * Holds one shared color value, built once on first access.
 */
package welderex.hub

object ColorConstants {
  val defaultColor = z30.a.a("000000ffff")
}
