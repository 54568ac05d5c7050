/*
 * Runs the game's main dashboard screen: it fetches the dashboard, inventory, app config, assets
 * and toggles on each refresh, shows matches as horizontal cards with pills, a banner, a header,
 * an ad banner and a slide-in menu, and turns the view model's Navigation values into dialogs and
 * activities. The lifecycle sets the order: onCreate builds every dependency, onCreateView binds
 * views and observes navigation, onStart subscribes to the event bus and refreshes, and onStop
 * disposes that work; onResume and onPause pair the notification listener, token registration and
 * ad banner. A dashboard response goes through fetchDashboard's success steps into the version
 * check, processDashboard and handleDashboardNavigation, which opens at most one of four screens.
 * The same class also serves the gacha panel with list accessors, a one-shot refresh block and the
 * boost redeem animation.
 */
package com.drabenex.preguntados.ui.dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.dashboard.di.DashboardModule;
import com.drabenex.dashboard.infrastructure.service.FirebaseLinkGenerator;
import com.drabenex.dashboard.presentation.BannerView;
import com.drabenex.dashboard.presentation.GameModePopupDialogFragment;
import com.drabenex.dashboard.presentation.PillsView;
import com.drabenex.dashboard.presentation.cards.adapter.CardsAdapter;
import com.drabenex.dashboard.presentation.matches.adapter.SpaceDividerItemDecoration;
import com.drabenex.dashboard.presentation.model.Navigation;
import com.drabenex.dashboard.presentation.model.UiBanner;
import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModel;
import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModelFactory;
import com.drabenex.gamescommon.config.CommonAppData;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.gdpr.TermsOfUseService;
import com.drabenex.gamescommon.gdpr.TermsOfUseServiceFactory;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager;
import com.drabenex.gamescommon.notification.INotificationListener;
import com.drabenex.gamescommon.notification.NotificationFactory;
import com.drabenex.gamescommon.notification.NotificationListenerBinder;
import com.drabenex.gamescommon.notification.core.action.GenerateNotificationToken;
import com.drabenex.gamescommon.notification.core.GetLocalNotificationToken;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.version.VersionManager;
import com.drabenex.piggybank.PiggyBank;
import com.drabenex.piggybank.core.AccessPointBadge;
import com.drabenex.piggybank.core.domain.tracker.BadgeType;
import com.drabenex.piggybank.presentation.accesspoint.AccessPointPresenter;
import com.drabenex.piggybank.presentation.accesspoint.view.AccessPointView;
import com.drabenex.piggybank.presentation.minishop.view.PiggyBankActivity;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.card.GachaCardDescriptionDialog;
import com.drabenex.preguntados.gacha.card.GachaOwnedCardsActivity;
import com.drabenex.preguntados.gacha.core.service.account.Reward;
import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.preguntados.gacha.panel.presentation.view.DashboardGachaCardSlotView;
import com.drabenex.preguntados.gacha.panel.presentation.view.DashboardGachaPanel;
import com.drabenex.preguntados.gacha.panel.presentation.view.GachaRedeemAnimationFragment;
import com.drabenex.preguntados.gacha.panel.presentation.view.GachaRedeemAnimationLayerView;
import com.drabenex.preguntados.achievements.ui.AchievementsManager;
import com.drabenex.preguntados.achievements.ui.AchievementsManagerFactory;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.analytics.amplitude.core.action.RegisterBusinessIntelligenceTags;
import com.drabenex.preguntados.analytics.amplitude.core.infrastructure.trackers.RegisterBusinessIntelligenceTagsProvider;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.analytics.user.properties.PropertiesTracker;
import com.drabenex.preguntados.analytics.user.properties.UserPropertiesTrackerFactory;
import com.drabenex.preguntados.assets.dynamic.repository.LoadAssetsRepository;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.core.action.lives.LivesService;
import com.drabenex.preguntados.core.infrastructure.LivesServiceFactory;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.dashboard.infrastructure.DashboardMatchesProviderFactory;
import com.drabenex.preguntados.dashboard.infrastructure.analytics.DashboardAnalytics;
import com.drabenex.preguntados.dashboard.infrastructure.analytics.DashboardFactory;
import com.drabenex.preguntados.dashboard.lives.HeaderLivesInfoProvider;
import com.drabenex.preguntados.dashboard.presentation.HeaderView;
import com.drabenex.preguntados.dashboard.presentation.ShopBadgeService;
import com.drabenex.preguntados.dashboard.presentation.viewmodel.HeaderViewModel;
import com.drabenex.preguntados.dashboard.presentation.viewmodel.HeaderViewModelFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.DashboardDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.dynamiclinks.DynamicLinksModule;
import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;
import com.drabenex.preguntados.dynamiclinks.domain.action.FindDynamicLinkAction;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CommonAppDataFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.factory.FacebookActionsFactory;
import com.drabenex.preguntados.factory.GamePersistenceManagerFactory;
import com.drabenex.preguntados.factory.LoginDataSourceFactory;
import com.drabenex.preguntados.factory.NotificationListenerBinderFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.ShopBadgeServiceFactory;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.factory.VersionManagerFactory;
import com.drabenex.preguntados.gdpr.presentation.GDPRPresenter;
import com.drabenex.preguntados.gdpr.presentation.GDPRView;
import com.drabenex.preguntados.gdpr.presentation.GDPRViewFactory;
import com.drabenex.preguntados.invites.Invites;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.menu.presentation.MenuFragment;
import com.drabenex.preguntados.minishop.presentation.MiniShopPresenterView;
import com.drabenex.preguntados.minishop.presentation.MiniShopViewFactory;
import com.drabenex.preguntados.minishop.presentation.MiniShopViewPresenter;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;
import com.drabenex.preguntados.notification.ServerNotificationFactory;
import com.drabenex.preguntados.notification.server.RegisterTokenOnServer;
import com.drabenex.preguntados.pet.MainPetFragmentBuilder;
import com.drabenex.preguntados.pet.PetModule;
import com.drabenex.preguntados.piggybank.PiggyBankFeatureMapper;
import com.drabenex.preguntados.ranking.RankingFacebookLink;
import com.drabenex.preguntados.ranking.RankingModule;
import com.drabenex.preguntados.ranking.infrastructure.RankingBadgeNotifier;
import com.drabenex.preguntados.ranking.infrastructure.RankingFacebookLinkFactory;
import com.drabenex.preguntados.ranking.infrastructure.RankingPreferencesFactory;
import com.drabenex.preguntados.ranking.infrastructure.RankingTutorialSharedPreferences;
import com.drabenex.preguntados.ranking.presentation.RankingTutorialConditions;
import com.drabenex.preguntados.ranking.presentation.tutorial.RankingTutorialActivity;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.action.FindTogglesAction;
import com.drabenex.preguntados.ui.dashboard.banners.PacksTargetParser;
import com.drabenex.preguntados.ui.dashboard.banners.PreguntadosBannerActionProvider;
import com.drabenex.preguntados.ui.dashboard.banners.packs.UrlParser;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesService;
import com.drabenex.preguntados.ui.dashboard.setcountry.DashboardSetCountryDialogFragment;
import com.drabenex.preguntados.ui.dashboard.setcountry.SetCountryUtils;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.ui.dashboard.widget.tabbar.InventoryBar;
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;
import com.drabenex.preguntados.ui.livescountdown.LivesSingleCountdown;
import com.drabenex.preguntados.ui.tutorial.PlayNowTutorialFragment;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.preguntados.utils.DummyCallbacks;
import com.drabenex.preguntados.user.UserModule;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.navigation.IFragmentActivity;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.utils.AppUtils;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.utils.Utils;

