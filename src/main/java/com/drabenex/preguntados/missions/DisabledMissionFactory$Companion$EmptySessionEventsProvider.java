package com.drabenex.preguntados.missions;

import com.drabenex.preguntados.ui.settings.SessionEvents;

import m.f0.c.a;
import m.f0.d.n_2;

final class DisabledMissionFactory$Companion$EmptySessionEventsProvider extends n_2<SessionEvents> implements a<SessionEvents> {
    public static final DisabledMissionFactory$Companion$EmptySessionEventsProvider INSTANCE = new DisabledMissionFactory$Companion$EmptySessionEventsProvider();

    DisabledMissionFactory$Companion$EmptySessionEventsProvider() {
        super(0);
    }

    @Override
    public final SessionEvents invoke() {
        // Each call gets a new no-op SessionEvents from the companion.
        return DisabledMissionFactory.Companion.emptySessionEvents();
    }
}
