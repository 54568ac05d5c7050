/*
 * Tests QuestionPresenter and QuestionPresenterV1 with hand-made fakes. FakeView records what the
 * presenter disables, selects and shows. FakeEconomy keeps a right-answer balance in memory, and a
 * map-backed FeaturePreferences records the mini-shop flag. For the whole class the Rx schedulers
 * are swapped for trampoline, so each chain finishes before onViewCreated or onPowerUpSelected
 * returns and the assertions can follow the calls directly.
 */
package com.drabenex.preguntados.ui.game.question.presentation.presenter;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.classic.single.presentation.question.QuestionContractV1;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.economy.core.domain.model.RightAnswer;
import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService;
import com.drabenex.preguntados.rightanswer.core.action.ClassicConsumeRightAnswer;
import com.drabenex.preguntados.rightanswer.core.action.ConsumeRightAnswer;
import com.drabenex.preguntados.rightanswer.core.action.SetMustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance;
import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The question screen's power-ups: which ones it shows and a spin allows, and spending a right answer against the balance.
 */
public class QuestionPresenterTest {

    /**
     * Both the initial and the later main-thread handlers are replaced, because the Android main
     * scheduler needs a looper that a plain JVM test lacks.
     */
    @BeforeClass
    public static void runOnTheCallingThread() {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Resetting after the class keeps the trampoline hooks from leaking into other test classes
     * run in the same JVM.
     */
    @AfterClass
    public static void resetSchedulers() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    @Test
    public void duelSpinsAndSecondChancesCannotSwapTheQuestionAndFreePowerUpsBlockTheRightAnswer() {
        assertTrue(disabledAfterViewCreated(SpinType.DUEL, false, false).contains(PowerUp.SWAP_QUESTION));
        assertTrue(disabledAfterViewCreated(SpinType.FINAL_DUEL, false, false).contains(PowerUp.SWAP_QUESTION));
        assertTrue(disabledAfterViewCreated(SpinType.NORMAL, true, false).contains(PowerUp.SWAP_QUESTION));
        assertTrue(disabledAfterViewCreated(SpinType.NORMAL, false, false).isEmpty());
        // With a normal spin and no second chance, the free-power-ups flag alone disables the
        // right answer and leaves the question swap enabled.
        List<PowerUp> withFreePowerUps = disabledAfterViewCreated(SpinType.NORMAL, false, true);
        assertTrue(withFreePowerUps.contains(PowerUp.RIGHT_ANSWER));
        assertFalse(withFreePowerUps.contains(PowerUp.SWAP_QUESTION));
    }

    @Test
    public void spendingTheLastRightAnswerSelectsTheAnswerAndFlagsTheMiniShop() {
        // A balance of 1 allows one spend: the fake drops to 0, the view selects the correct
        // answer once and shows the new balance of 0, and the mini-shop flag ends up true.
        FakeEconomy economy = new FakeEconomy(1);
        FakeView view = new FakeView();
        Map<String, Boolean> flags = new HashMap<>();
        QuestionPresenter presenter = presenter(view, economy, flags);
        presenter.onViewCreated(SpinType.NORMAL, false, false);

        presenter.onPowerUpSelected(PowerUp.RIGHT_ANSWER);

        assertEquals(0L, economy.quantity);
        assertEquals(1, view.correctAnswerSelections);
        assertEquals(Long.valueOf(0L), view.balance);
        assertTrue(flags.get("must_show_right_answer_mini_shop"));
    }

    @Test
    public void withoutRightAnswersTheErrorShowsAndNothingIsSelected() {
        FakeView view = new FakeView();
        Map<String, Boolean> flags = new HashMap<>();
        // With a balance of 0 the fake's consume fails, so the view shows the powerup_answer_toast
        // error instead of selecting an answer, yet the mini-shop flag is still set to true.
        QuestionPresenter presenter = presenter(view, new FakeEconomy(0), flags);
        presenter.onViewCreated(SpinType.NORMAL, false, false);

        presenter.onPowerUpSelected(PowerUp.RIGHT_ANSWER);

        assertEquals(0, view.correctAnswerSelections);
        assertEquals(Integer.valueOf(R.string.powerup_answer_toast), view.errorMessage);
        assertTrue(flags.get("must_show_right_answer_mini_shop"));
    }

    @Test
    public void theFirstVersionLoadsTheBombDoubleChanceAndRightAnswer() {
        List<PowerUp> loaded = new ArrayList<>();
        FakeEconomy economy = new FakeEconomy(3);
        // The V1 contract has its own View interface with List<PowerUp> parameters, so it gets a
        // separate anonymous fake that records only the loaded power-ups.
        QuestionContractV1.View view = new QuestionContractV1.View() {
            @Override public void loadPowerUps(List<PowerUp> listPowerUps) { loaded.addAll(listPowerUps); }
            @Override public void disablePowerUps() { }
            @Override public void disablePowerUp(PowerUp powerUp) { }
            @Override public void selectCorrectAnswer(List<PowerUp> appliedPowerUps) { }
            @Override public void continueToRateScreen() { }
            @Override public void trackPowerUpUsage(PowerUp powerUp) { }
            @Override public void showErrorMessage(int message) { }
            @Override public void updateRightAnswerBalance(long currency) { }
            @Override public void showRightAnswerBalance() { }
        };

        new QuestionPresenterV1(view, new GetRightAnswerBalance(economy), new ConsumeRightAnswer(economy),
                new SetMustShowRightAnswerMiniShop(null)).onViewCreated(SpinType.NORMAL, false, false);

        assertEquals(Arrays.asList(PowerUp.BOMB, PowerUp.DOUBLE_CHANCE, PowerUp.RIGHT_ANSWER), loaded);
    }

    /**
     * Builds a presenter with a balance of 3 and returns what onViewCreated disabled, in call
     * order. The flag map is discarded because nothing is spent.
     */
    private static List<PowerUp> disabledAfterViewCreated(SpinType spin, boolean secondChance, boolean freePowerUps) {
        FakeView view = new FakeView();
        presenter(view, new FakeEconomy(3), new HashMap<>()).onViewCreated(spin, secondChance, freePowerUps);
        return view.disabled;
    }

    /**
     * The same economy serves both the balance read and the consume, so a balance read after a
     * spend sees the lowered quantity.
     */
    private static QuestionPresenter presenter(FakeView view, FakeEconomy economy, Map<String, Boolean> flags) {
        FeaturePreferences preferences = new FeaturePreferences() {
            @Override
            public boolean getBoolean(String key) {
                // A key that was never written reads as false, since Boolean.TRUE.equals(null) is
                // false.
                return Boolean.TRUE.equals(flags.get(key));
            }

            // getLong always returns 0 and the long put drops its value, so only boolean flags can
            // be observed.
            @Override
            public long getLong(String key) {
                return 0;
            }

            @Override
            public void put(String key, long value) {
            }

            @Override
            public void put(String key, boolean value) {
                flags.put(key, value);
            }
        };
        return new QuestionPresenter(view, new GetRightAnswerBalance(economy), new ClassicConsumeRightAnswer(economy),
                new SetMustShowRightAnswerMiniShop(preferences));
    }

    /** A wallet of right answers: consuming more than it holds fails. */
    private static final class FakeEconomy implements RightAnswerEconomyService {
        long quantity;

        FakeEconomy(long quantity) {
            this.quantity = quantity;
        }

        @Override
        public Completable consume(long amount) {
            // defer checks and lowers the balance on subscription, not when consume is called.
            // Asking for more than the fake holds, such as 1 from 0, errors with
            // IllegalStateException and leaves the quantity unchanged.
            return Completable.defer(() -> {
                if (quantity < amount) return Completable.error(new IllegalStateException("empty"));
                quantity -= amount;
                return Completable.complete();
            });
        }

        @Override
        public Single<RightAnswer> get() {
            return Single.fromCallable(() -> new RightAnswer(quantity));
        }

        /**
         * update overwrites the balance and credit adds to it, each only on subscription.
         */
        @Override
        public Completable update(RightAnswer balance) {
            return Completable.fromAction(() -> quantity = balance.getQuantity());
        }

        @Override
        public Completable credit(RightAnswer balance) {
            return Completable.fromAction(() -> quantity += balance.getQuantity());
        }
    }

    private static final class FakeView implements QuestionContract.View {
        final List<PowerUp> disabled = new ArrayList<>();
        /**
         * The nullable fields stay null until the presenter calls the matching method, so a test
         * can tell a value that was never shown from 0.
         */
        Long balance;
        int correctAnswerSelections;
        Integer errorMessage;

        @Override
        public void updateRightAnswerBalance(long coins) {
            balance = coins;
        }

        @Override
        public void showRightAnswerBalance() {
        }

        @Override
        public void disablePowerUps() {
        }

        @Override
        public void selectCorrectAnswer(List<? extends PowerUp> powerUps) {
            // Counts the calls and ignores which power-ups were applied.
            correctAnswerSelections++;
        }

        @Override
        public void disablePowerUp(PowerUp powerUp) {
            disabled.add(powerUp);
        }

        @Override
        public void trackPowerUpUsage(PowerUp powerUp) {
        }

        @Override
        public void loadPowerUps(List<? extends PowerUp> powerUps) {
        }

        @Override
        public void showErrorMessage(int messageId) {
            errorMessage = messageId;
        }
    }
}
