/*
 * Supplies the current moment as a Joda DateTime through one shared, stateless Function0 instance,
 * which MissionPresenterFactory passes to the carousel presenter as its time source.
 */
package com.drabenex.preguntados.missions.v4.presentation.infrastructure;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;

final class DateTimeNowProvider extends Lambda<DateTime> implements Function0<DateTime> {
    public static final DateTimeNowProvider INSTANCE = new DateTimeNowProvider();

    DateTimeNowProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final DateTime invoke() {
        return DateTime.now();
    }
}
