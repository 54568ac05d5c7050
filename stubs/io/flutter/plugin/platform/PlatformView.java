// Stand-in for the Flutter embedding's PlatformView (io.flutter, not served by the registry): an
// Android view that the host engine shows inside a Flutter screen.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
