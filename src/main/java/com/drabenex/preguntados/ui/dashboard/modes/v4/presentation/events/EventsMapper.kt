/*
 * Turns a list of features into events. Each feature's enum name is lowercased and matched against
 * the event configuration keys. Features with no matching key, or matching SurvivalV2, are
 * dropped, and input order is kept.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.presentation.events

import com.drabenex.preguntados.dashboard.presentation.events.model.Event
import com.drabenex.preguntados.dashboard.presentation.events.model.EventConfigurations
import com.drabenex.preguntados.features.core.domain.Feature
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Locale

class EventsMapper {

    val disposable: Disposable = CompositeDisposable()

    fun toEvents(features: List<Feature>): List<Event> {
        val result = mutableListOf<Event>()
        features.forEach { feature ->
            findConfiguration(getLowerCaseName(feature))?.let {
                result.add(Event(it, feature.notificationCount, feature.remainingSeconds, feature.rewards))
            }
        }

        return result
    }

    /**
     * Locale.ENGLISH makes the lowercasing the same on every device locale.
     */
    private fun getLowerCaseName(feature: Feature) = feature.name.name.lowercase(Locale.ENGLISH)

    // SurvivalV2 is never mapped to an event
    private fun findConfiguration(key: String): EventConfigurations? {
        // Takes the first configuration whose key equals the name, or null if none does.
        val eventConfiguration = EventConfigurations.values().find { it.key == key }
        return if (eventConfiguration == EventConfigurations.SurvivalV2) null
               else eventConfiguration
    }
}
