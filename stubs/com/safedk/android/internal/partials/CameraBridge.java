// Stand-in for com.safedk.android.internal.partials.CameraBridge (SafeDK SDK, not served): camera
// access is allowed for every SDK; an intent is a camera action when it asks for a still or video
// capture.
package com.safedk.android.internal.partials;

import android.content.Intent;
import android.provider.MediaStore;

public class CameraBridge {

    public static boolean isCameraEnabled(String sdkPackage) {
        return true;
    }

    public static boolean isIntentCameraAction(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || MediaStore.ACTION_VIDEO_CAPTURE.equals(action);
    }
}
