/*
 * Tracks whether the app is in the foreground by counting started activities. The first start runs
 * the new-session action on the io scheduler. The last stop runs the last-access update on the
 * computation scheduler, then a step that clears pending subscriptions. Both actions are built
 * lazily from AppsFlyerModule. All subscriptions share one CompositeDisposable.
 */
package com.drabenex.preguntados.appsflyer.infrastructure

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.drabenex.preguntados.appsflyer.domain.action.NewAppSessionAction
import com.drabenex.preguntados.appsflyer.domain.action.UpdateLastAccessTimeAction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AppsFlyerActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Built on the first start, so AppsFlyerModule is not called until an activity starts. Each
     * action gets its own SessionService, because the module creates a new one for every call.
     */
    private val sessionAction by lazy { createNewAppSessionAction() }
    private val updateLastAccessTimeAction by lazy { createUpdateLastAccessTimeAction() }
    /**
     * Holds the subscriptions from both the start path and the stop path; only disposeCallbacks
     * clears it.
     */
    private val disposables = CompositeDisposable()

    // Number of started activities; 0 -> 1 means the app came to the foreground, 1 -> 0 that it left it
    private var activitiesCounter = 0

    companion object {
        @JvmStatic
        private fun createNewAppSessionAction(): NewAppSessionAction =
            AppsFlyerModule.provideNewAppSessionAction()

        @JvmStatic
        private fun createUpdateLastAccessTimeAction(): UpdateLastAccessTimeAction =
            AppsFlyerModule.provideUpdateLastAccessTimeAction()

        @JvmStatic
        private fun disposeCallbacks(callbacks: AppsFlyerActivityLifecycleCallbacks) {
            synchronized(callbacks) {
                // Clears only if no activity started again while the stop chain was running. If
                // one did, the counter is back at 1 and the new session's subscription stays
                // alive.
                if (callbacks.activitiesCounter == 0) callbacks.disposables.clear()
            }
        }

        @JvmStatic
        private fun ignoreStartError(throwable: Throwable) {}

        @JvmStatic
        private fun doNothingOnStart() {}

        @JvmStatic
        private fun ignoreStopError(throwable: Throwable) {}

        @JvmStatic
        private fun doNothingOnStop() {}
    }

    /**
     * Wraps the clear in a Completable so it can be chained after the update, and checks the
     * counter only when the chain reaches this step.
     */
    private fun createDisposeCompletable() = Completable.fromRunnable { disposeCallbacks(this) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    @Synchronized
    override fun onActivityStarted(activity: Activity) {
        // Pre-increment: with 0 started activities, the first start makes the counter 1 and begins
        // a session. A second activity starting makes it 2 and does nothing.
        if (++activitiesCounter == 1) {
            sessionAction.execute()
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { ignoreStartError(it) },
                    onComplete = { doNothingOnStart() }
                )
                .addTo(disposables)
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // On error the update is replaced by the dispose step, so the dispose step runs whether
        // the update fails or succeeds.
        if (--activitiesCounter == 0) {
            updateLastAccessTimeAction.execute()
                .subscribeOn(Schedulers.computation())
                .onErrorResumeNext { this@AppsFlyerActivityLifecycleCallbacks.createDisposeCompletable() }
                .andThen(this@AppsFlyerActivityLifecycleCallbacks.createDisposeCompletable())
                .subscribeBy(
                    onError = { ignoreStopError(it) },
                    onComplete = { doNothingOnStop() }
                )
                .addTo(disposables)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
