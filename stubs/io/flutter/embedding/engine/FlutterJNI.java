// Stand-in for io.flutter.embedding.engine.FlutterJNI of the Flutter engine (not served by any
// registry). There is no native engine in this build, so it holds nothing.
package io.flutter.embedding.engine;

public class FlutterJNI {
}
