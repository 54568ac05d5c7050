/*
 * Base for factories that create an EventView from a Context, letting callers choose the card
 * type.
 */
package com.drabenex.preguntados.events.presentation.mapper.factory;

import android.content.Context;

import com.drabenex.preguntados.events.presentation.adapter.view.EventView;

public abstract class EventViewFactory {
    public abstract EventView build(Context context);
}
