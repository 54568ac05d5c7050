/*
 * Holds the naming screen's state and runs the adopt action. Text changes set confirmButtonEnabled
 * from a length check. Adopting disables the input and button on subscription, then runs on the io
 * scheduler. On success it records the first pet feed, fires finish and tracks analytics. On error
 * it notifies ErrorService and re-enables the inputs.
 */
package com.drabenex.preguntados.pet.presentation.name

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.pet.core.action.Adopt
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.PetEvents
import com.drabenex.preguntados.pet.infrastructure.error.ErrorService

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.disposables.CompositeDisposable

class NameViewModel(
    private val adoptAction: Adopt,
    private val events: PetEvents,
    private val analytics: PetAnalytics,
    private val errorService: ErrorService
) : ViewModel() {

    /**
     * Example: "a" fails, "ab" passes, and "   " fails because blank names are rejected whatever
     * their length.
     */
    private val MIN_CHARS = 2
    val finish: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val confirmButtonEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val nameInputEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    init {
        // The button starts disabled until onNameInputChanged sees a valid name.
        confirmButtonEnabled.postValue(false)
    }

    fun adopt(name: String) {
        // The inputs are disabled when the subscription starts. They stay disabled after success
        // and are re-enabled only in handleError.
        val adoption = adoptAction(name)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { setInputEnabled(false) }
        // Callbacks run on the io thread, which is why every LiveData update here uses postValue.
        // The disposable is released in onCleared.
        adoption.subscribeBy(onError = this::handleError, onComplete = this::onNameAdopted).addTo(compositeDisposable)
    }

    fun isNameValid(it: String): Boolean {
        return !it.isBlank() && it.length >= MIN_CHARS
    }

    private fun handleError(throwable: Throwable) {
        errorService.notify(throwable)
        setInputEnabled(true)
    }

    /**
     * The first pet feed flag is saved before finish is posted.
     */
    private fun onNameAdopted() {
        events.saveFirstPetFeed(true)
        finish.postValue(true)
        analytics.trackPetName()
    }

    private fun setInputEnabled(enabled: Boolean) {
        confirmButtonEnabled.postValue(enabled)
        nameInputEnabled.postValue(enabled)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun onNameInputChanged(name: String) {
        confirmButtonEnabled.postValue(isNameValid(name))
    }
}
