package com.drabenex.preguntados.survival.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v2.infrastructure.connection.SurvivalConnectionProperties;
import com.drabenex.preguntados.survival.v2.presentation.finish.FinishGameActivity;
import com.drabenex.preguntados.survival.v2.presentation.game.GameActivity;
import com.drabenex.preguntados.survival.v2.ranking.presentation.LobbyActivity;
import com.drabenex.preguntados.treasuremine.RunLooper;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

import gameserver.GameServer;
import gameserver.Survival;

/**
 * The dashboard's survival link opens the season's lobby; its play takes an attempt and joins a game, the player
 * answers each question right to the end, and the game's score enters the season's ranking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class SurvivalJobTest {

    @Test
    public void aNewPlayerPlaysASurvivalGameAnsweringRightAndEntersTheSeasonsRanking() {
        AppStart start = new AppStart();
        DashboardTabsActivity dashboard = RunLooper.dashboard(start, "survivor@example.com");
        GameServer.Player me = start.server.playerByEmail("survivor@example.com");
        Survival survival = start.server.area(Survival.class);
        SurvivalConnectionProperties.setServerUrl(dashboard, survival.front.url());
        InstanceCache.INSTANCE.flush();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("DIAG uncaught in " + t.getName()); e.printStackTrace(System.out); });

        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink",
                "navigate", Map.of("scheme", "preguntados", "deeplink", "survival"));
        LobbyActivity lobby = (LobbyActivity) AppStart.next(LobbyActivity.class);
        RunLooper.until(() -> shown(lobby, R.id.survival_play_button));
        lobby.findViewById(R.id.survival_play_button).performClick();

        GameActivity game = (GameActivity) AppStart.next(GameActivity.class);
        assertEquals(Integer.valueOf(Survival.ATTEMPTS - 1), survival.attempts.get(me.id));
        long answered = 0;
        while (true) {
            long[] question = new long[1];
            Activity[] finish = new Activity[1];
            long last = answered;
            try {
            RunLooper.until(() -> (finish[0] = started(FinishGameActivity.class)) != null
                    || (question[0] = survival.questionOf(me)) != last && question[0] != 0
                    && shown(game, com.drabenex.preguntados.questionwidgets.R.id.question_answer_1));
            } catch (AssertionError e) {
                View b = game.findViewById(com.drabenex.preguntados.questionwidgets.R.id.question_answer_1);
                System.out.println("DIAG at " + System.currentTimeMillis() + " scores " + survival.scores + " fragments " + game.getSupportFragmentManager().getFragments() + " q " + survival.questionOf(me)
                        + " b " + (b == null ? null : b.isShown() + "/" + b.isEnabled() + "/" + b.getClass()));
                throw e;
            }
            if (finish[0] != null) break;
            System.out.println("DIAG answering " + question[0] + " at " + System.currentTimeMillis() + " scores " + survival.scores);
            int[] buttons = {com.drabenex.preguntados.questionwidgets.R.id.question_answer_1,
                    com.drabenex.preguntados.questionwidgets.R.id.question_answer_2,
                    com.drabenex.preguntados.questionwidgets.R.id.question_answer_3,
                    com.drabenex.preguntados.questionwidgets.R.id.question_answer_4};
            game.findViewById(buttons[(int) Survival.rightAnswer(question[0]) - 1]).performClick();
            answered = question[0];
        }
        assertTrue(survival.scores.get(me.id) >= Survival.POINTS);
    }

    private static Activity started(Class<? extends Activity> type) {
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())
                ? org.robolectric.Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get()
                : null;
    }

    private static boolean shown(FragmentActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() && view.isEnabled();
    }
}
