// Stand-in for io.flutter.embedding.android.FlutterActivityLaunchConfigs of the Flutter engine
// (not served by any registry).
package io.flutter.embedding.android;

public final class FlutterActivityLaunchConfigs {
    private FlutterActivityLaunchConfigs() {
    }

    public enum BackgroundMode {
        opaque,
        transparent
    }
}
