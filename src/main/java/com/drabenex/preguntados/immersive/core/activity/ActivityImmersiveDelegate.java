/*
 * Singleton that applies sticky immersive mode right away on create and resume. On focus gain it
 * applies the mode again after a 300 ms delay, through one ImmersiveHandler per activity.
 */
package com.drabenex.preguntados.immersive.core.activity;

import android.app.Activity;
import android.os.Handler;

import com.drabenex.preguntados.immersive.ImmersiveSticky;

import java.util.Map;
import java.util.WeakHashMap;

public final class ActivityImmersiveDelegate {

    public static final ActivityImmersiveDelegate INSTANCE = new ActivityImmersiveDelegate();

    /**
     * Weak keys let an activity's entry go once the activity is otherwise unreachable.
     */
    private final Map<Activity, Handler> handlers = new WeakHashMap<>();

    private ActivityImmersiveDelegate() {

    }

    public final void onResume(Activity activity) {
        new ImmersiveSticky().goToImmersiveSticky( activity.getWindow());
    }

    public final void onCreate(Activity activity) {
        new ImmersiveSticky().goToImmersiveSticky(activity.getWindow());
    }

    public final void onWindowsFocusChanged(Activity activity, boolean hasFocus) {
        final Handler handler = handlers.computeIfAbsent(activity, ImmersiveHandler::new);

        // Cancels any queued reapply first, so quick focus changes leave at most one message.
        // Focus gained at 0 ms and again at 100 ms gives a single reapply at 400 ms, and losing
        // focus only cancels.
        handler.removeMessages(0);

        if (hasFocus) {
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }
}
