/*
 * Handler that reapplies sticky immersive mode to an activity's window on every message, whatever
 * its what code. It holds the activity only weakly, so a message still queued after the activity
 * is collected does nothing.
 */
package com.drabenex.preguntados.immersive.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.drabenex.preguntados.immersive.ImmersiveSticky;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ImmersiveHandler extends Handler {
    private final WeakReference<Activity> activityRef;

    public ImmersiveHandler(Activity activity) {
        // Binds to the calling thread's Looper, so it must be constructed on a thread that has
        // one.
        super();
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Activity activity = this.activityRef.get();
        if (activity != null) {
            ImmersiveSticky immersiveSticky = new ImmersiveSticky();
            Window window = activity.getWindow();
            immersiveSticky.goToImmersiveSticky(window);
        }

    }
}
