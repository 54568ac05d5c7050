/*
 * Tests two daily bonus actions. CollectDailyBonus is run with a fake server, economy and tracker
 * that all append to one shared calls list, so the tests can assert the exact order of server
 * collect, reward credit and tracking, and whether each happened. FindDailyBonus is built with a
 * repository that counts lookups, an in-memory last-find store, a fixed clock, a config whose
 * dashboard TTL is 60 seconds, and a flag for whether a turn has been finished. The calls, finds
 * and lastFind fields persist across finders within one test. JUnit creates a new instance for
 * each test method, so they start empty or null in every test.
 */
package com.drabenex.preguntados.daily.bonus.v1.core.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.daily.bonus.v1.core.domain.Bonus;
import com.drabenex.preguntados.daily.bonus.v1.core.domain.DailyBonus;
import com.drabenex.preguntados.daily.bonus.v1.core.repository.DailyBonusRepository;
import com.drabenex.preguntados.daily.bonus.v1.core.service.DailyBonusService;
import com.drabenex.preguntados.daily.bonus.v1.core.tracker.DailyBonusTracker;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public class DailyBonusActionsTest {

    /**
     * One ordered log shared by the service, economy and tracker fakes, so cross-collaborator
     * ordering can be asserted with a single list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Counts how many times any repository built by find() was asked for the daily bonus.
     */
    private int finds;

    private static Bonus bonus(int day, Bonus.BonusStatus status, Bonus.RewardType type, long quantity) {
        return new Bonus(day, status, new Bonus.Reward(type, quantity));
    }

    /**
     * Only day 2 is READY; day 1 is already COLLECTED and day 3 is BLOCKED. The collect and find
     * tests therefore expect day 2, which carries 3 GEMS.
     */
    private final DailyBonus withReadyDay2 = new DailyBonus(Arrays.asList(
            bonus(1, Bonus.BonusStatus.COLLECTED, Bonus.RewardType.COINS, 10),
            bonus(2, Bonus.BonusStatus.READY, Bonus.RewardType.GEMS, 3),
            bonus(3, Bonus.BonusStatus.BLOCKED, Bonus.RewardType.LIVES, 1)));

    /**
     * find always reports 0. The referral increase is the only method that logs the type, amount
     * and referral, and it is the path the collect test expects for the reward.
     */
    private final PreguntadosEconomyService economy = new PreguntadosEconomyService() {
        @Override public long find(String currencyId) { return 0; }
        @Override public void increase(String currencyId, long amount) { calls.add("increase " + currencyId); }
        @Override public void decrease(String currencyId, long amount) { calls.add("decrease " + currencyId); }
        @Override public void increaseWithReferral(Wallet.CurrencyType type, long amount, String referral) {
            calls.add("increase " + type + " " + amount + " " + referral);
        }
        @Override public void decreaseWithReferral(String currencyId, long amount, String referral) { calls.add("decrease " + currencyId); }
        @Override public void updateCurrency(String currencyId, Long amount) { calls.add("update " + currencyId); }
        @Override public io.reactivex.rxjava3.core.Observable<WalletEvent> getObservable() { return io.reactivex.rxjava3.core.Observable.never(); }
        @Override public io.reactivex.rxjava3.core.Observable<WalletEvent> getObservableFor(String type) { return io.reactivex.rxjava3.core.Observable.never(); }
    };

    /**
     * Only trackCollect is logged; the show and notification hooks are no-ops.
     */
    private final DailyBonusTracker tracker = new DailyBonusTracker() {
        @Override public void trackCollect(int day, Bonus.Reward reward) { calls.add("track day " + day); }
        @Override public void trackShowDailyBonus(int dayToCollect) { }
        @Override public void trackOpenNotification(int day) { }
    };

    private CollectDailyBonus collect(Completable serverAnswer) {
        // The log entry is written before serverAnswer runs, so "collect day N" appears even when
        // the server then refuses.
        DailyBonusService service = bonus -> Completable.fromAction(() -> calls.add("collect day " + bonus.getDay())).andThen(serverAnswer);
        return new CollectDailyBonus(service, economy, tracker);
    }

    @Test
    public void collectSendsTheReadyDayThenCreditsItsRewardWithTheDailyBonusReferralThenTracks() {
        collect(Completable.complete()).execute(withReadyDay2).test().assertComplete();

        // Expected order: the server collect for day 2, then 3 GEMS credited with the daily_bonus
        // referral, then tracking for day 2.
        assertEquals(Arrays.asList("collect day 2", "increase GEMS 3 daily_bonus", "track day 2"), calls);
    }

    @Test
    public void aRefusedCollectGrantsNothingAndTracksNothing() {
        // The server error reaches the subscriber, and nothing after the collect entry is logged.
        // Crediting and tracking are therefore chained after a successful server answer.
        collect(Completable.error(new RuntimeException("server"))).execute(withReadyDay2).test().assertError(RuntimeException.class);

        assertEquals(Arrays.asList("collect day 2"), calls);
    }

    @Test
    public void withoutAReadyBonusCollectFailsWithoutCallingTheServer() {
        DailyBonus nothingReady = new DailyBonus(Arrays.asList(bonus(1, Bonus.BonusStatus.COLLECTED, Bonus.RewardType.COINS, 10)));

        // With no READY day, the action errors before reaching the service, so not even the
        // collect entry is logged.
        collect(Completable.complete()).execute(nothingReady).test().assertError(RuntimeException.class);

        assertTrue(calls.isEmpty());
    }

    // FindDailyBonus: looked up once the first classic turn is finished, at most once per dashboard TTL (60 s here).

    private final DateTime now = new DateTime(2026, 12, 15, 10, 0, 0);
    /**
     * Stays null until a lookup saves the clock time. The first-lookup test shows that null lets a
     * lookup through.
     */
    private DateTime lastFind;

    /**
     * Each call builds a new finder, but the lookup counter and the last-find time live in fields,
     * so they carry across finders built in the same test.
     */
    private FindDailyBonus find(boolean finishedATurn, DailyBonus serverBonus) {
        DailyBonusRepository repository = new DailyBonusRepository() {
            @Override public Maybe<DailyBonus> find() { finds++; return Maybe.just(serverBonus); }
            @Override public Maybe<Bonus> findBonusToCollect() { return Maybe.empty(); }
        };
        LastFindDateTimeService lastFindService = new LastFindDateTimeService() {
            @Override public void saveLastFindDate(DateTime dateTime) { lastFind = dateTime; }
            @Override public DateTime getLastFindDate() { return lastFind; }
        };
        // A minimal settings JSON whose only meaningful value for these tests is dashboard_ttl of
        // 60 seconds.
        String json = "{\"gacha_config\":{},\"available_languages\":[],\"features\":[],\"lives\":{},\"power_ups\":[],\"dashboard_ttl\":60}";
        PreguntadosAppConfig config = new PreguntadosAppConfig(5, new Gson().fromJson(json, PreguntadosAppConfigDTO.class));
        // The config is supplied as an RxJava 3 Single, the clock always returns now, and the
        // turn-finished check returns the parameter.
        return new FindDailyBonus(repository, () -> io.reactivex.rxjava3.core.Single.just(config), () -> now,
                lastFindService, () -> finishedATurn);
    }

    @Test
    public void beforeTheFirstFinishedTurnNothingIsLookedUp() {
        // No finished turn means the action completes empty without touching the repository.
        find(false, withReadyDay2).execute().test().assertComplete().assertNoValues();

        assertEquals(0, finds);
    }

    @Test
    public void theFirstLookupFindsTheReadyBonusAndRecordsItsTime() {
        // With no previous lookup, the repository is read once, the READY bonus is emitted, and
        // now is stored as the last lookup time.
        find(true, withReadyDay2).execute().test().assertValue(withReadyDay2);

        assertEquals(1, finds);
        assertEquals(now, lastFind);
    }

    @Test
    public void aLookupWithinTheTtlIsSkippedAndOneAfterItRuns() {
        // 30 seconds since the last lookup is within the 60-second TTL, so the lookup is skipped.
        lastFind = now.minusSeconds(30);
        find(true, withReadyDay2).execute().test().assertComplete().assertNoValues();
        assertEquals(0, finds);

        // 61 seconds is past the TTL, so exactly one lookup runs.
        lastFind = now.minusSeconds(61);
        find(true, withReadyDay2).execute().test().assertValue(withReadyDay2);
        assertEquals(1, finds);
    }

    @Test
    public void theSameFinderSkipsASecondLookupWithinTheTtl() {
        FindDailyBonus findDailyBonus = find(true, withReadyDay2);
        // This first call stores now, so the second call on the same finder sees 0 seconds elapsed
        // and skips.
        findDailyBonus.execute().test().assertValue(withReadyDay2);

        findDailyBonus.execute().test().assertComplete().assertNoValues();
        assertEquals(1, finds);
    }

    @Test
    public void aDailyBonusWithNothingReadyIsDropped() {
        DailyBonus nothingReady = new DailyBonus(Arrays.asList(bonus(1, Bonus.BonusStatus.COLLECTED, Bonus.RewardType.COINS, 10)));

        // The repository is still read and the time is still recorded. The result is dropped
        // because no day is READY.
        find(true, nothingReady).execute().test().assertComplete().assertNoValues();

        assertEquals(1, finds);
        assertNotNull(lastFind);
    }
}
