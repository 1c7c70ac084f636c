// Stand-in for io.flutter.embedding.engine.FlutterEngine of the Flutter engine (not served by any
// registry). No Dart code runs in this build: the engine only owns a DartExecutor whose
// messenger keeps the platform-side channel handlers.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context, FlutterLoader flutterLoader, FlutterJNI flutterJNI) {
    }

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        dartExecutor.clearHandlers();
    }
}
