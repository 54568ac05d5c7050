/*
 * Counts started activities to detect when the app enters the foreground or background, and runs a
 * session action at each change. The first start runs NewAppSessionAction with the computation
 * scheduler. The stop that brings the count back to zero runs UpdateLastAccessTimeAction with the
 * io scheduler, linked to clearDisposables. Both subscriptions are added to one
 * CompositeDisposable, and their errors go to callbacks that drop them. Only the started and
 * stopped callbacks have bodies.
 */
package com.drabenex.preguntados.appsflyer.infrastructure;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.drabenex.preguntados.appsflyer.domain.action.NewAppSessionAction;
import com.drabenex.preguntados.appsflyer.domain.action.UpdateLastAccessTimeAction;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class AppsFlyerActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Written on the main thread; the clear step reads it under this object's lock.
     */
    private int activitiesCounter;
    /**
     * Both the start and the stop subscriptions are added to this composite.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built once per callbacks object. Each provider call makes its own SessionService, so the two
     * actions share no service.
     */
    private final NewAppSessionAction sessionAction = AppsFlyerModule.INSTANCE.provideNewAppSessionAction();
    private final UpdateLastAccessTimeAction updateLastAccessTimeAction = AppsFlyerModule.INSTANCE.provideUpdateLastAccessTimeAction();

    private final Completable clearDisposables() {
        // The Runnable reads the counter when it runs, not when this Completable is built. If an
        // activity starts while the update is running, the count is above zero and the composite
        // is left alone.
        return Completable.a(new Runnable() {
            @Override
            public final void run() {
                // Takes the same monitor that the synchronized onActivityStarted holds while it
                // increments the counter.
                synchronized (AppsFlyerActivityLifecycleCallbacks.this) {
                    if (activitiesCounter == 0) disposables.a();
                }
            }
        });
    }

    /**
     * Creation, destruction, pause, resume and state saving do not touch the counter.
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Synchronized on this, the lock that clearDisposables takes before checking for zero.
     */
    public synchronized void onActivityStarted(Activity activity) {
        this.activitiesCounter++;
        // First started activity: the app came to the foreground.
        if (this.activitiesCounter == 1) {
            // Example: starting A and then B gives counts 1 and 2, so only A's start runs the
            // action. Errors go to IgnoreStartError, and completion goes to EmptyStartAction.
            Completable completable = this.sessionAction.execute().b(Schedulers.computation());
            Intrinsics.checkExpressionValueIsNotNull(completable, "sessionAction.execute()\n\u2026Schedulers.computation())");
            DisposableKt.addTo(SubscribersKt.subscribeBy(completable, IgnoreStartError.INSTANCE, EmptyStartAction.INSTANCE), this.disposables);
        }
    }

    /**
     * Example: with two activities started, the first stop leaves 1 and nothing runs. The second
     * stop reaches 0 and starts the update.
     */
    public void onActivityStopped(Activity activity) {
        this.activitiesCounter--;
        // Last activity stopped: the app went to the background.
        if (this.activitiesCounter == 0) {
            Completable completable = this.updateLastAccessTimeAction.execute()
                    .b(Schedulers.io()).a(new Function<Throwable, CompletableSource>() {
                        @Override
                        public final Completable apply(Throwable it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            return clearDisposables();
                        }
                    }).a(clearDisposables());
            Intrinsics.checkExpressionValueIsNotNull(completable, "updateLastAccessTimeActi\u2026dThen(clearDisposables())");
            // The stop subscription joins the same composite that its clear step checks.
            // IgnoreStopError drops its errors.
            DisposableKt.addTo(SubscribersKt.subscribeBy(completable, IgnoreStopError.INSTANCE, EmptyStopAction.INSTANCE), this.disposables);
        }
    }
}
