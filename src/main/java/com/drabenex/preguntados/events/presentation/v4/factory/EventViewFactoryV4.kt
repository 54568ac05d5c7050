/*
 * Supplies the version-four event view: build wraps the given context in a new EventViewV4,
 * returned as the generic EventView type.
 */
package com.drabenex.preguntados.events.presentation.v4.factory

import android.content.Context
import com.drabenex.preguntados.events.presentation.common.adapter.view.EventView
import com.drabenex.preguntados.events.presentation.common.mapper.factory.EventViewFactory
import com.drabenex.preguntados.events.presentation.v4.adapter.view.EventViewV4

class EventViewFactoryV4 : EventViewFactory(){

    override fun build(context: Context): EventView {
        return EventViewV4(context)
    }
}
