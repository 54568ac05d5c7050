/*
 * Decides whether a notification is due. It returns true when no previous notification date is
 * stored. Otherwise it returns true only when that date plus the configured period is strictly
 * before the given time.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions.timeout;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.timeout.LastNotificationDateRepository;

import org.joda.time.DateTime;
import org.joda.time.Period;

public final class IsTimeToNotify {
	private final LastNotificationDateRepository lastNotificationDateRepo;
	private final Period period;
	
	private final boolean isPeriodElapsed(DateTime lastNotificationDate, DateTime now) {
		// Example: a last date at 10:00 with a one-hour period gives 11:00, so now at 11:00
		// returns false and at 11:01 returns true.
		return lastNotificationDate.plus(this.period).isBefore(now);
	}
	
	public final boolean invoke(DateTime now) {
		DateTime lastNotificationDate = this.lastNotificationDateRepo.get();
		boolean result;
		if(lastNotificationDate != null) {
			result = this.isPeriodElapsed(lastNotificationDate, now);
		} else {
			result = true;
		}
		
		return result;
	}
	
	public IsTimeToNotify(LastNotificationDateRepository lastNotificationDateRepo, Period period) {
		this.lastNotificationDateRepo = lastNotificationDateRepo;
		this.period = period;
	}
}
