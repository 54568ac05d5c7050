/*
 * Vibrates the device for a given number of milliseconds, but only when the hardware reports a
 * vibrator and the VIBRATION preference is on. An unset preference counts as on (default true).
 * The Vibrator system service is looked up from the Context on each call.
 */
package com.drabenex.preguntados.utils;

import android.content.Context;
import android.os.Vibrator;

import com.drabenex.gamescommon.DrabenexGamesPreferences;

public class VibratorPlayer {

    private DrabenexGamesPreferences preferences;

    public VibratorPlayer(DrabenexGamesPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean hasVibration(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        return vibrator.hasVibrator();
    }

    public void vibrate(Context context, int milliSeconds) {
        // hasVibration runs first, so the preference is read only on devices that have a vibrator.
        if (hasVibration(context) && preferences.getBoolean(DrabenexGamesPreferences.Preference.VIBRATION, true)) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            vibrator.vibrate(milliSeconds);
        }
    }

}
