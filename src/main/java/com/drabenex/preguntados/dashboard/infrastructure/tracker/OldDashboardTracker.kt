package com.drabenex.preguntados.dashboard.infrastructure.tracker

import com.drabenex.dashboard.domain.service.BannerNotifier
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.Instant

class OldDashboardTracker(
    private val featureObservable: Observable<FeatureStatusEvent>,
    private val homeVisibilityObserver: HomeVisibilityObserver,
    private val tabChangedObserver: TabChangedObserver,
    private val bannerNotifier: BannerNotifier,
    private val eventBus: EventBus,
    private val trackEvent: TrackEvent
) {

    /**
     * Keeps only navigation events from the bus and unwraps their payload; each subscriber below
     * subscribes to it separately.
     */
    private val exitDashboardObservable: Observable<NavigationInfo> = eventBus
        .observe()
        .filter { it.isNavigationEvent() }
        .map { it.extractPayload() }

    /**
     * Set by the first onAppInForeground call and reset after every tracked enter or exit, so each
     * "time" property is the milliseconds since the previous tracked event. If it is read before
     * being set, the access throws, and the try/catch around the track calls sends that to
     * onError.
     */
    private lateinit var timeStamp: Instant
    /**
     * Raised when the app goes to background and cleared by addSuspendedFlag, so it marks only the
     * next tracked event.
     */
    private var suspended = false
    /**
     * Latest banner pushed by the notifier; trackEnter reports its target when one is present.
     */
    private var banner: BannerNotifier.BannerInfo? = null

    private val disposables = CompositeDisposable()

    /**
     * Kotlin runs initializers in declaration order, so this block must come after
     * exitDashboardObservable and disposables are assigned, since startListening uses both.
     */
    init {
        startListening()

        bannerNotifier.observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> onError(error) },
                onNext = { banner = it }
            )
    }

    private fun trackEnter(event: EnterEvent) {
        val availableGames = mutableSetOf<String>()
        val gamesOnPill = mutableSetOf<String>()
        val gamesShown = mutableSetOf<String>()

        // Each list is a set, so a feature name repeated in the status event is counted once.
        event.featureStatusEvent.availableFeatures.forEach { featureStatus ->
            if (featureStatus.showsInEvents()) availableGames.add(featureStatus.featureName)
            if (featureStatus.showsInPills()) gamesOnPill.add(featureStatus.featureName)
            if (featureStatus.showsInPopUp()) gamesShown.add(featureStatus.featureName)
        }

        // The screen the user left the dashboard for becomes the source of the return; a null
        // destination throws here and the event is dropped through onError.
        val source = event.navigationInfo.destination!!

        val now = Instant.now()
        // For example, a stamp of 1000 ms and a now of 4500 ms gives "3500".
        val deltaTime = now.millis - timeStamp.millis
        val props = mutableMapOf(
            "tab_shown" to tabName(event.visibleTabIndex),
            "source" to source,
            "time" to "$deltaTime"
        )
        addSuspendedFlag(props)

        banner?.target?.run {
            props["banner_shown"] = this
        }

        // The stamp is reset only after the delta is computed, so the next event measures from
        // this enter.
        timeStamp = Instant.now()

        trackEvent(
            name = "dsh_enter",
            properties = props,
            countableProps = mapOf(
                "games_shown" to gamesShown,
                "pills_shown" to gamesOnPill,
                "games_in_tab" to availableGames
            )
        )
    }

    private fun tabName(index: Int) =
        mapTabIndex(index)

    fun onAppInBackground() {
        suspended = true
    }

    fun onAppInForeground() {
        // This will start the timer only if is the first time
        if (!::timeStamp.isInitialized) {
            timeStamp = Instant.now()
        }
    }

    fun startListening(): CompositeDisposable {
        exitDashboardObservable
            .map(::ExitEvent)
            .subscribeBy(
                onError = { error -> onError(error) },
                onNext = { event -> try { trackExit(event) } catch (e: Exception) { onError(e) } }
            )
            .addTo(disposables)

        // Emits nothing until features, home visibility and tab index have each emitted at least
        // once; take(1) then yields one feature-and-tab pair and completes.
        val triggerObservable = Observable.combineLatest(
            featureObservable,
            homeVisibilityObserver.observable,
            tabChangedObserver.observable,

            Function3<FeatureStatusEvent, Unit, Int, Pair<FeatureStatusEvent, Int>> { feature, _, tabIndex ->
                feature to tabIndex
            }
        )
            .take(1)

        // For every exit, a fresh copy of the trigger is subscribed, so one enter is tracked per
        // exit once all three sources emit, carrying that exit's navigation info. Because of
        // flatMap, several exits can be waiting on the trigger at the same time.
        exitDashboardObservable
            .map(::ExitEvent)
            .flatMap { exitEvent ->
                triggerObservable
                    .map {
                        EnterEvent(
                            navigationInfo = exitEvent.navigationInfo,
                            featureStatusEvent = it.first,
                            visibleTabIndex = it.second
                        )
                    }
            }
            .subscribeBy(
                onError = { error -> onError(error) },
                onNext = { event -> try { trackEnter(event) } catch (e: Exception) { onError(e) } }
            )
            .addTo(disposables)

        // Tracks the first enter after the app opens, with "open_app" as both source and
        // destination.
        triggerObservable
            .map { EnterEvent(
                NavigationInfo(
                    source =  "open_app",
                    destination = "open_app"
                ),
                it.first,
                it.second
            ) }
            .subscribeBy (
                onError = { error -> onError(error) },
                onNext = { event -> try { trackEnter(event) } catch (e: Exception) { onError(e) } }
            )
            .addTo(disposables)

        return disposables
    }

    private fun trackExit(event: ExitEvent) {
        // A null destination or source throws, and the exit is not tracked.
        val destination = event.navigationInfo.destination!!
        val source = event.navigationInfo.source!!
        val hasBadge = event.navigationInfo.hasBadge

        val now = Instant.now()
        val deltaTime = now.millis - timeStamp.millis
        val props = mutableMapOf(
            "destination" to destination,
            "source" to source,
            "source_badge" to "$hasBadge",
            "time" to "$deltaTime"
        )

        addSuspendedFlag(props)

        timeStamp = Instant.now()
        trackEvent("dsh_exit", props)
    }

    private fun addSuspendedFlag(props: MutableMap<String, String>) {
        // Flags the event only if the app went to background since the last tracked event, then
        // clears the flag so it is reported once.
        if (suspended) {
            props["suspended"] = "true"
        }
        suspended = false
    }

    /**
     * Any index outside 0 to 4 maps to an empty tab name.
     */
    private fun mapTabIndex(index: Int) =
        when (index) {
            0 -> "dashboard"
            1 -> "game_modes"
            2 -> "shop"
            3 -> "ranking"
            4 -> "chat"
            else -> ""
        }


    // Errors are ignored
    private fun onError(error: Throwable) {
    }
}
