/*
 * Turns each error from the observed stream into a one-shot error-code event for the UI and
 * reports it through the popup tracker. The stream subscription starts in init and shares one
 * CompositeDisposable with every tracking call. All of them are disposed together in onCleared.
 * listenErrors flips a flag that decides whether incoming errors are forwarded or dropped.
 */
package com.drabenex.preguntados.pet.presentation.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.pet.error.action.ObserveError
import com.drabenex.preguntados.pet.error.popups.action.TrackPopupError
import com.drabenex.preguntados.pet.error.domain.Error

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ErrorViewModel(
    observeError: ObserveError,
    private val trackPopUpError: TrackPopupError
) : ViewModel() {

    /**
     * Errors that arrive while this is false are neither emitted nor tracked, and they are not
     * replayed when it becomes true again.
     */
    private var shouldNotifyErrors = true
    private val _errorEvents = SingleLiveEvent<Long>()
    val errorEvents: LiveData<Long> = _errorEvents
    private val compositeDisposable = CompositeDisposable()

    init {
        observeError()
            .subscribeBy(onNext = ::onErrorReceived)
            .addTo(compositeDisposable)
    }

    private fun onErrorReceived(error: Error) {
        if (shouldNotifyErrors) {
            // postValue lets this run even when the error stream emits off the main thread.
            _errorEvents.postValue(error.code)
            trackError(error)
        }
    }

    /**
     * Tracking runs on the io scheduler and is kept in the shared disposable, so it is cancelled
     * if the ViewModel is cleared first.
     */
    private fun trackError(error: Error) {
        trackPopUpError(error)
            .subscribeOn(Schedulers.io())
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun listenErrors(shouldNotifyErrors: Boolean) {
        this.shouldNotifyErrors = shouldNotifyErrors
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
