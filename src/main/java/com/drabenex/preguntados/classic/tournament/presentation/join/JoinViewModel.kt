/*
 * Links the join screen to the join action and the tournament analytics. trackShowJoin has to run
 * before onJoinButtonClicked for the tap to be tracked, because the tap event reads the summary
 * that trackShowJoin stores. The join request runs through onDefaultSchedulers, and its
 * subscription stays in disposables until onCleared.
 */
package com.drabenex.preguntados.classic.tournament.presentation.join

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.classic.tournament.analytics.ClassicTournamentAnalytics
import com.drabenex.preguntados.classic.tournament.core.action.JoinTournament
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary
import com.drabenex.preguntados.classic.tournament.extensions.DateExtensionsKt
import com.drabenex.preguntados.classic.tournament.extensions.RxExtensionsKt
import io.reactivex.disposables.CompositeDisposable

/**
 * Joins the tournament shown by the join screen: joinStatus goes IN_PROGRESS on subscribe, then
 * SUCCESS (with the joined summary in tournamentSummary) or FAILED.
 */
class JoinViewModel(
    private val joinTournament: JoinTournament,
    private val analytics: ClassicTournamentAnalytics
) : ViewModel() {

    private val joinStatusMutable = MutableLiveData<Status>()
    private val tournamentSummaryMutable = MutableLiveData<TournamentSummary>()
    private val disposables = CompositeDisposable()
    /**
     * Set by trackShowJoin. While it is null, a join tap still joins but sends no tap event.
     */
    private var shownSummary: TournamentSummary? = null

    val joinStatus: LiveData<Status> get() = joinStatusMutable
    val tournamentSummary: LiveData<TournamentSummary> get() = tournamentSummaryMutable

    fun onJoinButtonClicked() {
        shownSummary?.let {
            // The remaining time is measured from now to the shown summary's finishDate, in
            // seconds.
            analytics.trackTapJoinButton(it.id, it.groupId, DateExtensionsKt.remainingTimeInSeconds(it.finishDate))
        }
        // Each tap adds a new subscription to disposables, and earlier ones are not cancelled.
        disposables.add(
            RxExtensionsKt.onDefaultSchedulers(joinTournament.invoke())
                .doOnSubscribe { joinStatusMutable.value = Status.IN_PROGRESS }
                .subscribe({
                    joinStatusMutable.value = Status.SUCCESS
                    // The status is set before the summary, so joinStatus observers see SUCCESS
                    // before tournamentSummary changes.
                    tournamentSummaryMutable.value = it
                }, {
                    joinStatusMutable.value = Status.FAILED
                })
        )
    }

    fun trackShowJoin(summary: TournamentSummary) {
        shownSummary = summary
        analytics.trackShowJoinButton(summary.id, DateExtensionsKt.remainingTimeInSeconds(summary.finishDate))
    }

    fun onViewClosed() {
        analytics.trackCloseJoin()
    }

    override fun onCleared() {
        super.onCleared()
        // After disposal, a pending join result no longer reaches either LiveData.
        disposables.dispose()
    }

    enum class Status {
        SUCCESS,
        FAILED,
        IN_PROGRESS
    }
}
