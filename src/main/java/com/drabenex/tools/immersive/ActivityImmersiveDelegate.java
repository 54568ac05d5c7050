/*
 * Keeps an activity's window in sticky immersive mode. onCreate applies the flags once, and each
 * focus change cancels any pending reapply; a gain of focus also schedules one 300 ms later
 * through a handler.
 */
package com.drabenex.tools.immersive;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ActivityImmersiveDelegate {

    private ImmersiveHandler handler;
    private ImmersiveSticky immersiveSticky;
    private Activity activity;

    public ActivityImmersiveDelegate(Activity activity){
        this.activity = activity;
        this.handler = new ImmersiveHandler(activity);
        this.immersiveSticky = new ImmersiveSticky(activity);
    }

    public void onCreate() {
        immersiveSticky.goToImmersiveSticky(activity.getWindow());
    }

    public void onWindowsFocusChanged(boolean hasFocus) {
        // Clearing message 0 first means a burst of focus changes leaves at most one pending
        // reapply, and losing focus only cancels.
        handler.removeMessages(0);
        if(hasFocus){
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }

    private static class ImmersiveHandler extends Handler {

        /**
         * Weak, so a queued message does not keep the activity reachable; if it is gone, the
         * message does nothing.
         */
        private WeakReference<Activity> activityRef;

        private ImmersiveHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if(activity != null) {
                new ImmersiveSticky(activity.getApplicationContext()).goToImmersiveSticky(activity.getWindow());
            }
        }
    }
}
