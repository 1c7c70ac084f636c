package welderex.hub

/**
 * The text form String.toFloatOrNull accepts: what Java's Float.valueOf parses (optional spaces and
 * sign, NaN, Infinity, decimal or hexadecimal digits with an exponent, an f/F/d/D suffix).
 */
object FloatPattern {
    private const val DIGITS = "(\\p{Digit}+)"
    private const val HEX_DIGITS = "(\\p{XDigit}+)"
    private const val EXP = "[eE][+-]?$DIGITS"
    private const val HEX =
        "(0[xX]$HEX_DIGITS(\\.)?)|(0[xX]$HEX_DIGITS?(\\.)$HEX_DIGITS)"
    private const val NUMBER =
        "($DIGITS(\\.)?($DIGITS?)($EXP)?)|(\\.($DIGITS)($EXP)?)|(($HEX)[pP][+-]?$DIGITS)"

    @JvmField
    val regex = Regex("[\\x00-\\x20]*[+-]?(NaN|Infinity|(($NUMBER)[fFdD]?))[\\x00-\\x20]*")
}
