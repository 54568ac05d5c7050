// Stand-in for the Flutter embedding's FlutterEngine (io.flutter, not served by the registry). The host
// engine (Dart VM, renderer) is not rebuilt: this one hands out its messenger, the DartExecutor that
// channels register on, the registry of native view factories and its plug-ins. As the embedding does,
// a new engine registers the plug-ins that the Flutter tool's generated registrant names.
package io.flutter.embedding.engine;

import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(
                context.getApplicationContext(), dartExecutor, platformViewsController.getRegistry()));
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class)
                    .invoke(null, this);
        } catch (ReflectiveOperationException e) {
            Log.w("FlutterEngine", "The app's plug-ins could not be registered", e);
        }
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** Where the native views that Dart may ask for are registered. */
    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** Detaches every plug-in; the engine is not used after this. */
    public void destroy() {
        plugins.removeAll();
    }
}
