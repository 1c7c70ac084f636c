package welderex.hub

/** The value logger under the name some pages use (same functions as [LogHelper]). */
typealias ValueLogger = LogHelper
