package welderex.hub

/** Widening of the int values a Java listener hands on as doubles. */
object NumberConverter {
    @JvmStatic
    fun toDouble(value: Int): Double = value.toDouble()
}
