// Stand-in for the Flutter embedding's FlutterException (io.flutter, not served by the registry): the
// error that a channel's reply carries, with its code and details.
package io.flutter.plugin.common;

public class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
