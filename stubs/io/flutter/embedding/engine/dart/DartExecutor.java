// Stand-in for the Flutter embedding's DartExecutor (io.flutter, not served by the registry): the
// engine's messenger. It keeps the handlers that channels register by name; no Dart code runs here,
// so a message sent towards Dart finds no listener and is dropped, as the engine drops messages on
// channels that Dart does not listen on. A message that comes from Dart enters at handleMessageFromDart
// (where a run or a test does the Dart side's part).
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    /** The messenger that channels are made on: this executor itself. */
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * The engine's entry for a platform message from Dart: it goes to the handler registered for
     * {@code channel}, which answers through {@code reply}; with no handler the reply is empty (null).
     */
    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
