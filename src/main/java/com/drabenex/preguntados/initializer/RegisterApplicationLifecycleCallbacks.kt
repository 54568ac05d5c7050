/*
 * Registers seven activity lifecycle callbacks on the application, covering the app's own handling
 * plus Braze, immersive mode, AppsFlyer, dashboard tracking, notifications and the treasure mine.
 * Android invokes registered callbacks in registration order, so the order of these lines is the
 * order in which they run for each activity event.
 */
package com.drabenex.preguntados.initializer

import android.app.Application
import com.braze.BrazeActivityLifecycleCallbackListener
import com.drabenex.preguntados.PreguntadosActivityLifecycleCallbacks
import com.drabenex.preguntados.appsflyer.infrastructure.AppsFlyerActivityLifecycleCallbacks
import com.drabenex.preguntados.dashboard.infrastructure.tracker.DashboardTrackerLifecycleCallback
import com.drabenex.preguntados.dashboard.infrastructure.tracker.NotificationsLifecycleCallback
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.factory.NotificationListenerBinderFactory
import com.drabenex.preguntados.immersive.ImmersiveActivityLifecycleCallbacks
import com.drabenex.preguntados.loading.presentation.LoadingActivity
import com.drabenex.preguntados.login.LoginActivity
import com.drabenex.preguntados.splash.presentation.SplashActivity
import com.drabenex.preguntados.treasuremine.TreasureMineActivityLifecycle
import com.drabenex.preguntados.ui.dashboard.tabs.FlutterHomeNotificationListener
import com.drabenex.preguntados.ui.dashboard.tabs.NewMessageNotificationListener

object RegisterApplicationLifecycleCallbacks {

    @JvmStatic
    operator fun invoke(application: Application) {
        application.registerActivityLifecycleCallbacks(PreguntadosActivityLifecycleCallbacks())
        // The Braze listener is given the splash, loading and login activities to leave out.
        application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener(ignoredActivities))
        application.registerActivityLifecycleCallbacks(ImmersiveActivityLifecycleCallbacks())
        application.registerActivityLifecycleCallbacks(AppsFlyerActivityLifecycleCallbacks())
        application.registerActivityLifecycleCallbacks(DashboardTrackerLifecycleCallback())
        // Binds notification events to two listeners, one for the Flutter home and one for new
        // messages, each given the bus from EventBusModule.
        application.registerActivityLifecycleCallbacks(
            NotificationsLifecycleCallback(
                NotificationListenerBinderFactory.create(),
                FlutterHomeNotificationListener(EventBusModule.getEventBus()),
                NewMessageNotificationListener(EventBusModule.getEventBus())
            )
        )
        application.registerActivityLifecycleCallbacks(TreasureMineActivityLifecycle())
    }

    /**
     * Builds a new set on each access; invoke reads it only once, when the Braze listener is
     * created.
     */
    private val ignoredActivities: HashSet<Class<*>>
        get() = HashSet<Class<*>>().apply {
            add(SplashActivity::class.java)
            add(LoadingActivity::class.java)
            add(LoginActivity::class.java)
        }
}
