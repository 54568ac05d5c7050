/*
 * Forwards startActivity for the com.appboy package key, dropping an intent only when CameraBridge
 * treats it as a camera action while the camera toggle is off.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class BrazeCameraBridge {

    public static void activityStartActivity(Context context, Intent intent) {
        Logger.d("BrazeCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/BrazeCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        if (CameraBridge.isCameraEnabled("com.appboy") || !CameraBridge.isIntentCameraAction(intent)) {
            context.startActivity(intent);
        }
    }
}
