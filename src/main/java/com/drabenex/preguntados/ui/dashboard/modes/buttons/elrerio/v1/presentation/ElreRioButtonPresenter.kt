/*
 * Shows or hides a dashboard game-mode button from a stream of feature-status events, and turns on
 * its notification marker when the event asks for it. onViewReady subscribes, and each event
 * decides the button state. A click notifies the game-mode notifier, records an analytics event
 * and asks the view to open the feature. The subscription lives in a composite disposable that
 * onViewReleased clears, so ready and release calls are meant to come in pairs.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1.presentation

import android.util.Log
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.features.core.domain.Feature
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent
import com.drabenex.preguntados.utils.RXUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class ElreRioButtonPresenter(private val view: ElreRioButtonContract.View,
                             private val featureStatus: Observable<FeatureStatusEvent>,
                             private val eventsNotifier: GameModeButtonNotifier,
                             private val trackEvent: TrackEvent) : ElreRioButtonContract.Presenter {

    private val compositeDisposable = CompositeDisposable()

    override fun onViewReady() {
        subscribeToFeatureStatus()
    }

    override fun onButtonClicked() {
        eventsNotifier.notifyElreRioNavigation()
        trackEvent("pic_click_button")
        view.openFeature()
    }

    override fun onViewReleased() {
        // clear, unlike dispose, keeps the container usable, so a later onViewReady can subscribe
        // again.
        compositeDisposable.clear()
    }

    private fun subscribeToFeatureStatus() {
        // An error ends the stream, so after a logged failure the button keeps whatever state the
        // last event gave it.
        compositeDisposable.add(featureStatus.compose(RXUtils.applySchedulers())
                .subscribe({ handleFeatureStatus(it) }, { logLoadError(it) }))
    }

    private fun handleFeatureStatus(featureStatusEvent: FeatureStatusEvent) {
        // findFeature yields null when the event lacks PIC_DUEL_V1. showButton returns Unit and
        // never null, so hideButton runs only in that missing case.
        featureStatusEvent.findFeature(Feature.Type.PIC_DUEL_V1)?.run {
            showButton(hasNotifications)
        } ?: hideButton()
    }

    private fun hideButton() {
        view.hide()
    }

    private fun showButton(hasNotifications: Boolean) {
        view.show()
        // The marker is set on every event, so a marker left from an earlier event is removed when
        // notifications drop to false.
        if (hasNotifications) view.showNotification() else view.hideNotification()
    }

    private fun logLoadError(throwable: Throwable) {
        Log.e("ElreRioButton", "error al intentar mostrar el boton", throwable)
    }

    companion object {
        const val CLICK_BUTTON_EVENT = "pic_click_button"
    }

}
