// Stand-in for the Flutter embedding's FlutterEngineGroup (io.flutter, not served by the registry): the
// group that engines sharing one context come from. The host engine is not rebuilt (see FlutterEngine).
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngineGroup {
    private final Context context;

    public FlutterEngineGroup(Context context) {
        this.context = context;
    }
}
