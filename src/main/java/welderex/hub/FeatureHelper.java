package welderex.hub;

/**
 * Helper a FeatureMapBuilder may hold.
 */
public final class FeatureHelper {
}