import com.annimon.stream.Optional;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public class DashboardFragment extends NavigationFragment<DashboardFragment.Callbacks> implements
        AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, FriendsPanelDataManager.FriendsPanelDataListener,
        INotificationListener, OnTabChangedListener, InventoryBar.InventoryBarListener, GDPRView,
        MiniShopPresenterView, AccessPointView {

    /**
     * Tag under which showMinishop adds the mini shop dialog to the child fragment manager;
     * canShowDialog looks it up so a second copy is not shown.
     */
    public static final String MINISHOP_FRAGMENT_TAG = "MiniShop_tag";
    /**
     * Tag shared by showGameModesPopup and dismissGameModesPopup, so onStop can find and dismiss
     * the popup that was shown.
     */
    public static final String POPUP_GAMEMODES_TAG = "popup";

    /**
     * Trigger name passed to the mini shop presenter both from onResume, when the tab is visible,
     * and from onSelected.
     */
    private static final String USER_SESSION_TRIGGER = "USER_SESSION";

    private View newDashboard;
    private LinearLayoutManager matchesLayoutManager;
    private RecyclerView matchesList;
    private PillsView pillsView;
    private BannerView bannerView;
    private View playButton;
    private FrameLayout menuContainerView;
    private HeaderView headerView;
    private View defaultCharacter;
    private TutorialManager tutorialManager;
    /**
     * Subscription to the whole event bus, made in onStart and disposed in onStop by
     * disposeEventBus; it is kept outside compositeDisposable.
     */
    private Disposable eventsBusDisposable;
    private RegisterBusinessIntelligenceTags registerBusinessIntelligenceTags;
    private DtoPersistenceManager mDtoPersistenceManager;
    private PreguntadosDataSource mPreguntadosDataSource;
    private GamePersistenceManager mGamePersistenceManager;
    private SoundManager mSoundManager;
    /**
     * Created in resolveDependencies and cleared, not disposed, in onStop, so the same container
     * accepts new subscriptions when onStart calls refresh again.
     */
    private CompositeDisposable compositeDisposable;
    private DashboardViewModel viewModel;
    private FindTogglesAction findTogglesAction;

    /**
     * Initialized when the fragment is constructed, before resolveDependencies runs; read by
     * shouldShowRankingTutorial.
     */
    private RankingTutorialSharedPreferences rankingTutorialPreferences =
            RankingPreferencesFactory.INSTANCE.createTutorialPreferences();
    /**
     * Set the first time openRankingTutorial starts the tutorial, so one fragment instance starts
     * it at most once however many events ask for it.
     */
    private boolean hasShowRankingTutorial;
    private LoginDataSource mLoginDataSource;
    private CredentialsManager credentialsManager;
    private CommonAppData commonAppData;
    private RegisterTokenOnServer registerTokenOnServer;
    private FacebookManager mFacebookManager;
    private VersionManager mVersionManager;
    private PreguntadosEconomyService economyService;
    private LivesService livesService;

    /**
     * Reset by fetchDashboard each time a request is subscribed; trackFirstDashboard reports it
     * with the outcome, so analytics get the start time of the latest request.
     */
    private LocalDateTime dashboardRequestTime = new LocalDateTime();
    private NotificationListenerBinder mNotificationBinder;
    private TermsOfUseService termsOfUseService;
    private GDPRPresenter gdprPresenter;
    private MiniShopViewPresenter miniShopViewPresenter;
    private Dialog loadingView;
    private PropertiesTracker userPropertiesTracker;
    private AchievementsManager achievementsManager;
    private FindDynamicLinkAction findDynamicLinkAction;
    private GenerateNotificationToken generateNotificationToken;
    private GetLocalNotificationToken getLocalNotificationToken;
    private FeaturesService featuresService;
    /**
     * Set by handleDynamicLinks each time a dashboard is processed and disposed in onStop; it is
     * not part of compositeDisposable.
     */
    private Disposable dynamicLinksDisposable;
    /**
     * Empty until loadAdBanner runs from bindViews; showAdBanner and disposeAdBanner do nothing
     * while it stays empty.
     */
    private Optional<AdSpace> adBannerSpace = Optional.empty();
    private ViewGroup bannerContainer;
    /**
     * Holds the provider last made by createBannerActionProvider so onDestroy can destroy it; null
     * until a promo deep link arrives.
     */
    private PreguntadosBannerActionProvider preguntadosBannerActionProvider;
    /**
     * Built in resolveDependencies from the disk lives repository and handed to the header view
     * model in onViewCreated.
     */
    private LivesSingleCountdown livesCountdownTimer;
    private HeaderViewModel headerViewModel;
    private AccessPointPresenter piggyBankPresenter;
    private ShopBadgeService shopBadgeService;
    private View backgroundImage;

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyCallbacks();
    }

    /**
     * The blocking getDashboard call runs on the io scheduler, and every doOnSuccess step runs on
     * the main thread in the order listed: version check and processing first, then property
     * tracking, analytics, the ranking badge and the shop badge. doFinally shows the header after
     * success, failure or disposal, so the header appears even when the request fails.
     */
    private Single<DashboardDTO> fetchDashboard() {
        return Single.fromCallable(() -> mPreguntadosDataSource.getDashboard())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> dashboardRequestTime = new LocalDateTime())
                .doOnSuccess(this::checkVersionAndProcess)
                .doOnSuccess(this::trackDashboardProperties)
                .doOnSuccess(dashboard -> userPropertiesTracker.trackSocialProperties())
                .doOnSuccess(dashboard -> trackFirstDashboard(DashboardAnalytics.Status.SUCCESS))
                .doOnSuccess(this::showRankingBadge)
                .doOnSuccess(dashboard -> shopBadgeService.onDashboardUpdated(this.credentialsManager.getUserId(), this.mPreguntadosDataSource.getMyGachaCards()))
                .doOnError(error -> trackFirstDashboard(DashboardAnalytics.Status.FAILED))
                .doFinally(this::showHeader);
    }

    private void setFacebookLink() {
        // RankingModule keeps this link until onDestroy calls clearFacebookLink, so it stays set
        // from onCreate for the fragment's whole life.
        RankingModule.setFacebookLink(createRankingFacebookLink());
    }

    private void trackFirstDashboard(DashboardAnalytics.Status status) {
        // Both outcomes are reported with dashboardRequestTime; the status tells success from
        // failure.
        DashboardFactory
                .createAnalytics()
                .trackFirstDashboard(dashboardRequestTime, status);
    }

    /**
     * Checks only when the application exposes its version through AppUtils.IApplicationVersion
     * and is not itself the pro build; any other application yields false. The pro package swaps
     * the last segment of the own package name, e.g. "com.example.trivia" becomes
     * "com.example.pro", which relies on Android package names holding at least one dot.
     */
    private boolean isProAppInstalled(final FragmentActivity activity) {
        if (activity.getApplication() instanceof AppUtils.IApplicationVersion && !checkProVersion(activity)) {
            String currentPackageName = activity.getPackageName();
            String packageName = currentPackageName.substring(0, currentPackageName.lastIndexOf('.')) + ".pro";
            return Utils.appIsInstalled(activity, packageName);
        }
        return false;
    }

    private boolean checkProVersion(final FragmentActivity activity) {
        // The cast holds because isProAppInstalled calls this only after its instanceof check has
        // passed.
        return ((AppUtils.IApplicationVersion) activity.getApplication()).isProVersion();
    }

    private Completable trackBusinessIntelligenceTags() {
        // Subscribed by refresh only after syncAppConfig completes, through Completable.defer, so
        // build() runs at that point rather than when refresh assembles the chain.
        return registerBusinessIntelligenceTags.build().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Completable syncAppConfig() {
        // Loads the app config on the io scheduler and, once it arrives, turns it into
        // trackProductTags; the returned Completable ends after the tags are sent.
        return DiskAppConfigRepositoryProvider.provide().build().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(this::trackProductTags);
    }

    private Completable trackProductTags(PreguntadosAppConfig appConfig) {
        // Only the keys of the product tag map are sent, under the "product_tags" attribute; the
        // tag values are left out.
        return Completable.fromRunnable(() ->
                AnalyticsFactory
                        .createTrackAttributeAction(getActivity())
                        .invoke("product_tags", appConfig.getProductTags().keySet())
        );
    }

    private void checkNationalityUpdate(final DashboardDTO dashboard) {

        // Complement of needsCountrySetup: with the country missing, a valid detected country is
        // saved without asking, while an invalid one leads to the set-country dialog instead.
        if (isCountryMissing(dashboard) && isValidCountry(dashboard.getCountry())) {
            onUpdateNationality(dashboard.getCountry());
        }
    }

    private boolean isCountryMissing(DashboardDTO dashboard) {
        // Missing means either the server has no confirmed country or the local credentials hold
        // no nationality; either one alone is enough.
        return !dashboard.hasConfirmedCountry() || credentialsManager.getNationality() == null;
    }

    private boolean isValidCountry(Nationality country) {
        // A new SetCountryUtils is built on each call from the fragment's context.
        return new SetCountryUtils(getContext()).isValidCountry(country);
    }

    /**
     * Runs only when checkVersionUpdate passes. App config and last chat time are stored only when
     * the response carries them, and the token comparison runs only when the server reports a
     * notification id and a local token is present.
     */
    private void processDashboard(final DashboardDTO dashboard) {
        if (dashboard.getAppConfig() != null) {
            commonAppData.registerAppConfig(dashboard.getAppConfig());
        }

        if (dashboard.getNotificationId() != null) {
            getLocalNotificationToken.execute().ifPresent(localToken -> updateNotificationToken(localToken, dashboard.getNotificationId()));
        }

        if (dashboard.getLastChatActivity() != null) {
            commonAppData.registerLastChatActivity(dashboard.getLastChatActivity().getTime());
        }

        // The header is also shown by fetchDashboard's doFinally; here it becomes visible before
        // navigation opens any dialog or activity.
        showHeader();
        checkFbNotificationLaunch();
        handleDashboardNavigation(dashboard);
    }

    private void updateNotificationToken(String localToken, String notificationId) {
        // A server id equal to the local token means nothing is sent; otherwise the local token is
        // registered again on the io scheduler, tied to compositeDisposable so onStop cancels it.
        if (!notificationId.equals(localToken)) {
            compositeDisposable.add(registerTokenOnServer(localToken)
                    .subscribeOn(Schedulers.io())
                    .subscribe());
        }
    }

    /**
     * New achievements are handled first. Of the four screens in the chain, at most one opens per
     * dashboard, in this priority: the pending game, the season-end screen, the out-of-lives
     * dialog, then the set-country dialog. The steps after the chain run on every call.
     */
    private void handleDashboardNavigation(final DashboardDTO dashboard) {
        if (hasNewAchievements(dashboard)) {
            processNewAchievements();
        }

        if (mGamePersistenceManager.isPendingGame()) {
            long gameId = mGamePersistenceManager.getPendingGameId();
            GameDTO gameDTO = mPreguntadosDataSource.getGameById(gameId);
            if (gameDTO != null) {
                mCallbacks.onOpenGame(gameDTO);
            }
        } else if (shouldShowSeasonFinished()) {
            showSeasonEnded();
        } else if (PreguntadosDialogManager.dashboardNeedToShowLivesMiniShop()) {
            // The mini shop flag is consumed even when lives remain, so each time the flag is set
            // the out-of-lives check happens once.
            if (!hasLivesToPlay()) {
                showOutOfLivesDialog();
            }
            PreguntadosDialogManager.setDashboardToShowLivesMiniShop(false);
        } else if (!mCallbacks.handledNotification() && needsCountrySetup(dashboard)) {
            showSetCountryDialog(dashboard.getCountry());
        }

        // Clears the level-up flag on this DTO, so later reads of the same object see false.
        resetLevelUp(dashboard);
        checkNationalityUpdate(dashboard);
        handleDynamicLinks();
        // The GDPR presenter is told the view is ready only after navigation for this dashboard
        // has been decided.
        gdprPresenter.onViewReady();
    }

    private void showAdFreePopup() {
        // getFragmentManager returns null when the fragment is not attached; the popup is then
        // skipped.
        if (getFragmentManager() == null){
            return;
        }
        Bundle bundle = new Bundle();
        // The key, not its value, marks this dialog: onAccept checks containsKey to tell it from
        // the delete-games dialog, which passes no bundle.
        bundle.putInt("dialog_redirect_to_pro", 0);
        AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment
                .newFragment(getString(R.string.ad_free_popup),
                        getString(R.string.yes), getString(R.string.no),
                        bundle);
        // With this fragment as target, the dialog's accept and cancel come back to onAccept and
        // onCancel here.
        dialog.setTargetFragment(DashboardFragment.this, 0);
        dialog.show(getFragmentManager(), "dialog_redirect_to_pro");
    }

    private boolean hasNewAchievements(DashboardDTO dashboard) {
        return dashboard.hasNewAchievements();
    }

    private void showSetCountryDialog(Nationality detectedCountry) {
        // The child fragment manager is searched by tag first, so repeated dashboards do not stack
        // a second set-country dialog.
        if (!isSetCountryDialogShown()) {
            DashboardSetCountryDialogFragment.getNewInstance(detectedCountry)
                    .show(getChildFragmentManager(), "fragment_set_country");
        }
    }

    private void resetLevelUp(final DashboardDTO dashboard) {
        if (dashboard.isLevelUp()) {
            dashboard.setLevelUp(false);
        }
    }

    private boolean needsCountrySetup(DashboardDTO dashboard) {
        // True only when the country is missing and the detected one fails validation;
        // checkNationalityUpdate covers the valid case.
        return isCountryMissing(dashboard) && !isValidCountry(dashboard.getCountry());
    }

    private void handleError(Throwable throwable) {
    }

    /**
     * Called by checkNationalityUpdate with a valid detected country; it saves the country through
     * a SetCountryUtils built on the application context.
     */
    public void onUpdateNationality(Nationality detectedCountry) {
        updateCountry(detectedCountry, new SetCountryUtils(getActivity().getApplicationContext()));
    }

    private void updateCountry(Nationality detectedCountry, SetCountryUtils setCountryUtils) {
        // The callback given to the update task tracks the user registration, passing the detected
        // country for both country arguments.
        setCountryUtils.fireUpdateCountryTask(detectedCountry, getActivity(),
                () -> {
                    setCountryUtils.trackUserRegister(getActivity().getApplicationContext(),
                            detectedCountry, detectedCountry);
                });
    }

    private boolean isSetCountryDialogShown() {
        // Looks up the same tag that showSetCountryDialog uses when it shows the dialog.
        return getChildFragmentManager().findFragmentByTag("fragment_set_country") != null;
    }

    /**
     * The stored launch data is read and then overwritten with an empty string, so each value is
     * handled once. Only values containing "facebook" are parsed as a deep link and passed to the
     * Facebook manager; a missing entry reads as empty and does nothing.
     */
    public void checkFbNotificationLaunch() {
        final Activity activity = getActivity();
        SharedPreferences notificationPref = activity.getSharedPreferences("launch_data", Context.MODE_PRIVATE);
        String launchData = notificationPref.getString("launch_data", "");
        notificationPref.edit().putString("launch_data", "").apply();
        if (launchData.contains("facebook")) {
            Uri fbDeepLink = Uri.parse(launchData);
            mFacebookManager.removeFBNotificationFromFBApp(activity, fbDeepLink);
        }
    }

    private void trackDashboardProperties(DashboardDTO dashboard) {
        // The lives balance is read from the economy service at the moment the dashboard arrives.
        userPropertiesTracker.trackDashboardProperties(dashboard, getLivesBalance());
    }

    private void handleAcceptInvite(@NonNull Uri deeplink, @NonNull Map<String, String> params) {
        // A missing or non-numeric inviterId makes parseLong throw, and the catch turns that into
        // null; e.g. "inviterId=42" reports 42 to the view model, while no parameter reports
        // nothing.
        Long inviterId;
        try {
            inviterId = Long.parseLong(deeplink.getQueryParameter("inviterId"));
        } catch (Exception e) {
            inviterId = null;
        }
        if(inviterId != null){
            viewModel.onInviteReceived(inviterId);
        }
    }

    /**
     * Dispatches on the last path segment, e.g. a link ending in "/accept_invite?inviterId=42"
     * goes to handleAcceptInvite; links without a path segment, or with any segment other than the
     * three listed, are ignored. Query parameters are copied into a map before dispatch.
     */
    public void onDeeplinkReceived(@NonNull Uri deeplink) {
        if (deeplink.getLastPathSegment() != null) {
            Map<String, String> params = new HashMap<>();
            for (String key : deeplink.getQueryParameterNames()) {
                params.put(key, deeplink.getQueryParameter(key));
            }

            switch (deeplink.getLastPathSegment()) {
                case "invite":
                    handleInviteDeeplink(deeplink, params);
                    break;
                case "accept_invite":
                    handleAcceptInvite(deeplink, params);
                    break;
                case "promo":
                    handlePopUpDeeplink(deeplink, params);
                    break;
            }

        }
    }

    /**
     * Both parameters must be present. remaining_seconds is turned into milliseconds, e.g. "90"
     * becomes 90000, and passed with the current wall-clock time in milliseconds.
     */
    private void handlePopUpDeeplink(@NonNull Uri deeplink, @NonNull Map<String, String> params) {
        String target = deeplink.getQueryParameter("target");
        String expirationTimeSeconds = deeplink.getQueryParameter("remaining_seconds");
        long currentPopUpTime = System.currentTimeMillis();

        if (target != null && expirationTimeSeconds != null) {
            // A fresh banner action provider is built for each promo link, and the field keeps the
            // latest one for onDestroy.
            createBannerActionProvider().handleOpenPopUpAction(target, Long.valueOf(expirationTimeSeconds) * 1000, currentPopUpTime);
        }
    }

    /**
     * Sends an invite whose link points at the accept_invite path, the segment that
     * onDeeplinkReceived routes to handleAcceptInvite; the current user's id goes into the link
     * parameters. Completion does nothing here and errors go to handleError.
     */
    private void handleInviteDeeplink(Uri deeplink, @NonNull Map<String, String> params) {
        compositeDisposable.add(
                Invites.INSTANCE.sendInvite("preguntados://home/dashboard/accept_invite", "banner",
                        FirebaseLinkGenerator.params(credentialsManager.getUserId()), new HashMap<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                        }, this::handleError)
        );
    }

    private boolean shouldShowRankingTutorial() {
        // The decision is left to RankingTutorialConditions, given the data source, tutorial
        // preferences and tutorial manager; requireActivity throws if the fragment is detached.
        return RankingTutorialConditions.INSTANCE.evaluate(mPreguntadosDataSource, rankingTutorialPreferences, tutorialManager, requireActivity(), false);
    }

    private void openRankingTutorial() {
        if (!hasShowRankingTutorial) {
            hasShowRankingTutorial = true;
            startActivity(RankingTutorialActivity.newIntent(requireActivity()));

        }
    }

    /**
     * The tutorial dialog is anchored to the play-now button; without that view nothing is shown
     * and the view model is not told the tutorial appeared.
     */
    private void showClassicTutorial() {

        View playNowButton = findPlayNowButton();
        if (playNowButton != null) {
            DialogFragment tutorialDialog = PlayNowTutorialFragment.buildNewDialog(playNowButton);
            tutorialDialog.show(getChildFragmentManager(), "tutorialDialog");
            viewModel.onClassicTutorialShown();
        }
    }

    private View findPlayNowButton(){
        // Relies on getView, so it works only while a view exists; the layout listener in
        // onViewCreated calls it until the button appears.
        return this.getView().findViewById(R.id.playNowButton);
    }

    /**
     * Host callbacks reached through mCallbacks: onOpenGame opens a game for the pending-game and
     * open-match paths, and handledNotification decides whether the set-country dialog may appear.
     */
    public interface Callbacks {
        void onAskGameConfirmation(GameDTO gameDTO);

        void onOpenGame(GameDTO gameDTO);

        void onSelectGame(GameDTO gameDTO);

        boolean handledNotification();
    }

    private Completable loadAssets() {
        // LoadAssetsRepository is still RxJava 2: its Flowable is a Publisher that RxJava 3 takes.
        return Completable.fromPublisher(new LoadAssetsRepository(credentialsManager)
                .invoke().toFlowable())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a new instance with no arguments; all state is built in onCreate.
     */
    public static Fragment getNewFragment() {
        return new DashboardFragment();
    }

    private void processNewAchievements() {
        // Each pending achievement's reward is added to the data source before the batch is
        // tracked; the host activity must implement IFragmentActivity for the cast. The data
        // source is marked as shown right after the request, not from inside the callback.
        achievementsManager.getPendingAchievements(achievements -> {
            for (AchievementDTO achievement : achievements) {
                mPreguntadosDataSource.addAchievementReward(achievement);
            }
            PreguntadosAnalytics.trackNewAchievements(requireActivity(), achievements);
        }, (IFragmentActivity) getActivity());
        mPreguntadosDataSource.onAchievementsShown();
    }

    private RankingFacebookLink createRankingFacebookLink() {
        return RankingFacebookLinkFactory.INSTANCE.createFacebookLink(getActivity(), FacebookActionsFactory.create());
    }

    private void subscribeToEventBus() {
        // Receives every event type; handleEventBusEvent acts on three of them and ignores the
        // rest.
        eventsBusDisposable = EventBusModule.getEventBus().observe()
                .subscribe(this::handleEventBusEvent);
    }

    private void subscribeToPiggyBankEvents() {
        // A separate subscription to the same bus that reacts only to the exact, case-sensitive
        // type "piggy_bank_purchased" by asking the view model to refresh the pills; it sits in
        // compositeDisposable, so onStop clears it.
        compositeDisposable.add(EventBusModule.getEventBus().observe().filter(it -> it.getType().equals("piggy_bank_purchased"))
                .subscribe(it -> { viewModel.onPillsNeedRefresh();
                }));
    }

    private void handleEventBusEvent(EventBusEvent event) {
        // Types are lower-cased with Locale.US before matching, so "OUT_OF_LIVES" and
        // "out_of_lives" both open the out-of-lives dialog. A skipped intro tutorial also
        // refreshes before the ranking tutorial check.
        switch (event.getType().toLowerCase(Locale.US)) {
            case "out_of_lives":
                showOutOfLivesDialog();
                break;
            case "intro_tutorial_skipped":
                refresh();
                showRankingTutorialIfNeeded();
                break;
            case "piggy_bank_tutorial_closed":
                showRankingTutorialIfNeeded();
                break;
        }
    }

    private void showSeasonEnded() {
        // RankingModule supplies the context, and the callback opens the tabs activity on its
        // ranking intent.
        RankingModule.showSeasonEnded(context ->
                startActivity(DashboardTabsActivity.getGoToRankingIntent(context)));
    }

    private boolean shouldShowSeasonFinished() {
        FragmentActivity activity = getActivity();
        // Season end is shown only while the activity is resumed; a dashboard that arrives before
        // onResume or during a pause falls through to the next choice in
        // handleDashboardNavigation.
        return activity != null
                && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
                && RankingModule.hasToShowSeasonFinished(activity);
    }

    private void clearFacebookLink() {
        RankingModule.clearFacebookLink();
    }

    private void disposeEventBus() {
        // onStop calls this, and onStart has set the field by then through subscribeToEventBus.
        eventsBusDisposable.dispose();
    }

    /**
     * Order matters: backgroundImage must be bound before setupMatchesAndBanner changes its
     * visibility, and bannerContainer before loadAdBanner, which skips the ad when the container
     * is null. viewModel must already exist, since setup observes its LiveData.
     */
    @SuppressLint("NewApi")
    private void bindViews(View contentView) {
        headerView = contentView.findViewById(R.id.headerView);
        menuContainerView = contentView.findViewById(R.id.menuContainer);
        backgroundImage = contentView.findViewById(R.id.background_image);

        setupMatchesAndBanner(contentView);
        bannerContainer = contentView.findViewById(R.id.ads_container);
        loadAdBanner();
        setupDefaultCharacter(contentView);
    }

    private void setupMatchesAndBanner(View contentView) {

        int matchSpacing = getResources().getDimensionPixelSize(R.dimen.match_spacing);

        newDashboard = contentView.findViewById(R.id.new_dashboard);
        newDashboard.setVisibility(View.VISIBLE);
        backgroundImage.setVisibility(View.VISIBLE);
        // The play button is the inner button view inside the playNowButton layout, whose id comes
        // from the dashboard module's resources.
        playButton = contentView.findViewById(com.drabenex.dashboard.R.id.playNowButton).findViewById(R.id.button);
        pillsView = contentView.findViewById(R.id.pillsView);
        matchesList = contentView.findViewById(R.id.matchesList);
        matchesList.addItemDecoration(new SpaceDividerItemDecoration(matchSpacing,
            0, matchSpacing, 0));

        CardsAdapter cardsAdapter = new CardsAdapter(TogglesModule.getTogglesService());
        // Horizontal and not reversed, so cards scroll side to side starting from the left.
        matchesLayoutManager = new LinearLayoutManager(contentView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        matchesList.setAdapter(cardsAdapter);
        matchesList.setLayoutManager(matchesLayoutManager);

        // Card listeners are Kotlin function types, so each lambda returns Unit.INSTANCE; every
        // one of them only forwards the click to the view model.
        cardsAdapter.setGameClickListener(match -> {
            viewModel.onGameClicked(match);
            return Unit.INSTANCE;
        });
        cardsAdapter.setNewGameClickListener(() -> {
            viewModel.onNewGameClicked();
            return Unit.INSTANCE;
        });
        cardsAdapter.setDeleteGamesClickListener(() -> {
            viewModel.onDeleteGamesClicked();
            return Unit.INSTANCE;
        });
        cardsAdapter.setChallengeClickListener(user -> {
            viewModel.onChallengeClicked(user);
            return Unit.INSTANCE;
        });
        cardsAdapter.setInviteClickListener(() -> {
            viewModel.onInviteClicked();
            return Unit.INSTANCE;
        });
        bannerView = contentView.findViewById(R.id.bannerView);
        bannerView.setOnBannerClickListener(banner -> {
            viewModel.onBannerClicked();
            return Unit.INSTANCE;
        });
        // Observed with the view lifecycle owner, so the observer stops with the view and is
        // attached again for the next view.
        viewModel.getBanner().observe(getViewLifecycleOwner(), bannerObserver);
        // The first pills list reaches setUiPills while the enter flag is false; the flag turns
        // true after it, so later lists are set with it true.
        pillsView.setShouldAnimateEnter(false);
        viewModel.getUiPills().observe(getViewLifecycleOwner(), list -> {
            pillsView.setUiPills(list);
            pillsView.setShouldAnimateEnter(true);
        });
        pillsView.setUiPillClickListener(viewModel::onPillClicked);
        pillsView.setUiPillsLoadedListener(viewModel::onUiPillsLoaded);
        // Keeps the scroll position of the first visible card across list updates
        viewModel.getCards().observe(getViewLifecycleOwner(), newData -> matchesList.post(() -> {
            // Runs inside post so the layout manager reports positions after any pending layout.
            // findFirstCompletelyVisibleItemPosition returns -1 when no card is fully visible, and
            // then the new list is submitted without restoring a position.
            final int initialPosition = matchesLayoutManager.findFirstCompletelyVisibleItemPosition();
            int topOffset = 0;
            if (initialPosition >= 0) {
                View initialView = matchesLayoutManager.findViewByPosition(initialPosition);
                // The offset is the decorated top minus the top decoration height, e.g. a
                // decorated top of 40 with a decoration of 10 gives 30.
                topOffset = matchesLayoutManager.getDecoratedTop(initialView) - matchesLayoutManager.getTopDecorationHeight(initialView);
            }
            cardsAdapter.submitList(newData);
            if (initialPosition >= 0) {
                // scrollToPositionWithOffset puts the same card back at that offset after
                // submitList has swapped the data.
                matchesLayoutManager.scrollToPositionWithOffset(initialPosition, topOffset);
            }
        }));
        playButton.setOnClickListener(view -> {
            // The sound plays before the view model handles the click.
            mSoundManager.play(R.raw.sfx_play);
            viewModel.onPlayNowButtonClick();
        });

    }

    /**
     * With the pet module enabled, the default character view is hidden and the pet fragment takes
     * its place; otherwise the character stays as the layout sets it.
     */
    private void setupDefaultCharacter(View contentView) {
        defaultCharacter = contentView.findViewById(R.id.frontal_lottie);
        if (PetModule.isEnabled()) {
            defaultCharacter.setVisibility(View.GONE);
            showPetFragment();
        }
    }

    private void showPetFragment() {
        // replace swaps out any fragment already in the pet container, so a rebuilt view does not
        // stack pets.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.pet_fragment_container, new MainPetFragmentBuilder().build())
                .commit();
    }

    private void showGameModesPopup() {
        GameModePopupDialogFragment popUpFragment = new GameModePopupDialogFragment();
        popUpFragment.show(getChildFragmentManager(), POPUP_GAMEMODES_TAG);
    }

    private void dismissGameModesPopup() {
        // dismissAllowingStateLoss lets onStop close the popup even after state has been saved.
        GameModePopupDialogFragment popUpFragment =
            (GameModePopupDialogFragment) getChildFragmentManager().findFragmentByTag(POPUP_GAMEMODES_TAG);
        if (popUpFragment != null) {
            popUpFragment.dismissAllowingStateLoss();
        }
    }

    private boolean mustShowNewGameTutorial(FragmentActivity activity) {
        // Checked from the layout listener in onViewCreated once the play-now button exists.
        return tutorialManager.mustShowTutorial(activity, "tutorial_new_game_button");
    }

    /**
     * Two dialogs target this fragment. A bundle holding "dialog_redirect_to_pro" comes from the
     * ad-free popup: if the pro package is installed it is launched and the current activity
     * finishes, otherwise nothing happens.
     */
    @Override
    public void onAccept(Bundle data) {
        if (data != null) {
            if (data.containsKey("dialog_redirect_to_pro")) {
                final String current = getActivity().getPackageName();
                // Same package derivation as isProAppInstalled: the last segment of the own
                // package name is replaced by "pro".
                final String packageName = current.substring(0, current.lastIndexOf('.')) + ".pro";
                if (Utils.appIsInstalled(getActivity(), packageName)) {
                    Intent gotoIntent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
                    startActivity(gotoIntent);
                    getActivity().finish();
                }
            }
        } else {
            // The delete games confirmation dialog is shown without a bundle
            mSoundManager.play(R.raw.sfx_trash);
            deleteEndedGames();
        }
    }

    /**
     * Cancelling either dialog does nothing.
     */
    @Override
    public void onCancel(Bundle data) {
    }

    private void deleteEndedGames() {
        // The deletion is tracked before it starts. The data source's call is adapted through its
        // Flowable into a Completable and run on the io scheduler; on completion the dashboard
        // refreshes on the main thread.
        viewModel.trackGamesDeletion();
        compositeDisposable.add(Completable.fromPublisher(mPreguntadosDataSource.deleteEndedGames().toFlowable())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refresh, this::handleError)
        );
    }

    @Override
    public void onCoinsItemClicked() {
        openCoinsShop();
    }

    /**
     * resolveDependencies must come first, since viewModel and the other fields are null until it
     * runs. An inviter id already held by Invites is passed to the view model here;
     * handleAcceptInvite does the same for links that arrive later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveDependencies();
        setFacebookLink();
        Long inviterId = Invites.INSTANCE.getInviterId();
        if(inviterId != null){
            viewModel.onInviteReceived(inviterId);
        }
    }

    /**
     * bindViews runs before the navigation observer is attached, so the views each branch touches
     * already exist.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dashboard_fragment, container, false);

        bindViews(contentView);

        // Each Navigation value is handled by its type: some open dialogs or activities, some only
        // refresh, and types not listed are ignored.
        viewModel.getNavigation().observe(getViewLifecycleOwner(), navigation -> {
            if(navigation instanceof Navigation.PopUpGameModes) {
                showGameModesPopup();
            } else if (navigation instanceof Navigation.DeepLink) {
                String deeplink = ((Navigation.DeepLink) navigation).getDeepLink();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
                // Links in the app's own scheme are limited to this package, so the intent
                // resolves only inside this app; other schemes go to whatever activity handles
                // them.
                if(deeplink.startsWith("preguntados://")){
                    intent.setPackage(requireContext().getPackageName());
                }
                // The piggy bank link is opened through its presenter instead of the intent; any
                // other link that no activity handles is dropped through the ignored
                // ActivityNotFoundException.
                if (deeplink.equalsIgnoreCase("preguntados://piggybank")) {
                    piggyBankPresenter.onPressed();
                } else {
                    try {
                        startActivity(intent);
                    } catch(ActivityNotFoundException ignored) {}
                }
                // The new-game link also marks its tutorial as closed, after the activity was
                // started.
                if(deeplink.equals("preguntados://newgame")){
                    tutorialManager.markNewGameTutorialAsClosed(getContext());
                }
            }
            else if (navigation instanceof Navigation.OnDismissNewGameTutorial) {
                refresh();
            } else if (navigation instanceof Navigation.OnDismissClassicTutorial) {
                refresh();
            } else if(navigation instanceof Navigation.PiggyBank) {
                piggyBankPresenter.onPressed();
            } else if(navigation instanceof Navigation.OpenMatch){
                // An id with no stored game opens nothing.
                GameDTO gameDTO = mPreguntadosDataSource.getGameById(((Navigation.OpenMatch) navigation).getId());
                if (gameDTO != null) {
                    mCallbacks.onOpenGame(gameDTO);
                }
            } else if(navigation instanceof Navigation.NewGame) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("preguntados://newgame"));
                intent.setPackage(requireContext().getPackageName());
                startActivity(intent);
            } else if(navigation instanceof Navigation.DeleteGamesDialog) {
                showDeleteGamesDialog();
            } else if(navigation instanceof Navigation.AcceptChallengePopup) {
                Navigation.AcceptChallengePopup navigationData = (Navigation.AcceptChallengePopup)navigation;
                DashboardAcceptGameFragment acceptGameFragment = DashboardAcceptGameFragment.getNewFragment(navigationData.getGameId(), navigationData.getLanguageCode(), navigationData.getOpponentName());
                // Shown through getFragmentManager rather than the child fragment manager used by
                // the other dialogs here.
                acceptGameFragment.show(getFragmentManager(), "accept_challenge");
            } else if (navigation instanceof Navigation.PiggyBankTutorial) {
                // The pill is mapped to a piggy bank badge, then to a BadgeType, before the mini
                // shop opens with its tutorial.
                openMiniShopWithTutorial(toBadgeType(PiggyBankFeatureMapper.from(((Navigation.PiggyBankTutorial) navigation).getUiPill())));
            } else if (navigation instanceof Navigation.RankingTutorial) {
                showRankingTutorialIfNeeded();
            } else if (navigation instanceof Navigation.Login) {
                startActivity(LoginActivity.getIntent(requireContext()));
            }
        });

        return contentView;
    }

    private boolean hasUnlimitedLives() {
        // When true, onLivesItemClicked opens no shop and plays no sound.
        return livesService.hasUnlimitedLives();
    }

    private void openCoinsShop() {
        // Each shop opener plays the same sound and opens the shop deep link limited to this
        // package; only the tab parameter differs, COINS_TAB here.
        mSoundManager.play(R.raw.sfx_nocoins);
        Uri uri = Uri.parse("preguntados://home/shop?tab=COINS_TAB");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(getContext().getPackageName());
        startActivity(intent);
    }

    /**
     * Leaving the tab closes the menu and tells the mini shop presenter the view is hidden;
     * onSelected reports it visible again.
     */
    @Override
    public void onDeselected() {
        dismissMenu();
        miniShopViewPresenter.onViewNotVisible();
    }

    @Override
    public void onDestroy() {
        // Null unless a promo deep link created a provider.
        if (preguntadosBannerActionProvider != null) {
            preguntadosBannerActionProvider.destroy();
        }

        // Undoes setFacebookLink from onCreate.
        clearFacebookLink();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The season-end listener and the GDPR presenter are detached together with the view.
        RankingModule.removeSeasonEndListener();
        gdprPresenter.onViewDestroyed();
    }

    @Override
    public void onGemsItemClicked() {
        openGemsShop();
    }

    private void openGemsShop() {
        mSoundManager.play(R.raw.sfx_nocoins);
        Uri uri = Uri.parse("preguntados://home/shop?tab=GEMS_TAB");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(getContext().getPackageName());
        startActivity(intent);
    }

    @Override
    public void onLivesItemClicked() {
        if(!hasUnlimitedLives()) {
            openLivesShop();
        }
    }

    private void openLivesShop() {
        mSoundManager.play(R.raw.sfx_nocoins);
        Uri uri = Uri.parse("preguntados://home/shop?tab=LIVES_TAB");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(getContext().getPackageName());
        startActivity(intent);
    }

    /**
     * A notification of type NEW_MESSAGE is left alone and false is returned; any other type,
     * including a missing or empty one, marks the dashboard for update, refreshes and returns
     * true. That update mark is what fetchInventory passes to the inventory provider during the
     * refresh.
     */
    @Override
    public boolean onNewNotification(Bundle data) {
        String type = data.getString("data.TYPE");
        boolean discardNotification = !TextUtils.isEmpty(type) && type.equals("NEW_MESSAGE");
        if (!discardNotification) {
            mPreguntadosDataSource.setUpdateDashboard();
            refresh();
        }
        return !discardNotification;
    }

    /**
     * Undoes what onResume set up: the menu closes, this fragment stops receiving notifications
     * and the ad banner is disposed.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissMenu();
        mNotificationBinder.removeListener(this);
        disposeAdBanner();
    }

    /**
     * The notification listener, token registration and ad banner are set up on each resume. The
     * mini shop is told the view is visible only when the user-visible hint is set; onSelected
     * covers a tab that becomes visible later.
     */
    @Override
    public void onResume() {
        super.onResume();
        mNotificationBinder.addListener(this);
        registerNotificationToken();
        showAdBanner();
        if(getUserVisibleHint()) {
            miniShopViewPresenter.onViewVisible(USER_SESSION_TRIGGER);
        }
        updateNews();
    }

    @Override
    public void onSelected() {
        miniShopViewPresenter.onViewVisible(USER_SESSION_TRIGGER);
    }

    /**
     * Event bus subscriptions start before refresh, so events sent while the fetch runs are
     * received. The match list is scrolled back to its first card on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        subscribeToEventBus();
        subscribeToPiggyBankEvents();
        refresh();
        if (matchesList != null) {
            matchesList.scrollToPosition(0);
        }
        viewModel.onEnterDashboard();
    }

    /**
     * Tears down what onStart and the fetches started: the dynamic link lookup, the event bus
     * subscription, the game modes popup and every subscription in compositeDisposable, including
     * a running refresh. The view model is told the user left the dashboard.
     */
    @Override
    public void onStop() {
        if (pillsView != null) {
            pillsView.clearAnimation();
        }
        if (dynamicLinksDisposable != null) {
            dynamicLinksDisposable.dispose();
        }
        disposeEventBus();
        dismissGameModesPopup();
        viewModel.onExitDashboard();
        compositeDisposable.clear();
        super.onStop();
    }

    @Override
    public void onUnreadConversationsUpdated() {
    }

    /**
     * The layout listener removes itself only once the play-now button is found, and then checks
     * the new-game tutorial a single time; layout passes before the button exists leave the
     * listener in place.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(findPlayNowButton() != null){
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if(mustShowNewGameTutorial(getActivity())) {
                        showClassicTutorial();
                    }
                }
            }
        });
        // The loading dialog is built once per view; showLoading and hideLoading reuse it.
        loadingView = LoadingExtensionsKt.createLoadingAlert(getActivity());

        // The header view model is scoped to this fragment and reads lives from the countdown
        // timer and lives service made in resolveDependencies.
        headerViewModel = ViewModelProviders.of(this, new HeaderViewModelFactory(new HeaderLivesInfoProvider(livesCountdownTimer, livesService))).get(HeaderViewModel.class);
        headerViewModel.getHeaderInfo().observe(getViewLifecycleOwner(), headerView.getHeaderInfoObserver());
        headerView.setCoinsClickListener(this::onCoinsItemClicked);
        headerView.setLivesClickListener(this::onLivesItemClicked);
        headerView.setTicketsClickListener(() -> openCreditsShop());
        headerView.setMenuClickListener(() -> toggleMenu());
    }

    private void openCreditsShop() {
        mSoundManager.play(R.raw.sfx_nocoins);
        Uri uri = Uri.parse("preguntados://home/shop?tab=CREDIT_TAB");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(getContext().getPackageName());
        startActivity(intent);
    }

    private void handleDynamicLinks() {
        // Reads the dynamic link from the activity's launch intent on the io scheduler and opens
        // it on the main thread; each call replaces the field, and onStop disposes the latest
        // subscription.
        dynamicLinksDisposable = findDynamicLinkAction.execute(getActivity().getIntent())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openDeepLink, this::handleError);
    }

    private void openDeepLink(DynamicLink dynamicLink) {
        // A link with no deep link does nothing. Otherwise the classic tutorial is closed first
        // and the intent is limited to this package; any exception from starting it, such as a
        // missing activity, goes to handleError.
        String url = dynamicLink.getDeepLink();
        if (url != null) {
            try {
                dismissClassicTutorial();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage(requireContext().getPackageName());
                startActivity(intent);
            } catch (Exception e) {
                this.handleError(e);
            }
        }
    }

    private void dismissClassicTutorial() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        PlayNowTutorialFragment tutorialFragment = (PlayNowTutorialFragment) fragmentManager.findFragmentByTag("tutorialDialog");
        // Nothing is dismissed when the tutorial is absent or the fragment manager has already
        // saved its state.
        if (tutorialFragment != null && !fragmentManager.isStateSaved()) {
            tutorialFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * A call right after blockOneRefresh returns at once and clears the flag, so exactly one
     * refresh is skipped. Otherwise four independent requests start in parallel, all held by
     * compositeDisposable: assets, app config followed by business intelligence tags, inventory
     * and the dashboard; toggles and ranking events are requested without waiting on them.
     */
    public void refresh() {
        if (oneRefreshBlocked) {
            oneRefreshBlocked = false;
            return;
        }
        compositeDisposable.add(loadAssets()
                .subscribe(() -> {
                }, this::handleError));

        compositeDisposable.add(syncAppConfig()
                .andThen(Completable.defer(() -> trackBusinessIntelligenceTags()))
                .subscribe(() -> {
                }, this::handleError));

        compositeDisposable.add(fetchInventory()
                .subscribe(() -> {
                }, this::handleError));

        // The subscriber does nothing with the DTO; all handling happens in fetchDashboard's
        // doOnSuccess steps.
        compositeDisposable.add(fetchDashboard()
                .subscribe(dashboardDTO -> {
                }, this::handleError));
        fetchToggles();
        updateRankingEvents();
    }

    private void updateRankingEvents() {
        // The host activity must be an AppCompatActivity for this cast.
        RankingModule.updateEvents((AppCompatActivity) getActivity());
    }

    private Completable fetchInventory() {
        // The data source's update mark is passed to the inventory provider, so an update
        // requested by onNewNotification reaches the inventory request; the emitted value is
        // dropped and only completion or error is reported.
        return UserInventoryProviderFactory.provide()
                .inventory(mPreguntadosDataSource.shouldUpdateDashboard())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .ignoreElement();
    }

    private void fetchToggles() {
        findTogglesAction.execute();
    }

    private void updateNews() {
        // Called from onResume, so the header news is updated on each return to the screen.
        headerViewModel.updateNews();
    }

    private void checkVersionAndProcess(DashboardDTO dashboard) {
        // When the version check fails, only the header is shown and none of processDashboard
        // runs; the later doOnSuccess steps in fetchDashboard still run either way.
        if (checkVersionUpdate(dashboard)) {
            processDashboard(dashboard);
        } else {
            showHeader();
        }
    }

    private void showHeader() {
        headerView.setVisibility(View.VISIBLE);
    }

    private void registerNotificationToken() {
        // A token is generated and sent to the server on each onResume; the work runs on the io
        // scheduler and is cleared in onStop with the rest of compositeDisposable.
        compositeDisposable.add(generateNotificationToken.execute()
                .flatMapCompletable(this::registerTokenOnServer)
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    private Completable registerTokenOnServer(String token) {
        // Shared by registerNotificationToken and updateNotificationToken; it passes the current
        // activity, so the fragment must be attached.
        return registerTokenOnServer.execute(getActivity(), token);
    }

    private boolean checkVersionUpdate(DashboardDTO dashboard) {
        // A true result lets processDashboard run; the status checked is the one carried by the
        // dashboard response.
        return mVersionManager.checkVersionUpdate(dashboard.getVersionStatus(), getActivity());
    }

    public void showLoading() {
        // loadingView is built in onViewCreated, so showLoading and hideLoading work only after
        // the view exists.
        loadingView.show();
    }

    public void hideLoading() {
        loadingView.dismiss();
    }

    private void showOutOfLivesDialog() {
        // The dialog goes to the activity's fragment manager, not this fragment's child manager.
        PreguntadosDialogManager.showDashboardOutOfLivesDialog(getActivity().getSupportFragmentManager());
    }

    private void loadAdBanner() {
        // If createAdSpace yields nothing, the container is emptied again so the blank holder it
        // added does not stay.
        if (bannerContainer != null) {
            adBannerSpace = Optional.ofNullable(createAdSpace());
            adBannerSpace.ifPresentOrElse(AdSpace::show, () -> bannerContainer.removeAllViews());
        }
    }

    private void showAdBanner() {
        // Shows the ad space created in bindViews again on each resume; no new space is created
        // here.
        adBannerSpace.ifPresent(AdSpace::show);
    }

    private AdSpace createAdSpace() {
        // A new FrameLayout replaces everything in bannerContainer and hosts the embedded space
        // for the "banner_v2" placement; an empty result becomes null for loadAdBanner.
        FrameLayout container = new FrameLayout(getActivity());
        bannerContainer.removeAllViews();
        bannerContainer.addView(container);
        return AdSpaceExtensionsKt.embeddedAdSpace("banner_v2", this, container)
                .orElse(null);
    }

    private void disposeAdBanner() {
        // Called from onPause; does nothing when no ad space was created.
        adBannerSpace.ifPresent(AdSpace::dispose);
    }

    private void showDeleteGamesDialog() {
        // The bundle is null, which is how onAccept recognises this dialog and deletes the ended
        // games.
        AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment
                .newFragment(getString(R.string.delete_), getString(R.string.dialog_remove_games),
                        getString(R.string.ok), getString(R.string.cancel), null);
        dialog.setTargetFragment(DashboardFragment.this, 0);
        dialog.show(getFragmentManager(), "delete_games_confirmation");
    }

    private boolean hasLivesToPlay() {
        return livesService.hasLivesToPlay();
    }

    /**
     * With no menu shown, the back stack is popped and a new menu is added to the container under
     * the "menu" tag with its own back stack entry. With a menu shown, it gets the same dismiss
     * action and is dismissed. The dismiss action removes the menu and pops the back stack at
     * once, and does nothing when the state is already saved.
     */
    private void toggleMenu() {
        FragmentManager fragmentManager = getChildFragmentManager();
        MenuFragment menuFragment = (MenuFragment) fragmentManager.findFragmentByTag("menu");

        if (menuFragment == null) {
            final MenuFragment newMenuFragment = new MenuFragment();
            newMenuFragment.setDismissAction(() -> {
                if (fragmentManager.isStateSaved()) {
                    return Unit.INSTANCE;
                }
                fragmentManager.beginTransaction()
                        .remove(newMenuFragment)
                        .commitAllowingStateLoss();
                fragmentManager.popBackStackImmediate();
                return Unit.INSTANCE;
            });
            fragmentManager.popBackStack();
            fragmentManager
                    .beginTransaction()
                    .add(menuContainerView.getId(), newMenuFragment, "menu")
                    .addToBackStack("menu_back_stack")
                    .commitAllowingStateLoss();
        } else {
            menuFragment.setDismissAction(() -> {
                if (fragmentManager.isStateSaved()) {
                    return Unit.INSTANCE;
                }
                fragmentManager.beginTransaction()
                        .remove(menuFragment)
                        .commitAllowingStateLoss();
                fragmentManager.popBackStackImmediate();
                return Unit.INSTANCE;
            });
            menuFragment.dismiss();
        }
    }

    private void dismissMenu() {
        // Used by onPause and onDeselected; with no menu present nothing happens.
        MenuFragment menuFragment = (MenuFragment) getChildFragmentManager().findFragmentByTag("menu");

        if (menuFragment != null) {
            menuFragment.dismiss();
        }
    }

    @Override
    public void showGDPRPopup() {
        // Called by the GDPR presenter through the GDPRView interface.
        termsOfUseService.showPopup();
    }

    @Override
    public void showMinishop(@NonNull DialogFragment miniShopDialog) {
        // showNow adds the dialog synchronously, so the tag check in canShowDialog sees it on the
        // very next call.
        if (canShowDialog(getChildFragmentManager(), MINISHOP_FRAGMENT_TAG)) {
            miniShopDialog.showNow(getChildFragmentManager(), MINISHOP_FRAGMENT_TAG);
        }
    }

    private boolean canShowDialog(FragmentManager fragmentManager, String miniShopTag) {
        // Refuses when there is no manager, a fragment with the tag is already present, or the
        // state has been saved, where a commit would throw an IllegalStateException.
        return fragmentManager != null && fragmentManager.findFragmentByTag(miniShopTag) == null && !fragmentManager.isStateSaved();
    }

    @Override
    public void openMiniShop(BadgeType badgeClicked) {
        // The badge is passed on to PiggyBankActivity; the tutorial variant below differs only in
        // the intent it builds.
        startActivity(PiggyBankActivity.newIntent(requireActivity(), badgeClicked));

    }

    @Override
    public void openMiniShopWithTutorial(BadgeType badgeClicked) {
        startActivity(PiggyBankActivity.newIntentWithTutorial(requireActivity(), badgeClicked));
    }

    private void showRankingTutorialIfNeeded() {
        // Called from the event bus after the intro or piggy bank tutorial ends, and from the
        // RankingTutorial navigation.
        if (shouldShowRankingTutorial()) {
            openRankingTutorial();
        }
    }

    private int getLivesBalance() {
        // The economy value is cast to int, so any fractional part is dropped.
        return (int) economyService.find("LIVES");
    }

    private void showRankingBadge(DashboardDTO dashboard) {
        // A new notifier is built per dashboard; it learns about season end through the lambda,
        // which needs the activity attached when it runs.
        RankingBadgeNotifier rankingBadgeNotifier
                = new RankingBadgeNotifier(() -> RankingModule.hasToShowSeasonFinished(requireActivity()));
        // The dashboard's time is the reference date for the badge.
        rankingBadgeNotifier.showBadge(new DateTime(dashboard.getTime()), RankingPreferencesFactory.INSTANCE.createBadgePreferences());
    }

    /**
     * Created with the fragment and attached in setupMatchesAndBanner; a null banner hides the
     * view and any other value shows it.
     */
    private Observer<UiBanner> bannerObserver = banner -> {
        if (banner == null) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.show(banner);
        }
    };

    /**
     * No badge, or a badge without a notification, maps to NONE; a badge with a notification maps
     * to FULL when full and to PARTIAL otherwise.
     */
    private BadgeType toBadgeType(AccessPointBadge piggyBankBadge) {
        if(piggyBankBadge == null){
            return BadgeType.NONE;
        }
        else if(!piggyBankBadge.hasNotification()){
            return BadgeType.NONE;
        }
        else if(piggyBankBadge.isFull()){
            return BadgeType.FULL;
        } else {
            return BadgeType.PARTIAL;
        }
    }

    private PreguntadosBannerActionProvider createBannerActionProvider() {
        // Builds a new provider on every call; the field keeps only the newest for onDestroy.
        preguntadosBannerActionProvider = new PreguntadosBannerActionProvider(getActivity(), new PacksTargetParser(new UrlParser()));
        return preguntadosBannerActionProvider;
    }

    /**
     * Called from onCreate before any other field is read. The view model is scoped to the
     * activity, so fragments of the same activity share one instance.
     */
    private void resolveDependencies() {
        compositeDisposable = new CompositeDisposable();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        // The matches provider needs the data source created just above.
        DashboardModule.setMatchesProvider(DashboardMatchesProviderFactory.provide(getActivity().getApplication(), mPreguntadosDataSource));
        shopBadgeService = ShopBadgeServiceFactory.create();
        viewModel = ViewModelProviders.of(getActivity(), new DashboardViewModelFactory(getActivity())).get(DashboardViewModel.class);
        // Registers the piggy bank pill factory under "piggy_bank" on each onCreate.
        DashboardModule.providePillViewFactoryMapper().addMapping("piggy_bank", new PiggyBankPillFactory());

        findTogglesAction = TogglesModule.getFindTogglesAction();
        commonAppData = CommonAppDataFactory.provide();
        tutorialManager = TutorialManagerFactory.create();
        mGamePersistenceManager = GamePersistenceManagerFactory.provide();
        credentialsManager = CredentialManagerFactory.provide();
        mLoginDataSource = LoginDataSourceFactory.create();
        mNotificationBinder = NotificationListenerBinderFactory.create();
        mFacebookManager = FacebookManager.getInstance();
        mSoundManager = SoundManagerFactory.create();
        mVersionManager = VersionManagerFactory.create();
        mDtoPersistenceManager = DtoPersistenceManagerInstanceProvider.provide();
        livesService = LivesServiceFactory.create();
        economyService = PreguntadosEconomyServiceFactory.create(AndroidComponentsFactory.provideContext());
        livesCountdownTimer = LivesInstanceProvider.provideLivesCountdownTimer(LivesInstanceProvider.provideDiskLivesRepository(mDtoPersistenceManager));
        registerBusinessIntelligenceTags = RegisterBusinessIntelligenceTagsProvider.provide(requireActivity());
        userPropertiesTracker = UserPropertiesTrackerFactory.create();

        // The ad-free popup can appear here, during onCreate, when a separate pro app is installed
        // and this build is not the pro one.
        if (isProAppInstalled(getActivity())) {
            showAdFreePopup();
        }
        termsOfUseService = TermsOfUseServiceFactory.instance(getActivity());
        gdprPresenter = GDPRViewFactory.providePresenterForDashboard(this);
        miniShopViewPresenter = MiniShopViewFactory.providePresenter(this);
        achievementsManager = AchievementsManagerFactory.create(getActivity());
        findDynamicLinkAction = DynamicLinksModule.provideFindDynamicLinkAction(getActivity(), UserModule.provideUserId());
        generateNotificationToken = NotificationFactory.INSTANCE.createGenerateNotificationToken(getActivity());
        getLocalNotificationToken = NotificationFactory.INSTANCE.createGetLocalNotificationToken(getActivity());
        registerTokenOnServer = ServerNotificationFactory.createRegisterTokenOnServer(getActivity(), mLoginDataSource);
        // The piggy bank presenter gets this fragment as its AccessPointView; the navigation
        // observer calls onPressed on it.
        piggyBankPresenter = PiggyBank.provideAccessPointPresenter(this);
    }


    // The older list dashboard's members that its gacha panel (gacha/panel/presentation/view) calls.
    // This dashboard shows its games as cards: a layout without a ListView gives no list and no
    // adapter.

    private boolean oneRefreshBlocked;

    /**
     * Looks up android.R.id.list in the current view; returns null when there is no view or the
     * layout has no such id.
     */
    @Nullable
    public ListView getListView() {
        View view = getView();
        return view == null ? null : view.findViewById(android.R.id.list);
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter when headers or footers are added, so
     * the wrapper is unwrapped first; anything that is not a DashboardListAdapter yields null.
     */
    @Nullable
    public DashboardListAdapter getAdapter() {
        ListView listView = getListView();
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof DashboardListAdapter ? (DashboardListAdapter) adapter : null;
    }

    /**
     * The next refresh is skipped.
     */
    public void blockOneRefresh() {
        oneRefreshBlocked = true;
    }

    public void updateInventoryBar() {
        // Fetches only the inventory, with the same update mark as refresh; collectSlotReward
        // calls it after a successful collection.
        compositeDisposable.add(fetchInventory()
                .subscribe(() -> {
                }, this::handleError));
    }

    /**
     * The owned cards open for the slot; the host activity refreshes the gacha panel on their
     * result.
     */
    public void goToGachaOwnedCardsActitity(int slot) {
        // Started through requireActivity, so the fragment must be attached when a slot is chosen.
        requireActivity().startActivityForResult(GachaOwnedCardsActivity.getIntent(getContext(), slot),
                DashboardTabsActivity.REFRESH_GACHA_PANEL_CODE);
    }

    /**
     * A new callbacks object on each call: a card replacement opens the owned cards for that slot,
     * a refresh request runs a full refresh, and the other two do nothing.
     */
    public GachaCardDescriptionDialog.Callbacks getGachaCardDescriptionCallbacks() {
        return new GachaCardDescriptionDialog.Callbacks() {
            @Override
            public void onCardReplacement(int cardSlotNumber) {
                goToGachaOwnedCardsActitity(cardSlotNumber);
            }

            @Override
            public void needRefreshGachaView() {
                refresh();
            }

            @Override
            public void onCloseCardDescription() {
            }

            @Override
            public void onViewReady() {
            }
        };
    }

    /**
     * Redeems the slot's ready boost: the animation collects the slot's reward when it reaches
     * the redeem point.
     */
    public void launchRedeemAnimation(DashboardGachaPanel panel, int slot) {
        // The plain redeem collects the reward, shows the card's own boost and starts without
        // delay.
        launchRedeemAnimation(panel, slot, true, null, 0L);
    }

    /**
     * A reward of the boost's type shows the reward's amount; a null one shows the card's boost.
     */
    public void launchRedeemAnimation(DashboardGachaPanel panel, int slot, boolean mustCollect,
                                      @Nullable Reward reward, long delay) {
        // The slot view supplies both the image to animate and the boost of the card in that slot.
        DashboardGachaCardSlotView slotView = panel.getCardSlotView(slot);
        ImageView animationImage = slotView.getBoostReadyAnimationImage();
        GachaBoostDTO boost = slotView.getGachaCardSlot().getGachaCard().getBoost();
        // Types are compared by enum name; a match keeps the boost's type and time to claim and
        // takes the reward's amount, e.g. a boost of 10 with a same-type reward of 25 animates 25.
        // A reward of another type leaves the boost unchanged.
        if (reward != null && boost.getType().name().equals(reward.getType().name())) {
            boost = new GachaBoostDTO(boost.getType().toString(), reward.getAmount(), boost.getTimeToClaim());
        }
        // The animation fragment goes through the activity's fragment manager into its mainContent
        // container.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        GachaRedeemAnimationFragment animationFragment = new GachaRedeemAnimationFragment();
        animationFragment.runRedeemAnimation(animationImage, boost, delay,
                new GachaRedeemAnimationLayerView.RedeemAnimationListener() {
                    @Override
                    public void onBoostReadyToRedeem() {
                        // Collection starts when the animation reaches the redeem point, and only
                        // when mustCollect is set.
                        if (mustCollect) {
                            collectSlotReward(panel, slot);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The static ready image is hidden and its own animation stopped as soon
                        // as the redeem animation starts.
                        animationImage.setVisibility(View.GONE);
                        animationImage.clearAnimation();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Removal is posted to the panel so it runs after the animation callback
                        // returns; commitAllowingStateLoss lets it proceed after state has been
                        // saved.
                        panel.post(() -> fragmentManager.beginTransaction()
                                .remove(animationFragment)
                                .commitAllowingStateLoss());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
        // Added with commitAllowingStateLoss, so launching while the state is saved does not
        // throw.
        fragmentManager.beginTransaction()
                .add(R.id.mainContent, animationFragment, "ANIMATION_FRAGMENT")
                .commitAllowingStateLoss();
    }

    private void collectSlotReward(DashboardGachaPanel panel, int slot) {
        // Panel clicks are re-enabled on success and on error; only success updates the inventory
        // bar. The card slots are refreshed right after the request is made, without waiting for
        // its result.
        panel.getGachaManager().collectGachaCardReward(slot, getActivity(), new GachaManager.GachaPostCallbacks() {
            @Override
            public void onGachaPostSuccess() {
                panel.enableClicks();
                updateInventoryBar();
            }

            @Override
            public void onGachaPostError() {
                panel.enableClicks();
            }
        });
        panel.refreshCardSlots();
    }
}
