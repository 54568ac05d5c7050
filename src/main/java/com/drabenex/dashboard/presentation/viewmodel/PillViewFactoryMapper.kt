/*
 * Picks a pill view factory by pill name: a factory registered for that name wins, otherwise the
 * default one.
 */
package com.drabenex.dashboard.presentation.viewmodel

class PillViewFactoryMapper(
    private val defaultPillFactory: PillViewFactory = PlacementPillViewFactory(),
) {
    private val customMappings = HashMap<String, PillViewFactory>()

    fun findCustomFactory(name: String): PillViewFactory? {
        return customMappings[name]
    }

    /**
     * Registering the same name twice keeps only the later factory.
     */
    fun addMapping(name: String, factory: PillViewFactory) {
        customMappings[name] = factory
    }

    operator fun get(pillName: String): PillViewFactory {
        return findCustomFactory(pillName) ?: defaultPillFactory
    }
}
