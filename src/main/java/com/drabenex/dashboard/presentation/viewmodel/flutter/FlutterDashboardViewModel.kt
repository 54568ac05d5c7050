/*
 * From construction until it is cleared, this view model answers each ranking status update signal
 * by running the ranking service update, and it exposes a navigation LiveData.
 */
package com.drabenex.dashboard.presentation.viewmodel.flutter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.dashboard.domain.action.ListenToUpdateRankingStatus
import com.drabenex.dashboard.domain.service.RankingStatusService
import com.drabenex.dashboard.presentation.model.Navigation
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

internal class FlutterDashboardViewModel(
    private val listenRankingStatusUpdate: ListenToUpdateRankingStatus,
    private val rankingService: RankingStatusService
) : ViewModel() {

    private val navigationLiveData = MutableLiveData<Navigation>()
    private val compositeDisposable = CompositeDisposable()

    init {
        subscribeToRankingUpdates()
    }

    private fun subscribeToRankingUpdates() {
        // Each signal starts one update completable, and flatMapCompletable subscribes to each as
        // it arrives, so updates may overlap.
        listenRankingStatusUpdate()
            .flatMapCompletable { rankingService.update() }
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun getNavigation(): LiveData<Navigation> = navigationLiveData

    override fun onCleared() {
        super.onCleared()
        // Disposing stops the ranking subscription, so no further updates run once the view model
        // is gone.
        compositeDisposable.dispose()
    }
}
