/*
 * Loads the placement events and downloads each event's image, returning only the events whose
 * download completed. When the stored placements have no events, it asks the repository to update
 * once and uses that result instead.
 */
package com.drabenex.placements.domain.action

import com.drabenex.placements.domain.model.Event
import com.drabenex.placements.domain.model.Events
import com.drabenex.placements.domain.model.Placements
import com.drabenex.placements.domain.repository.PlacementsRepository
import com.drabenex.placements.domain.service.ImageDownloader
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class GetEvents(private val placementsRepository: PlacementsRepository,
                private val imagesDownloader: ImageDownloader) {

    operator fun invoke(): Single<Events> {

        // If the updated placements still have no events, no further refresh is tried and the
        // result is an empty Events; a failed update fails the whole Single.
        return placementsRepository.getPlacements().flatMap {
            if (it.events.toList().isEmpty()) {
                placementsRepository.updatePlacements()
            }
            else Single.just(it)
        }.map(ExtractEvents).flattenAsObservable(EventsToList).flatMapMaybe { loadEventImage(it) }.toList().map(WrapEvents)
    }

    // An event whose image fails to download is dropped
    internal fun loadEventImage(event: Event): Maybe<Event> = imagesDownloader.downloadImage(event).andThen(Maybe.just(event)).onErrorResumeWith(Maybe.empty())

    private object ExtractEvents : Function<Placements, Events> {
        override fun apply(it: Placements) = it.events
    }

    private object EventsToList : Function<Events, Iterable<Event>> {
        override fun apply(it: Events): Iterable<Event> = it.asIterable()
    }

    /**
     * Event order follows download completion, since flatMapMaybe merges results as they arrive.
     */
    private object WrapEvents : Function<List<Event>, Events> {
        override fun apply(it: List<Event>) = Events(it)
    }

}
