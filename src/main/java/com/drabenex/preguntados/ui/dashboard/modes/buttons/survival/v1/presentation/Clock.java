package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

import g.e.b.l;

import org.joda.time.DateTime;

/**
 * The presenter's only time source, used both for badge checks and for saved click times.
 */
public final class Clock
{
    public final DateTime currentTime()
    {
        DateTime now = DateTime.now();
        l.a(now, "DateTime.now()");
        return now;
    }
}
