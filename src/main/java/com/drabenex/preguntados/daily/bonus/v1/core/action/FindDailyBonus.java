/*
 * Decides whether to look up the daily bonus, and returns it only when a day is ready to collect.
 * Once the user has finished a classic game turn, it loads the dashboard TTL from app config. It
 * then compares the TTL with the last lookup time kept by LastFindDateTimeService. The repository
 * is queried only when no lookup time is stored or the TTL has passed. Every repository lookup,
 * with or without a bonus, stores the current clock time, which throttles the next calls.
 */
package com.drabenex.preguntados.daily.bonus.v1.core.action;

import com.drabenex.preguntados.config.domain.services.AppConfigRepository;
import com.drabenex.preguntados.core.services.user.events.GameUserEvents;
import com.drabenex.preguntados.daily.bonus.v1.core.domain.DailyBonus;
import com.drabenex.preguntados.daily.bonus.v1.core.repository.DailyBonusRepository;
import com.drabenex.preguntados.utils.time.clock.Clock;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public class FindDailyBonus {

    private final DailyBonusRepository dailyBonusRepository;
    private final AppConfigRepository appConfigRepository;
    private final Clock clock;
    private final LastFindDateTimeService lastFindDateTimeService;
    private final GameUserEvents gameUserEvents;

    public FindDailyBonus(DailyBonusRepository dailyBonusRepository, AppConfigRepository appConfigRepository, Clock clock, LastFindDateTimeService lastFindDateTimeService, GameUserEvents gameUserEvents) {
        this.dailyBonusRepository = dailyBonusRepository;
        this.appConfigRepository = appConfigRepository;
        this.clock = clock;
        this.lastFindDateTimeService = lastFindDateTimeService;
        this.gameUserEvents = gameUserEvents;

        // Lazy initializer whose value is the service's last find date.
        final class LastFindDateTimeProvider extends Lambda<DateTime> implements Function0<DateTime> {

            @Override
            public final DateTime invoke() {
                return lastFindDateTimeService.getLastFindDate();
            }

            LastFindDateTimeProvider() {
                super(0);
            }
        }

        // The last find date is read from the service on each check, so later saves are seen here.
        lastFindDateTimeDelegate = LazyKt.lazy(new LastFindDateTimeProvider());
    }

    /**
     * Bonuses with no READY day are filtered out, so the Maybe completes empty for them.
     */
    private Maybe<DailyBonus> findDailyBonus() {
        Maybe<DailyBonus> dailyBonus = dailyBonusRepository.find()
                .filter(HasBonusToCollectPredicate.INSTANCE)
                // stores the time of this lookup
                .doAfterTerminate(
                        new Action() {
                            @Override
                            public final void run() {
                                // doAfterTerminate runs after success, empty completion or error
                                // alike, so even an empty or failed lookup restarts the TTL
                                // window.
                                lastFindDateTimeService.saveLastFindDate(clock.getCurrentDateTime());
                            }
                        }
                );

        return dailyBonus;
    }

    /**
     * Takes the config emitted by the repository and maps it to the dashboard TTL, in the seconds
     * unit that isFindDue adds to the last find time.
     */
    private Single<Integer> loadDashboardTtl() {
        return Single.fromPublisher(appConfigRepository.build().toFlowable())
                .map(DashboardTtlMapper.INSTANCE);
    }

    private boolean hasNoLastFindDate() {
        return getLastFindDateTime() == null;
    }

    /**
     * Until the user has finished a classic game turn, this returns empty at once without touching
     * config or repository; after that, the TTL check decides whether the repository lookup runs.
     */
    public Maybe<DailyBonus> execute() {
        if (!gameUserEvents.hasUserFinishedAClassicGameTurn()) {
            return Maybe.empty();
        }

        Maybe<DailyBonus> result = loadDashboardTtl()
                .filter(
                        new Predicate<Integer>() {

                            @Override
                            public final boolean test(Integer it) {
                                return shouldFind(it.intValue());
                            }
                        }
                ).flatMap(new Function<Integer, Maybe<DailyBonus>>() {

                    public final Maybe<DailyBonus> apply(Integer it) {
                        return findDailyBonus();
                    }
                });

        return result;
    }

    /**
     * A lookup is due when none has been stored yet or the TTL has elapsed since the last one.
     */
    private boolean shouldFind(int ttl) {
        return hasNoLastFindDate() || isFindDue(ttl);
    }

    /**
     * Example: a last find at 10:00:00 with a TTL of 3600 gives a due time of 11:00:00. isAfter is
     * strict, so a check at exactly 11:00:00 returns false and one at 11:00:01 returns true.
     */
    private boolean isFindDue(int ttl) {
        if (getLastFindDateTime() != null) {
            AbstractInstant currentDateTime = clock.getCurrentDateTime();
            DateTime time = getLastFindDateTime();
            if (currentDateTime.isAfter(time != null ? time.plusSeconds(ttl) : null)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the service on every call, so a null result means no lookup time has been saved yet.
     */
    private DateTime getLastFindDateTime() {
        Lazy lazy = lastFindDateTimeDelegate;
        KProperty property = delegatedProperties[0];
        return lastFindDateTimeService.getLastFindDate();
    }

    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FindDailyBonus.class), "lastFindDateTime", "getLastFindDateTime()Lorg/joda/time/DateTime;"))};
    private final Lazy lastFindDateTimeDelegate;
}
