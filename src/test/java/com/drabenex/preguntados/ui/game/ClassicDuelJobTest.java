package com.drabenex.preguntados.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.apprater.presentation.dialog.ApplicationRaterDialog;
import com.drabenex.preguntados.bonusroulette.v2.presentation.fragment.FreeRouletteFragment;
import com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteSelectorActivity;
import com.drabenex.preguntados.classic.single.SelectCategoryActivity;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.classic.single.presentation.ClassicGameWrapper;
import com.drabenex.preguntados.classic.single.presentation.SingleQuestionActivity;
import com.drabenex.preguntados.classic.single.presentation.rate.QuestionRateFragmentV1;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.profile.JobSteps;
import com.drabenex.preguntados.profile.ProfileActivity;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.ui.game.category.CategoryActivity;
import com.drabenex.preguntados.ui.game.category.end.CategoryGameEndFragment;
import com.drabenex.preguntados.ui.game.question.duel.DuelQuestionActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import gameserver.AppSettings;
import gameserver.Classic;
import gameserver.Dashboard;
import gameserver.GameServer;
import gameserver.Inventory;
import gameserver.Social;

/**
 * From the start, a classic game against a friend, to its end: the player's profile → the friend's profile → play →
 * the new game dialog (Play before a language is picked is refused by the game server; then a language) → the
 * category wheel. The game server's first spin of this game is the crown: the crown screen (continue before a
 * category is picked does nothing) → a category → its question answered right and voted positive on the rating screen,
 * which the server judges and keeps: the player has the crown and her vote on that question, and the wheel opens
 * again; its next spin gives a category's question, answered wrong: the turn passes to the friend and the turn's bonus
 * roulette (v2) opens, whose free spin wins a prize. Then the game goes on, the
 * friend (the stand-in's opponent) playing her own turns, through two duels (a wrong and a right answer) to the
 * player's sixth crown: the game's end, its rematch and the app rater.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class ClassicDuelJobTest {

    @Test
    public void aGameAgainstAFriendIsPlayedToItsEnd() {
        GameServer server = ProApplicationStart.server;
        // the full loading, which loads the dashboard (the lives that the new game checks)
        server.area(AppSettings.class).toggles.put("is_flutter_reduced_loading_enabled", false);
        GameServer.Player dani = server.newPlayer("dani@example.com", "secret");
        DashboardTabsActivity dashboard = ProApplicationStart.register("carla@example.com");
        GameServer.Player carla = server.playerByEmail("carla@example.com");
        server.area(Social.class).friendsOf(carla.id).add(dani.id);

        ProfileActivity own = Robolectric.buildActivity(ProfileActivity.class, JobSteps.open(dashboard, "myprofile")).setup().get();
        JobSteps.tap(own.getWindow().getDecorView(), "dani");
        ProfileActivity friend = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView name = friend.findViewById(com.drabenex.gamescommon.R.id.social_name);
        AppStart.until(() -> "dani".contentEquals(name.getText()));
        friend.findViewById(R.id.play_button).performClick();
        DialogFragment newGame = AppStart.dialog(friend, "mini_new_game");
        newGame.requireView().findViewById(R.id.mini_new_game_play_button).performClick();
        AppStart.until(() -> server.requests().contains("POST /api/users/" + carla.id + "/games 400"));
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
        carryOn(question, R.id.vote_positive_button);

        assertTrue(server.requests().contains("POST /api/users/" + carla.id + "/games/5001/v2/answers 200"));
        // the rating screen's positive vote: the server holds it for that question
        int rated = ((ClassicGameWrapper) question.getIntent().getSerializableExtra("classicGameWrapper")).getQuestion().getId();
        AppStart.until(() -> "POSITIVE".equals(server.area(Classic.class).vote(rated, carla.id)));
        assertEquals(1, server.area(Dashboard.class).gamesOf(carla).get(0).getAsJsonObject("myPlayerInfo")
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
        carryOn(second, R.id.button_continue);

        assertEquals(2, server.requests().stream().filter(("POST /api/users/" + carla.id + "/games/5001/v2/answers 200")::equals).count());
        JsonObject game = server.area(Dashboard.class).gamesOf(carla).get(0);
        assertFalse(game.get("myTurn").getAsBoolean());
        assertTrue(game.get("bonusRouletteAvailable").getAsBoolean());
        Intent roulette = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BonusRouletteSelectorActivity.class.getName(), roulette.getComponent().getClassName());
        assertEquals(5001L, roulette.getLongExtra("game_id_extra", 0));
        assertTrue(second.isFinishing());

        // The roulette: the turn's free spin. The server draws the prize and adds it to carla's inventory; the wheel
        // stops on it, the reward dialog shows it, and its collect adds it to the app's wallet.
        BonusRouletteSelectorActivity selector = Robolectric.buildActivity(BonusRouletteSelectorActivity.class, roulette).setup().get();
        Fragment free = (Fragment) running(() -> selector.getSupportFragmentManager().findFragmentById(R.id.mainContent));
        assertTrue(free instanceof FreeRouletteFragment);
        Map<String, Integer> before = new HashMap<>(server.area(Inventory.class).of(carla));
        PreguntadosEconomyService wallet = PreguntadosEconomyServiceFactory.create();
        long coins = wallet.find("COINS");
        free.requireView().findViewById(R.id.request_reward_button).performClick();
        DialogFragment reward = (DialogFragment) running(() -> free.getChildFragmentManager().findFragmentByTag("roulette_reward_tag"));
        assertTrue(server.requests().contains("POST /api/users/" + carla.id + "/games/5001/v2/bonus/request 200"));
        Map<String, Integer> after = server.area(Inventory.class).of(carla);
        int wonCoins = after.getOrDefault("coins", 0) - before.getOrDefault("coins", 0);
        reward.requireView().findViewById(R.id.collect_button).performClick();
        // collected: the free roulette asks for the next one, which the server no longer has this turn
        Intent next = (Intent) running(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(BonusRouletteSelectorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(coins + wonCoins, wallet.find("COINS"));

        // The game goes on to its end. Dani, the stand-in's opponent, plays her turns when carla opens the game again
        // (the friend's profile → play gives the game they are playing). Carla answers right, but passes her turn
        // with a wrong answer while dani has no crown; at full charges with crowns on both sides she duels twice:
        // a wrong answer hands dani a crown of hers and passes the turn, a right one takes a crown of dani's.
        int duels = 0;
        Activity screen = null;
        for (int spin = 0; spin < 100 && !"ENDED".equals(game(server, carla).get("gameStatus").getAsString()); spin++) {
            if (screen == null) screen = reopen(friend);
            CategoryActivity wheelActivity = (CategoryActivity) screen;
            JsonObject state = game(server, carla);
            boolean passTurn = crowns(state, "opponentPlayerInfo") == 0 && crowns(state, "myPlayerInfo") > 0;
            wheelActivity.findViewById(R.id.spin_button_image).performClick();
            run(6000);
            Fragment wheelScreen = wheelActivity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
            Object opened = running(() -> {
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                if (started != null) return started;
                Fragment crownOrDuel = wheelScreen.getChildFragmentManager().findFragmentByTag("crown_fragment");
                return crownOrDuel != null ? crownOrDuel : wheelScreen.getChildFragmentManager().findFragmentByTag("fgCategory");
            });
            if (opened instanceof Fragment && "crown_fragment".equals(((Fragment) opened).getTag()) && duels < 2) {
                ((Fragment) opened).requireView().findViewById(R.id.challenge_button).performClick();
                DuelQuestionActivity duel = (DuelQuestionActivity) AppStart.next(DuelQuestionActivity.class);
                GameDTO asked = (GameDTO) duel.getIntent().getSerializableExtra(DuelQuestionActivity.KEY_EXTRA_GAME);
                QuestionDTO duelQuestion = duel.getSpinBySpinType(asked, SpinType.DUEL).getClassicQuestion();
                boolean right = duels++ == 1;
                tap(duel, duelQuestion, right);
                Fragment rate = (Fragment) running(() -> duel.getSupportFragmentManager().findFragmentByTag("question_vote_fragment_tag"));
                rate.requireView().findViewById(R.id.button_continue).performClick();
                screen = AppStart.next(CategoryActivity.class);
                // the wheel's screen tells the duel's end; its accept closes it when the turn passed
                JsonObject now = game(server, carla);
                assertEquals(crowns(state, "myPlayerInfo") + (right ? 1 : -1), crowns(now, "myPlayerInfo"));
                assertEquals(right, now.get("myTurn").getAsBoolean());
                JobSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.accept));
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(!right, screen.isFinishing());
                if (!right) screen = null;
                continue;
            }
            if (opened instanceof Fragment && "fgCategory".equals(((Fragment) opened).getTag())) {
                ((Fragment) opened).requireView().findViewById(R.id.play_button).performClick();
            } else {
                if (opened instanceof Fragment) {
                    ((Fragment) opened).requireView().findViewById(R.id.crown_button).performClick();
                }
                SelectCategoryActivity crownScreen = (SelectCategoryActivity) AppStart.next(SelectCategoryActivity.class);
                for (int id : new int[]{R.id.category_crown_button_01, R.id.category_crown_button_02, R.id.category_crown_button_03,
                        R.id.category_crown_button_04, R.id.category_crown_button_05, R.id.category_crown_button_06}) {
                    if (crownScreen.findViewById(id).hasOnClickListeners()) {
                        crownScreen.findViewById(id).performClick();
                        break;
                    }
                }
                crownScreen.findViewById(R.id.continue_button).performClick();
            }
            SingleQuestionActivity asked = (SingleQuestionActivity) AppStart.next(SingleQuestionActivity.class);
            answer(asked, !passTurn);
            Fragment wrongTutorial = asked.getSupportFragmentManager().findFragmentByTag("TUTORIAL_WRONG_ANSWER");
            if (wrongTutorial != null) {
                wrongTutorial.requireView().findViewById(R.id.tutorial_background).performClick();
                run(1000);
            }
            carryOn(asked, R.id.button_continue);
            screen = started(CategoryActivity.class);
        }

        // Carla has won: the wheel's screen shows the game's end, with its coins; the rematch starts a new game
        // against dani; the close asks for a rating of the app.
        JsonObject ended = game(server, carla);
        assertEquals("P" + ended.get("myPlayerNumber").getAsInt() + "_WON", ended.get("subStatus").getAsString());
        assertEquals(2, duels);
        CategoryActivity endScreen = (CategoryActivity) screen;
        Fragment end = (Fragment) running(() -> {
            Fragment shown = endScreen.getSupportFragmentManager().getPrimaryNavigationFragment()
                    .getChildFragmentManager().getFragments().get(0);
            return shown instanceof CategoryGameEndFragment && shown.getView() != null ? shown : null;
        });
        assertEquals(screen.getString(R.string.you_won), ((TextView) end.requireView().findViewById(R.id.game_end_result_title)).getText().toString());
        end.requireView().findViewById(R.id.game_end_accept_button).performClick();
        CategoryActivity rematch = (CategoryActivity) AppStart.next(CategoryActivity.class);
        assertEquals(5002L, ((GameDTO) rematch.getIntent().getSerializableExtra(CategoryActivity.GAME_DTO)).getId());
        end.requireView().findViewById(R.id.game_end_close_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ApplicationRaterDialog);

        // The rematch's wheel, back from the background: its resign still reaches the server, and the screen closes.
        ActivityController<CategoryActivity> back = Robolectric.buildActivity(CategoryActivity.class, rematch.getIntent()).setup();
        back.pause().stop().restart().start().resume();
        back.get().findViewById(R.id.resign_game_button).performClick();
        JobSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), back.get().getString(R.string.resign));
        AppStart.until(() -> server.requests().contains("POST /api/users/" + carla.id + "/games/5002/actions 200"));
        // the server's answer reaches the screen after the server has logged it
        AppStart.until(() -> back.get().isFinishing());
    }

    /** Carla opens the game against her friend again: the friend's profile → play → a language → the wheel's screen. */
    private static Activity reopen(ProfileActivity friend) {
        friend.findViewById(R.id.play_button).performClick();
        DialogFragment newGame = AppStart.dialog(friend, "mini_new_game");
        ((ViewGroup) newGame.requireView().findViewById(R.id.mini_new_game_flags_layout)).getChildAt(0).performClick();
        newGame.requireView().findViewById(R.id.mini_new_game_play_button).performClick();
        return AppStart.next(CategoryActivity.class);
    }

    /** The game of carla's dashboard (as the server keeps it). */
    private static JsonObject game(GameServer server, GameServer.Player player) {
        return server.area(Dashboard.class).gamesOf(player).get(0);
    }

    private static int crowns(JsonObject game, String player) {
        return game.getAsJsonObject(player).getAsJsonArray("crowns").size();
    }

    /** The screen of the type among those that the app started (run), or null. */
    private static Activity started(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        return null;
    }

    /** Taps the right or a wrong answer of the question that the screen asks. */
    private static void answer(SingleQuestionActivity screen, boolean right) {
        tap(screen, ((ClassicGameWrapper) screen.getIntent().getSerializableExtra("classicGameWrapper")).getQuestion(), right);
    }

    private static void tap(Activity screen, QuestionDTO asked, boolean right) {
        int answer = right ? asked.getCorrectAnswer() : (asked.getCorrectAnswer() + 1) % asked.getAnswers().size();
        JobSteps.tap(screen.getWindow().getDecorView(), asked.getAnswers().get(answer));
    }

    /** The answer's result screen: its continue (or a vote) sends the answer. */
    private static void carryOn(SingleQuestionActivity screen, int button) {
        QuestionRateFragmentV1 rate = (QuestionRateFragmentV1) running(() -> screen.getSupportFragmentManager()
                .findFragmentByTag("question_vote_fragment_tag"));
        rate.requireView().findViewById(button).performClick();
        run(3000);
        running(() -> screen.isFinishing() ? screen : null);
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
