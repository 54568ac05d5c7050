/*
 * No-op SessionEvents handed out when missions are disabled: calling clearAll has no effect.
 */
package com.drabenex.preguntados.missions;

import com.drabenex.preguntados.ui.settings.SessionEvents;

public final class DisabledMissionFactory$Companion$emptySessionEvents$1 implements SessionEvents {
    DisabledMissionFactory$Companion$emptySessionEvents$1() {
    }

    @Override
    public void clearAll() {
    }
}
