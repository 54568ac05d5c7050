/*
 * Supplies the current time as a Joda DateTime in the default zone; the survival button presenter
 * reads time only through it.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class Clock
{
    public final DateTime currentTime()
    {
        DateTime now = DateTime.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "DateTime.now()");
        return now;
    }
}
