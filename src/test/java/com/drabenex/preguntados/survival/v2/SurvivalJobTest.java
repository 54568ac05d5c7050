/*
 * Plays a whole survival game end to end against the server that AppStart provides. The run goes
 * from the signed-in dashboard through the Dart side's deep link, the lobby and an attempt,
 * answers every question right, and ends on the finish screen. The survival connection is pointed
 * at the server's survival front before the game starts. Each pass of the loop waits until either
 * the finish screen has started or a new question's answers are shown, then clicks the right
 * answer given by the server's rule.
 */
package com.drabenex.preguntados.survival.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import gameserver.GameServer;
import gameserver.Survival;

/**
 * The dashboard's survival link opens the season's lobby; its play takes an attempt and joins a game, the player
 * answers each question right to the end, and the game's score enters the season's ranking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class SurvivalJobTest {

    /**
     * Answer button ids in display order, so a right answer numbered n is clicked at index n - 1.
     */
    private static final int[] ANSWERS = {com.drabenex.preguntados.questionwidgets.R.id.question_answer_1,
            com.drabenex.preguntados.questionwidgets.R.id.question_answer_2,
            com.drabenex.preguntados.questionwidgets.R.id.question_answer_3,
            com.drabenex.preguntados.questionwidgets.R.id.question_answer_4};

    @Test
    public void aNewPlayerPlaysASurvivalGameAnsweringRightAndEntersTheSeasonsRanking() {
        AppStart start = new AppStart();
        DashboardTabsActivity dashboard = RunLooper.dashboard(start, "survivor@example.com");
        GameServer.Player me = start.server.playerByEmail("survivor@example.com");
        Survival survival = start.server.area(Survival.class);
        // The URL is set first and the instance cache flushed after, so instances created from
        // here on are built after the change.
        SurvivalConnectionProperties.setServerUrl(dashboard, survival.front.url());
        InstanceCache.INSTANCE.flush();

        // Sends the navigate call for the survival deep link on the dashboard's engine channel.
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink",
                "navigate", Map.of("scheme", "preguntados", "deeplink", "survival"));
        LobbyActivity lobby = (LobbyActivity) AppStart.next(LobbyActivity.class);
        RunLooper.until(() -> shown(lobby, R.id.survival_play_button));
        lobby.findViewById(R.id.survival_play_button).performClick();

        GameActivity game = (GameActivity) AppStart.next(GameActivity.class);
        // Pressing play takes one attempt, so the server holds ATTEMPTS - 1 for this player.
        assertEquals(Integer.valueOf(Survival.ATTEMPTS - 1), survival.attempts.get(me.id));
        View answeredButton = null;
        Activity[] finish = new Activity[1];
        while (true) {
            // A new round is recognised when the question number is non-zero and the view at
            // ANSWERS[0] is a different object from the one clicked last time.
            View shownBefore = answeredButton;
            // finish is a one-element array because the lambda can capture only effectively final
            // locals. The assignment inside the condition both checks for the finish screen and
            // keeps it.
            RunLooper.until(() -> (finish[0] = started(FinishGameActivity.class)) != null
                    || survival.questionOf(me) != 0 && shown(game, ANSWERS[0]) && game.findViewById(ANSWERS[0]) != shownBefore);
            if (finish[0] != null) break;
            answeredButton = game.findViewById(ANSWERS[0]);
            // rightAnswer yields a 1-based answer number as a long; for 3 the click goes to
            // ANSWERS[2].
            game.findViewById(ANSWERS[(int) Survival.rightAnswer(survival.questionOf(me)) - 1]).performClick();
        }
        RunLooper.until(() -> finish[0].findViewById(R.id.finish_layout_won).isShown());
        // The winning game's stored score is expected to reach at least Survival.POINTS.
        assertTrue(survival.scores.get(me.id) >= Survival.POINTS);
    }

    /**
     * Peeks first, so an intent for another activity stays queued. Only when the class matches is
     * the intent consumed with getNextStartedActivity and its activity built and set up.
     */
    private static Activity started(Class<? extends Activity> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())
                ? Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get()
                : null;
    }

    /**
     * A view counts as shown only when it is present, visible in the hierarchy and enabled;
     * otherwise the caller keeps waiting.
     */
    private static boolean shown(FragmentActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() && view.isEnabled();
    }
}
