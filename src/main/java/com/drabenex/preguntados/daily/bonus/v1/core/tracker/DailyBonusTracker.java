/*
 * Declares the analytics events for daily bonuses: a collect with its reward, showing the bonus,
 * and opening a notification, each keyed by a day number.
 */
package com.drabenex.preguntados.daily.bonus.v1.core.tracker;

import com.drabenex.preguntados.daily.bonus.v1.core.domain.Bonus;

public interface DailyBonusTracker {

    void trackCollect(int day, Bonus.Reward reward);

    void trackShowDailyBonus(int dayToCollect);

    void trackOpenNotification(int day);
}
