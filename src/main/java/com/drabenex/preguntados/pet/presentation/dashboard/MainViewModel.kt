/*
 * Drives the pet dashboard screen. When the view model is built, it records that the pet started,
 * but only if time analyzing is enabled. Once the view is created, it loads the configuration to
 * track the dashboard view and streams the configuration status into a deduplicated status event.
 * It also records that the pet loaded for each observed status while analyzing is enabled. A tap
 * reads the latest status to choose a navigation target, fires an enter-pet notification and
 * tracks the click. Most subscriptions go into one CompositeDisposable, which is disposed in
 * onCleared.
 */
package com.drabenex.preguntados.pet.presentation.dashboard

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.pet.core.action.IsTimeAnalyzingEnabled
import com.drabenex.preguntados.pet.core.action.RegisterPetLoaded
import com.drabenex.preguntados.pet.core.action.RegisterPetStarted
import com.drabenex.preguntados.pet.core.action.notification.NotifyEnterPet
import com.drabenex.preguntados.pet.core.action.status.ObserveStatus
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.domain.service.InitialConfigurationService
import com.drabenex.preguntados.pet.infrastructure.error.ErrorService
import com.drabenex.preguntados.pet.presentation.dashboard.NavigationViewData.GO_TO_COMING_SOON
import com.drabenex.preguntados.pet.presentation.dashboard.NavigationViewData.GO_TO_HOME
import com.drabenex.preguntados.pet.presentation.dashboard.NavigationViewData.GO_TO_NAME
import com.drabenex.preguntados.pet.presentation.status.StatusViewData
import com.drabenex.preguntados.pet.presentation.status.StatusViewData.ARRIVED
import com.drabenex.preguntados.pet.presentation.status.StatusViewData.COMING
import com.drabenex.preguntados.pet.presentation.status.StatusViewData.GONE
import com.drabenex.preguntados.pet.presentation.status.StatusViewData.HAPPY
import com.drabenex.preguntados.pet.presentation.status.StatusViewData.HUNGRY
import com.drabenex.preguntados.pet.presentation.status.StatusViewData.STARVING
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * registerPetStarted is a plain constructor parameter, not a property, because only the init block
 * uses it.
 */
internal class MainViewModel(
    private val initialConfigurationService: InitialConfigurationService,
    private val observeStatus: ObserveStatus,
    private val analytics: PetAnalytics,
    private val errorService: ErrorService,
    private val isTimeAnalyzingEnabled: IsTimeAnalyzingEnabled,
    registerPetStarted: RegisterPetStarted,
    private val registerPetLoaded: RegisterPetLoaded,
    private val notifyEnterPet: NotifyEnterPet
) : ViewModel() {

    /**
     * As a data class, ViewData compares all four fields for equality, and refreshStatusViewData
     * relies on this to skip posting unchanged data.
     */
    data class ViewData(
        val name: String? = null,
        val timeToUpdate: Time? = null,
        val status: StatusViewData,
        val level: Int?
    )

    private val compositeDisposable = CompositeDisposable()
    val navigation = SingleLiveEvent<NavigationViewData>()
    /**
     * Only refreshStatusViewData posts here, and onTap reads the current value to decide where to
     * navigate.
     */
    val status = SingleLiveEvent<ViewData>()

    /**
     * A status whose level is null gives a null level here.
     */
    fun toViewData(status: Status) = ViewData(
        status.name,
        status.timeToUpdate,
        StatusViewData.from(status.statusType),
        status.level?.current
    )

    init {
        /**
         * The filter turns the boolean into an empty result when it is false, so
         * registerPetStarted runs only on true. The defer in StartPetOnEnabled delays building
         * that completable until subscription.
         */
        isTimeAnalyzingEnabled()
            .filter(EnabledPredicate)
            .flatMapCompletable(StartPetOnEnabled(registerPetStarted))
            .subscribeOn(Schedulers.io())
            .subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * Each call subscribes again, so calling this twice would register every stream twice.
     */
    fun onViewCreated() {
        loadConfiguration()
        observeConfigurationStatus()
        observeStatusForRegistration(observeStatus)
    }

    fun onTap() {
        // Does nothing until observeConfigurationStatus has posted at least one status.
        status.value?.status?.let { status ->
            sendEnterPetNotification()
            when (status) {
                ARRIVED -> navigation.postValue(GO_TO_NAME)
                GONE, HAPPY, HUNGRY, STARVING -> navigation.postValue(GO_TO_HOME)
                COMING -> navigation.postValue(GO_TO_COMING_SOON)
            }
            trackStatusClick(status)
        }
    }

    fun trackStatusClick(data: StatusViewData) {
        // Maps the view status back to a domain status type for analytics.
        analytics.trackClickPetDashboard(data.toStatusType())
    }

    fun loadConfiguration() {
        // Tracks the dashboard view with the status type of the loaded configuration. Failures go
        // to errorService instead of reaching the view.
        initialConfigurationService.getConfiguration()
            .subscribeOn(Schedulers.io())
            .logOnError()
            .subscribeBy(
                onError = {
                    errorService.notify(it)
                },
                onSuccess = {
                    analytics.trackShowDashboard(it.statusType)
                }
            )
            .addTo(compositeDisposable)
    }

    fun observeConfigurationStatus() {
        // Every emitted status passes through refreshStatusViewData, which drops repeats.
        initialConfigurationService.observeConfigurationStatus()
            .subscribeOn(Schedulers.io())
            .logOnError()
            .subscribeBy(
                onError = {
                    errorService.notify(it)
                },
                onNext = ::refreshStatusViewData
            )
            .addTo(compositeDisposable)
    }

    fun observeStatusForRegistration(status: ObserveStatus) {
        // The parameter shadows the status field here. The enabled flag is queried again for every
        // emitted status, so toggling it changes later registrations. onErrorComplete ends the
        // chain quietly on any error.
        status()
            .flatMapSingle { isTimeAnalyzingEnabled() }
            .filter(AnalyzingEnabledPredicate)
            .flatMapCompletable { registerPetLoaded() }
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun refreshStatusViewData(it: Status) {
        val data = toViewData(it)
        // For example, two emissions with the same name, time, status type and current level
        // produce only one post.
        if (status.value != data) {
            status.postValue(data)
        }
    }

    fun sendEnterPetNotification() {
        // Runs on the computation scheduler without keeping the disposable.
        notifyEnterPet()
            .subscribeOn(Schedulers.computation())
            .subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops every stream that was added with addTo.
        compositeDisposable.dispose()
    }

    /**
     * Passes a value through only when it is true.
     */
    private object AnalyzingEnabledPredicate : Predicate<Boolean> {
        override fun test(first: Boolean): Boolean {
            return first
        }
    }

    private object EnabledPredicate : Predicate<Boolean> {
        override fun test(first: Boolean): Boolean {
            return first
        }
    }

    /**
     * Ignores the incoming value, because EnabledPredicate has already let through only true.
     */
    private class StartPetOnEnabled(
        private val registerPetStarted: RegisterPetStarted
    ) : Function<Boolean, CompletableSource> {
        override fun apply(enabled: Boolean): CompletableSource {
            return Completable.defer { registerPetStarted() }
        }
    }
}
