// Stand-in for the Flutter embedding's FlutterEngine (io.flutter, not served by the registry). The host
// engine (Dart VM, renderer) is not rebuilt: this one only hands out its messenger, the DartExecutor
// that channels register on.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
