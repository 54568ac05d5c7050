/*
 * Static pass-throughs that fetch the StageAudioManager for a context and register or unregister a
 * DeviceDiscovery object with it. They hold no state of their own.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.P)
class StageAudioManagerRegistrationBridge {
    public static void registerStageObject(@NonNull Context context, @NonNull DeviceDiscovery object) {
        StageAudioManager audioManager = StageAudioManager.getInstance(context);
        audioManager.registerStageObject(object);
    }

    /**
     * Should be called with an object previously passed to registerStageObject.
     */
    public static void unregisterStageObject(@NonNull Context context, @NonNull DeviceDiscovery object) {
        StageAudioManager audioManager = StageAudioManager.getInstance(context);
        audioManager.unregisterStageObject(object);
    }
}
