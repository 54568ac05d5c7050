// Stand-in for the Flutter embedding's MethodChannel (io.flutter, not served by the registry). A call
// arrives on the messenger as the list [method, arguments] in StandardMessageCodec form; the reply is
// [0, result] on success, [1, code, message, details] on error (code "error" when the handler throws),
// and no reply (null) when the handler does not implement the method.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMessageCodec codec = StandardMessageCodec.INSTANCE;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            List<?> call = (List<?>) codec.decodeMessage(message);
            try {
                handler.onMethodCall(new MethodCall((String) call.get(0), call.size() > 1 ? call.get(1) : null), new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(codec.encodeMessage(Arrays.asList(0, result)));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(codec.encodeMessage(Arrays.asList(1, errorCode, errorMessage, errorDetails)));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply((ByteBuffer) null);
                    }
                });
            } catch (RuntimeException e) {
                // As the embedding does, a handler that throws answers Dart with an "error" reply.
                reply.reply(codec.encodeMessage(Arrays.asList(1, "error", e.getMessage(), null)));
            }
        });
    }

    /** Calls {@code method} on the Dart side of the channel; no reply is awaited. */
    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, codec.encodeMessage(Arrays.asList(method, arguments)));
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
