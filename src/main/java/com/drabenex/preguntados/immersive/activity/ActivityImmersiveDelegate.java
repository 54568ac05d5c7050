/*
 * Puts activity windows into sticky immersive mode once at onCreate, and again 300 ms after each
 * window focus gain through a per-activity ImmersiveHandler. The handlers live in a WeakHashMap
 * keyed by activity, so the map itself does not keep activities alive.
 */
package com.drabenex.preguntados.immersive.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.Window;

import java.util.Map;
import java.util.WeakHashMap;

import com.drabenex.preguntados.immersive.ImmersiveSticky;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityImmersiveDelegate {
    /**
     * One shared instance serves every activity; each activity keeps its own handler.
     */
    public static final ActivityImmersiveDelegate INSTANCE = new ActivityImmersiveDelegate();

    private final Map<Activity, Handler> handlers = new WeakHashMap<>();

    private ActivityImmersiveDelegate () {
    }

    public final void onCreate(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ImmersiveSticky immersiveSticky = new ImmersiveSticky();
        Window window = activity.getWindow();
        immersiveSticky.goToImmersiveSticky(window);
    }

    public final void onWindowsFocusChanged(Activity activity, boolean hasFocus) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Handler handler = handlers.get(activity);
        if (handler == null) {
            handler = new ImmersiveHandler(activity);
            handlers.put(activity, handler);
        }
        // Drops any pending re-apply, so rapid focus flips yield at most one delayed call.
        handler.removeMessages(0);
        if (hasFocus) {
            handler.sendEmptyMessageDelayed(0, 300L);
        } else {
            // On focus loss the handler is forgotten, and the next focus gain creates a fresh one.
            handlers.remove(activity);
        }

    }
}
