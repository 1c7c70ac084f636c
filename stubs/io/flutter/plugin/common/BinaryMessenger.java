// Stand-in for io.flutter.plugin.common.BinaryMessenger of the Flutter engine (not served by any
// registry). Without a Dart side there is nothing to encode for, so messages and replies are
// passed as objects rather than ByteBuffers.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, Object message);

    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
