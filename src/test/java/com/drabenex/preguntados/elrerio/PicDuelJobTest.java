/*
 * Runs a whole duel against the game server from AppStart: the player signs in, the duel's
 * connection is pointed at the server's duel front, and the pic_duel link is sent through the Dart
 * side. The loop waits for one of three screens: the match finish, the picture choice on the
 * player's turn, or a new question. It picks a picture in rotation or taps the answer the server
 * marks right, until the finish screen shows. The server's attempts, result and ladder score are
 * then checked.
 */
package com.drabenex.preguntados.elrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache;
import com.drabenex.preguntados.elrerio.connection.infrastructure.config.ElreRioConnectionConfiguration;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.treasuremine.RunLooper;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import gameserver.GameServer;
import gameserver.PicDuel;
import gameserver.TreasureMine;

/**
 * The dashboard's pic duel link opens the duel's lobby; its play takes an attempt and pairs the player with an
 * opponent, the two choose the pictures in turns, and the player answers every round right to the match's finish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class PicDuelJobTest {

    private static final int[] IMAGES = {R.id.imageSelectionImage1, R.id.imageSelectionImage2, R.id.imageSelectionImage3,
            R.id.imageSelectionImage4, R.id.imageSelectionImage5, R.id.imageSelectionImage6};
    private static final int[] ANSWERS = {R.id.roundAnswer1, R.id.roundAnswer2, R.id.roundAnswer3, R.id.roundAnswer4};

    @Test
    public void aPlayerWhoAnswersEveryRoundRightDoesNotLoseTheDuel() {
        AppStart start = new AppStart();
        DashboardTabsActivity dashboard = RunLooper.dashboard(start, "duel@example.com");
        GameServer.Player me = start.server.playerByEmail("duel@example.com");
        PicDuel duel = start.server.area(PicDuel.class);
        // Points the duel's connection at the server's duel front and empties the instance cache,
        // so nothing cached before the URL change is reused.
        ElreRioConnectionConfiguration.setServerUrl(dashboard, duel.front.url());
        InstanceCache.INSTANCE.flush();

        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink",
                "navigate", Map.of("scheme", "preguntados", "deeplink", "pic_duel"));
        ElreRioActivity mode = (ElreRioActivity) AppStart.next(ElreRioActivity.class);
        // the attempts' play needs the attempts that the lobby's fragment shows
        RunLooper.until(() -> enabled(mode.findViewById(com.drabenex.preguntados.attempts.R.id.play_button))
                && ((TextView) mode.findViewById(com.drabenex.preguntados.attempts.R.id.attempts_label)).getText().length() > 0);
        mode.findViewById(com.drabenex.preguntados.attempts.R.id.play_button).performClick();

        // answered holds the last question answered, so a question still on screen after its
        // answer isn't taken as new; chosen rotates through the six pictures.
        String answered = null;
        int chosen = 0;
        while (true) {
            // A one-element array lets the wait's lambda hand out the question it saw; only the
            // third condition sets it.
            String[] question = new String[1];
            // The lambda needs an effectively final copy of answered.
            String last = answered;
            RunLooper.until(() -> shows(mode, "MatchFinishFragment")
                    || shows(mode, "ImageSelectionFragment") && duel.choosing(me) && enabled(mode.findViewById(IMAGES[0]))
                    || shows(mode, "MatchFragment") && (question[0] = duel.questionOf(me)) != null && !question[0].equals(last)
                    && enabled(mode.findViewById(ANSWERS[0])));
            if (shows(mode, "MatchFinishFragment")) break;
            if (question[0] == null) {
                // Pictures are taken in turn, first to sixth and round again, and the loop waits
                // until the server ends the player's turn so the next wait doesn't see the same
                // one.
                mode.findViewById(IMAGES[chosen++ % IMAGES.length]).performClick();
                RunLooper.until(() -> !duel.choosing(me));
            } else {
                // rightPosition gives the index of the right answer among the four answer buttons.
                mode.findViewById(ANSWERS[duel.rightPosition(me)]).performClick();
                answered = question[0];
            }
        }
        // Waits until the collect button can be tapped before reading the server's records.
        RunLooper.until(() -> enabled(mode.findViewById(R.id.matchFinishCollect)));
        // The play used up exactly one attempt.
        assertEquals(Integer.valueOf(PicDuel.ATTEMPTS - 1), duel.attempts.get(me.id));
        List<String> results = duel.results.get(me.id);
        assertEquals(1, results.size());
        assertNotEquals("LOST", results.get(0));
        // A win gives 10 ladder points; any other result that isn't a loss gives 1.
        assertEquals("the duel's ladder points", results.get(0).equals("WON") ? 10 : 1,
                (int) start.server.area(TreasureMine.class).scores.get(me.id));
    }

    /**
     * Null-safe: a view not yet inflated counts as not enabled.
     */
    private static boolean enabled(View view) {
        return view != null && view.isShown() && view.isEnabled();
    }

    /**
     * Looks for a resumed fragment with that class name among the nav host's children; false while
     * the host isn't there yet.
     */
    private static boolean shows(ElreRioActivity mode, String screen) {
        Fragment host = mode.getSupportFragmentManager().findFragmentById(R.id.elrerio_nav_host_fragment);
        if (host == null) return false;
        for (Fragment shown : host.getChildFragmentManager().getFragments()) {
            if (shown.getClass().getSimpleName().equals(screen) && shown.isResumed()) return true;
        }
        return false;
    }
}
