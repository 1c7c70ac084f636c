/*
 * Provides an empty char array constant and a case-insensitive hex digit parser; shutdown does
 * nothing and isActive always returns true.
 */
package welderex.hub

internal class HexDecoder : Shutdownable {
  override fun isActive(): Boolean {
    return true
  }
  override fun shutdown() {}

  companion object {
    @JvmField
    val EMPTY = charArrayOf()

    /**
     * For example 'B' gives 11; any other character throws.
     */
    @JvmStatic
    fun hexDigitValue(x: Char) : Int = when(x) {
      in '0'..'9' -> x - '0'
      in 'a'..'f' -> x - 'a' + 10
      in 'A'..'F' -> x - 'A' + 10
      else -> throw IllegalArgumentException("Unexpected hex digit: $x")
    }
  }
}
