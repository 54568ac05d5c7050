/*
 * Drives the rate-question screen against a local FactoryServer that answers two request paths
 * with fixed JSON and records each request line it receives. Every test calls open, which starts
 * the server, points the app's base URL at it and builds the activity. The test then polls with
 * waitFor until the expected requests or views appear, answers the question, votes like, and
 * checks the server's request list. The server field is shared between open and the teardown,
 * which closes it.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.FactoryServer;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.view.RateQuestionAnswerFragment;
import com.drabenex.preguntados.url.source.ApplicationUrlFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The rate job as the question factory's panel opens it: with the new settings endpoint off (its default) the screen
 * reads the factory settings from the app settings, fetches a question to rate from the game's server (a stand-in on
 * this machine), and a like goes back to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class RateQuestionJobTest {

    /**
     * This body answers every request to the question-rating path, so the fetch that follows the
     * vote gets the same question again.
     */
    private static final String QUESTION = "{\"id\":77,\"category\":\"SPORTS\",\"text\":\"Who won the 1986 World Cup?\","
            + "\"answers\":[\"Argentina\",\"Germany\",\"Brazil\",\"Italy\"],\"correctAnswer\":0,\"questionType\":\"NORMAL\"}";
    /**
     * The closing brace is missing on purpose, so a test can append more fields such as
     * questionFactoryConfiguration and then close the object; it lists EN as the only available
     * language, which matches the lang=EN the test looks for.
     */
    private static final String APP_SETTINGS = "{\"gacha_config\":{},\"available_languages\":[\"EN\"],\"features\":[],"
            + "\"lives\":{},\"power_ups\":[]";

    /**
     * Assigned in open and closed in stopTheServer, so each test must call open before it ends or
     * the teardown fails on a null server.
     */
    private FactoryServer server;

    @Before
    public void signIn() {
        // Stores a signed-in player before each test so the screen has credentials to send; most
        // arguments are left null or false.
        CredentialsManager.getInstance().storeCredentials(null, 7L, null, "me", false, null, null, null, false, false, null, null, null);
    }

    private RateQuestionActivity open(String appSettings) throws IOException {
        // Maps each request path to the body it returns; the app settings and the question both
        // come from this one server.
        server = new FactoryServer(Map.of("/app/settings", appSettings, "/question-rating", QUESTION));
        // Must run before the activity is built, so that the screen's first requests already go to
        // the local server under its /api prefix.
        ApplicationUrlFactory.getUrlManager().setBaseURL(server.url() + "/api");
        ActivityController<RateQuestionActivity> controller = Robolectric.buildActivity(RateQuestionActivity.class,
                RateQuestionActivity.getIntent(RuntimeEnvironment.getApplication()));
        // The theme is set before setup because AppCompat views need an AppCompat theme when they
        // are inflated.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // setup takes the activity through create, start and resume, so the first fragment and its
        // requests begin here.
        controller.setup();
        return controller.get();
    }

    @After
    public void stopTheServer() throws IOException {
        server.close();
    }

    /**
     * Polls up to 200 times with a 50 ms sleep each time, about ten seconds in all, and idles the
     * main looper on every pass so that posted work can run. It never fails by itself on a
     * timeout, so each call is followed by an assertion. The final idle runs any work posted after
     * the condition became true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aQuestionIsShownAndALikeIsSentToTheServer() throws InterruptedException, IOException {
        // Appends the factory configuration and the closing brace that APP_SETTINGS leaves open.
        RateQuestionActivity activity = open(APP_SETTINGS + ",\"questionFactoryConfiguration\":" + FactoryServer.SETTINGS + "}");

        // Waits for the first question request before looking at the fragment, because the screen
        // only shows the answer fragment once it has started rating.
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET") && r.contains("/question-rating")));
        Fragment fragment = activity.getCurrentFragment();
        assertTrue(fragment instanceof RateQuestionAnswerFragment);
        View view = fragment.requireView();
        // The answer buttons are found by tag and exist only after the question response has been
        // bound to the view.
        waitFor(() -> view.findViewWithTag("answer_button_0") != null);
        // The request list is passed as the failure message, so a failure shows exactly what the
        // screen sent.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("/question-rating")
                && r.contains("lang=EN")));

        // The player answers first; the vote buttons come after the answer's result.
        view.findViewWithTag("answer_button_0").performClick();
        ViewSwitcher buttons = view.findViewById(R.id.rate_question_buttons_switcher);
        // Child 1 of the switcher holds the vote buttons, and it is shown only after the answer
        // has been resolved.
        waitFor(() -> buttons.getDisplayedChild() == 1);
        assertEquals(1, buttons.getDisplayedChild());
        view.findViewById(R.id.rate_question_vote_button_like).performClick();
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST") && r.contains("/question-rating")));
        assertTrue(server.requests.toString(), server.requests.stream()
                .anyMatch(r -> r.startsWith("POST") && r.contains("/question-rating")));
        // Once the vote has gone, the screen asks for the next question.
        waitFor(() -> server.requests.stream().filter(r -> r.startsWith("GET") && r.contains("/question-rating")).count() == 2);
        // Two GETs means the initial fetch plus the one that follows the vote; a third would show
        // an extra fetch.
        assertEquals(2, server.requests.stream().filter(r -> r.startsWith("GET") && r.contains("/question-rating")).count());
        // After the vote, the screen stays open for the next question instead of finishing.
        assertFalse(activity.isFinishing());
    }
}
