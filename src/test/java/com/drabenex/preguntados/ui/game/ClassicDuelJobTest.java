package com.drabenex.preguntados.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteSelectorActivity;
import com.drabenex.preguntados.classic.single.SelectCategoryActivity;
import com.drabenex.preguntados.classic.single.presentation.ClassicGameWrapper;
import com.drabenex.preguntados.classic.single.presentation.SingleQuestionActivity;
import com.drabenex.preguntados.classic.single.presentation.rate.QuestionRateFragmentV1;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.profile.JobSteps;
import com.drabenex.preguntados.profile.ProfileActivity;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.ui.game.category.CategoryActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.Supplier;

import gameserver.AppSettings;
import gameserver.Dashboard;
import gameserver.GameServer;
import gameserver.Social;

/**
 * From the start, a classic game against a friend: the player's profile → the friend's profile → play → the new
 * game dialog (Play before a language is picked is refused by the game server; then a language) → the category
 * wheel. The game server's first spin of this game is the crown: the crown screen (continue before a category is
 * picked does nothing) → a category → its question answered right, which the server judges: the player has the
 * crown and the wheel opens again; its next spin gives a category's question, answered wrong: the turn passes to the
 * friend and the turn's bonus roulette (v2) opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class ClassicDuelJobTest {

    @Test
    public void aCrownIsWonAndAWrongAnswerPassesTheTurnToTheFriend() {
        AppStart start = new AppStart();
        // the full loading, which loads the dashboard (the lives that the new game checks)
        start.server.area(AppSettings.class).toggles.put("is_flutter_reduced_loading_enabled", false);
        GameServer.Player dani = start.server.newPlayer("dani@example.com", "secret");
        DashboardTabsActivity dashboard = start.register("carla@example.com");
        GameServer.Player carla = start.server.playerByEmail("carla@example.com");
        start.server.area(Social.class).friendsOf(carla.id).add(dani.id);

        ProfileActivity own = Robolectric.buildActivity(ProfileActivity.class, JobSteps.open(dashboard, "myprofile")).setup().get();
        JobSteps.tap(own.getWindow().getDecorView(), "dani");
        ProfileActivity friend = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView name = friend.findViewById(com.drabenex.gamescommon.R.id.social_name);
        AppStart.until(() -> "dani".contentEquals(name.getText()));
        friend.findViewById(R.id.play_button).performClick();
        DialogFragment newGame = AppStart.dialog(friend, "mini_new_game");
        newGame.requireView().findViewById(R.id.mini_new_game_play_button).performClick();
        AppStart.until(() -> start.server.requests().contains("POST /api/users/" + carla.id + "/games 400"));
        ViewGroup flags = newGame.requireView().findViewById(R.id.mini_new_game_flags_layout);
        flags.getChildAt(0).performClick();
        newGame.requireView().findViewById(R.id.mini_new_game_play_button).performClick();

        CategoryActivity category = (CategoryActivity) AppStart.next(CategoryActivity.class);
        category.findViewById(R.id.spin_button_image).performClick();
        run(6000);
        SelectCategoryActivity crown = (SelectCategoryActivity) AppStart.next(SelectCategoryActivity.class);
        crown.findViewById(R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(crown.isFinishing());
        crown.findViewById(R.id.category_crown_button_01).performClick();
        crown.findViewById(R.id.continue_button).performClick();

        SingleQuestionActivity question = (SingleQuestionActivity) AppStart.next(SingleQuestionActivity.class);
        answer(question, true);
        carryOn(question);

        assertTrue(start.server.requests().contains("POST /api/users/" + carla.id + "/games/5001/v2/answers 200"));
        assertEquals(1, start.server.area(Dashboard.class).gamesOf(carla).get(0).getAsJsonObject("myPlayerInfo")
                .getAsJsonArray("crowns").size());
        CategoryActivity again = (CategoryActivity) AppStart.next(CategoryActivity.class);
        assertTrue(again.getIntent().getBooleanExtra(CategoryActivity.CROWN_EARNED, false));
        assertTrue(question.isFinishing());

        // The next spin is a category's question, answered wrong: the turn passes to the friend, and the bonus
        // roulette (v2) of the turn opens.
        again.findViewById(R.id.spin_button_image).performClick();
        run(6000);
        Fragment wheel = again.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        DialogFragment confirmation = (DialogFragment) running(() -> wheel.getChildFragmentManager().findFragmentByTag("fgCategory"));
        confirmation.requireView().findViewById(R.id.play_button).performClick();
        SingleQuestionActivity second = (SingleQuestionActivity) AppStart.next(SingleQuestionActivity.class);
        answer(second, false);
        // the first wrong answer's tutorial, dismissed with a tap
        Fragment tutorial = (Fragment) running(() -> second.getSupportFragmentManager().findFragmentByTag("TUTORIAL_WRONG_ANSWER"));
        tutorial.requireView().findViewById(R.id.tutorial_background).performClick();
        run(1000);
        carryOn(second);

        assertEquals(2, start.server.requests().stream().filter(("POST /api/users/" + carla.id + "/games/5001/v2/answers 200")::equals).count());
        JsonObject game = start.server.area(Dashboard.class).gamesOf(carla).get(0);
        assertFalse(game.get("myTurn").getAsBoolean());
        assertTrue(game.get("bonusRouletteAvailable").getAsBoolean());
        Intent roulette = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BonusRouletteSelectorActivity.class.getName(), roulette.getComponent().getClassName());
        assertEquals(5001L, roulette.getLongExtra("game_id_extra", 0));
        assertTrue(second.isFinishing());
    }

    /** Taps the right or a wrong answer of the question that the screen asks. */
    private static void answer(SingleQuestionActivity screen, boolean right) {
        QuestionDTO asked = ((ClassicGameWrapper) screen.getIntent().getSerializableExtra("classicGameWrapper")).getQuestion();
        int answer = right ? asked.getCorrectAnswer() : (asked.getCorrectAnswer() + 1) % asked.getAnswers().size();
        JobSteps.tap(screen.getWindow().getDecorView(), asked.getAnswers().get(answer));
    }

    /** The answer's result screen: its continue sends the answer. */
    private static void carryOn(SingleQuestionActivity screen) {
        QuestionRateFragmentV1 rate = (QuestionRateFragmentV1) running(() -> screen.getSupportFragmentManager()
                .findFragmentByTag("question_vote_fragment_tag"));
        rate.requireView().findViewById(R.id.button_continue).performClick();
        run(3000);
    }

    /** Runs the main looper with its clock (the wheel's and the screens' animations go on) for the given time. */
    private static void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper with its clock until the supplier gives a value (at most 20 s of real time). */
    private static Object running(Supplier<Object> value) {
        long deadline = System.currentTimeMillis() + 20_000;
        Object got;
        while ((got = value.get()) == null) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return got;
    }
}
