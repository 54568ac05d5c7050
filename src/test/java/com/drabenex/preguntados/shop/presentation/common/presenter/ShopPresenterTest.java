/*
 * Tests ShopPresenter through a recording view, an in-memory lives repository, recording analytics
 * and a shop that sells nothing, wired through the real GetLives, UnlimitedLivesNotifier and
 * NotificationBadgeManager. Each view call becomes a string in calls, so a test compares a whole
 * sequence: loading, the tab list with its swipe flag, the selected page, then loaded. The lives
 * in storedLives, or the error in livesError, decide the tabs, and tests change them before
 * creating a presenter or before firing the notifier. The badge manager is one shared instance, so
 * setUp sets its SHOP count back to zero before every test.
 */
package com.drabenex.preguntados.shop.presentation.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.annimon.stream.Optional;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.core.action.lives.GetLives;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.domain.lives.LivesRepository;
import com.drabenex.preguntados.core.services.lives.GetLivesService;
import com.drabenex.preguntados.datasource.notifier.live.UnlimitedLivesNotifier;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.shop.domain.analytics.ShopAnalytics;
import com.drabenex.preguntados.shop.domain.model.ProductPrice;
import com.drabenex.preguntados.shop.presentation.common.ShopContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The shop window's presenter: which tabs it shows for the player's lives, which page it opens, and what it tracks.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPresenterTest {

    /**
     * View calls in order, as "loading", "tabs [list] flag", "page X" and "loaded".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Errors the presenter hands to its logger, collected through logged::add.
     */
    private final List<Throwable> logged = new ArrayList<>();
    private final List<String> tracked = new ArrayList<>();
    /**
     * What find returns; null makes it return an empty Optional.
     */
    private Lives storedLives;
    /**
     * When set, find throws it instead of returning lives.
     */
    private RuntimeException livesError;
    private UnlimitedLivesNotifier notifier;

    private final ShopContract.View view = new ShopContract.View() {
        @Override
        public void setSelectedPage(String page) {
            calls.add("page " + page);
        }

        @Override
        public void showProductTabs(List<String> tabs, boolean swipeLocked) {
            calls.add("tabs " + tabs + " " + swipeLocked);
        }

        @Override
        public void showLoading() {
            calls.add("loading");
        }

        @Override
        public void hideLoading() {
            calls.add("loaded");
        }
    };

    private final LivesRepository livesRepository = new LivesRepository() {
        @Override
        public Optional<Lives> find() {
            // Checked first, so the error takes precedence over any stored lives.
            if (livesError != null) {
                throw livesError;
            }
            return Optional.ofNullable(storedLives);
        }

        @Override
        public void put(Lives lives) {
            storedLives = lives;
        }

        @Override
        public void remove() {
            storedLives = null;
        }
    };

    private final ShopAnalytics analytics = new ShopAnalytics() {
        @Override
        public void trackEnterShopSection(String source) {
            tracked.add("section " + source);
        }

        @Override
        public void trackEnterShop() {
            tracked.add("enter");
        }

        @Override
        public void trackEnterShopV2() {
            tracked.add("enter v2");
        }

        @Override
        public void trackPurchaseErrorWithShop(Throwable throwable) {
            tracked.add("purchase error");
        }
    };

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A fresh notifier per test, handed to the presenter so that a test can fire
        // notifyUnlimitedLivesPurchased on it.
        notifier = new UnlimitedLivesNotifier(RuntimeEnvironment.getApplication());
        // The badge manager is a singleton that outlives each test, so its SHOP count goes back to
        // 0; one test raises it to 2.
        NotificationBadgeManager.getInstance().setNotifications("SHOP", 0);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * The requested page is the only thing that varies between presenters. The tests expect a
     * presenter to load tabs and select a page during construction, before any of its methods are
     * called.
     */
    private ShopPresenter createPresenter(String page) {
        return new ShopPresenter(view, page, true, new GetLives(new GetLivesService(livesRepository)), new NoShop(),
                notifier, logged::add, analytics, NotificationBadgeManager.getInstance());
    }

    @Test
    public void tabsAndOpeningPageFollowTheLives() {
        // Only the last argument changes between the two cases; with it false the five tabs
        // include LIVES_TAB and the requested page opens.
        storedLives = new Lives(2, 3, 60, 3600, false);
        createPresenter("LIVES_TAB");

        assertEquals(Arrays.asList("loading",
                "tabs [FEATURED_TAB, LIVES_TAB, GEMS_TAB, COINS_TAB, CREDIT_TAB] true",
                "page LIVES_TAB",
                "loaded"), calls);

        // With unlimited lives there is no lives tab, and a request for it opens the featured one.
        calls.clear();
        storedLives = new Lives(2, 3, 60, 3600, true);
        createPresenter("LIVES_TAB");

        assertEquals(Arrays.asList("loading",
                "tabs [FEATURED_TAB, GEMS_TAB, COINS_TAB, CREDIT_TAB] true",
                "page FEATURED_TAB",
                "loaded"), calls);
    }

    @Test
    public void buyingUnlimitedLivesRebuildsTheTabsWithoutTheLivesTab() {
        // The presenter starts with limited lives; the repository is switched to unlimited before
        // the notifier fires, so the rebuilt tabs reflect the new lives.
        storedLives = new Lives(0, 3, 60, 3600, false);
        createPresenter("GEMS_TAB");
        calls.clear();

        storedLives = new Lives(0, 3, 60, 3600, true);
        notifier.notifyUnlimitedLivesPurchased();

        // contains leaves the rebuild's other view calls unchecked; the whole list is the failure
        // message.
        assertTrue(calls.toString(), calls.contains("tabs [FEATURED_TAB, GEMS_TAB, COINS_TAB, CREDIT_TAB] true"));
    }

    @Test
    public void visibilityAndTabSelectionAreTrackedAndAShopBadgeOpensTheGems() {
        storedLives = new Lives(1, 3, 60, 3600, false);
        ShopPresenter presenter = createPresenter("FEATURED_TAB");
        calls.clear();

        // Index 1 is LIVES_TAB in the five tabs these lives give, so the section is tracked by
        // that name.
        presenter.onTabSelected(1);
        presenter.onViewVisible();
        // Becoming visible tracks both enter events, after the section, and with no shop badge it
        // makes no view call.
        assertEquals(Arrays.asList("section LIVES_TAB", "enter", "enter v2"), tracked);
        assertEquals(new ArrayList<String>(), calls);

        // With a SHOP badge count above zero, becoming visible selects GEMS_TAB.
        NotificationBadgeManager.getInstance().setNotifications("SHOP", 2);
        presenter.onViewVisible();
        assertEquals(Arrays.asList("page GEMS_TAB"), calls);
    }

    @Test
    public void aLivesErrorIsLoggedAndShowsNoTabs() {
        // Because the lookup throws, the presenter is expected to show and hide loading with no
        // tabs or page in between and to log the exception once.
        livesError = new IllegalStateException("no lives");
        createPresenter("FEATURED_TAB");

        assertEquals(Arrays.asList("loading", "loaded"), calls);
        assertEquals(1, logged.size());
        assertEquals("no lives", logged.get(0).getMessage());
    }

    /** A shop that sells nothing: the presenter only registers activities with it. */
    private static final class NoShop implements ShopService {
        @Override
        public void register(FragmentActivity activity) {
        }

        @Override
        public void unregister(FragmentActivity activity) {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public Single<String> getLocalizedPrice(ProductDTO product, String currencyPrefix) {
            // These never emit, so nothing the presenter subscribes to here can complete.
            return Single.never();
        }

        @Override
        public Single<ProductPrice> getStorePrice(ProductDTO product, String currencyPrefix) {
            return Single.never();
        }

        @Override
        public Completable products(List<? extends ProductDTO> products) {
            return Completable.never();
        }

        @Override
        public Completable purchase(String productId) {
            return Completable.never();
        }
    }
}
