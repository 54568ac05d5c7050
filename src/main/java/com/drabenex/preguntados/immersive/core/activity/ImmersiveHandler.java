/*
 * On any message, puts its activity's window into sticky immersive mode. It holds the activity
 * weakly, so a queued message does not keep it alive.
 */
package com.drabenex.preguntados.immersive.core.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.drabenex.preguntados.immersive.ImmersiveSticky;

import java.lang.ref.WeakReference;

public final class ImmersiveHandler extends Handler {

    private final WeakReference<Activity> activityReference;

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread.
     */
    public ImmersiveHandler(Activity activity) {
        this.activityReference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // The message contents are ignored; if the activity was collected, the message does
        // nothing.
        Activity activity = this.activityReference.get();

        if (activity != null) {
            new ImmersiveSticky().goToImmersiveSticky(activity.getWindow());
        }

    }
}
