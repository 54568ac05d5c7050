/*
 * Registers activity lifecycle callbacks once and keeps a static reference to the resumed
 * FragmentActivity, and setVisible shows or hides the loading dialog on that activity. setVisible
 * has no effect until track has run, and none while no FragmentActivity is resumed.
 */
package com.drabenex.preguntados.ui.loading;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.utils.ActivityUtils;

/**
 * The older build's blocking loader: the loading dialog over the activity in front. track(...)
 * follows the app's activities; the screens that show the loader call it from onCreate (through
 * the bonus roulette's injector).
 */
public final class LoadingDialog {

    /**
     * Set on resume and cleared on pause of that same activity, so it is null between screens and
     * while an activity that is not a FragmentActivity is in front.
     */
    private static FragmentActivity frontActivity;
    private static boolean tracking;

    private LoadingDialog() {
    }

    public static void track(Application application) {
        // The flag stops a second call from registering a second set of callbacks on the
        // application.
        if (tracking) return;
        tracking = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                frontActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Compared by identity: only a pause of the tracked activity clears the reference,
                // and a pause of any other activity leaves it.
                if (activity == frontActivity) frontActivity = null;
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public static void setVisible(boolean visible) {
        // A call made while no activity is tracked is dropped, not kept for the next activity that
        // resumes.
        if (frontActivity != null) {
            ActivityUtils.setShowLoadingDialog(frontActivity, visible);
        }
    }
}
