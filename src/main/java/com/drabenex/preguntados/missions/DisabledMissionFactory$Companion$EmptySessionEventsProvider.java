/*
 * Stateless singleton supplier behind DisabledMissionFactory.sessionEvents(). Each invoke asks the
 * companion's emptySessionEvents(), which builds a SessionEvents whose clearAll does nothing.
 */
package com.drabenex.preguntados.missions;

import com.drabenex.preguntados.ui.settings.SessionEvents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
final class DisabledMissionFactory$Companion$EmptySessionEventsProvider extends Lambda<SessionEvents> implements Function0<SessionEvents> {
    public static final DisabledMissionFactory$Companion$EmptySessionEventsProvider INSTANCE = new DisabledMissionFactory$Companion$EmptySessionEventsProvider();

    DisabledMissionFactory$Companion$EmptySessionEventsProvider() {
        super(0);
    }

    @Override
    public final SessionEvents invoke() {
        // Each call creates a new no-op instance, so no two callers share one.
        return DisabledMissionFactory.Companion.emptySessionEvents();
    }
}
