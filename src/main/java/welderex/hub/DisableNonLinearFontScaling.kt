package welderex.hub

/**
 * When true, FontScaleUnits converts sp and dp linearly even where Android 14 scales fonts
 * non-linearly (the switch Compose 1.6 had under this name).
 */
@JvmField
var DisableNonLinearFontScalingInCompose = false
