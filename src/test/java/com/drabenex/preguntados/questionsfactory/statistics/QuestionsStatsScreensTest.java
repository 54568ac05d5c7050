/*
 * Robolectric tests of the question statistics screens, backed by a FactoryServer. Its map sends
 * the counts to /user-factory-stats, the question list to its /questions path, and an empty object
 * to the disapproved-status query. The first test follows the counters into the
 * suggested-questions screen and its approved list, and checks the query that list sends. The
 * second starts the translated-stats screen from counts built here and opens its rejected list.
 * Helpers start activities under an AppCompat theme, idle the main looper, and poll for answers
 * that arrive asynchronously.
 */
package com.drabenex.preguntados.questionsfactory.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.category.mapper.BaseCategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.questionsfactory.FactoryServer;
import com.drabenex.preguntados.questionsfactory.dto.UserFactoryStatsCountDTO;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.StatisticsQuestionsApprovedFragment;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.StatisticsQuestionsRejectedFragment;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.StatisticsQuestionsStateFragment;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.SuggestedQuestionsStatsActivity;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.TranslatedQuestionsStatsActivity;
import com.drabenex.preguntados.rest.Rest;
import com.drabenex.tools.ToolModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * "My questions" as the question factory's panel opens it: the counts of the player's questions from the game's server
 * (a stand-in on this machine), then the screens of one kind (suggested or translated) and their lists.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsStatsScreensTest {

    /**
     * In the counts body, suggested adds up to 8 (5 + 2 + 1) and translated to 3; these are the
     * values the counters and the state screen show later.
     */
    private static final String STATS = "{\"suggested\":{\"approved\":5,\"in_rate\":2,\"rejected\":1,\"total\":8},"
            + "\"rated\":{\"total\":30},\"translated\":{\"approved\":0,\"in_rate\":0,\"rejected\":3,\"total\":3}}";
    /**
     * The question list body, keyed by category, holds one SPORTS question whose text and like and
     * dislike counts the approved list's row must show.
     */
    private static final String QUESTIONS = "{\"SPORTS\":{\"total\":1,\"questions\":[{\"id\":9,\"category\":\"SPORTS\","
            + "\"text\":\"Who won the 1986 World Cup?\",\"answers\":[\"Argentina\",\"Germany\",\"Brazil\",\"Italy\"],"
            + "\"correctAnswer\":0,\"origin\":\"ORIGINAL\",\"countries\":[\"AR\"],\"language\":\"EN\",\"likes\":12,\"dislikes\":3}]}}";

    private FactoryServer server;

    @Before
    public void startTheModulesWithTheServerOnThisMachine() throws IOException {
        // No rejected question: the rejected list's rows also read the disk app config, which this test does not hold.
        server = new FactoryServer(Map.of("/user-factory-stats", STATS, "/user-factory-stats/questions", QUESTIONS,
                "/user-factory-stats/questions?status=DISAPPROVED", "{}"));
        // The map holds both /user-factory-stats and its /questions path, so FactoryServer's
        // longest-match rule gives list requests the QUESTIONS body and count requests the STATS
        // body.
        String url = server.url();
        Rest.INSTANCE.init(() -> url);
        CommonModule.init(RuntimeEnvironment.getApplication());
        ToolModule.init(RuntimeEnvironment.getApplication());
        InstanceCache.instance(Context.class, RuntimeEnvironment::getApplication);
        // What the application sets up at its start for the screens to use.
        CategoryMapperFactory.provide().setCategoryMapper(new BaseCategoryMapper());
    }

    @After
    public void stopTheServer() throws IOException {
        server.close();
        InstanceCache.flush();
    }

    /**
     * Builds counts for the translated-stats intent, with the total as the sum; for example,
     * stats(0, 0, 3) gives 0 in rate, 0 approved, 3 rejected and a total of 3.
     */
    private static UserFactoryStatsCountDTO stats(int inRate, int approved, int rejected) {
        UserFactoryStatsCountDTO dto = new UserFactoryStatsCountDTO();
        dto.setInRate(inRate);
        dto.setApproved(approved);
        dto.setRejected(rejected);
        dto.setTotal(inRate + approved + rejected);
        return dto;
    }

    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        // One idle runs what creation posted to the main looper, such as the first fragment
        // transaction; it does not wait for network answers.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times with 50 ms sleeps, about ten seconds, and returns without
        // failing on timeout; the caller's next check is what fails then.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle delivers anything posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment current(FragmentActivity activity) {
        // Idling first commits pending transactions, so the fragment found in mainContent is the
        // one just navigated to.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContent);
    }

    private static String text(View root, int id) {
        // Expects the view to be a TextView; getText returns a CharSequence, hence toString.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void countsOpenTheSuggestedQuestionsAndTheirApprovedList() throws InterruptedException {
        StatisticsActivity statistics = start(StatisticsActivity.class, StatisticsActivity.getIntent(RuntimeEnvironment.getApplication()));
        // The suggest counter reads "8", the suggested total in STATS, only once the counts answer
        // has been applied.
        waitFor(() -> "8".equals(text(current(statistics).requireView(), R.id.statistics_panel_suggest_counter)));
        // 3 is the translated total, checked once the counts are known to have arrived.
        assertEquals("3", text(current(statistics).requireView(), R.id.statistics_panel_translate_counter));

        current(statistics).requireView().findViewById(R.id.statistics_panel_suggest_button).performClick();
        // The click only records an intent; the next line starts the screen from that intent by
        // hand.
        Intent next = shadowOf(statistics).getNextStartedActivity();
        assertEquals(SuggestedQuestionsStatsActivity.class.getName(), next.getComponent().getClassName());

        // Starting from the recorded intent keeps whatever extras the statistics screen put in it.
        SuggestedQuestionsStatsActivity suggested = start(SuggestedQuestionsStatsActivity.class, next);
        Fragment state = current(suggested);
        assertTrue(state instanceof StatisticsQuestionsStateFragment);
        // 2 and 5 are the in-rate and approved counts of the suggested block in STATS.
        assertEquals("2", text(state.requireView(), R.id.statistics_state_rate_counter));
        assertEquals("5", text(state.requireView(), R.id.statistics_state_approved_counter));

        // This button replaces the state fragment in mainContent with the approved list.
        state.requireView().findViewById(R.id.state_approved_button).performClick();
        Fragment list = current(suggested);
        assertTrue(list instanceof StatisticsQuestionsApprovedFragment);
        ListView questions = list.requireView().findViewById(R.id.statistics_questions_list_view);
        // At least two rows are needed: the category header and the one question in QUESTIONS.
        waitFor(() -> questions.getAdapter().getCount() >= 2);
        // The request lines are the failure message, so a failure shows what was actually asked;
        // the approved suggested list must ask with status ONLINE and origin ORIGINAL.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("/user-factory-stats/questions")
                && r.contains("status=ONLINE") && r.contains("origin=ORIGINAL")));

        // The category's header, then the question with its votes.
        View item = questions.getAdapter().getView(1, null, questions);
        // The expected values are the text, likes and dislikes fields of the question in
        // QUESTIONS.
        assertEquals("Who won the 1986 World Cup?", text(item, R.id.item_text));
        assertEquals("12", text(item, R.id.item_likes));
        assertEquals("3", text(item, R.id.item_dislikes));
    }

    @Test
    public void translatedStatsOpenTheRejectedTranslations() {
        // The counts 0, 0 and 3 come in through the intent, not from the server.
        TranslatedQuestionsStatsActivity activity = start(TranslatedQuestionsStatsActivity.class,
                TranslatedQuestionsStatsActivity.getIntent(RuntimeEnvironment.getApplication(), stats(0, 0, 3)));

        // This button replaces the state screen with the rejected list; the checks below read only
        // the new fragment's arguments.
        current(activity).requireView().findViewById(R.id.state_rejected_button).performClick();

        Fragment list = current(activity);
        assertTrue(list instanceof StatisticsQuestionsRejectedFragment);
        // The list's arguments carry the translation origin and the title resource for rejected
        // translations under these keys.
        assertEquals(TranslationOrigin.TRANSLATION, list.requireArguments().getSerializable("questionType"));
        assertEquals(R.string.translate_disapproved, list.requireArguments().getInt("titleResourceId"));
    }
}
