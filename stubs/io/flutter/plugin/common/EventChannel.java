// Stand-in for the Flutter embedding's EventChannel (io.flutter, not served by the registry): the
// stream handler that a plug-in gives a channel, and the sink through which it sends events to Dart.
// The host engine that opens and closes the Dart side's streams is not rebuilt.
package io.flutter.plugin.common;

public final class EventChannel {
    private EventChannel() {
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
