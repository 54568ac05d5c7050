/*
 * Lifecycle-bound listener that, while a TreasureMineActivity exists, starts ElreRio or TugOfWar
 * when the matching event appears on the shared event bus. onCreate builds both subscriptions into
 * one CompositeDisposable. onDestroy disposes them and detaches the observer.
 */
package com.drabenex.preguntados.treasuremine

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.tugofwar.TugOfWar
import com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1.SessionGenerator

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Opens ElreRio or TugOfWar when the matching event-bus event arrives, from the activity's
 * creation until its destruction.
 */
class TreasureMineActivityObserver(private val activity: TreasureMineActivity) :
    DefaultLifecycleObserver {

    /**
     * Null before onCreate and after unsubscribe. Otherwise it holds both bus subscriptions.
     */
    private var subscriptions: CompositeDisposable? = null

    /**
     * The event is destructured, and its first component is compared with the event name.
     */
    private fun subscribeToElreRio(context: Context): Disposable {
        return EventBusModule.getEventBus()
            .observe()
            .filter { (eventName) -> eventName == "OPEN_PIC_DUEL" }
            .subscribe {
                // A new session is generated from the current credentials on each matching event.
                ElreRioModule.start(
                    context,
                    SessionGenerator(CredentialsManager.getInstance()).generate(context)
                )
            }
    }

    private fun subscribeToTugOfWar(context: Context): Disposable {
        return EventBusModule.getEventBus()
            .observe()
            .filter { (eventName) -> eventName == "OPEN_TUG_OF_WAR" }
            .subscribe {
                context.startActivity(TugOfWar.getIntent(context))
            }
    }

    private fun subscribe(context: Context) {
        // Both subscriptions go into one container, so a single dispose ends both.
        subscriptions =
            CompositeDisposable(subscribeToElreRio(context), subscribeToTugOfWar(context))
    }

    /**
     * Resetting to null makes a second call do nothing.
     */
    fun unsubscribe() {
        subscriptions?.dispose()
        subscriptions = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Handlers receive the application context rather than the activity itself.
        subscribe(activity.applicationContext)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        unsubscribe()
        // Removing itself lets the destroyed activity's lifecycle drop its reference to this
        // observer.
        activity.lifecycle.removeObserver(this)
    }
}
