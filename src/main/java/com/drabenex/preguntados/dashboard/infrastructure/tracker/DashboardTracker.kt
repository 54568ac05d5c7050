/*
 * Turns dashboard navigation into "dsh_exit" and "dsh_enter" analytics events. Dashboard events
 * from the event bus become NavigationInfo; each one is logged as an exit and then paired with the
 * next combined feature-status, home-visibility and tab emission to log an enter. A separate enter
 * with source "open_app" covers launch. The class holds shared mutable state: timeStamp measures
 * the "time" between tracked events, suspended marks the first event after backgrounding, and
 * banner holds the latest banner.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker

import com.drabenex.dashboard.domain.service.BannerNotifier
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.dashboard.infrastructure.ABTestService
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.features.core.domain.Feature
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.Instant
import java.util.Locale

class DashboardTracker(private val featureObservable: Observable<FeatureStatusEvent>,
                       private val homeVisibilityObserver: HomeVisibilityObserver,
                       private val tabChangedObserver: TabChangedObserver,
                       private val bannerNotifier: BannerNotifier,
                       private val eventBus: EventBus,
                       private val abTestService: ABTestService,
                       private val trackEvent: TrackEvent) {

    /**
     * Both the exit and the enter subscriptions use this stream, so one bus event drives both of
     * them.
     */
    private val exitDashboardObservable: Observable<NavigationInfo>
    private val disposables = CompositeDisposable()
    /**
     * Holds the latest banner from bannerNotifier; trackEnter reports its target.
     */
    private var banner: BannerNotifier.BannerInfo? = null
    /**
     * Set on background; addSuspendedFlag clears it once the next tracked event carries it.
     */
    private var suspended = false
    /**
     * Start of the interval reported as "time"; it is reset after each tracked exit or enter.
     */
    private lateinit var timeStamp: Instant

    init {
        exitDashboardObservable =
            (eventBus
                .observe()
                .filter { it.isDashboardEvent()}
                .map { it.toNavigationInfo() }
            )

        // startListening subscribes only once, so a later call adds no second set of
        // subscriptions.
        startListening()

        // Updates banner on the main thread, so trackEnter reads the most recent emission.
        bannerNotifier
            .getObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onError(it) },
                onNext = { banner = it }
            )
    }

    fun onAppInBackground() {
        suspended = true
    }

    fun onAppInForeground() {
        // Only the first foreground sets the clock, so later foregrounds keep measuring from the
        // last tracked event.
        if (!::timeStamp.isInitialized) {
            timeStamp = Instant.now()
        }
    }

    fun startListening(): CompositeDisposable {
        // A non-empty container means the subscriptions already exist, so the same container is
        // returned.
        if (disposables.size() > 0) return disposables
        exitDashboardObservable
            .map { navigationInfo -> ExitEvent(navigationInfo) }
            .subscribeBy(
                onError = { onError(it) },
                onNext = { exitEvent -> trackExit(exitEvent) }
            ).addTo(disposables)

        // combineLatest waits until all three sources have emitted, and take(1) then completes.
        // The visibility value is ignored and only gates the emission. For example, a feature
        // event, tab 2 and then a visibility signal give one pair (feature, 2).
        val triggerObservable =
            Observable.combineLatest(
                featureObservable,
                homeVisibilityObserver.observable,
                tabChangedObserver.observable,
                Function3<FeatureStatusEvent, Unit, Int, Pair<FeatureStatusEvent, Int>> { featureStatusEvent, _, index ->
                    Pair(featureStatusEvent, index)
                })
            .take(1)

        // flatMap subscribes to triggerObservable again for each exit, so each exit yields at most
        // one enter, tagged with that exit's navigation.
        exitDashboardObservable
            .map { navigationInfo -> ExitEvent(navigationInfo) }
            .flatMap { exitEvent ->
                triggerObservable.map {
                    EnterEvent(exitEvent.navigationInfo, it.first, it.second)
                }
            }
            .subscribeBy(
                onError = { onError(it) },
                onNext = { enterEvent -> trackEnter(enterEvent) }
            )
            .addTo(disposables)

        // Covers app launch, where no exit comes before the first enter.
        triggerObservable
            .map { EnterEvent(NavigationInfo("open_app", "open_app"), it.first, it.second) }
            .subscribeBy(
                onError = { onError(it) },
                onNext = { enterEvent -> trackEnter(enterEvent) }
            )
            .addTo(disposables)

        return disposables
    }

    private fun trackExit(exitEvent: ExitEvent) {
        // A null destination or source returns early, which skips the event and leaves timeStamp
        // and the suspended flag unchanged.
        val map = mutableMapOf(
            "destination" to (exitEvent.navigationInfo.destination ?: return),
            "source" to (exitEvent.navigationInfo.source ?: return),
            "source_badge" to exitEvent.navigationInfo.hasBadge.toString(),
            "time" to (Instant.now().millis - timeStamp.millis).toString())
        addSuspendedFlag(map)

        timeStamp = Instant.now()

        trackEvent("dsh_exit", map)
    }

    private fun trackEnter(enterEvent: EnterEvent) {
        val pillsShown = mutableSetOf<String>()
        val actionsInTabShown = mutableSetOf<String>()
        val gamesShown = mutableSetOf<String>()

        enterEvent.featureStatusEvent.availableFeatures.forEach { feature ->
            if (abTestService.isNewDashboardEnabled()) {
                if (feature.showsInEvents()) {
                    actionsInTabShown.add(feature.toTrackable())
                }
                if (feature.showsInPills()) {
                    pillsShown.add(feature.toTrackable())
                }
                if (feature.showsInPopUp()) {
                    gamesShown.add(feature.toTrackable())
                }
            } else {
                if (feature.isPiggyBankFeature()) {
                    pillsShown.add(feature.toTrackable())
                } else {
                    gamesShown.add(feature.toTrackable())
                }
            }
        }

        // The enter's source is the destination of the navigation that led here; a null
        // destination skips the event.
        val map = mutableMapOf(
            "tab_shown" to tabName(enterEvent.visibleTabIndex),
            "source" to (enterEvent.navigationInfo.destination ?: return),
            "time" to (Instant.now().millis - timeStamp.millis).toString()
        )
        addSuspendedFlag(map)

        // banner_shown is added only when a banner with a target has been received.
        banner?.target?.apply {
            map["banner_shown"] = this
        }

        timeStamp = Instant.now()

        // Set-valued properties go to trackEvent as a separate map from the string properties.
        val map2 = mapOf(
            "games_shown" to gamesShown,
            "pills_shown" to pillsShown,
            "games_in_tab" to actionsInTabShown
        )

        trackEvent("dsh_enter", map, map2)
    }

    /**
     * Only the first event after backgrounding gets "suspended", because the flag is consumed
     * here.
     */
    private fun addSuspendedFlag(map: MutableMap<String, String>) {
        if (suspended) {
            map["suspended"] = "true"
            suspended = false
        }
    }

    /**
     * Locale.ENGLISH keeps the lowercased name the same on every device locale.
     */
    private fun Feature.toTrackable(): String =
        this.name.name.lowercase(Locale.ENGLISH)

    private fun onError(it: Throwable?) {
        // Errors are ignored.
    }

    /**
     * The same index maps differently by layout: 1 gives "game_modes" in the new dashboard and
     * "chat" in the legacy one, and indices outside 0..4 give "".
     */
    private fun tabName(index: Int): String {
        return if (abTestService.isNewDashboardEnabled()) {
            newTabName(index)
        } else {
            legacyTabName(index)
        }
    }

    private fun legacyTabName(index: Int): String = when(index) {
        0 -> "dashboard"
        1 -> "chat"
        2 -> "shop"
        3 -> "ranking"
        4 -> "menu"
        else -> ""
    }

    private fun newTabName(index: Int): String = when (index) {
        0 -> "dashboard"
        1 -> "game_modes"
        2 -> "shop"
        3 -> "ranking"
        4 -> "chat"
        else -> ""
    }
}
