// Stand-in for io.flutter.embedding.engine.dart.DartExecutor of the Flutter engine (not served by
// any registry). No Dart code runs in this build. As the engine's BinaryMessenger it keeps the
// platform-side handler of each channel; handleMessageFromDart delivers a message to that handler
// the way the engine does when Dart sends one (messages are passed in-process as objects, with no
// binary codec). Messages sent towards Dart get a null reply, as when no Dart listener exists.
package io.flutter.embedding.engine.dart;

import io.flutter.FlutterInjector;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private boolean isApplicationRunning;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        isApplicationRunning = true;
    }

    public boolean isExecutingDart() {
        return isApplicationRunning;
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, Object message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        if (callback != null) callback.reply(null);
    }

    /**
     * Delivers a message from the Dart side to the handler registered for channel. Returns false
     * (and replies null) when no handler is registered.
     */
    public boolean handleMessageFromDart(String channel, Object message, BinaryReply reply) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            if (reply != null) reply.reply(null);
            return false;
        }
        handler.onMessage(message, reply != null ? reply : ignored -> { });
        return true;
    }

    public synchronized void clearHandlers() {
        handlers.clear();
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main");
        }
    }
}
