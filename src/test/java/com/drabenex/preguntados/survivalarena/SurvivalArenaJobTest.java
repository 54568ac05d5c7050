package com.drabenex.preguntados.survivalarena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.styleguide.button.CurrencyButton;
import com.drabenex.preguntados.survivalarena.core.domain.CurrencyType;
import com.drabenex.preguntados.survivalarena.infrastructure.connection.SurvivalArenaConnectionProperties;
import com.drabenex.preguntados.survivalarena.infrastructure.service.SurvivalEconomyService;
import com.drabenex.preguntados.survivalarena.presentation.finish.FinishGameActivity;
import com.drabenex.preguntados.survivalarena.presentation.game.GameActivity;
import com.drabenex.preguntados.survivalarena.presentation.game.GameStep;
import com.drabenex.preguntados.survivalarena.presentation.game.GameViewModel;
import com.drabenex.preguntados.survivalarena.presentation.lobby.LobbyActivity;
import com.drabenex.preguntados.survivalarena.presentation.rules.RulesActivity;
import com.drabenex.preguntados.treasuremine.RunLooper;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import gameserver.GameServer;
import gameserver.SurvivalArena;

/**
 * The dashboard's survival arena link opens the arena's lobby (its rules first, on a first visit); its play takes an
 * attempt and joins a room, the player answers each question right (leaving the app while the first result shows and
 * coming back once the next question has come) and finishes first, and the first place's award reaches the inventory.
 * Then a second game, the player holding one credit (the server's inventory, read again through the refresh link): a
 * wrong answer opens the elixir popup, whose elixir the credit pays (the player stays in); the next wrong answer's
 * elixir costs more than is left, the popup's time runs out and the player is eliminated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class SurvivalArenaJobTest {

    private static final int[] ANSWERS = {com.drabenex.preguntados.questionwidgets.R.id.question_answer_1,
            com.drabenex.preguntados.questionwidgets.R.id.question_answer_2,
            com.drabenex.preguntados.questionwidgets.R.id.question_answer_3,
            com.drabenex.preguntados.questionwidgets.R.id.question_answer_4};

    private static final String DEEP_LINK = "com.drabenex.preguntados.flutter_module/deeplink";

    @Test
    public void aRightPlayerFinishesFirstAndAWrongOneStaysInWhileItsCreditsPayTheElixir() {
        AppStart start = new AppStart();
        DashboardTabsActivity dashboard = RunLooper.dashboard(start, "arena@example.com");
        GameServer.Player me = start.server.playerByEmail("arena@example.com");
        SurvivalArena arena = start.server.area(SurvivalArena.class);
        SurvivalArenaConnectionProperties.setServerUrl(dashboard, arena.front.url());
        InstanceCache.INSTANCE.flush();

        navigate(dashboard, "survival_arena");
        LobbyActivity lobby = (LobbyActivity) AppStart.next(LobbyActivity.class);
        RulesActivity rules = (RulesActivity) AppStart.next(RulesActivity.class);
        rules.findViewById(R.id.survival_arena_rules_button).performClick();
        GameActivity game = play(lobby);
        ActivityController<? extends Activity> gameScreen = opened;
        assertEquals(Integer.valueOf(SurvivalArena.ATTEMPTS - 1), arena.attempts.get(me.id));
        long answered = 0;
        while (true) {
            long question = nextQuestion(arena, me, game, answered);
            if (question == 0) break;
            game.findViewById(ANSWERS[(int) gameserver.Survival.rightAnswer(question) - 1]).performClick();
            if (answered == 0) {
                RunLooper.until(() -> new ViewModelProvider(game).get(GameViewModel.class).getCurrentGameStep().getValue()
                        == GameStep.QUESTION_RESULT);
                gameScreen.pause().stop();
                RunLooper.until(() -> arena.questionOf(me) != question);
                gameScreen.restart().resume();
            }
            answered = question;
        }
        Activity finish = open(FinishGameActivity.class);
        // the game screen finished itself on opening the finish screen: a device destroys it, so it hears no later game
        gameScreen.pause().stop().destroy();
        RunLooper.until(() -> shown(finish, R.id.continue_button));
        assertEquals(List.of(1), arena.positions.get(me.id));
        Map<String, Integer> inventory = start.server.area(gameserver.Inventory.class).of(me);
        assertEquals(Integer.valueOf(100), inventory.get("coins"));

        inventory.put("credits", 1);
        navigate(dashboard, "refresh_resources");
        RunLooper.until(() -> new SurvivalEconomyService().find(CurrencyType.CREDITS).getAmount() == 1);
        navigate(dashboard, "survival_arena");
        GameActivity second = play((LobbyActivity) AppStart.next(LobbyActivity.class));
        List<Boolean> reviveEnabled = new ArrayList<>();
        answered = 0;
        while (true) {
            long question = nextQuestion(arena, me, second, answered);
            if (question == 0) break;
            second.findViewById(ANSWERS[(int) (gameserver.Survival.rightAnswer(question) % 4)]).performClick();
            answered = question;
            // the popup shows the elixir's price once its configuration is read
            View[] revive = new View[1];
            RunLooper.until(() -> (revive[0] = reviveButton(second)) != null && ((CurrencyButton) revive[0]).getText().length() > 0);
            reviveEnabled.add(revive[0].isEnabled());
            if (revive[0].isEnabled()) revive[0].performClick();
            RunLooper.until(() -> reviveButton(second) == null);
        }
        assertEquals(true, reviveEnabled.get(0));
        assertEquals(false, reviveEnabled.get(reviveEnabled.size() - 1));
        assertEquals(Integer.valueOf(0), inventory.get("credits"));
        assertTrue(arena.positions.get(me.id).get(1) > 1);
    }

    private static void navigate(DashboardTabsActivity dashboard, String link) {
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), DEEP_LINK, "navigate",
                Map.of("scheme", "preguntados", "deeplink", link));
    }

    /** The lobby's play (once its fragment shows the attempts) joins a room: the game screen. */
    private static GameActivity play(LobbyActivity lobby) {
        RunLooper.until(() -> shown(lobby, com.drabenex.preguntados.attempts.R.id.play_button)
                && ((TextView) lobby.findViewById(com.drabenex.preguntados.attempts.R.id.attempts_label)).getText().length() > 0);
        lobby.findViewById(com.drabenex.preguntados.attempts.R.id.play_button).performClick();
        RunLooper.until(() -> started(GameActivity.class));
        return (GameActivity) open(GameActivity.class);
    }

    /**
     * The next question that the game screen offers after the answered one (once the screen shows its text: the server
     * moves on before the screen does), or 0 once the finish screen is started.
     */
    private static long nextQuestion(SurvivalArena arena, GameServer.Player me, GameActivity game, long answered) {
        long[] question = new long[1];
        boolean[] finished = new boolean[1];
        RunLooper.until(() -> (finished[0] = started(FinishGameActivity.class))
                || (question[0] = arena.questionOf(me)) != answered && question[0] != 0 && shown(game, ANSWERS[0])
                && showsText(game.getWindow().getDecorView(), gameserver.Survival.text(question[0])));
        return finished[0] ? 0 : question[0];
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static View reviveButton(GameActivity game) {
        Fragment popup = game.getSupportFragmentManager().findFragmentByTag("elixir_popup");
        return popup == null || popup.getView() == null ? null : popup.getView().findViewById(R.id.revive_button);
    }

    private static ActivityController<? extends Activity> opened;

    /** The activity that the app started last, run. */
    private static Activity open(Class<? extends Activity> type) {
        opened = Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        return opened.get();
    }

    /** Whether the app has started a screen of that type; the screens it started before it on the way are passed by. */
    private static boolean started(Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && (next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName()))) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next != null;
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() && view.isEnabled();
    }
}
