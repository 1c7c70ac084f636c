package welderex.hub

import java.util.regex.Matcher

/** A regex match found by [matcher] in [input] (ByteAndMatchUtils.findNext returns one per match). */
class MatchResultHolder(val matcher: Matcher, val input: CharSequence)
