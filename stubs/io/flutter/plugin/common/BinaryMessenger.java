// Stand-in for the Flutter embedding's BinaryMessenger (io.flutter, not served by the registry): the
// host engine hands one to a plug-in; channels register their handlers on it by name.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    /** Routes messages sent on {@code channel} to {@code handler}; null removes the handler. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /** Sends {@code message} towards Dart on {@code channel}; with no Dart side listening it is dropped. */
    default void send(String channel, ByteBuffer message) {
    }

    interface BinaryReply {
        /** A null reply means that no handler answered the message. */
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
