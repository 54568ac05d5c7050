// Stand-in for the Flutter embedding's DartExecutor (io.flutter, not served by the registry): the
// engine's messenger. It keeps the handlers that channels register by name; no Dart code runs here,
// so a message sent towards Dart finds no listener and is dropped, as the engine drops messages on
// channels that Dart does not listen on.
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
}
