/*
 * Maps placement names and numeric ids to event view factories, returning the constructor's
 * default factory for any unknown name or id. Each set call takes the next id from a counter
 * starting at 1 and stores the factory under both the name and that id.
 */
package com.drabenex.preguntados.events.presentation.common

import com.drabenex.preguntados.events.presentation.common.mapper.factory.EventViewFactory

class EventViewFactoryMapper constructor(
    private val defaultEventViewFactory: EventViewFactory
) {

    private val factoriesMap: MutableMap<String, EventViewFactory> = mutableMapOf()
    private val idsMap: MutableMap<String, Int> = mutableMapOf()
    private val idsToFactoryMap: MutableMap<Int, EventViewFactory> = mutableMapOf()

    private var currentId = 1

    operator fun get(placementName: String): EventViewFactory {
        return factoriesMap.getOrElse(placementName) { defaultEventViewFactory }
    }

    operator fun get(id: Int): EventViewFactory {
        return idsToFactoryMap.getOrElse(id) { defaultEventViewFactory }
    }

    /**
     * Returns 0 for unregistered names, a value the counter never hands out.
     */
    fun getUniqueId(placementName: String): Int {
        return idsMap.getOrElse(placementName) {
            0
        }
    }

    fun nextId(): Int {
        return currentId++
    }

    /**
     * Registering a name again gives it a new id, while the old id keeps pointing at the earlier
     * factory.
     */
    operator fun set(placementName: String, factory: EventViewFactory) {
        val idForFactory = nextId()
        factoriesMap[placementName] = factory
        idsMap[placementName] = idForFactory
        idsToFactoryMap[idForFactory] = factory
    }
}
