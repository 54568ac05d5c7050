package com.drabenex.preguntados.tugofwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.treasuremine.RunLooper;
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache;
import com.drabenex.preguntados.tugofwar.v1.TugOfWarModule;
import com.drabenex.preguntados.tugofwar.v1.infrastructure.connection.TugOfWarConnectionProperties;
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.NavigationActivity;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.TreasureMine;
import gameserver.TugOfWar;

/**
 * With its toggle on, the dashboard's tug of war link opens the mode: the lobby shows the player's attempts, its play
 * takes one and joins a room, the room fills and counts down, the player answers each question right to the game's
 * finish (the header showing the player's points all along, while the bot of the player's team scores too), and the
 * result's points reach the ladder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class TugOfWarJobTest {

    @Test
    public void thePlayersPlayTakesAnAttemptAndPlaysAGameToItsFinish() {
        AppStart start = new AppStart();
        start.server.area(AppSettings.class).toggles.put("is_tug_of_war_enabled", true);
        DashboardTabsActivity dashboard = RunLooper.dashboard(start, "rope@example.com");
        GameServer.Player me = start.server.playerByEmail("rope@example.com");
        TugOfWar tugOfWar = start.server.area(TugOfWar.class);
        TugOfWarConnectionProperties.setServerUrl(dashboard, tugOfWar.front.url());
        // the application starts the module (and its attempts' client) with the server it reads then: as after a restart
        InstanceCache.INSTANCE.flush();
        TugOfWarModule.init(dashboard.getApplicationContext());

        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink",
                "navigate", Map.of("scheme", "preguntados", "deeplink", "tug_of_war"));
        NavigationActivity mode = (NavigationActivity) AppStart.next(NavigationActivity.class);

        RunLooper.until(() -> attemptsShown(mode) && enabled(mode.findViewById(com.drabenex.preguntados.attempts.R.id.play_button)));
        mode.findViewById(com.drabenex.preguntados.attempts.R.id.play_button).performClick();
        RunLooper.until(() -> shows(mode, "RoomFragment"));
        assertEquals(Integer.valueOf(TugOfWar.ATTEMPTS - 1), tugOfWar.attempts.get(me.id));
        View countdown = shown(mode).requireView().findViewById(R.id.countdown_view);
        RunLooper.until(() -> countdown.getVisibility() == View.VISIBLE);

        long answered = 0;
        int rightAnswers = 0;
        int[] buttons = {R.id.answer_button_1, R.id.answer_button_2, R.id.answer_button_3, R.id.answer_button_4};
        while (true) {
            long[] question = new long[1];
            long last = answered;
            RunLooper.until(() -> shows(mode, "FinishGameFragment")
                    || shows(mode, "GameFragment") && (question[0] = tugOfWar.questionOf(me)) != last && question[0] != 0
                    && enabled(mode.findViewById(buttons[0])));
            if (shows(mode, "FinishGameFragment")) break;
            assertEquals("the header shows the player's points", String.valueOf(rightAnswers * TugOfWar.CORRECT),
                    ((TextView) mode.findViewById(R.id.team_score)).getText().toString());
            mode.findViewById(buttons[(int) TugOfWar.rightAnswer(question[0]) - 1]).performClick();
            answered = question[0];
            rightAnswers++;
        }
        assertTrue("the game's result reached the ladder",
                List.of(10, 1, -6).contains(start.server.area(TreasureMine.class).scores.get(me.id)));
    }

    /** The lobby's attempts fragment shows the attempts that the server gave. */
    private static boolean attemptsShown(NavigationActivity mode) {
        TextView label = mode.findViewById(com.drabenex.preguntados.attempts.R.id.attempts_label);
        return label != null && label.getText().length() > 0;
    }

    private static boolean enabled(View view) {
        return view != null && view.isEnabled() && view.isShown();
    }

    private static boolean shows(NavigationActivity mode, String screen) {
        Fragment shown = shown(mode);
        return shown != null && shown.getClass().getSimpleName().equals(screen);
    }

    private static Fragment shown(NavigationActivity mode) {
        Fragment host = mode.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

}
