package com.drabenex.preguntados.survivalarena;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.survivalarena.infrastructure.connection.SurvivalArenaConnectionProperties;
import com.drabenex.preguntados.survivalarena.presentation.finish.FinishGameActivity;
import com.drabenex.preguntados.survivalarena.presentation.game.GameActivity;
import com.drabenex.preguntados.survivalarena.presentation.lobby.LobbyActivity;
import com.drabenex.preguntados.survivalarena.presentation.rules.RulesActivity;
import com.drabenex.preguntados.treasuremine.RunLooper;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import gameserver.GameServer;
import gameserver.SurvivalArena;

/**
 * The dashboard's survival arena link opens the arena's lobby (its rules first, on a first visit); its play takes an
 * attempt and joins a room, the player answers each question right and finishes first, and the first place's award
 * reaches the inventory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class SurvivalArenaJobTest {

    private static final int[] ANSWERS = {com.drabenex.preguntados.questionwidgets.R.id.question_answer_1,
            com.drabenex.preguntados.questionwidgets.R.id.question_answer_2,
            com.drabenex.preguntados.questionwidgets.R.id.question_answer_3,
            com.drabenex.preguntados.questionwidgets.R.id.question_answer_4};

    @Test
    public void aPlayerWhoAnswersEveryQuestionRightFinishesFirstAndGetsTheFirstPlacesAward() {
        AppStart start = new AppStart();
        DashboardTabsActivity dashboard = RunLooper.dashboard(start, "arena@example.com");
        GameServer.Player me = start.server.playerByEmail("arena@example.com");
        SurvivalArena arena = start.server.area(SurvivalArena.class);
        SurvivalArenaConnectionProperties.setServerUrl(dashboard, arena.front.url());
        InstanceCache.INSTANCE.flush();

        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink",
                "navigate", Map.of("scheme", "preguntados", "deeplink", "survival_arena"));
        LobbyActivity lobby = (LobbyActivity) AppStart.next(LobbyActivity.class);
        RulesActivity rules = (RulesActivity) AppStart.next(RulesActivity.class);
        rules.findViewById(R.id.survival_arena_rules_button).performClick();
        // the attempts' play needs the attempts that the lobby's fragment shows
        RunLooper.until(() -> shown(lobby, com.drabenex.preguntados.attempts.R.id.play_button)
                && ((TextView) lobby.findViewById(com.drabenex.preguntados.attempts.R.id.attempts_label)).getText().length() > 0);
        lobby.findViewById(com.drabenex.preguntados.attempts.R.id.play_button).performClick();
        RunLooper.until(() -> started(GameActivity.class));
        GameActivity game = (GameActivity) open(GameActivity.class);
        assertEquals(Integer.valueOf(SurvivalArena.ATTEMPTS - 1), arena.attempts.get(me.id));
        long answered = 0;
        while (true) {
            long[] question = new long[1];
            boolean[] finished = new boolean[1];
            long last = answered;
            RunLooper.until(() -> (finished[0] = started(FinishGameActivity.class))
                    || (question[0] = arena.questionOf(me)) != last && question[0] != 0 && shown(game, ANSWERS[0]));
            if (finished[0]) break;
            game.findViewById(ANSWERS[(int) gameserver.Survival.rightAnswer(question[0]) - 1]).performClick();
            answered = question[0];
        }
        Activity finish = open(FinishGameActivity.class);
        RunLooper.until(() -> shown(finish, R.id.continue_button));
        assertEquals(List.of(1), arena.positions.get(me.id));
        assertEquals(Integer.valueOf(100), start.server.area(gameserver.Inventory.class).of(me).get("coins"));
    }

    /** The activity that the app started last, run. */
    private static Activity open(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static boolean started(Class<? extends Activity> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() && view.isEnabled();
    }
}
