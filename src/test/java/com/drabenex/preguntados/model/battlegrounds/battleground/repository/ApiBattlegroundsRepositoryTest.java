/*
 * Builds ApiBattlegroundsRepository over a data source for user 42 whose request records the user
 * id and answers with the given JSON parsed by Gson. The factory's clock always reads SERVER_TIME,
 * and the logger collects each throwable. Rx's main-thread and io schedulers run on the calling
 * thread, so blockingFirst and test() see the whole result at once.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.BattlegroundDataSource;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattlegroundsListDTO;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.classic.ClassicBattleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.factory.BattlegroundFactory;
import com.drabenex.preguntados.model.battlegrounds.battleground.factory.InvalidBattlegroundException;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The battlegrounds room's list: the server's entries pass the factory's checks and become
 * battlegrounds keyed by id in the server's order; an invalid entry is logged and left out, and a
 * list with an invalid finished tournament fails the request.
 */
public class ApiBattlegroundsRepositoryTest {

    /**
     * A fixed server time makes a tournament's end date exact to the millisecond.
     */
    private static final Date SERVER_TIME = new Date(1_700_000_000_000L);

    @BeforeClass
    public static void runOnTheCallingThread() {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private final List<Throwable> logged = new ArrayList<>();
    private final List<Long> requestedUsers = new ArrayList<>();

    private ApiBattlegroundsRepository repositoryAnswering(String json) {
        BattlegroundDataSource source = new BattlegroundDataSource(42L, userId -> {
            requestedUsers.add(userId);
            return Observable.just(new Gson().fromJson(json, BattlegroundsListDTO.class));
        });
        return new ApiBattlegroundsRepository(source, new BattlegroundFactory(() -> SERVER_TIME, null), logged::add);
    }

    /**
     * Every classic entry has win reward 20 and tie reward 5; only id, price and template vary.
     */
    private static String classic(long id, int price, String template) {
        return "{\"id\":" + id + ",\"price\":" + price + ",\"win_reward\":20,\"tie_reward\":5,\"type\":\"classic\",\"template\":\"" + template + "\"}";
    }

    /**
     * Tournament entries have price 3, win reward 0 and a lowercase template. The info is pasted
     * in as it is, so passing nothing leaves tournament_info out.
     */
    private static String tournament(long id, String info) {
        return "{\"id\":" + id + ",\"price\":3,\"win_reward\":0,\"type\":\"TOURNAMENT\",\"template\":\"tournament_001\"" + info + "}";
    }

    @Test
    public void validEntriesBecomeBattlegroundsInTheServersOrderAndInvalidOnesAreLoggedAndSkipped() {
        // There are eight entries, and only tower 6 and classic 2 are kept. Six are dropped:
        // classic 5, which differs from 2 only in id and template case; classic 3, with price -1;
        // the three id 9 tournaments, which lack tournament_info, have mode LADDER, or have 0
        // seconds left; and id 4, of type duel.
        String json = "{\"battlegrounds\":["
                + tournament(6, ",\"tournament_info\":{\"mode\":\"tower\",\"seconds_remaining_to_finish\":90,\"in_progress\":true}") + ","
                + classic(2, 10, "house_001") + ","
                + classic(5, 10, "HOUSE_001") + ","
                + classic(3, -1, "HOUSE_001") + ","
                + tournament(9, "") + ","
                + tournament(9, ",\"tournament_info\":{\"mode\":\"LADDER\",\"seconds_remaining_to_finish\":90}") + ","
                + tournament(9, ",\"tournament_info\":{\"mode\":\"RANKING\",\"seconds_remaining_to_finish\":0}") + ","
                + "{\"id\":4,\"price\":1,\"type\":\"duel\",\"template\":\"HOUSE_001\"}"
                + "]}";

        LinkedHashMap<Long, Battleground> battlegrounds = repositoryAnswering(json).requestBattlegrounds().blockingFirst();

        assertEquals(Arrays.asList(42L), requestedUsers);
        // Keys follow the server's order, 6 before 2, not ascending id.
        assertEquals(Arrays.asList(6L, 2L), new ArrayList<>(battlegrounds.keySet()));
        TournamentBattleground tower = (TournamentBattleground) battlegrounds.get(6L);
        assertEquals("tower", tower.getMode());
        // The template is upper-cased, tournament_001 to TOURNAMENT_001, while the mode keeps its
        // lowercase "tower".
        assertEquals("TOURNAMENT_001", tower.getTemplate());
        assertTrue(tower.isInProgress());
        // End date: 1,700,000,000,000 ms plus 90 s, which is 1,700,000,090,000 ms.
        assertEquals(SERVER_TIME.getTime() + 90_000L, tower.getDateToEnd().getTimeInMillis());
        ClassicBattleground house = (ClassicBattleground) battlegrounds.get(2L);
        assertEquals("HOUSE_001", house.getTemplate());
        assertEquals(10, house.getPrice());
        assertEquals(5, house.getTieReward());
        // There is one log entry per dropped entry, six in all, each an
        // InvalidBattlegroundException.
        assertEquals(6, logged.size());
        for (Throwable error : logged) {
            assertTrue(String.valueOf(error), error instanceof InvalidBattlegroundException);
        }
    }

    @Test
    public void listWithAnInvalidFinishedTournamentFailsTheRequest() {
        // The valid battleground list holds only id 2, and the finished tournament names id 0.
        // Here the whole request errors with nothing emitted, unlike a bad battleground entry,
        // which is only skipped.
        String json = "{\"battlegrounds\":[" + classic(2, 10, "HOUSE_001") + "],\"finished_tournaments\":["
                + "{\"battleground_id\":0,\"tournament_mode\":\"TOWER\",\"finished_status\":\"WON\",\"reward\":{\"quantity\":5}}]}";

        repositoryAnswering(json).requestBattlegrounds().test().assertNoValues().assertError(NoSuchElementException.class);
    }
}
