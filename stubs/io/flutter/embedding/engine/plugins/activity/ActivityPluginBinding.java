// Stand-in for the Flutter embedding's ActivityPluginBinding (io.flutter, not served by the
// registry): the host engine hands it to an ActivityAware plug-in.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
