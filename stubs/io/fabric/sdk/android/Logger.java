// Stand-in for io.fabric.sdk.android.Logger (Fabric SDK, not served).
package io.fabric.sdk.android;

public interface Logger {

    void e(String tag, String message, Throwable throwable);

    void i(String tag, String message);
}
