// Stand-in for io.flutter.embedding.engine.loader.FlutterLoader of the Flutter engine (not served
// by any registry). No Dart bundle ships with this build; this only names where it would be.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
