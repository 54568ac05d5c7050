/*
 * Builds ApiTournamentSummaryRepository for user 42 with a request function that records each
 * (user, battleground) pair and answers with the given JSON parsed by Gson, plus a real
 * TournamentSummaryFactory. Rx's main-thread and io schedulers run on the calling thread. One test
 * traces a valid answer into the summary. The other runs five answers, each broken in one way, and
 * expects every one to error.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentSummaryResponse;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.factory.InvalidTournamentSummaryException;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.factory.TournamentSummaryFactory;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The tower tournament's summary request: the server's answer passes the factory's checks before
 * the screen gets a summary, and an inconsistent answer ends the request with an error.
 */
public class ApiTournamentSummaryRepositoryTest {

    private static final long USER_ID = 42L;
    private static final long BATTLEGROUND_ID = 7L;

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

    /**
     * Each request adds a two-element array: the user id, then the battleground id.
     */
    private final List<long[]> requests = new ArrayList<>();

    private ApiTournamentSummaryRepository repositoryAnswering(String json) {
        return new ApiTournamentSummaryRepository(USER_ID, (userId, battlegroundId) -> {
            requests.add(new long[]{userId, battlegroundId});
            return Observable.just(new Gson().fromJson(json, TournamentSummaryResponse.class));
        }, new TournamentSummaryFactory());
    }

    private static TournamentBattleground battleground() {
        return new TournamentBattleground(BATTLEGROUND_ID, 3, 100, "tower", "TOWER", Calendar.getInstance(), true);
    }

    /**
     * The reward is fixed at 50; the levels are pasted in as JSON objects.
     */
    private static String response(String status, int current, int total, String levels) {
        return "{\"tournament_status\":\"" + status + "\",\"reward\":50,\"current_level\":" + current
                + ",\"total_levels\":" + total + ",\"levels\":[" + levels + "]}";
    }

    @Test
    public void validAnswerBecomesTheSummaryOfTheUsersTournament() {
        // Three levels numbered 1 to 3 with rewards 10, 20 and 30, matching total_levels 3.
        TournamentSummary summary = repositoryAnswering(
                response("in_progress", 1, 3, "{\"level\":1,\"reward\":10},{\"level\":2,\"reward\":20},{\"level\":3,\"reward\":30}"))
                .getTournamentSummary(battleground()).blockingFirst();

        assertEquals(USER_ID, requests.get(0)[0]);
        assertEquals(BATTLEGROUND_ID, requests.get(0)[1]);
        // The lowercase status comes back upper-cased.
        assertEquals("IN_PROGRESS", summary.getStatus());
        assertTrue(summary.isInProgress());
        // Current level 1 is shown as 2, one higher.
        assertEquals(2, summary.getCurrentLevelToShow());
        assertEquals(3, summary.getTotalLevels());
        assertEquals(50, summary.getReward());
        // get(2) gives 20, the reward of level 2; a zero-based index 2 would have given 30.
        assertEquals(20, summary.getLevels().get(2).getReward());
    }

    @Test
    public void inconsistentAnswersEndTheRequestWithInvalidTournamentSummary() {
        // In order: two levels for a total of 3, level 1 twice, a negative reward, current level 3
        // above total 2, and the unknown status PAUSED. Each case is otherwise like a valid
        // answer.
        String[] invalid = {
                response("WON", 1, 3, "{\"level\":1,\"reward\":10},{\"level\":2,\"reward\":20}"),
                response("WON", 1, 2, "{\"level\":1,\"reward\":10},{\"level\":1,\"reward\":20}"),
                response("WON", 1, 2, "{\"level\":1,\"reward\":10},{\"level\":2,\"reward\":-1}"),
                response("WON", 3, 2, "{\"level\":1,\"reward\":10},{\"level\":2,\"reward\":20}"),
                response("PAUSED", 1, 2, "{\"level\":1,\"reward\":10},{\"level\":2,\"reward\":20}"),
        };
        for (String json : invalid) {
            // assertNoValues ensures no summary came out before the error; the first error is then
            // checked.
            Throwable error = repositoryAnswering(json).getTournamentSummary(battleground()).test()
                    .assertNoValues().errors().get(0);
            // The JSON is the failure message, so it names the case that failed.
            assertTrue(json, error instanceof InvalidTournamentSummaryException);
        }
    }
}
