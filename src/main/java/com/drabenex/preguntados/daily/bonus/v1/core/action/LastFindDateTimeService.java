/*
 * Stores and returns the time of the last daily bonus lookup; FindDailyBonus treats a null date as
 * never looked up.
 */
package com.drabenex.preguntados.daily.bonus.v1.core.action;

import org.joda.time.DateTime;

public interface LastFindDateTimeService {

    void saveLastFindDate(DateTime dateTime);

    DateTime getLastFindDate();
}
