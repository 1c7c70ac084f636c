package welderex.hub

/** The dp conversions under the name some screens use; same functions as [DimenUtils]. */
typealias DensityUtils = DimenUtils
