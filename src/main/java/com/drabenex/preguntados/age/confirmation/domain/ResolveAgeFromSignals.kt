/*
 * Works out whether the user is adult from age signals and records the outcome. invoke fetches a
 * status through fetchWithRetry, maps it with resolve to an adult flag and a birthdate, and
 * persistResolution stores and tracks both before resolvedAgeStore is marked. If no usable status
 * arrives, invoke throws and nothing is persisted.
 */
package com.drabenex.preguntados.age.confirmation.domain

import android.util.Log
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.gamescommon.login.datasource.LoginDataSource
import com.drabenex.preguntados.age.confirmation.domain.service.AgeService
import com.drabenex.preguntados.age.restriction.domain.AgeRestrictionService
import com.drabenex.preguntados.age.restriction.domain.AgeRestrictionStatus
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

class ResolveAgeFromSignals(
    private val ageService: AgeService,
    private val loginDataSource: LoginDataSource,
    private val ageRestrictionService: AgeRestrictionService,
    private val resolvedAgeStore: ResolvedAgeStore,
    private val ageSignalsTracker: AgeSignalsTracker,
    private val nowProvider: () -> LocalDate = { LocalDate.now() },
    private val maxRetries: Int = MAX_RETRIES
) {

    // Local midnight, in the system zone, of the day that many years before today.
    private fun dateYearsBefore(today: LocalDate, years: Int): Date =
        Date.from(today.minusYears(years.toLong()).atStartOfDay(ZoneId.systemDefault()).toInstant())

    // Unknown or non-adult statuses fall back to a minor's birthdate
    internal fun resolve(status: AgeRangeStatus?): AgeResolution {
        val today = nowProvider()
        val minorBirthdate = dateYearsBefore(today, MINOR_AGE)
        // Adult means ageLower >= 18 and stores a birthdate exactly 18 years back; ageLower 16 or
        // a null ageLower stores one 12 years back.
        return when {
            status == null || status.isStatusUnknown() -> AgeResolution(isAdult = false, birthdateToPersist = minorBirthdate)
            status.isAdult(ADULT_AGE_THRESHOLD) -> AgeResolution(
                isAdult = true,
                birthdateToPersist = dateYearsBefore(today, ADULT_AGE_THRESHOLD)
            )
            else -> AgeResolution(isAdult = false, birthdateToPersist = minorBirthdate)
        }
    }

    // Makes up to maxRetries back-to-back calls and returns the first status that is neither
    // NOT_AVAILABLE nor carries a -1 bound; only the latest error and unusable status are kept.
    // With maxRetries 0 or less no call is made and null is returned.
    private suspend fun fetchWithRetry(): AgeRangeStatus? {
        var attempt = 0
        var lastStatus: AgeRangeStatus? = null
        var lastError: Throwable? = null

        while (attempt < maxRetries) {
            try {
                val status = ageService.getUserAgeStatus()
                if (!status.isApiNotAvailableOrInvalidAgeBoundary()) {
                    return status
                }
                lastStatus = status
                Log.w(TAG, "AgeSignals attempt ${attempt + 1}/$maxRetries unavailable status: ${status.describeStatus()}")
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                lastError = error
                Log.w(TAG, "AgeSignals attempt ${attempt + 1}/$maxRetries failed", error)
            }
            attempt++
        }

        // Tracks an error if any attempt got an unusable status or the last thrown error is the
        // unavailable-API case; three ordinary exceptions are not tracked.
        if (lastStatus != null || lastError.isApiUnavailableError()) {
            ageSignalsTracker.trackError()
        }
        Log.e(TAG, "AgeSignals exhausted $maxRetries retries", lastError)
        return null
    }

    private fun persistResolution(resolution: AgeResolution) {
        loginDataSource.updateProfile(resolution.birthdateToPersist)
        ageRestrictionService.updateStatus(AgeRestrictionStatus.SPECIFIED)
        ageSignalsTracker.trackDateOfBirth(resolution.birthdateToPersist)
        ageSignalsTracker.trackAgeSet(resolution.isAdult)
    }

    suspend operator fun invoke(source: ResolveSource) {
        // Only LOADING skips work once isAdultResolved reports true; other sources always fetch
        // again.
        if (source == ResolveSource.LOADING && resolvedAgeStore.isAdultResolved()) return

        val status = fetchWithRetry() ?: throw AgeSignalsUnavailableException(null)

        Log.d(TAG, "AgeSignals raw result: ${status.describeStatus()}")

        val resolution = resolve(status)
        Log.d(
            TAG,
            "AgeSignals resolved result: isAdult=${resolution.isAdult}, birthdateToPersist=${resolution.birthdateToPersist}"
        )

        persistResolution(resolution)

        // Reached only after persisting succeeds, so a throw above leaves the store unmarked.
        resolvedAgeStore.markAdultResolved(resolution.isAdult)

        // Read back only for logging; runCatching keeps a failure here from aborting after
        // persistence.
        val storedBirthdate = runCatching { CredentialsManager.getInstance().birthDate }.getOrNull()
        Log.d(
            TAG,
            "Persistence summary: sentToLoginDataSource=${resolution.birthdateToPersist}, storedBirthdate=$storedBirthdate, resolvedAgeStoreAdult=${resolvedAgeStore.isAdultResolved()}"
        )
    }

    private companion object {
        const val TAG = "ResolveAgeFromSignals"
        const val MAX_RETRIES = 3
        const val MINOR_AGE = 12
        const val ADULT_AGE_THRESHOLD = 18
    }
}
