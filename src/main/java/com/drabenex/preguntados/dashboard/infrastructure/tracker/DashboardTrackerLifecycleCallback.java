/*
 * Drives the dashboard tracker's listening from app-wide activity lifecycle callbacks by counting
 * started activities. Every registered activity shares this count. Only the change from zero to
 * one started activity calls startListening, and only the change back to zero calls stopListening
 * on the handle kept from that start. The other callbacks just pass their arguments to m.b.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import f.b.h0.a_2;

import g.f0.d.m;

// Keeps the tracker listening only while at least one activity is started.
public final class DashboardTrackerLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Set by each startListening call and not cleared by stopListening.
     */
    private a_2 disposable;
    private int activityCounter;
    private final DashboardTracker dashboardTracker;

    public DashboardTrackerLifecycleCallback(DashboardTracker dashboardTracker) {
        m.b(dashboardTracker, "dashboardTracker");
        this.dashboardTracker = dashboardTracker;
    }

    private final void stopListening() {
        a_2 currentDisposable = this.disposable;
        if (currentDisposable != null) {
            currentDisposable.a();
        }

    }

    private final void startListening() {
        this.disposable = this.dashboardTracker.startListening();
    }

    public void onActivityPaused(Activity activity) {
        m.b(activity, "activity");
    }

    public void onActivityResumed(Activity activity) {
        m.b(activity, "activity");
    }

    public void onActivityStarted(Activity activity) {
        m.b(activity, "activity");
        ++this.activityCounter;
        int count = this.activityCounter;
        // Only the first start begins listening. For example: A starts (1, listen), B starts (2),
        // A stops (1), B stops (0, stop).
        if (count == 1) {
            this.startListening();
        }

    }

    public void onActivityStopped(Activity activity) {
        m.b(activity, "activity");
        --this.activityCounter;
        int count = this.activityCounter;
        if (count == 0) {
            this.stopListening();
        }

    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        m.b(activity, "activity");
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        m.b(activity, "activity");
        m.b(outState, "outState");
    }

    public void onActivityDestroyed(Activity activity) {
        m.b(activity, "activity");
    }
}
