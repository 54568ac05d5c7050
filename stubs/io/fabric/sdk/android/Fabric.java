// Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK, not served): only its logger, which writes
// to android.util.Log.
package io.fabric.sdk.android;

import android.util.Log;

public class Fabric {

    private static final Logger logger = new Logger() {
        @Override
        public void e(String tag, String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }

        @Override
        public void i(String tag, String message) {
            Log.i(tag, message);
        }
    };

    public static Logger getLogger() {
        return logger;
    }
}
