/*
 * Gives the app one entry point to placement content (banners, pills, game modes and events) and
 * maps each domain model into the public data classes declared here. init must run before
 * getBanners or updatePlacements, because it sets up PlacementsDI and fills the lateinit action
 * fields those calls use. updatePlacements fetches, converts, filters and then publishes into a
 * shared BehaviorSubject, which observable() and events hand to subscribers. The notification and
 * filter service methods pass straight through to PlacementsDI and keep no state here.
 */
package com.drabenex.placements

import android.content.Context
import com.drabenex.placements.di.FilterService
import com.drabenex.placements.di.NotificationService
import com.drabenex.placements.di.PlacementsDI
import com.drabenex.placements.domain.action.FilterPills
import com.drabenex.placements.domain.action.GetBanners
import com.drabenex.placements.domain.action.UpdateNotifications
import com.drabenex.placements.domain.action.UpdatePlacements
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

object PlacementsModule {

    data class Placements(
            val banners: List<Banner>,
            val pills: List<Pill>,
            val gameModes: List<GameMode>,
            val events: List<Event>) {

        /**
         * Each list is mapped element by element, so order and size match the domain model, and an
         * empty list stays empty.
         */
        constructor(placements: com.drabenex.placements.domain.model.Placements) : this(
                banners = placements.banners.map { Banner(it) },
                pills = placements.pills.map { Pill(it) },
                gameModes = placements.gameModes.map { GameMode(it) },
                events = placements.events.map { Event(it) })
    }

    data class Pill(
            val id: String,
            val name: String,
            val imageURL: String,
            val actionURI: String,
            val tracksClick: Boolean,
            val tracksExit: Boolean,
            val feature: Feature?) {

        /**
         * A null domain feature stays null; otherwise it is wrapped in the public Feature type.
         */
        constructor(pill: com.drabenex.placements.domain.model.Pill) : this(
                pill.id,
                pill.name,
                pill.imageURL,
                pill.actionURI,
                pill.tracksClick,
                pill.tracksExit,
                pill.feature?.let { Feature(it) })
    }

    data class GameMode(
            val id: String,
            val name: String,
            val title: String,
            val imageURL: String,
            val actionURI: String,
            val tracksClick: Boolean,
            val tracksExit: Boolean,
            val feature: Feature?,
            val status: com.drabenex.placements.domain.model.Status) {

        /**
         * The status is passed through as the domain Status type, so callers of this class still
         * depend on that domain model.
         */
        constructor(gameMode: com.drabenex.placements.domain.model.GameMode) : this(
                gameMode.id,
                gameMode.name,
                gameMode.title,
                gameMode.imageURL,
                gameMode.actionURI,
                gameMode.tracksClick,
                gameMode.tracksExit,
                gameMode.feature?.let { Feature(it) },
                gameMode.status)
    }

    data class Event(
            val id: String,
            val name: String,
            val title: String,
            val imageURL: String,
            val actionURI: String,
            val tracksClick: Boolean,
            val tracksExit: Boolean,
            val feature: Feature?,
            val status: com.drabenex.placements.domain.model.Status) {

        /**
         * Same mapping as GameMode: the feature is wrapped when present and the status is kept as
         * the domain type.
         */
        constructor(event: com.drabenex.placements.domain.model.Event) : this(
                event.id,
                event.name,
                event.title,
                event.imageURL,
                event.actionURI,
                event.tracksClick,
                event.tracksExit,
                event.feature?.let { Feature(it) },
                event.status)
    }

