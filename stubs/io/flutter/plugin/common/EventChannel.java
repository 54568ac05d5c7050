// Stand-in for the Flutter embedding's EventChannel (io.flutter, not served by the registry): a stream of
// events towards Dart. Dart starts listening with the method call "listen" on the channel and stops with
// "cancel" (as [method, arguments] in StandardMessageCodec form, answered [0, null]); the stream handler then
// sends its events through the sink: [0, event], or [1, code, message, details] for an error, and an empty
// message at the end of the stream. With no Dart side listening the messenger drops them.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMessageCodec codec = StandardMessageCodec.INSTANCE;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            List<?> call = (List<?>) codec.decodeMessage(message);
            Object arguments = call.size() > 1 ? call.get(1) : null;
            if ("listen".equals(call.get(0))) {
                handler.onListen(arguments, new EventSink() {
                    @Override
                    public void success(Object event) {
                        messenger.send(name, codec.encodeMessage(Arrays.asList(0, event)));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        messenger.send(name, codec.encodeMessage(Arrays.asList(1, errorCode, errorMessage, errorDetails)));
                    }

                    @Override
                    public void endOfStream() {
                        messenger.send(name, (ByteBuffer) null);
                    }
                });
            } else if ("cancel".equals(call.get(0))) {
                handler.onCancel(arguments);
            } else {
                reply.reply(null);
                return;
            }
            reply.reply(codec.encodeMessage(Arrays.asList(0, null)));
        });
    }

    /** Dart started (onListen) or stopped (onCancel) listening to the stream. */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Sends the plug-in's events towards Dart. */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
