/*
 * Hosts the main dashboard as a five-page ViewPager (home, events, shop, ranking, chat) with a
 * sliding tab strip. The events, shop, ranking and chat tabs carry badge views that observe counts
 * kept by key in a shared NotificationBadgeManager. Collaborators are built in onCreate, the view
 * and tab listener in onCreateView, and the pages, adapter and strip wiring in onViewCreated, so
 * setupTabs relies on both earlier steps. Between onStart and onStop the fragment listens for
 * unread chats, events-tab counts, ranking errors and feature status, keeping every Rx
 * subscription in one container that onStop clears. Selecting the events, shop or ranking tab
 * clears that tab's badge, every selection is reported to the tab observer and tracker, and deep
 * links and back presses move the pager between pages.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.dashboard.tabs.BadgeView;
import com.drabenex.gamescommon.dashboard.tabs.DashboardPagerAdapter;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.core.actions.TrackAttribute;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.device.domain.service.DevicePropertiesTracker;
import com.drabenex.preguntados.analytics.device.infrastructure.factory.DevicePropertiesTrackerFactory;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.analytics.user.properties.PropertiesTracker;
import com.drabenex.preguntados.analytics.user.properties.UserPropertiesTrackerFactory;
import com.drabenex.preguntados.dashboard.core.action.TrackDashboardEnter;
import com.drabenex.preguntados.dashboard.core.action.TrackDashboardExit;
import com.drabenex.preguntados.dashboard.core.service.ShopBadgeVisibilityService;
import com.drabenex.preguntados.dashboard.di.DashboardDI;
import com.drabenex.preguntados.dashboard.infrastructure.tracker.DashboardTrackerFactory;
import com.drabenex.preguntados.dashboard.infrastructure.tracker.TabChangedObserver;
import com.drabenex.preguntados.dashboard.infrastructure.tracker.TabsTracker;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.events.presentation.EventsFragment;
import com.drabenex.preguntados.extrachance.core.ExtraChanceFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.FriendsPanelDataManagerFactory;
import com.drabenex.preguntados.factory.NotificationBadgeManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.ShopBadgeVisibilityServiceFactory;
import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.ranking.RankingModule;
import com.drabenex.preguntados.ranking.infrastructure.RankingBadgeNotifier;
import com.drabenex.preguntados.ranking.infrastructure.RankingFeaturesRepository;
import com.drabenex.preguntados.ranking.infrastructure.RankingPreferencesFactory;
import com.drabenex.preguntados.shop.presentation.common.view.ShopFragment;
import com.drabenex.preguntados.ui.chat.PreguntadosChatListFragment;
import com.drabenex.preguntados.ui.dashboard.DashboardFragment;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesService;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;
import com.drabenex.preguntados.ui.dashboard.tabs.ranking.RankingFragmentContainer;
import com.drabenex.preguntados.utils.time.clock.ClockFactory;
import com.drabenex.preguntados.utils.time.clock.ServerClock;
import com.drabenex.preguntados.widgets.legacy.slidingtab.SlidingTabLayout;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.annimon.stream.Stream;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Back presses reach onBackPressedCallback through the hosting activity's callback interface.
 * Unread-chat changes arrive through onUnreadConversationsUpdated only while the fragment is
 * registered with the friends panel manager, between onStart and onStop.
 */
