/*
 * Parses strings into Float, Int and Long, returning null instead of throwing on bad input. The
 * float parser only calls toFloat after a regex match and maps NumberFormatException to null. The
 * integer parsers accept one optional leading '+' or '-'. They accumulate the value as a negative
 * number so that the minimum value fits, and they check each multiply and subtract against a limit
 * before it can overflow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import kotlin.SinceKotlin

@SinceKotlin("1.1")
fun String.toFloatOrNull(): Float? {
	try {
		// A string the pattern accepts that toFloat still rejects also gives null.
		return if (FloatPattern.regex.matches(this)) toFloat() else null
	} catch (e: NumberFormatException) {
		return null
	}
}

@SinceKotlin("1.1")
fun String.toIntOrNull() =
	toIntRadixOrNull(10, this)
/**
 * Empty strings and a lone sign character give null; any non-digit for the radix anywhere gives
 * null.
 */
@SinceKotlin("1.1")
fun toIntRadixOrNull(radix: Int, value: String): Int? {
	checkRadix(radix)
	val length = value.length
	if (length == 0) return null
	var start: Int
	var isNegative = false
	val limit: Int
	val firstChar = value[0]
	// Any character below '0' is treated as a sign, and only '-' or '+' are allowed.
	if (firstChar < '0') { // Possible leading sign
		if (length == 1) return null // non-digit, single character
		start = 1
		if (firstChar == '-') {
			isNegative = true
			limit = Int.MIN_VALUE
		} else if (firstChar != '+')
			return null
		else
			limit = -Int.MAX_VALUE
	} else {
		start = 0
		limit = -Int.MAX_VALUE
	}
	// Accumulated negatively to cover Int.MIN_VALUE
	val limitForMaxRadix = (-Int.MAX_VALUE) / 36
	var limitBeforeMul = limitForMaxRadix
	var result = 0

	while (start < length) {
		val digit = Character.digit(value[start].toInt(), radix)
		if (digit < 0) return null
		if (result < limitBeforeMul) {
			if (limitBeforeMul != limitForMaxRadix) return null
			limitBeforeMul = limit / radix
			if (result < limitBeforeMul) return null
		}
		result *= radix
		// Example: for "2147483648", after nine digits result is -214748364 and times 10 is
		// -2147483640, below limit + 8 = -2147483639, so null; for "-2147483648", limit is
		// Int.MIN_VALUE and the same step reaches exactly -2147483648.
		if (result < limit + digit) return null
		result -= digit
		start++
	}
	// The negative accumulator is negated only for unsigned or '+' input, whose limit keeps it at
	// least -Int.MAX_VALUE.
	return if (isNegative) result else -result
}

@SinceKotlin("1.1")
fun String.toLongOrNull(): Long? {
	// The same algorithm as the Int version, fixed to base 10 with Long limits.
	val radix = 10
	checkRadix(radix)
	val length = this.length
	if (length == 0) return null
	var start: Int
	var isNegative = false
	val limit: Long
	val firstChar = this[0]
	if (firstChar < '0') { // Possible leading sign
		if (length == 1) return null // non-digit, single character
		start = 1
		if (firstChar == '-') {
			isNegative = true
			limit = Long.MIN_VALUE
		} else if (firstChar != '+')
			return null
		else
			limit = -Long.MAX_VALUE
	} else {
		start = 0
		limit = -Long.MAX_VALUE
	}
	// Accumulated negatively to cover Long.MIN_VALUE
	val limitForMaxRadix = (-Long.MAX_VALUE) / 36
	var limitBeforeMul = limitForMaxRadix
	var result = 0.0.toLong()

	while (start < length) {
		val digit = Character.digit(this[start].toInt(), radix)
		if (digit < 0) return null
		if (result < limitBeforeMul) {
			if (limitBeforeMul != limitForMaxRadix) return null
			limitBeforeMul = limit / radix
			if (result < limitBeforeMul) return null
		}
		result *= radix
		if (result < limit + digit) return null
		result -= digit
		start++
	}

	// Long.MIN_VALUE is returned directly for negative input and never negated.
	return if (isNegative) result else -result
}
