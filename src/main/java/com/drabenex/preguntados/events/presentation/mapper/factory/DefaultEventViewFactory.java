/*
 * Builds a DefaultEventView with no attributes and the default style; mask 6 tells the constructor
 * to use null and 0 for those two arguments.
 */
package com.drabenex.preguntados.events.presentation.mapper.factory;

import android.content.Context;

import com.drabenex.preguntados.events.presentation.adapter.view.DefaultEventView;
import com.drabenex.preguntados.events.presentation.adapter.view.EventView;

public final class DefaultEventViewFactory extends EventViewFactory {
    @Override
    public EventView build(Context context) {
        return new DefaultEventView(context, null, 0, 6, null);
    }
}
