/*
 * Posts a resync of a LivesSingleCountdown onto the main looper, so code on any thread can have
 * synchronize run on the UI thread.
 */
package com.drabenex.preguntados.ui.livescountdown;

import android.content.Context;
import android.os.Handler;

public class LivesCountdownSynchronizer {

    private Handler livesCountDownHandler;
    private LivesSingleCountdown livesSingleCountdown;

    public LivesCountdownSynchronizer(Context context, LivesSingleCountdown livesSingleCountdown) {
        livesCountDownHandler = new Handler(context.getMainLooper());
        this.livesSingleCountdown = livesSingleCountdown;
    }

    public void syncOnUiThread() {
        livesCountDownHandler.post(this.livesSingleCountdown::synchronize);
    }
}
