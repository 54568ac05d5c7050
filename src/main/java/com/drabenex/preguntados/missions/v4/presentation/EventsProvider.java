/*
 * Singleton no-argument Kotlin function object that returns the missions preferences events object
 * from MissionActions; MissionFactoryV4 uses it as its sessionEvents source.
 */
package com.drabenex.preguntados.missions.v4.presentation;

import com.drabenex.preguntados.missions.v4.infraestructure.action.MissionActions;
import com.drabenex.preguntados.missions.v4.infraestructure.service.MissionSharedPreferencesEvents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
final class EventsProvider extends Lambda<MissionSharedPreferencesEvents> implements Function0<MissionSharedPreferencesEvents> {

    public static final EventsProvider INSTANCE = new EventsProvider();

    EventsProvider() {
        // Arity 0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final MissionSharedPreferencesEvents invoke() {
        return MissionActions.provideMissionSharedPreferencesEvents();
    }
}