    data class Banner(
            val id: String,
            val name: String,
            val title: String?,
            val text: String?,
            val imageURL: String,
            val actionURI: String?,
            val remainingSeconds: Long?,
            val receivedTime: Long,
            val tracksClick: Boolean,
            val tracksExit: Boolean,
            val feature: Feature?) {

        /**
         * The nullable fields (title, text, actionURI, remainingSeconds) keep their nulls, and
         * receivedTime is copied unchanged.
         */
        constructor(banner: com.drabenex.placements.domain.model.Banner) : this(
                banner.id,
                banner.name,
                banner.title,
                banner.text,
                banner.imageURL,
                banner.actionURI,
                banner.remainingSeconds,
                banner.receivedTime,
                banner.tracksClick,
                banner.tracksExit,
                banner.feature?.let { Feature(it) })
    }

    /**
     * The constructor hands on the same data map object, so this Feature and the domain feature
     * refer to one map.
     */
    data class Feature(val name: String, val data: Map<String, Any?>?) {

        constructor(feature: com.drabenex.placements.domain.model.Feature) : this(
                feature.name,
                feature.data)
    }

    /**
     * Holds the most recently published Placements and replays it to each new subscriber. It emits
     * nothing until the first updatePlacements succeeds. toSerialized orders onNext calls that
     * arrive from different threads.
     */
    private val subject = BehaviorSubject.create<Placements>().toSerialized()
    
    /**
     * Like the other action fields, it is assigned only in init; using it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filterPills: FilterPills
    
    private lateinit var updateNotifications: UpdateNotifications

    private lateinit var updatePlacementsAction: UpdatePlacements

    private lateinit var getBannersAction: GetBanners

    /**
     * PlacementsDI is initialised with the context and user id provider before any action is
     * requested from it. Calling init again replaces all four fields with newly provided actions.
     */
    fun init(context: Context, userIdProvider: () -> Long) {
        PlacementsDI.init(context, userIdProvider)
        getBannersAction = PlacementsDI.provideGetBannersAction()
        updatePlacementsAction = PlacementsDI.provideUpdatePlacementsAction()
        filterPills = PlacementsDI.provideFilterPills()
        updateNotifications = PlacementsDI.provideUpdateNotifications()
    }

    /**
     * Only the client in PlacementsDI is reset. The action fields and the subject's last value
     * stay as they are.
     */
    fun clean() =
            PlacementsDI.resetPlacementsClient()

    fun putNotificationService(notificationService: NotificationService) =
            PlacementsDI.putNotificationService(notificationService)

    fun removeNotificationService(notificationServiceKey: String) =
            PlacementsDI.removeNotificationService(notificationServiceKey)

    fun addFilterService(filterService: FilterService) =
            PlacementsDI.addFilterService(filterService)

    fun removeFilterService(filterService: FilterService) =
            PlacementsDI.removeFilterService(filterService)

    /**
     * Subscribers receive the last published value at once and then every later update. Nothing in
     * this module completes the subject.
     */
    fun observable(): Observable<Placements> =
            subject

    /**
     * The published placements with only the events whose images downloaded (GetEvents), for the
     * screens that draw each event's image.
     */
    val events: Observable<Placements>
        get() = subject.switchMapSingle { placements ->
            PlacementsDI.provideGetEventsAction()
                    .invoke()
                    .map { loaded -> placements.copy(events = loaded.map(::Event)) }
        }

    /**
     * The banners are fetched and converted but not published to the subject, so observers of
     * observable() do not see this result.
     */
    fun getBanners(): Single<List<Banner>> =
            getBannersAction
                    .invoke()
                    .map { it.map(::Banner) }

    // Pills are filtered and game modes get their notifications before the result is published to observers
    fun updatePlacements(): Single<Placements> =
            updatePlacementsAction
                    .invoke()
                    .map(::Placements)
                    .map {
                        // Only pills and gameModes are replaced; banners and events keep their
                        // converted values. For example, if three pills come in and filterPills
                        // keeps two, the published Placements holds two pills. If the action
                        // fails, doOnSuccess is skipped and the subject keeps its previous value.
                        it.copy(
                                pills = filterPills.invoke(it.pills),
                                gameModes = updateNotifications.invoke(it.gameModes)
                        )
                    }
                    .doOnSuccess(subject::onNext)
}
