/*
 * Keeps matching activities in immersive mode by reacting to their lifecycle, and every callback
 * goes through runIfDrabenexActivity, so other activities see no effect. onActivityStarted
 * registers a WindowFocusListener on the tree observer of the activity's root content view, and
 * onActivityStopped takes it off again. The map carries the listener from one call to the other,
 * since removal needs the same instance. Each focus change is handed to ActivityImmersiveDelegate
 * together with the focus flag.
 */
package com.drabenex.preguntados.immersive;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.drabenex.preguntados.immersive.core.activity.ActivityImmersiveDelegate;
import com.drabenex.preguntados.immersive.extension.ActivityKt;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Applies immersive mode only to activities that pass startsWithDrabenexPackage. Mode is set on
 * create and resume, and reapplied on window focus changes.
 */
public final class ImmersiveActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by activity instance, so at most one focus listener is registered per activity at a
     * time.
     */
    private final Map<Activity, ViewTreeObserver.OnWindowFocusChangeListener> windowFocusChangeListenerMap = new LinkedHashMap<>();

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Runs on every start, including a restart after a stop; because stop removes the map
        // entry, a restarted activity gets a fresh listener here.
        runIfDrabenexActivity(activity, new Function1<Activity, Unit>() {
            @Override
            public Unit invoke(Activity activity) {
                attachWindowFocusListener(activity);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        runIfDrabenexActivity(activity, new Function1<Activity, Unit>() {
            @Override
            public Unit invoke(Activity activity) {
                // Sets the sticky flags on the window right away; the focus listener is set up
                // later, in onActivityStarted.
                ActivityImmersiveDelegate.INSTANCE.onCreate(activity);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onActivityResumed(Activity activity) {
        runIfDrabenexActivity(activity, new Function1<Activity, Unit>() {
            @Override
            public Unit invoke(Activity activity) {
                ActivityImmersiveDelegate.INSTANCE.onResume(activity);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onActivityStopped(Activity activity) {
        runIfDrabenexActivity(activity, new Function1<Activity, Unit>() {
            @Override
            public Unit invoke(Activity activity) {
                detachWindowFocusListener(activity);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * The callback runs synchronously and only when startsWithDrabenexPackage returns true; for
     * any other activity the event is dropped.
     */
    private void runIfDrabenexActivity(Activity activity, Function1<? super Activity, Unit> callback) {
        if (ActivityKt.startsWithDrabenexPackage(activity)) {
            callback.invoke(activity);
        }
    }

    /**
     * Does nothing when the activity has no root content view yet and records nothing either, so a
     * later start can try again.
     */
    private void attachWindowFocusListener(Activity activity) {
        ViewTreeObserver contentViewTreeObserver = getContentViewTreeObserver(activity);

        if (contentViewTreeObserver != null) {
            // An activity already in the map keeps its listener and gets no second one.
            if (windowFocusChangeListenerMap.containsKey(activity)) {
                return;
            }

            ViewTreeObserver.OnWindowFocusChangeListener windowFocusChangeListener = createWindowFocusListener(activity);

            // The listener goes into the map only after it is added to the observer, so each entry
            // stands for a listener that was actually registered.
            contentViewTreeObserver.addOnWindowFocusChangeListener(windowFocusChangeListener);
            windowFocusChangeListenerMap.put(activity, windowFocusChangeListener);
        }
    }

    private void detachWindowFocusListener(Activity activity) {
        ViewTreeObserver contentViewTreeObserver = getContentViewTreeObserver(activity);

        if (contentViewTreeObserver != null) {
            // Removing the entry is what lets the next onActivityStarted register again; a null
            // result means no listener was recorded for this activity, so there is nothing to take
            // off.
            ViewTreeObserver.OnWindowFocusChangeListener windowFocusChangeListener = windowFocusChangeListenerMap.remove(activity);
            if (windowFocusChangeListener != null) {
                contentViewTreeObserver.removeOnWindowFocusChangeListener(windowFocusChangeListener);
            }
        }
    }

    /**
     * Looks up the content frame by Window.ID_ANDROID_CONTENT and takes its child at index 0, the
     * root of the layout given to setContentView. It returns null when the frame or that child is
     * missing, for example when no content view has been set.
     */
    private ViewTreeObserver getContentViewTreeObserver(Activity activity) {
        ViewTreeObserver contentViewTreeObserver = null;

        ViewGroup decorView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (decorView != null) {
            View contentView = decorView.getChildAt(0);
            if (contentView != null) {
                contentViewTreeObserver = contentView.getViewTreeObserver();
            }
        }

        return contentViewTreeObserver;
    }

    private ViewTreeObserver.OnWindowFocusChangeListener createWindowFocusListener(Activity activity) {
        return new WindowFocusListener(activity);
    }

    /**
     * Holds the activity strongly for as long as the listener stays registered and in the map, and
     * forwards every focus change, gained or lost.
     */
    private final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

        final Activity activity;

        WindowFocusListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onWindowFocusChanged(boolean hasFocus) {
            ActivityImmersiveDelegate.INSTANCE.onWindowsFocusChanged(activity, hasFocus);
        }
    }

}
