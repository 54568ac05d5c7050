/*
 * Holds the dashboard screen's state as LiveData and turns user actions into navigation events and
 * analytics calls. Game modes, pills and matches are Rx streams that become LiveData, subscribed
 * only while observed. Banners and the lives check are started on demand, and their subscriptions
 * are stored in disposables. Every handler writes to the single navigationLiveData, and the screen
 * reacts to each Navigation value it receives. gameModes and pills each call getFeaturesInfo
 * separately, so each holds its own subscription.
 */
package com.drabenex.dashboard.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.dashboard.banner.domain.action.FindBannersAction
import com.drabenex.dashboard.banner.domain.model.Banner
import com.drabenex.dashboard.banner.domain.model.Banners
import com.drabenex.dashboard.domain.GameMode
import com.drabenex.dashboard.domain.GameModeInfo
import com.drabenex.dashboard.domain.GameModePill
import com.drabenex.dashboard.domain.Match
import com.drabenex.dashboard.domain.PiggyBankPill
import com.drabenex.dashboard.domain.Pill
import com.drabenex.dashboard.domain.Place
import com.drabenex.dashboard.domain.action.GetFeaturesInfo
import com.drabenex.dashboard.domain.action.GetMatches
import com.drabenex.dashboard.domain.action.HasLivesAction
import com.drabenex.dashboard.domain.action.ReadTutorialStatus
import com.drabenex.dashboard.domain.model.Matches
import com.drabenex.dashboard.domain.service.EventsNotifier
import com.drabenex.dashboard.presentation.GameModeMapper
import com.drabenex.dashboard.presentation.PillMapper
import com.drabenex.dashboard.presentation.matches.model.UiMatch
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class DashboardViewModel(
    private val findBannersAction: FindBannersAction,
    getFeaturesInfo: GetFeaturesInfo,
    getMatches: GetMatches,
    private val readTutorialStatus: ReadTutorialStatus,
    private val hasLivesAction: HasLivesAction,
    private val eventsNotifier: EventsNotifier
) : ViewModel() {

    private val bannerLiveData = MutableLiveData<Banner>()
    private val navigationLiveData = MutableLiveData<Navigation>()

    val banner: LiveData<Banner> = bannerLiveData

    /**
     * Holds the subscriptions from findBanners and the lives check so onCleared can dispose them;
     * the LiveData streams are not added here.
     */
    private val disposables = CompositeDisposable()

    /**
     * A feature is kept only if its places include PopUp and GameModeMapper returns non-null for
     * it. For example, three features where one is placed only in Pills and one maps to null give
     * a one-item list.
     */
    val gameModes: LiveData<List<GameModeInfo>> = LiveDataReactiveStreams.fromPublisher(
        getFeaturesInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { features ->
                features.asSequence()
                    .filter { feature -> feature.places.contains(Place.PopUp) }
                    .map { feature -> GameModeMapper.get(feature) }
                    .filterNotNull()
                    .toList()
            }
            .toFlowable(BackpressureStrategy.BUFFER)
    )

    /**
     * Same filtering as gameModes but on Place.Pills with PillMapper, then reordered by sortPills.
     */
    val pills: LiveData<List<Pill>> = LiveDataReactiveStreams.fromPublisher(
        getFeaturesInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { features ->
                features.asSequence()
                    .filter { feature -> feature.places.contains(Place.Pills) }
                    .map { feature -> PillMapper.get(feature) }
                    .filterNotNull()
                    .toList()
                    .sortPills()
            }
            .toFlowable(BackpressureStrategy.BUFFER)
    )

    /**
     * Each emitted Matches value is turned into a new UiMatch list in the same order.
     */
    val matches: LiveData<List<UiMatch>> = LiveDataReactiveStreams.fromPublisher(
        getMatches()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(::toUiMatches)
            .toFlowable(BackpressureStrategy.BUFFER)
    )

    val navigation: LiveData<Navigation>
        get() = navigationLiveData

    private fun showBanner(banners: Banners) {
        bannerLiveData.value = banners.firstBanner()
    }

    /**
     * Each call starts a new request. A failure goes to handleError, so banner keeps whatever
     * value it already had.
     */
    fun findBanners() {
        findBannersAction.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { handleError(it) },
                onSuccess = { showBanner(it) }
            )
            .addTo(disposables)
    }

    /**
     * Classic mode asks hasLivesAction before navigating, and an error from it is dropped with no
     * navigation. Every other mode deep-links at once and reports the choice to eventsNotifier.
     */
    fun onGameModeClicked(info: GameModeInfo) {
        if (info.isClassicMode) {
            hasLivesAction.execute()
                .subscribeBy(onError = {}, onSuccess = ::onLivesReceived)
                .addTo(disposables)
        } else {
            navigationLiveData.value = Navigation.DeepLink(info.gameMode.deepLink)
            eventsNotifier.notifyNavigateToGameMode(info)
        }
    }

    /**
     * With lives, the classic deep link is sent. Without lives, the game-mode popup is dismissed
     * and an out-of-lives event is sent instead.
     */
    private fun onLivesReceived(hasLives: Boolean) {
        if (hasLives) {
            navigationLiveData.value = Navigation.DeepLink(GameMode.Classic.deepLink)
            eventsNotifier.notifyNavigateToClassicMode("play_button")
        } else {
            navigationLiveData.value = Navigation.DismissPopUpGameModes
            eventsNotifier.notifyOutOfLives()
        }
    }

    fun onSkipTutorialClicked() {
        navigationLiveData.value = Navigation.OnDismissNewGameTutorial
    }

    /**
     * Both values are set one after the other. An active observer gets both in this order, while
     * an inactive one sees only the last.
     */
    fun onClassicTutorialDismissed() {
        navigationLiveData.value = Navigation.DismissPopUpGameModes
        navigationLiveData.value = Navigation.OnDismissClassicTutorial
    }

    /**
     * Pills that are neither PiggyBankPill nor GameModePill produce no navigation. Only the
     * game-mode branch notifies eventsNotifier.
     */
    fun onPillClicked(info: Pill) {
        if (info is PiggyBankPill) {
            navigationLiveData.value = Navigation.PiggyBank
        } else if (info is GameModePill) {
            navigationLiveData.value = Navigation.DeepLink(info.gameMode.deepLink)
            eventsNotifier.notifyPillClicked(info)
        }
    }

    /**
     * The popup is always requested first. ClassicTutorial follows only when readTutorialStatus
     * returns true for the "tutorial_classic_popup" key.
     */
    fun onPlayNowButtonClick() {
        navigationLiveData.value = Navigation.PopUpGameModes
        if (readTutorialStatus("tutorial_classic_popup")) {
            navigationLiveData.value = Navigation.ClassicTutorial
        }
    }

    // Banner loading errors are ignored.
    private fun handleError(throwable: Throwable) {
    }

    /**
     * Disposes the pending banner and lives requests so their callbacks cannot write to LiveData
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Unlike onGameModeClicked, this path skips the lives check and dismisses the popup before
     * deep-linking.
     */
    fun onClassicModeClicked() {
        navigationLiveData.value = Navigation.DismissPopUpGameModes
        navigationLiveData.value = Navigation.DeepLink(GameMode.Classic.deepLink)
        eventsNotifier.notifyNavigateToClassicMode("play_button")
    }

    /**
     * The event is sent before navigation, tagged "game_card" to tell it apart from the
     * "play_button" entry points.
     */
    fun onGameClicked(id: Long) {
        eventsNotifier.notifyNavigateToClassicMode("game_card")
        navigationLiveData.value = Navigation.OpenMatch(id)
    }

    // Piggy bank pills are moved to the front, the rest keep their order.
    private fun List<Pill>.sortPills(): List<Pill> {
        // Each piggy bank pill is inserted at index 0, so several of them end up in reverse order.
        // For example, [A, P1, B, P2] becomes [P2, P1, A, B].
        val result = mutableListOf<Pill>()
        this.forEach { pill ->
            when (pill) {
                is PiggyBankPill -> result.add(0, pill)
                else -> result.add(pill)
            }
        }
        return result
    }

    private fun toUiMatches(matches: Matches) =
        matches.matches.map(::toUiMatch)

    private fun toUiMatch(match: Match) = UiMatch(match)

    /**
     * Every screen destination or popup change this ViewModel can request. DeepLink and OpenMatch
     * carry the target, and the objects carry none.
     */
    sealed class Navigation {
        data class DeepLink(val deepLink: String) : Navigation()
        data class OpenMatch(val id: Long) : Navigation()
        object PopUpGameModes : Navigation()
        object DismissPopUpGameModes : Navigation()
        object PiggyBank : Navigation()
        object OnDismissClassicTutorial : Navigation()
        object OnDismissNewGameTutorial : Navigation()
        object ClassicTutorial : Navigation()
    }

}
