/*
 * Tracks whether the app is in the foreground or background from activity pause and resume
 * callbacks, and tells registered LifecycleListeners when that changes. Both callbacks post their
 * work to the executor. A resume bumps a counter and flips the state to FOREGROUND. A pause
 * schedules a check 500 ms later that flips to BACKGROUND only if no resume came in between, so
 * moving between activities produces no background event. State changes use compareAndSet, so
 * listeners hear only real transitions.
 */
package app.connection

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.core.ListenerRegistry
import app.core.SynchronizedListenerRegistry
import app.log.Logger2
import app.util.TaggedExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class AppLifecycleMonitor(
    val broadcaster: SynchronizedListenerRegistry<LifecycleListener> = SynchronizedListenerRegistry()
) : Application.ActivityLifecycleCallbacks, ListenerRegistry<LifecycleListener>
{
    /**
     * Starts as BACKGROUND, so the first resume broadcasts onForeground.
     */
    private val state = AtomicReference(AppState.BACKGROUND)
    private val executor = TaggedExecutor("a-st")
    private var autoBackgroundDetection = true
    @Volatile
    private var resumeCount = 0L

    fun isForeground(): Boolean {
        // With auto detection off, callers always see foreground, whatever the stored state is.
        if (!autoBackgroundDetection) return true
        return state.get() == AppState.FOREGROUND
    }

    fun scheduleBackgroundCheck() {
        executor.checkThread()
        // The switch to BACKGROUND is applied 500 ms after the pause, not at the moment of the
        // pause, and is dropped if a resume arrives in the meantime.
        val resumeCountAtPause = resumeCount
        executor.schedule({
            if (resumeCount != resumeCountAtPause) {
                return@schedule
            }
            state.get().toString().let { current ->
                AppState.BACKGROUND.toString().let { set ->
                    Logger2.dev("onActivityPausedInternal. current : $current, set : $set")
                }
            }
            // This succeeds only from FOREGROUND. The state is updated even when auto detection is
            // off; only the broadcast below is suppressed.
            val settingResult = state.compareAndSet(AppState.FOREGROUND, AppState.BACKGROUND)
            if (!autoBackgroundDetection) {
                Logger2.dev("getAutoBackgroundDetection() : $autoBackgroundDetection")
                return@schedule
            }
            if (settingResult) {
                broadcaster.broadcast {
                    it.onBackground()
                }
            }
        }, 500, TimeUnit.MILLISECONDS)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
        Logger2.dev("onActivityPaused: " + activity.packageName + ":" + activity.localClassName)
        executor.execute {
            scheduleBackgroundCheck()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Logger2.dev("onActivityResumed: " + activity.packageName + ":" + activity.localClassName)
        executor.execute {
            markForeground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Mark the app as back in the foreground
     * called automatically if a lifecycle monitor is registered.
     */
    fun markForeground() {
        state.get().toString().let { current ->
            AppState.FOREGROUND.toString().let { set ->
                Logger2.dev("onActivityResumedInternal. current : $current, set : $set")
            }
        }
        // Bumping the counter here cancels the effect of any background check that is still
        // pending.
        resumeCount++
        val settingResult = state.compareAndSet(AppState.BACKGROUND, AppState.FOREGROUND)
        executor.checkThread()
        if (!autoBackgroundDetection) {
            Logger2.dev("autoBackgroundDetection : $autoBackgroundDetection")
            return
        }
        if (settingResult) {
            broadcaster.broadcast {
                it.onForeground()
            }
        }
    }

    /**
     * Mark the app as being in the background.
     */
    fun markBackground() {
        executor.checkThread()
        // Sets the state directly, with no broadcast and no counter change.
        state.set(AppState.BACKGROUND)
    }

    fun setAutoBackgroundDetection(autoBackgroundDetection: Boolean) {
        this.autoBackgroundDetection = autoBackgroundDetection
    }

    /**
     * The registration methods all delegate to the synchronized broadcaster.
     */
    override fun register(key: String, listener: LifecycleListener, replaceExisting: Boolean) {
        broadcaster.register(key, listener, replaceExisting)
    }

    override fun add(listener: LifecycleListener) {
        broadcaster.add(listener)
    }

    override fun unregister(listener: LifecycleListener): LifecycleListener? {
        return broadcaster.unregister(listener)
    }
}
