// Stand-in for the Flutter embedding's FlutterLoader (io.flutter, not served by the registry): the real
// loader loads the engine's native library and unpacks the Dart assets; the host engine is not rebuilt,
// so this one only keeps the application context it was started with.
package io.flutter.embedding.engine.loader;

import android.content.Context;
import android.os.Handler;

public class FlutterLoader {
    private Context applicationContext;

    public void startInitialization(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
    }

    // No engine to wait for: initialization is complete once started, so the callback is posted at once.
    public void ensureInitializationCompleteAsync(Context context, String[] args, Handler callbackHandler, Runnable callback) {
        startInitialization(context);
        callbackHandler.post(callback);
    }
}
