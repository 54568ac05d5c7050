// Stand-in for the Flutter embedding's FlutterEngine (io.flutter, not served by the registry). The host
// engine (Dart VM, renderer) is not rebuilt: this one only hands out its messenger, the DartExecutor
// that channels register on, and the registry of native view factories.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** Where the native views that Dart may ask for are registered. */
    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }
}
