/*
 * Lists the two color space choices: standard sRGB and the wider Display P3.
 */
package welderex.hub;

public enum ColorSpaceOption {
    SRGB,
    DISPLAY_P3
}
