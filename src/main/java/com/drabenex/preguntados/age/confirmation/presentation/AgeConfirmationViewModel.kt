/*
 * Holds the state behind the age slider screen and decides how a confirmation ends. onViewCreated
 * marks the restriction status PENDING, disables confirming and reads the warning toggle. Each
 * onDateSelected stores the date, posts the age measured against the injected now, and enables
 * confirming. onConfirm either shows the under-13 warning once or runs confirmAge. confirmAge
 * tracks the event, marks the status SPECIFIED, writes the birthdate to the profile on the
 * dispatcher and then posts ageConfirmed.
 */
package com.drabenex.preguntados.age.confirmation.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drabenex.gamescommon.login.datasource.LoginDataSource
import com.drabenex.preguntados.age.confirmation.domain.AgeConfirmationTracker
import com.drabenex.preguntados.age.restriction.domain.AgeRestrictionService
import com.drabenex.preguntados.age.restriction.domain.AgeRestrictionStatus
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.CancellationException

/**
 * Ages are measured against now as given at construction, not against the running clock;
 * dispatcher defaults to IO and can be swapped.
 */
class AgeConfirmationViewModel(
    private val now: LocalDate,
    private val tracker: AgeConfirmationTracker,
    private val ageRestrictionService: AgeRestrictionService,
    private val loginDataSource: LoginDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val toggles: TogglesService,
 ) : ViewModel() {

    private val _calculatedAge = MutableLiveData<Int>()
    val calculatedAge: LiveData<Int> = _calculatedAge

    private val _allowToConfirm = MutableLiveData<Boolean>()
    val allowToConfirm: LiveData<Boolean> = _allowToConfirm

    private val _ageConfirmed = SingleLiveEvent<Unit>()
    val ageConfirmed: LiveData<Unit> = _ageConfirmed

    private val _incorrectAge: SingleLiveEvent<Unit> = SingleLiveEvent()
    val incorrectAge: LiveData<Unit> = _incorrectAge

    /**
     * Stays null until the first onDateSelected; while it is null, confirmAge writes no birthdate
     * and posts no ageConfirmed.
     */
    private var selectedDate: SelectedDateViewData? = null
    private var isAgeWarningEnabled: Boolean = false
    /**
     * Limits the warning to one showing per ViewModel; a second confirm with the same young age
     * goes straight to confirmAge.
     */
    private var wasPopupShown: Boolean = false

    private fun confirmAge() {
        tracker.trackConfirmAge()
        updateStatusSpecified()
        setUpBirthdate()
    }

    fun updateCalculatedAge(selectedDate: SelectedDateViewData) {
        // Counts whole years between birth date and now, so a date exactly 30 years back gives 30;
        // postValue allows calling this from any thread.
        val calculatedAge = Period.between(selectedDate.toLocalDate(), now).years
        _calculatedAge.postValue(calculatedAge)
        this.selectedDate = selectedDate
    }

    /**
     * True only when the date is strictly after now minus 13 years: 12 years back gives true,
     * exactly 13 years back gives false.
     */
    fun isUnderThirteen(data: SelectedDateViewData) =
        data.toLocalDate().isAfter(now.minusYears(13))

    fun setUpBirthdate() {
        selectedDate?.toDate()?.let { date ->
            viewModelScope.launch {
                withContext(dispatcher) {
                    runCatching {
                        loginDataSource.updateProfile(date)
                        _ageConfirmed.postValue(Unit)
                    }.onFailure {
                        // Cancellation is propagated instead of being reported as an update error
                        if (it is CancellationException) throw it
                        tracker.trackErrorUpdatingBirthdate(date)
                        // Posted on failure too, so the screen moves on even when the profile
                        // update fails.
                        _ageConfirmed.postValue(Unit)
                    }
                }
            }
        }
    }

    fun updateStatusSpecified(){
        // Marks SPECIFIED only once an age has been calculated, that is, after a date was
        // selected.
        _calculatedAge.value?.let {
            ageRestrictionService.updateStatus(AgeRestrictionStatus.SPECIFIED)
        }
    }

    /**
     * Converts the date to midnight in the device's default time zone.
     */
    private fun SelectedDateViewData.toDate(): Date =
        Date.from(toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant())


    fun onConfirm() {
        // A null selectedDate makes the comparison false, so confirming without a date skips the
        // warning.
        if (isAgeWarningEnabled && selectedDate?.let { isUnderThirteen(it) } == true && !wasPopupShown) {
            tracker.trackShowSelectedAgeWarningPopup()
            wasPopupShown = true
            _incorrectAge.postValue(Unit)
        } else {
            confirmAge()
        }
    }

    fun onConfirmAgeWarningPopup() {
        tracker.trackSelectedAgeWarningPopupConfirm()
        confirmAge()
    }

    fun onDateSelected(selectedDate: SelectedDateViewData) {
        updateCalculatedAge(selectedDate)
        _allowToConfirm.postValue(true)
    }

    fun onPressModifyInAgeWarningPopup() {
        tracker.trackSelectedAgeWarningPopupModify()
    }

    fun onViewCreated() {
        ageRestrictionService.updateStatus( AgeRestrictionStatus.PENDING)
        _allowToConfirm.postValue(false)
        tracker.trackShowAgeScreen()
        isAgeWarningEnabled = toggles
            .find("is_age_warning_enabled", false)
            .isEnabled()
    }
}
