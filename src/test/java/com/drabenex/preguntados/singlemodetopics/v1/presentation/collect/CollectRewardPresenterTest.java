/*
 * Checks that destroying the older topics collect popup's view cuts off a collect request that is
 * still in flight. The presenter gets a request the test completes by hand, plus proxies and a
 * silent sound player for everything else. The view records each call it receives.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect;

import com.drabenex.preguntados.singlemodetopics.v1.core.actions.AccreditReward;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.CollectReward;
import com.drabenex.preguntados.singlemodetopics.v1.core.analytics.SingleModeTopicsAnalyticsTracker;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.CategorySummary;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Goal;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.economy.EconomyService;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.CompletableSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The older topics collect popup's presenter: a collect request still pending when the popup's
 * view is destroyed.
 */
public class CollectRewardPresenterTest {

    /**
     * Replaces the main-thread and io schedulers with trampoline, so work and results run in order
     * on the test thread; this must happen before any presenter subscribes.
     */
    @BeforeClass
    public static void runOnTheCallingThread() {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Reset after the class so that other tests get the default schedulers back.
     */
    @AfterClass
    public static void resetSchedulers() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    @Test
    public void aCollectAnsweredAfterTheViewIsDestroyedNoLongerReachesTheView() {
        // Stays pending until the test completes it, after the view is destroyed.
        CompletableSubject request = CompletableSubject.create();
        List<String> viewCalls = new ArrayList<>();
        CollectRewardContract.View view = new CollectRewardContract.View() {
            public void close() { viewCalls.add("close"); }
            public void showError() { viewCalls.add("showError"); }
        };
        CollectRewardPresenter presenter = new CollectRewardPresenter(view, new CollectReward(category -> request),
                new AccreditReward((EconomyService) ignoring(EconomyService.class)), new CollectRewardObserver(),
                new SoundPlayer(null) {
                    // Both sound calls return 0 without playing anything.
                    public int playNew() { return 0; }
                    public int playTradeOvation() { return 0; }
                }, (SingleModeTopicsAnalyticsTracker) ignoring(SingleModeTopicsAnalyticsTracker.class));

        // A HISTORY category whose goal of 3 pays 20 coins and is waiting to be collected; this
        // starts the collect.
        presenter.onCollectClicked(new CategorySummary(Category.HISTORY, 3, new Goal(3, Reward.coins(20), Goal.Status.PENDING_COLLECT)));
        presenter.onViewDestroyed();
        // No observers left means destroying the view disposed the presenter's subscription to the
        // request.
        assertFalse(request.hasObservers());
        request.onComplete();

        // Completing after destruction must reach neither close nor showError.
        assertEquals(new ArrayList<String>(), viewCalls);
    }

    private static Object ignoring(Class<?> type) {
        // Every call on the proxy returns null, so a method with a primitive return type would
        // throw NullPointerException on unboxing.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> null);
    }
}
