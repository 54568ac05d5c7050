/*
 * Runs the shop screen. On construction it loads lives on an io thread, shows loading on the main
 * thread, then builds the ordered tab list and picks the starting page. If lives are not
 * unlimited, it registers with the unlimited-lives notifier, so a notification reloads lives and
 * rebuilds the tabs. All lives subscriptions share one CompositeDisposable, which onViewReleased
 * disposes while also removing the listener. start and stop register and unregister the activity
 * with the shop service, and tab selection and visibility go to analytics.
 */
package com.drabenex.preguntados.shop.presentation.common.presenter;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.preguntados.core.action.lives.GetLives;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.datasource.notifier.live.UnlimitedLivesListener;
import com.drabenex.preguntados.datasource.notifier.live.UnlimitedLivesNotifier;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.shop.domain.analytics.ShopAnalytics;
import com.drabenex.preguntados.shop.presentation.common.ShopContract;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

class ShopPresenter implements ShopContract.Presenter {

    private final ShopContract.View view;
    private final GetLives getLives;
    private final ShopService shopManager;
    private final UnlimitedLivesNotifier unlimitedLivesNotifier;
    private final ExceptionLogger exceptionLogger;
    private final ShopAnalytics shopAnalytics;
    /**
     * Holds the first lives subscription and every reload added by the listener. Once disposed,
     * any later add is disposed at once, so releasing the view stops reloads.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private final String page;
    /**
     * Stays null until the first non-null lives arrives, so onTabSelected relies on the tabs
     * having been shown first.
     */
    private List<String> tabTypeList;
    private boolean swipeLocked;
    private UnlimitedLivesListener livesStatusListener;
    private NotificationBadgeManager notificationBadgeManager;

    ShopPresenter(ShopContract.View view, String page, boolean swipeLocked,
                  GetLives getLives, ShopService shopManager,
                  UnlimitedLivesNotifier unlimitedLivesNotifier,
                  ExceptionLogger exceptionLogger,
                  ShopAnalytics shopAnalytics,
                  NotificationBadgeManager notificationBadgeManager) {

        this.view = view;
        this.page = page;
        this.swipeLocked = swipeLocked;
        this.getLives = getLives;
        this.shopManager = shopManager;
        this.unlimitedLivesNotifier = unlimitedLivesNotifier;
        this.exceptionLogger = exceptionLogger;
        this.shopAnalytics = shopAnalytics;
        this.notificationBadgeManager = notificationBadgeManager;
        // The load starts in the constructor, so the view must already accept showLoading and
        // hideLoading calls when the presenter is created.
        disposable.add(subscribeToLives());
    }

    private Disposable subscribeToLives() {
        // Loading is shown on subscribe and hidden in doFinally, so it clears on success, on error
        // and on disposal. Errors only go to the exception logger.
        return getLives.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> view.showLoading())
                .doFinally(view::hideLoading)
                .subscribe(this::handleLives, this::logError);
    }

    private void showTabs(Lives lives) {
        // A null lives value leaves the tabs and the selected page as they were.
        if (lives != null) {
            tabTypeList = new ArrayList<>();
            addFeaturedTab(tabTypeList);
            addLivesTab(lives, tabTypeList);
            addGemsTab(tabTypeList);
            addCoinsTab(tabTypeList);
            // Credit is always last. With limited lives the order is FEATURED, LIVES, GEMS, COINS,
            // CREDIT; with unlimited lives the lives tab drops out and GEMS moves from index 2 to
            // 1.
            tabTypeList.add("CREDIT_TAB");
            view.showProductTabs(tabTypeList, swipeLocked);
            // The requested page is corrected only after the tab list has been given to the view.
            view.setSelectedPage(resolveSelectedPage(page, lives.hasUnlimitedLives()));
        }
    }

    @Override
    public void onTabSelected(int position) {
        // The position is an index into the same ordered list given to the view, so both must stay
        // in the same order.
        String tabType = tabTypeList.get(position);
        shopAnalytics.trackEnterShopSection(tabType);
    }

    @Override
    public void onViewReleased() {
        disposable.dispose();
        // Removes the listener so the notifier no longer starts reloads after the view is gone.
        unlimitedLivesNotifier.unregisterObserver(livesStatusListener);
    }

    @Override
    public void onViewVisible() {
        if (hasShopNotifications()) {
            // Any pending shop notification overrides the starting page with the gems tab each
            // time the view becomes visible.
            view.setSelectedPage("GEMS_TAB");
        }
        shopAnalytics.trackEnterShop();
        shopAnalytics.trackEnterShopV2();
    }

    @Override
    public void start(FragmentActivity activity) {
        shopManager.register(activity);
    }

    @Override
    public void stop(FragmentActivity activity) {
        shopManager.unregister(activity);
    }

    private void handleLives(Lives lives) {
        showTabs(lives);
        if (lives != null) {
            observeLivesStatus(lives);
        }
    }

    private String resolveSelectedPage(String page, boolean hasUnlimitedLives) {
        // For example, a request for "LIVES_TAB" with unlimited lives yields "FEATURED_TAB", since
        // no lives tab exists then. "COINS_TAB" or a limited-lives request is returned unchanged.
        return "LIVES_TAB".equals(page) && hasUnlimitedLives ? "FEATURED_TAB" : page;
    }

    private void addCoinsTab(List<String> tabTypeList) {
        tabTypeList.add("COINS_TAB");
    }

    private void addLivesTab(Lives lives, List<String> tabTypeList) {
        if (!lives.hasUnlimitedLives()) {
            tabTypeList.add("LIVES_TAB");
        }
    }

    private void addGemsTab(List<String> tabTypeList) {
        tabTypeList.add("GEMS_TAB");
    }

    private void addFeaturedTab(List<String> tabTypeList) {
        tabTypeList.add("FEATURED_TAB");
    }

    private void observeLivesStatus(Lives lives) {
        if (!lives.hasUnlimitedLives()) {
            // Each notification adds a new load to the shared composite, which rebuilds the tabs
            // and may remove the lives tab once lives are unlimited.
            livesStatusListener = () -> disposable.add(subscribeToLives());
            unlimitedLivesNotifier.registerObserver(livesStatusListener);
        }
    }

    private void logError(Throwable e) {
        exceptionLogger.log(e);
    }

    private boolean hasShopNotifications() {
        // Any non-zero badge count under the "SHOP" key counts as having notifications.
        return notificationBadgeManager.getNotifications("SHOP") != 0;
    }
}
