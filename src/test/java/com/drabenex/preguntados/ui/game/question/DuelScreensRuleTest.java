/*
 * Exercises the duel screens under Robolectric against a JsonStore that keeps each DTO as Gson
 * JSON. The first test hands an answer to DuelModeActivity, then rebuilds a GameStatusManager on
 * the same store to see the answer and power-ups come back. The second test plugs a recording
 * logger into both duel question screens and expects each to log one ended-game event.
 */
package com.drabenex.preguntados.ui.game.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.rest.Rest;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.ui.game.duelmode.DuelModeActivity;
import com.drabenex.preguntados.ui.game.persistence.GameStatus;
import com.drabenex.preguntados.ui.game.persistence.GameStatusManager;
import com.drabenex.preguntados.ui.game.persistence.MemoryFirstGamePersistenceManager;
import com.drabenex.preguntados.ui.game.question.duel.DuelQuestionActivity;
import com.drabenex.preguntados.ui.game.question.duel.DuelQuestionActivityWithoutGems;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The duel screens: the duel mode keeps each chosen answer in the duel's status (what a recreated screen resumes and
 * what the last vote submits), and the duel question screens log a game that has ended normally.
 */
@RunWith(RobolectricTestRunner.class)
public class DuelScreensRuleTest {

    /**
     * This date format matches the created and endedDate strings in the second test, so they parse
     * to times three and a half hours apart.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();

    /** The DTO store as the app's keeps it: JSON per key (Gson). */
    private static class JsonStore implements DtoPersistenceManager {
        final Map<String, String> json = new HashMap<>();

        /**
         * Here getDto returns null for a missing key, the same as getDtoIfPresent.
         */
        @Override public <T> T getDto(String name, Class<T> dtoClass) { return getDtoIfPresent(name, dtoClass); }
        @Override public <T> T getDtoIfPresent(String name, Class<T> dtoClass) { return json.containsKey(name) ? GSON.fromJson(json.get(name), dtoClass) : null; }
        @Override public <T> T getDtoPersisted(String name, Class<T> dtoClass) { return getDtoIfPresent(name, dtoClass); }
        @Override public <T> void persistDto(String name, T dto) { json.put(name, GSON.toJson(dto)); }
        @Override public void removeDto(String name) { json.remove(name); }
    }

    @After
    public void flush() {
        // Runs after every test, so the Context instance registered in the first test is flushed
        // before the next test starts.
        InstanceCache.flush();
    }

    @Test
    public void theDuelModeKeepsTheChosenAnswerAndPowerUpsForTheVoteAndARecreatedScreen() {
        GameDTO game = GSON.fromJson("{id: 7, gameType: DUEL_GAME, duelQuestions: ["
                + "{id: 11, category: SPORTS, answers: ['a', 'b', 'c', 'd'], correctAnswer: 1}]}", GameDTO.class);
        JsonStore store = new JsonStore();
        // the answer's analytics read the app's config: its context, store and server
        InstanceCache.instance(Context.class, RuntimeEnvironment::getApplication);
        CommonModule.init(RuntimeEnvironment.getApplication());
        Rest.init(() -> "http://localhost/");
        // The activity is only built, not created, so its lifecycle methods do not run and the
        // test sets its fields by hand.
        DuelModeActivity screen = Robolectric.buildActivity(DuelModeActivity.class).get();
        // a finishing screen answers without opening the vote screen
        screen.finish();
        screen.mGameDTO = game;
        screen.mGameStatusManager = new GameStatusManager(store, new MemoryFirstGamePersistenceManager(store), game);
        ArrayList<PowerUp> powerUps = new ArrayList<>(List.of(PowerUp.BOMB));

        screen.onAnswer(game.getDuelQuestions().get(0), 2, powerUps, null, false);

        // The fresh GameStatusManager and MemoryFirstGamePersistenceManager read only the store,
        // so answer 2 and [BOMB] must have been written there by onAnswer, not merely kept in the
        // screen's fields.
        GameStatus resumed = new GameStatusManager(store, new MemoryFirstGamePersistenceManager(store), game).getGameStatus();
        assertTrue("a recreated screen shows the vote, not the question again", resumed.hasAnswered());
        assertEquals(2, resumed.getCurrentAnswer());
        assertEquals(powerUps, resumed.getCurrentUsedPowerUps());
    }

    @Test
    public void aGameEndedIsLoggedByBothDuelQuestionScreens() throws Exception {
        // From 10:00 to 13:30 is 210 minutes; the expected time_elapsed of 3 matches the whole
        // hours in that span, and turns_played comes out as the roundNumber 12.
        GameDTO ended = GSON.fromJson("{id: 7, roundNumber: 12, created: '2024-01-01 10:00', endedDate: '2024-01-01 13:30'}",
                GameDTO.class);
        List<String> logged = new ArrayList<>();
        AnalyticsLogger logger = new AnalyticsLogger();
        // The recorder flattens each event into one string of its id, turns_played and
        // time_elapsed, so a single list comparison checks all three values.
        logger.addLogger(AnalyticsLogger.Type.Flurry, new AnalyticsLogger.IAnalyticsLogger() {
            @Override
            public void tagException(Throwable throwable) {
            }

            @Override
            public void tagEvent(String eventId, Map<String, String> parameters) {
                logged.add(eventId + " " + parameters.get("turns_played") + " " + parameters.get("time_elapsed"));
            }
        });

        DuelQuestionActivity duel = Robolectric.buildActivity(DuelQuestionActivity.class).get();
        duel.mAnalyticsLogger = logger;
        duel.trackGameEnded(ended);
        assertEquals(List.of("user_ended_game 12 3"), logged);

        DuelQuestionActivityWithoutGems withoutGems = Robolectric.buildActivity(DuelQuestionActivityWithoutGems.class).get();
        withoutGems.mAnalyticsLogger = logger;
        // The tracking method is not accessible from here and getDeclaredMethod finds it only on
        // the class that declares it, so it is looked up on BaseDuelQuestionActivityWithoutGems
        // and opened with setAccessible.
        Method track = BaseDuelQuestionActivityWithoutGems.class.getDeclaredMethod("trackEndedGameDuration", GameDTO.class);
        track.setAccessible(true);
        track.invoke(withoutGems, ended);
        // Two identical entries, one per screen, show that both screens derive the same event from
        // the same game.
        assertEquals(List.of("user_ended_game 12 3", "user_ended_game 12 3"), logged);
    }
}
