/*
 * Tests QuestionRatePresenter against a RecordingView that logs, in order, the name of each view
 * method called. The first test uses a map-backed FeaturePreferences to check that the
 * right-answer mini shop shows once and clears its flag. The second feeds ExtraChanceEvent values
 * through a PublishSubject to see which view calls each event causes and that onDestroyView stops
 * them. For the whole class the schedulers run on trampoline, so each reaction lands in the list
 * before the next line runs.
 */
package com.drabenex.preguntados.ui.game.question.rate;

import com.drabenex.extrachance.core.domain.event.ExtraChanceEvent;
import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;

/**
 * The duel rating screen's presenter: what it asks the view for when the view is created, and the
 * second-chance events it follows while the extra chance is offered.
 */
public class QuestionRatePresenterTest {

    /**
     * This is the key the first test seeds as true and later expects to find false.
     */
    private static final String MINI_SHOP_FLAG = "must_show_right_answer_mini_shop";

    @BeforeClass
    public static void runOnTheCallingThread() {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    @Test
    public void theFlaggedRightAnswerMiniShopShowsOnceAfterTheSecondChanceAndCoinShopChecks() {
        Map<String, Boolean> flags = new HashMap<>();
        flags.put(MINI_SHOP_FLAG, true);
        RecordingView view = new RecordingView();
        QuestionRatePresenter presenter = presenter(view, flags, PublishSubject.create());

        // Two calls show the order within each call: second chance, then coin shop, then the mini
        // shop only while the flag is true. The first call clears the flag, so the second call
        // adds no showRightAnswerMinishop.
        presenter.onViewCreated();
        presenter.onViewCreated();

        assertEquals(Arrays.asList("showSecondChanceIfMust", "showCoinShopIfMust", "showRightAnswerMinishop",
                "showSecondChanceIfMust", "showCoinShopIfMust"), view.calls);
        assertEquals(false, flags.get(MINI_SHOP_FLAG));
    }

    @Test
    public void whileTheExtraChanceIsOfferedItsEventsReachTheViewUntilTheViewIsDestroyed() {
        PublishSubject<ExtraChanceEvent> events = PublishSubject.create();
        RecordingView view = new RecordingView();
        QuestionRatePresenter presenter = presenter(view, new HashMap<>(), events);

        // After this call, a showed popup maps to trackSecondChanceShow and an ad button click
        // maps to trackSecondChanceAdButtonClicked. Not used adds nothing, and a purchase success
        // adds hideLoading and then showSecondChanceQuestion.
        presenter.onMustShowExtraChance();
        events.onNext(ExtraChanceEvent.Companion.fromShowedPopup());
        events.onNext(ExtraChanceEvent.Companion.fromAdButtonClicked());
        events.onNext(ExtraChanceEvent.Companion.fromNotUsed());
        events.onNext(ExtraChanceEvent.Companion.fromPurchaseSuccess());
        // After onDestroyView the last purchase success adds nothing, so the expected list ends
        // with the calls from the first purchase success.
        presenter.onDestroyView();
        events.onNext(ExtraChanceEvent.Companion.fromPurchaseSuccess());

        assertEquals(Arrays.asList("showExtraChance", "trackSecondChanceShow", "trackSecondChanceAdButtonClicked",
                "hideLoading", "showSecondChanceQuestion"), view.calls);
    }

    /**
     * Both mini-shop actions share one preferences object over the given map, so marking the shop
     * as shown is seen by the next must-show check.
     */
    private static QuestionRatePresenter presenter(RecordingView view, Map<String, Boolean> flags,
                                                   PublishSubject<ExtraChanceEvent> events) {
        FeaturePreferences preferences = new FeaturePreferences() {
            @Override
            public boolean getBoolean(String key) {
                // A missing key reads as false, since Boolean.TRUE.equals(null) is false.
                return Boolean.TRUE.equals(flags.get(key));
            }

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
        return new QuestionRatePresenter(view, new MustShowRightAnswerMiniShop(preferences),
                new SetAsShownRightAnswerMiniShop(preferences), events);
    }

    /**
     * Only the method names are recorded, so the assertions check which view calls happened and in
     * what order; none of these methods takes arguments.
     */
    private static final class RecordingView implements QuestionRateContract.View {
        final List<String> calls = new ArrayList<>();

        @Override
        public void showExtraChance() {
            calls.add("showExtraChance");
        }

        @Override
        public void showRightAnswerMinishop() {
            calls.add("showRightAnswerMinishop");
        }

        @Override
        public void showCoinShopIfMust() {
            calls.add("showCoinShopIfMust");
        }

        @Override
        public void showSecondChanceIfMust() {
            calls.add("showSecondChanceIfMust");
        }

        @Override
        public void dismissSecondChanceDialog() {
            calls.add("dismissSecondChanceDialog");
        }

        @Override
        public void showLoading() {
            calls.add("showLoading");
        }

        @Override
        public void hideLoading() {
            calls.add("hideLoading");
        }

        @Override
        public void showSecondChanceQuestion() {
            calls.add("showSecondChanceQuestion");
        }

        @Override
        public void trackSecondChanceAdButtonClicked() {
            calls.add("trackSecondChanceAdButtonClicked");
        }

        @Override
        public void trackSecondChanceShow() {
            calls.add("trackSecondChanceShow");
        }
    }
}
