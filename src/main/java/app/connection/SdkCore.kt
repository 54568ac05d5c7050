/*
 * Process-wide entry point holding one shared lifecycle monitor and the sessions keyed by app id.
 * initSession creates at most one session per app id through its provider and hands it the shared
 * monitor. It also installs a destroy callback that removes the session from the map, so a later
 * init builds a fresh one. Registering the lifecycle attaches the monitor to the Application's
 * activity callbacks.
 */
package app.connection

import android.app.Application
import android.content.Context
import android.os.Build
import app.core.LogLevel
import app.log.Logger2
import java.util.concurrent.ConcurrentHashMap

object SdkCore {

    val version: String = "1.0.9"
    val lifecycleMonitor = AppLifecycleMonitor()
    private val sessions: MutableMap<String, AuthMain> = ConcurrentHashMap()

    fun getStatus(appId: String): ConnectionState2 {
        // Locking the map keeps this lookup from interleaving with getOrPut or the removal in the
        // destroy callback.
        return synchronized(sessions) {
            sessions[appId]?.connectionState ?: ConnectionState2.CLOSED
        }
    }

    fun initSession(initParams:AuthInitParams) : AuthMain{
        return synchronized(sessions) {
            // A repeated call for the same app id returns the existing session, and the other init
            // params are then not used.
            val s = sessions.getOrPut(initParams.appId) {
                initParams.provider.create(initParams, lifecycleMonitor).apply {
                    destroyCallback = {
                        synchronized(sessions) {
                            sessions.remove(initParams.appId)
                        }
                    }
                }
            }
            s
        }
    }

    fun getOsVersion() : String {
        return Build.VERSION.SDK_INT.toString()
    }

    /**
     *  Registers the lifecycle monitor on the application to receive
     *  foreground and background events.
     */
    fun registerLifecycle(context: Context){
        try {
            (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(lifecycleMonitor)
        }catch (ex:Exception){

        }
    }

    /**
     *  Sets the SDK log level.
     */
    fun setLogListener(value: LogLevel) {
        Logger2.setLevel(value)
    }

    /**
     *  Disable lifecycle monitoring
     *
     *  Unregisters the lifecycle monitor and, if requested, marks the app as in the background.
     */
    fun unregisterLifecycle(context: Context,markBackground : Boolean = true) {
        try {
            (context.applicationContext as? Application)
                ?.unregisterActivityLifecycleCallbacks(lifecycleMonitor)
        }catch (ex:Exception){

        }
        if(markBackground) {
            // Sets BACKGROUND without notifying listeners.
            lifecycleMonitor.markBackground()
        }
    }

}
