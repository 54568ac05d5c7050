/*
 * Registered as application activity callbacks, it acts only on activities that pass the package
 * check. On start it attaches a window-focus listener to the content root's view tree, and on stop
 * it detaches it. On resume it applies the immersive sticky flags. Focus changes go through the
 * companion to ActivityImmersiveDelegate, which reapplies the flags shortly after focus returns.
 * The listener map is the shared state that pairs each attach with its detach.
 */
package com.drabenex.preguntados.immersive

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnWindowFocusChangeListener
import com.drabenex.preguntados.immersive.core.activity.ActivityImmersiveDelegate
import com.drabenex.preguntados.immersive.extension.startsWithDrabenexPackage

class ImmersiveActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by activity instance, so at most one listener per activity is held at a time.
     */
    private val windowFocusChangeListenerMap: MutableMap<Activity, OnWindowFocusChangeListener> =
        mutableMapOf()

    companion object {
        fun notifyWindowFocusChanged(activity: Activity, hasFocus: Boolean) {
            ActivityImmersiveDelegate.onWindowsFocusChanged(activity, hasFocus)
        }
    }

    /**
     * Does nothing when the content frame has no child yet, since there is then no observer to
     * listen on.
     */
    fun attachFocusListener(activity: Activity) {
        activity.getContentViewObserver()?.let { viewTreeObserver ->
            when {
                // An activity already in the map keeps its existing listener and gets no second one.
                windowFocusChangeListenerMap.containsKey(activity) -> return
                else -> {
                    val focusChangeListener = createFocusListener(activity)

                    viewTreeObserver.addOnWindowFocusChangeListener(focusChangeListener)
                    // Stored so detachFocusListener can later remove this exact listener instance.
                    windowFocusChangeListenerMap[activity] = focusChangeListener
                }
            }
        }
    }

    fun createFocusListener(activity: Activity): OnWindowFocusChangeListener {
        return OnWindowFocusChangeListener { hasFocus: Boolean ->
            notifyWindowFocusChanged(
                activity,
                hasFocus
            )
        }
    }

    /**
     * Uses the first child of android.R.id.content rather than the content frame itself, and
     * returns null when the frame is missing or empty.
     */
    fun Activity.getContentViewObserver(): ViewTreeObserver? {
        val contentView: ViewGroup? =
            findViewById(android.R.id.content)
        val contentRoot = contentView?.getChildAt(0)

        return contentRoot?.viewTreeObserver
    }

    fun detachFocusListener(activity: Activity) {
        // The map entry is removed only when an observer is found; otherwise it stays and later
        // attaches for this activity return early.
        activity.getContentViewObserver()?.let { viewTreeObserver ->
            val focusChangeListener: OnWindowFocusChangeListener? =
                windowFocusChangeListenerMap.remove(activity)

            focusChangeListener?.let(viewTreeObserver::removeOnWindowFocusChangeListener)
        }
    }

    /**
     * Filters by startsWithDrabenexPackage, so activities that fail the check get no immersive
     * handling at all.
     */
    fun runIfOwnPackageActivity(
        activity: Activity,
        function: (activity: Activity) -> Unit
    ) {
        if (activity.startsWithDrabenexPackage()) {
            function(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * Resume reapplies the flags directly, while start and stop bracket the focus listener so it
     * exists only between those two callbacks.
     */
    override fun onActivityResumed(activity: Activity) {
        runIfOwnPackageActivity(activity) {
            ActivityImmersiveDelegate.onResume(it)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        runIfOwnPackageActivity(activity) {
            detachFocusListener(it)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        runIfOwnPackageActivity(activity) {
            attachFocusListener(it)
        }
    }
}