public class DashboardTabsFragment extends Fragment implements BaseFragmentActivity.BackPressedCallbacks,
        FriendsPanelDataManager.FriendsPanelDataListener {

    /**
     * These positions, and the literal 3 used for ranking, hold only because of the order in which
     * setupTabs adds pages.
     */
    private static final int EVENTS_TAB_POSITION = 1;
    /**
     * Attribute names for the screen metrics that onCreate sends.
     */
    private static final String DISPLAY_WIDTH_PIXELS = "display_width_pixels";
    private static final String DISPLAY_HEIGHT_PIXELS = "display_height_pixels";
    private static final String DISPLAY_DENSITY_DPI = "display_density_dpi";
    private static final int SHOP_TAB_POSITION = 2;

    /**
     * Setting a key's count to zero here is how the shop and events badges are cleared when their
     * tab is selected.
     */
    protected NotificationBadgeManager notificationBadgeManager;
    private FriendsPanelDataManager friendsPanelDataManager;
    private DashboardPagerAdapter adapter;
    private ViewPager pager;
    private TabChangeListener tabChangeListener;
    private SlidingTabLayout slidingTab;
    /**
     * The badge views are created by the create*Page methods during onViewCreated and stay null
     * until then, which is why onDestroyView checks each one before detaching it.
     */
    private BadgeView chatBadgeObserver;
    private BadgeView rankingBadgeObserver;
    private TabChangedObserver tabChangedObserver;
    private TabsTracker tabsTracker;
    private TrackEvent eventTracker;
    /**
     * Built lazily and cached by getBackToast, so repeated back presses reuse one toast and its
     * isShown check can tell whether it is still on screen.
     */
    private Toast backToast;
    private ShopBadgeVisibilityService shopBadgeVisibilityService;
    private PreguntadosDataSource preguntadosDataSource;
    protected CredentialsManager credentialsManager;
    private BadgeView shopBadgeObserver;

    private TrackDashboardEnter trackEnter;
    private TrackDashboardExit trackExit;
    private BadgeView gamesBadgeObserver;

    /**
     * Holds every subscription started in onStart plus the text-size tracking from onViewCreated.
     * onStop clears it rather than disposing it, so the same container accepts new subscriptions
     * on the next onStart.
     */
    private CompositeDisposable compositeDisposable;
    private TrackAttribute trackAttribute;
    private PropertiesTracker userPropertiesTracker;
    private DevicePropertiesTracker devicePropertiesTracker;
    private FeaturesService featuresService;

    /**
     * Passed as the error consumer of the feature-status stream, so a failure there goes nowhere
     * instead of reaching RxJava's global error handler, and the ranking repository is not
     * replaced.
     */
    private void handleFeaturesError(Throwable throwable) {
    }

    /**
     * Each feature-status emission replaces the ranking module's features repository with one
     * built from the currently available features.
     */
    private void onFeatureStatusReceived(FeatureStatusEvent event) {
        updateRankingFeatures(event);
    }

    /**
     * Each helper checks the position itself and does nothing for other tabs, so at most one of
     * them acts per selection. Home (0) and chat (4) selections reach none of them.
     */
    private void onTabSelected(int position) {
        onShopTabSelected(position);
        resetGamesBadge(position);
        onRankingTabSelected(position);
    }

    @NonNull
    private DashboardPagerAdapter.DashboardPageItem createRankingPage() {
        // The "RANKING" key ties this view to the counts set under that key and to the observer
        // that onDestroyView removes.
        rankingBadgeObserver = (BadgeView) LayoutInflater.from(getActivity()).inflate(R.layout.badge_view, null);
        rankingBadgeObserver.setNotificationKey("RANKING");
        rankingBadgeObserver.showAllViews();
        return new DashboardPagerAdapter.DashboardPageItem(R.drawable.icon_tab_ranking, getString(R.string.player_ranking), new RankingFragmentContainer(), rankingBadgeObserver);
    }

    private void scrollToShopTab() {
        scrollToTab(SHOP_TAB_POSITION);
    }

    private void updateRankingFeatures(FeatureStatusEvent event) {
        // The repository is set globally on RankingModule, so the ranking screens read whichever
        // feature list arrived most recently.
        RankingModule.setFeaturesRepository(new RankingFeaturesRepository(toFeatureIds(event.getAvailableFeatures())));
    }

    /**
     * The ranking repository takes the features' ids; their order is kept.
     */
    private Set<String> toFeatureIds(List<Feature> features) {
        // A LinkedHashSet also drops repeated names while keeping first-seen order. For example,
        // features named a, b, a give {a, b}.
        Set<String> featureIds = new LinkedHashSet<>();
        for (Feature feature : features) {
            featureIds.add(feature.getFeatureName());
        }
        return featureIds;
    }

    /**
     * The features service is RxJava 2; its subscriptions join this fragment's RxJava 3 container.
     */
    private static Disposable toDisposable(io.reactivex.disposables.Disposable disposable) {
        // Disposing the wrapper, as CompositeDisposable.clear does in onStop, calls dispose on the
        // wrapped RxJava 2 subscription.
        return Disposable.fromAction(disposable::dispose);
    }

    @NonNull
    private DashboardPagerAdapter.DashboardPageItem createShopPage() {
        shopBadgeObserver = (BadgeView) LayoutInflater.from(getActivity()).inflate(R.layout.badge_view, null);
        shopBadgeObserver.setNotificationKey("SHOP");
        shopBadgeObserver.showAllViews();
        // The shop page starts on "FEATURED_TAB". A /shop deep link can switch it later through
        // setSelectedPage.
        Fragment fragment = ShopFragment.newFragment("FEATURED_TAB", true);
        return new DashboardPagerAdapter.DashboardPageItem(R.drawable.icon_tab_shop, getString(R.string.shop), fragment, shopBadgeObserver);
    }

    private void updateGamesBadge(int notificationCount) {
        // Receives each count emitted by the events-tab notification stream subscribed in onStart.
        // The "GAMES" key is the badge on the events tab, not a separate tab.
        notificationBadgeManager.setNotifications("GAMES", notificationCount);
    }

    private void subscribeToRankingErrors() {
        // Any bus event whose first component matches NEW_RANKING_ERROR sends the pager back to
        // the home page at position 0.
        compositeDisposable.add(EventBusModule.getEventBus().observe()
                .filter(this::isRankingErrorEvent)
                .subscribe(event -> scrollToDashboard()));
    }

    private void trackTextSizeProperty() {
        // fontScale is the user's text-size multiplier, 1.0 at the default size. It is reported on
        // an io thread, and the completion result is ignored.
        float scalefactor = getResources().getConfiguration().fontScale;
        compositeDisposable.add(devicePropertiesTracker.trackTextSizeScreenProperty(scalefactor)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe());
    }

    private void trackDisplayProperties() {
        // Fills in the metrics of the activity's default display. This runs from onCreate, where
        // the fragment is already attached, so getActivity() is available.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        trackAttribute.invoke(DISPLAY_WIDTH_PIXELS, displayMetrics.widthPixels);
        trackAttribute.invoke(DISPLAY_HEIGHT_PIXELS, displayMetrics.heightPixels);
        trackAttribute.invoke(DISPLAY_DENSITY_DPI, displayMetrics.densityDpi);
    }

    private void trackUserProperties() {
        userPropertiesTracker.trackBaseProperties();
    }

    public static Fragment getNewFragment() {
        return new DashboardTabsFragment();
    }

    private void setupTabs() {
        // Page positions follow this call order: home 0, events 1, shop 2, ranking 3, chat 4.
        // Reordering these calls moves every badge reset, scroll target and deep-link destination.
        adapter.addTab(createHomePage());
        adapter.addTab(createEventsPage());

        adapter.addTab(createShopPage());
        adapter.addTab(createRankingPage());
        adapter.addTab(createChatPage());

        // This pager listener runs alongside the TabChangeListener set on the sliding strip in
        // onViewCreated. It handles badge clearing and tracking.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Listener to implement OnPageChangeListener contract but no changes needed
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Listener to implement OnPageChangeListener contract but no changes needed
            }

            @Override
            public void onPageSelected(int position) {
                tabChangedObserver.notifyTabChanged(position);
                // Read before onTabSelected clears the shop, events or ranking badge.
                boolean tabWithNotification = isTabWithNotification(position);
                onTabSelected(position);
                // The tracker receives the new position together with whether its badge was
                // showing before selection cleared it.
                tabsTracker.trackTabChange(position, tabWithNotification);
            }

        });
    }

    private void trackDaysSinceInstall() {
        Context context = getContext();
        // Skipped when the fragment has no context. The tracker is built from the application
        // context.
        if (context != null) {
            ExtraChanceFactory.createAmplitudeTrackDaysSinceLastInstall(context.getApplicationContext(),
                    AnalyticsFactory.getAmplitudeTracker()).track();
        }
    }

    private boolean isTabWithNotification(int tabPosition) {
        // A missing badge and a hidden badge both count as no notification.
        View badge = adapter.getNotificationBadge(tabPosition);
        return badge != null && badge.getVisibility() == View.VISIBLE;
    }

    @NonNull
    private DashboardPagerAdapter.DashboardPageItem createChatPage() {
        // Chat uses its own badge layout, and unlike the other three badges, showAllViews is not
        // called on it.
        chatBadgeObserver = (BadgeView) LayoutInflater.from(getActivity()).inflate(R.layout.badge_view_chat, null);
        chatBadgeObserver.setNotificationKey("CHAT");
        return new DashboardPagerAdapter.DashboardPageItem(R.drawable.icon_tab_chats, getString(R.string.chat), PreguntadosChatListFragment.getNewFragment(), chatBadgeObserver);
    }

    private DashboardPagerAdapter.DashboardPageItem createHomePage() {
        // Home is the only page built without a badge view.
        return new DashboardPagerAdapter.DashboardPageItem(R.drawable.icon_tab_home, getString(R.string.home), DashboardFragment.getNewFragment());
    }

    private void resetGamesBadge(int position) {
        // Opening the events tab sets the "GAMES" count, which the events badge observes, to zero.
        if (position == EVENTS_TAB_POSITION)
            notificationBadgeManager.setNotifications("GAMES", 0);
    }

    private void onRankingTabSelected(int position) {
        // 3 is the ranking page's position from setupTabs.
        if (position == 3) {
            hideRankingBadge();
        }
    }

    private void onShopTabSelected(int position) {
        if (position == SHOP_TAB_POSITION) {
            // Counts the equipped card slots and stores that count for the user. For example, two
            // EQUIPPED slots and one slot with another status give 2. It then resets the user's
            // last-seen time and zeroes the shop badge count.
            long equippedCards = countEquippedCards();
            shopBadgeVisibilityService.updateCardsReadyToCollect(credentialsManager.getUserId(), convertToInt(equippedCards));
            shopBadgeVisibilityService.resetLastSeenTime(credentialsManager.getUserId());
            notificationBadgeManager.setNotifications("SHOP", 0);
        }
    }

    @NonNull
    private DashboardPagerAdapter.DashboardPageItem createEventsPage() {
        gamesBadgeObserver = (BadgeView) LayoutInflater.from(getActivity()).inflate(R.layout.badge_view, null);
        gamesBadgeObserver.setNotificationKey("GAMES");
        gamesBadgeObserver.showAllViews();
        // The events tab's title is the literal "Events" rather than a string resource. Its badge
        // listens to the "GAMES" key.
        return new DashboardPagerAdapter.DashboardPageItem(R.drawable.icon_tab_events, "Events", new EventsFragment(), gamesBadgeObserver);
    }

    @Nullable
    private DashboardFragment findDashboardFragment() {
        // Matching is by exact class, so a subclass of DashboardFragment is not found. The
        // instanceof check narrows the type and turns no match into null.
        Fragment fragment = findChildFragment(DashboardFragment.class);
        if (fragment instanceof DashboardFragment) {
            return (DashboardFragment) fragment;
        }
        return null;
    }

    @Nullable
    private Fragment findChildFragment(Class<?> fragmentClass) {
        // ofNullable treats a null fragment list as empty. Only the first child whose class equals
        // the given one is returned, or null when none matches.
        return Stream.ofNullable(getChildFragmentManager().getFragments())
                .filter(fragment -> fragment.getClass().equals(fragmentClass))
                .findFirst()
                .orElse(null);
    }

    @Nullable
    private ShopFragment findShopFragment() {
        Fragment fragment = findChildFragment(ShopFragment.class);
        if (fragment instanceof ShopFragment) {
            return (ShopFragment) fragment;
        }
        return null;
    }

    @Nullable
    private Toast getBackToast() {
        // On API 25 (N_MR1) no toast is used. The press then falls through to return false, so the
        // activity handles it.
        if (isBuggyToastDevice()) {
            return null;
        }

        Context context = getContext();
        // Created once, with the application context, and reused afterwards. It stays null while
        // the fragment has no context.
        if (backToast == null && context != null) {
            backToast = Toast.makeText(context.getApplicationContext(), R.string.leave_app_confirmation, Toast.LENGTH_SHORT);
        }
        return backToast;
    }

    private long countEquippedCards() {
        // Reads the user's gacha card slots from the data source on the calling thread.
        return Stream.of(preguntadosDataSource.getMyGachaCards())
                .filter(this::isEquipped)
                .count();
    }

    private int convertToInt(long number) {
        // Narrowing keeps only the low 32 bits, so counts above Integer.MAX_VALUE would wrap.
        // Ordinary counts such as 2 pass through unchanged.
        return Long.valueOf(number).intValue();
    }

    private boolean isEquipped(GachaCardSlotDTO cardSlot) {
        return cardSlot.getStatus() == GachaCardSlotStatus.EQUIPPED;
    }

    private void hideRankingBadge() {
        Context context = getContext();
        // Without a context no server clock can be built, so the badge is left as it is.
        if (context == null) {
            return;
        }
        ServerClock clock = ClockFactory.createServerClock(context);
        // The notifier receives the current server time, the ranking badge preferences and a
        // supplier that reports whether a finished season still has to be shown.
        new RankingBadgeNotifier(() -> RankingModule.hasToShowSeasonFinished(context))
                .hideBadge(clock.getCurrentDateTime(),
                        RankingPreferencesFactory.INSTANCE.createBadgePreferences());
    }

    private boolean isRankingErrorEvent(EventBusEvent event) {
        // The comparison ignores case, so "new_ranking_error" also matches.
        return event.component1().equalsIgnoreCase("NEW_RANKING_ERROR");
    }

    private boolean isBuggyToastDevice() {
        // True only on API level 25.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    private boolean isRightToLeft() {
        // Back navigation uses this to pick which end of the pager it returns to.
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    void scrollToRankingTab() {
        scrollToTab(3);
    }

    @Override
    public boolean onBackPressedCallback() {

        // In right-to-left layouts the target is the last index, getChildCount() minus one,
        // instead of 0. Any earlier page is moved there and the press is consumed.
        if (isRightToLeft()) {
            if (pager != null && pager.getCurrentItem() < pager.getChildCount() - 1) {
                pager.setCurrentItem(pager.getChildCount() - 1, true);
                return true;
            }
        } else {
            // In left-to-right layouts any page after 0 returns to position 0, and the press is
            // consumed.
            if (pager != null && pager.getCurrentItem() > 0) {
                pager.setCurrentItem(0, true);
                return true;
            }
        }

        //Try to show "Press again to exit" toast
        Toast toast = getBackToast();
        // The toast is shown only when it is not already on screen. A second press while it is
        // still visible falls through to return false.
        if (toast != null && toast.getView() != null && !toast.getView().isShown()) {
            FirebaseCrashlytics.getInstance().log("Toast from onBackPressedCallback() in DashboardTabsFragment");
            toast.show();
            return true;
        }
        //Let the activity handle the back press and finish it
        return false;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every collaborator is created here, before any view exists, so the later lifecycle
        // methods use them without null checks.
        notificationBadgeManager = NotificationBadgeManagerFactory.create();
        friendsPanelDataManager = FriendsPanelDataManagerFactory.create();
        // The adapter uses the child fragment manager, which is where findChildFragment later
        // looks for the page fragments.
        adapter = new DashboardPagerAdapter(getChildFragmentManager(), getContext());
        eventTracker = AnalyticsFactory.createTrackEventAction(getContext());
        tabsTracker = new TabsTracker(eventTracker);
        tabChangedObserver = DashboardTrackerFactory.INSTANCE.getTabChangedObserver();
        shopBadgeVisibilityService = ShopBadgeVisibilityServiceFactory.create();
        preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        credentialsManager = CredentialsManager.getInstance();
        trackEnter = DashboardDI.INSTANCE.provideTrackEnter();
        trackExit = DashboardDI.INSTANCE.provideTrackExit();
        // Created before onStart adds to it, and kept for the fragment's whole lifetime.
        compositeDisposable = new CompositeDisposable();
        trackDaysSinceInstall();
        trackAttribute = AnalyticsFactory.createTrackAttributeAction(getActivity());
        userPropertiesTracker = UserPropertiesTrackerFactory.create();
        devicePropertiesTracker = DevicePropertiesTrackerFactory.create(AndroidComponentsFactory.provideContext());
        featuresService = FeaturesServiceFactory.create();
        trackDisplayProperties();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_tabs_fragment_layout, container, false);
        pager = view.findViewById(R.id.pager);
        slidingTab = view.findViewById(R.id.sliding_tabs);
        // The listener needs the strip, so it is built once the view is inflated. It is attached
        // to the strip in onViewCreated.
        tabChangeListener = new TabChangeListener(this, slidingTab);
        return view;
    }

    void onDeeplinkReceived(@NonNull Uri uri) {
        // getPath can be null, for example for an opaque URI, and then the link is ignored.
        String path = uri.getPath();
        if (path != null) {
            // Matching is by prefix, so "/dashboard/..." paths also go to the dashboard page,
            // which receives the whole URI.
            if (path.startsWith("/dashboard")) {
                DashboardFragment dashboardFragment = findDashboardFragment();
                if (dashboardFragment != null) {
                    dashboardFragment.onDeeplinkReceived(uri);
                }
            } else if (path.startsWith("/shop")) {
                ShopFragment shopFragment = findShopFragment();
                // The shop tab is selected only when its fragment already exists. The "tab" query
                // value is null when absent and is passed on unchanged.
                if (shopFragment != null) {
                    scrollToShopTab();
                    String selectedTab = uri.getQueryParameter("tab");
                    shopFragment.setSelectedPage(selectedTab);
                }
            } else if (path.startsWith("/ranking")) {
                // Unlike the shop branch, this scrolls without checking for the page's fragment.
                scrollToRankingTab();
            }
        }
    }

    @Override
    public void onDestroyView() {

        // Each badge is detached under the same key it was given at creation, through its observer
        // parent, so the manager no longer holds observers from the destroyed view.
        if (chatBadgeObserver != null)
            notificationBadgeManager.deleteObserver("CHAT", chatBadgeObserver.getObserverParent());

        if (shopBadgeObserver != null)
            notificationBadgeManager.deleteObserver("SHOP", shopBadgeObserver.getObserverParent());

        if (rankingBadgeObserver != null)
            notificationBadgeManager.deleteObserver("RANKING", rankingBadgeObserver.getObserverParent());

        if (gamesBadgeObserver != null)
            notificationBadgeManager.deleteObserver("GAMES", gamesBadgeObserver.getObserverParent());

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregistering and removing in onStop, in reverse order.
        friendsPanelDataManager.addListener(this);
        friendsPanelDataManager.registerActivity(getActivity());
        subscribeToRankingErrors();
        // Events-tab counts update the "GAMES" badge only while the fragment is started.
        compositeDisposable.add(EventsTabNotificationObserver.INSTANCE.getNotificationCount().subscribe(this::updateGamesBadge));
        // trackEnter returns a subscription that onStop clears, and onStop also invokes trackExit
        // once.
        compositeDisposable.add(trackEnter.invoke());
        // The cached status is fetched on an io thread and handled on the main thread.
        // refreshFeatures starts right after, and its subscription is likewise cleared in onStop.
        compositeDisposable.add(toDisposable(featuresService.getCachedFeatureStatusObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onFeatureStatusReceived, this::handleFeaturesError)));
        compositeDisposable.add(toDisposable(featuresService.refreshFeatures()));
    }

    @Override
    public void onStop() {
        friendsPanelDataManager.unregisterActivity(getActivity());
        friendsPanelDataManager.removeListener(this);
        trackExit.invoke();
        compositeDisposable.clear();
        super.onStop();
    }

    @Override
    public void onUnreadConversationsUpdated() {
        // Runs only while this fragment is registered as a listener, and copies the unread count
        // onto the "CHAT" badge.
        notificationBadgeManager.setNotifications("CHAT", friendsPanelDataManager.getUnreadConversations());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs are added before setAdapter, so the pager reads all five pages when the adapter is
        // attached.
        setupTabs();
        pager.setAdapter(adapter);
        // A limit of 4 keeps up to four pages on each side of the current one, so all five pages
        // stay alive whichever tab is selected.
        pager.setOffscreenPageLimit(4);

        slidingTab.setOnPageChangeListener(tabChangeListener);
        // The custom tab layout names the text, image and badge container views that the strip
        // fills for each page.
        slidingTab.setCustomTabView(R.layout.dashboard_tabs_badge_item_layout, R.id.tab_text, R.id.tab_image, R.id.tab_badge_container);
        slidingTab.setDividerColors(Color.TRANSPARENT);
        slidingTab.setSelectedIndicatorColors(Color.WHITE);
        slidingTab.setSelectedIndicatorThickness(2);
        slidingTab.setBottomBorderThickness(0);
        // setViewPager comes last, so the strip builds its tabs from the fully configured pager
        // and adapter.
        slidingTab.setViewPager(pager);

        // The pager does not report its starting page as a selection, so the home tab is marked
        // and announced to the observer here. tabsTracker is not called for it.
        tabChangeListener.onPageSelected(0);
        tabChangedObserver.notifyTabChanged(0);
        trackUserProperties();
        trackTextSizeProperty();
    }

    public void scrollToDashboard() {
        scrollToTab(0);
    }

    public void scrollToTab(int position) {
        // Does nothing until onCreateView has found the pager.
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }

    public void updateDashboardFragment() {
        DashboardFragment dashboardFragment = findDashboardFragment();
        // Refreshed only while visible; a hidden dashboard is left as it is.
        if (dashboardFragment != null && dashboardFragment.isVisible()) {
            dashboardFragment.refresh();
        }
    }
}
