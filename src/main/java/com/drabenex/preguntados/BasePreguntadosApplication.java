/*
 * Boots the whole application process. onCreate sets up dozens of feature modules, the analytics
 * and attribution trackers, Rest with its interceptors, and error reporting. Most modules receive
 * method references back into this class, so user id, sign-in state or context are read from the
 * CredentialsManager singleton whenever a module asks. The class also answers the platform and
 * library callback interfaces it implements: store URLs, the settings file, the pro flag,
 * WorkManager configuration, and authentication-dialog and debug navigation. Order in onCreate
 * matters, for example the RxJava error handler is installed before the asynchronous pet setup
 * subscribes, and Rest.init runs before interceptors are added.
 */
package com.drabenex.preguntados;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.appsflyer.AppsFlyerLib;
import com.braze.Braze;
import com.drabenex.billingv2.Billing;
import com.drabenex.dashboard.di.DashboardModule;
import com.drabenex.errortracker.ErrorTracker;
import com.drabenex.flashmatch.FlashMatchModule;
import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.appsflyer.AppsFlyerRepositoryFactory;
import com.drabenex.gamescommon.appsflyer.InMemoryAppsFlyerRepository;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.mediasource.InMemoryMediaSourceRepository;
import com.drabenex.gamescommon.login.mediasource.MediaSourceRepositoryFactory;
import com.drabenex.gamescommon.login.ui.IApplicationForceUpdate;
import com.drabenex.placements.PlacementsModule;
import com.drabenex.preguntados.ads.P2AdsModule;
import com.drabenex.preguntados.ads.infrastructure.AdsFactory;
import com.drabenex.preguntados.analytics.amplitude.AmplitudeEventsRegister;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserPropertiesKeys;
import com.drabenex.preguntados.analytics.appsflyer.AmplitudeConversionListener;
import com.drabenex.preguntados.analytics.appsflyer.AnalyticsInstallationDataTracker;
import com.drabenex.preguntados.analytics.appsflyer.AppsFlyerConversionListener;
import com.drabenex.preguntados.analytics.appsflyer.AppsFlyerUninstallTracker;
import com.drabenex.preguntados.analytics.appsflyer.BrazeConversionListener;
import com.drabenex.preguntados.analytics.appsflyer.DeeplinkConversionListener;
import com.drabenex.preguntados.analytics.appsflyer.FirebaseConversionListener;
import com.drabenex.preguntados.analytics.appsflyer.LoginConversionListener;
import com.drabenex.preguntados.analytics.appsflyer.PreguntadosAppsFlyerConversionListener;
import com.drabenex.preguntados.analytics.appsflyer.PreguntadosAppsFlyerTracker;
import com.drabenex.preguntados.analytics.di.AnalyticsModule;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.animations.lottie.di.LottieModule;
import com.drabenex.preguntados.appboy.BrazeTracker;
import com.drabenex.preguntados.category.mapper.BaseCategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.classic.single.presentation.ClassicModeViewFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.dashboard.di.DashboardDI;
import com.drabenex.preguntados.data.di.DataModuleProvider;
import com.drabenex.preguntados.debug.DebugConfigurationActivity;
import com.drabenex.preguntados.debug.DebugCore;
import com.drabenex.preguntados.dynamic.assets.AmplitudeTrackerService;
import com.drabenex.preguntados.dynamic.assets.P2ToggleService;
import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule;
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService;
import com.drabenex.preguntados.dynamiclinks.DynamicLinksModule;
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.appsflyer.AppsFlyerOneLinkService;
import com.drabenex.preguntados.extrachance.core.listener.ExtraChanceConversionListener;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.flavor.FlavorConfiguration;
import com.drabenex.preguntados.flavorfeatures.FlavorFeatureKt;
import com.drabenex.preguntados.friends.Friends;
import com.drabenex.preguntados.initializer.ExtraChanceInitializerKt;
import com.drabenex.preguntados.initializer.FlutterInitializerKt;
import com.drabenex.preguntados.initializer.GamesInitializerKt;
import com.drabenex.preguntados.initializer.NotificationsInitializerKt;
import com.drabenex.preguntados.initializer.PlacementsInitializerKt;
import com.drabenex.preguntados.initializer.RegisterApplicationLifecycleCallbacks;
import com.drabenex.preguntados.invites.Invites;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.minishop.MiniShopFactory;
import com.drabenex.preguntados.minishop.infrastructure.service.AssetServiceMiniShop;
import com.drabenex.preguntados.minishop.module.MinishopModule;
import com.drabenex.preguntados.onboarding.OnboardingFinishedListener;
import com.drabenex.preguntados.onboarding.OnboardingModule;
import com.drabenex.preguntados.onboarding.PreguntadosOnboardingDI;
import com.drabenex.preguntados.pet.PetModule;
import com.drabenex.preguntados.pet.PetNotificationSettings;
import com.drabenex.preguntados.products.MarketPlaceKt;
import com.drabenex.preguntados.ranking.RankingModule;
import com.drabenex.preguntados.ranking.infrastructure.NewPlayersTopPlayersConditions;
import com.drabenex.preguntados.ranking.infrastructure.TogglesRankingVariants;
import com.drabenex.preguntados.rest.Rest;
import com.drabenex.preguntados.session.DefaultAnalyticsService;
import com.drabenex.preguntados.survival.v2.SurvivalModule;
import com.drabenex.preguntados.survivalarena.SurvivalArenaModule;
import com.drabenex.preguntados.tugofwar.v1.TugOfWarModule;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.TogglesSurvivalGameVariants;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.SurvivalSessionConfiguration;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.survivalarena.SurvivalArenaSessionConfiguration;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.survivalarena.SurvivalArenaToggles;
import com.drabenex.preguntados.ui.newgame.ClassicLanguageSettings;
import com.drabenex.preguntados.url.source.ApplicationUrlFactory;
import com.drabenex.preguntados.user.UserModule;
import com.drabenex.preguntados.user.credentials.PreguntadosCredentialsProvider;
import com.drabenex.preguntados.user.properties.infra.config.UserPropertiesDI;
import com.drabenex.preguntados.user.session.PreguntadosSessionProvider;
import com.drabenex.preguntados.utils.GetAmplitudeDeviceId;
import com.drabenex.preguntados.utils.SharedPreferencesProvider;
import com.drabenex.preguntados.utils.exception.AnalyticsExceptionLogger;
import com.drabenex.preguntados.utils.network.interceptor.AuthInterceptor;
import com.drabenex.preguntados.utils.network.interceptor.AuthenticationError;
import com.drabenex.preguntados.utils.network.interceptor.AuthenticationErrorNotifier;
import com.drabenex.preguntados.utils.network.interceptor.CookieInterceptor;
import com.drabenex.preguntados.utils.network.interceptor.EterAgentInterceptor;
import com.drabenex.preguntados.utils.network.interceptor.ExpiredSessionActivity;
import com.drabenex.preguntados.utils.network.interceptor.GodModeInterceptor;
import com.drabenex.preguntados.utils.network.interceptor.MaintenanceInterceptor;
import com.drabenex.preguntados.utils.network.interceptor.UserSignInInterceptor;
import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.shop.Shop;
import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.tools.IApplicationMarket;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.utils.AppUtils;
import com.drabenex.tools.ToolModule;
import com.drabenex.tools.errormapper.ErrorMapper;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.IApplicationDebug;
import com.drabenex.tools.navigation.IFragmentActivity;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.taskv2.IApplicationAuthAsyncTaskListener;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.amplitude.AmplitudeTracker;
import com.drabenex.utils.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.HashMap;

import kotlin.Unit;

import com.google.android.gms.common.api.ApiException;

import messaging.BaseMessage;

import com.drabenex.tools.bugcatcher.BugCatcher;

import errors.ServiceUnavailableError;
import errors.ConnectionProblemError;

/**
 * Concrete subclasses must provide isProBuild, which feeds flavor, dashboard, mini shop, shop and
 * app version setup; most other methods are final.
 */
@SuppressWarnings("squid:S1448")
public abstract class BasePreguntadosApplication extends Application implements IApplicationAuthAsyncTaskListener, IApplicationMarket, IApplicationForceUpdate, IApplicationDebug, Configuration.Provider,
        DrabenexGamesPreferences.IApplicationSettings, FacebookManager.IApplicationFBManager, AppUtils.IApplicationVersion {

    // region Public Methods

    public static void setBrazeCustomerId(String brazeCustomerId) {
        // Builds a fresh map on every call, so each Braze device id is sent to AppsFlyer as its
        // own single-entry additional-data map under brazeCustomerId; fetchBrazeDeviceId's
        // asynchronous callback is what calls it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("brazeCustomerId", brazeCustomerId);
        AppsFlyerLib.getInstance().setAdditionalData(map);
    }

    public static TrackerService createTrackerService() {
        // Used as a supplier in initDynamicAssets, so each call builds a new Amplitude-backed
        // tracker service around a fresh track-event action from AnalyticsFactory.
        return new AmplitudeTrackerService(AnalyticsFactory.createTrackEventAction());
    }

    public static String getAmplitudeDeviceId() {
        return AnalyticsFactory.getAmplitudeClient().getDeviceId();
    }

    // endregion

    //region Constants

    private static final String GOOGLEPLAY_PREFIX = "market://details?id=";
    /**
     * Package of the paid edition; getPROMarketURL points at it whatever package this build has.
     */
    private static final String PRO_PACKAGE = "com.drabenex.preguntados.pro";

    //endregion

    //region Init Methods

    public final void registerErrorMessages() {
        // Maps error classes to user-facing string resources in the ErrorMapper singleton, so each
        // of the two errors resolves to its own message.
        ErrorMapper errorMapper = ErrorMapper.getInstance();

        errorMapper.register(ServiceUnavailableError.class, com.drabenex.preguntados.resources.R.string.service_unavailable);
        errorMapper.register(ConnectionProblemError.class, com.drabenex.preguntados.resources.R.string.connection_problem);
    }


    public final void initWorkManager() {
        // Because this class implements Configuration.Provider, WorkManager can take its
        // configuration from getWorkManagerConfiguration; the returned instance is discarded, only
        // the initialization matters.
        WorkManager.getInstance(this);
    }

    public final void addInstallerMetadata(String installerPackageName) {
        // Recorded under the app section of error reports; it receives the real installer on
        // success or the text unknown from logInstallerError.
        ErrorTracker.addMetadata("app", new HashMap<String, String>() {{
            put("installerPackageName", installerPackageName);
        }});
    }

    public final void initErrorTracker() {
        // ErrorTracker is initialized first, on the calling thread, ahead of the asynchronous
        // lookup that writes metadata to it. The lookup runs on the io scheduler. In RxJava 3 a
        // null result from fromCallable becomes a NullPointerException error, so a package with no
        // recorded installer, like one whose lookup throws, ends in logInstallerError and the
        // value unknown.
        ErrorTracker.initialize(this);

        Single.fromCallable(this::getInstallerPackageName)
                .subscribeOn(Schedulers.io())
                .subscribe(this::addInstallerMetadata, this::logInstallerError);
    }

    public final void registerAmplitudeDeviceId() {
        // GetAmplitudeDeviceId is given the static id getter and onAmplitudeDeviceIdReceived as
        // its callback; that callback stores the id as user metadata in error reports.
        new GetAmplitudeDeviceId(BasePreguntadosApplication::getAmplitudeDeviceId, this::onAmplitudeDeviceIdReceived).invoke();
    }

    public final void addRestInterceptors() {
        // Interceptors are added in this order. The credentials manager and login data source are
        // passed as suppliers, so the lookup happens whenever an interceptor calls them rather
        // than capturing an instance now.
        Rest.addInterceptor(new MaintenanceInterceptor());
        Rest.addInterceptor(new UserSignInInterceptor(this::getCredentialsManager));
        Rest.addInterceptor(new AuthInterceptor(LoginDataSource::getInstance));
        Rest.addInterceptor(new CookieInterceptor(this::getCredentialsManager));
        Rest.addInterceptor(new GodModeInterceptor());
        Rest.addInterceptor(new EterAgentInterceptor());
    }

    public final void setRxErrorHandler() {
        // Undeliverable RxJava errors, and errors of subscriptions without an error consumer,
        // reach this global handler.
        RxJavaPlugins.setErrorHandler(BasePreguntadosApplication::logNonFatalException);
    }

    public final void initAnalyticsLogger() {
        AnalyticsLogger.getInstance().addLogger(AnalyticsLogger.Type.Fabric, new AnalyticsExceptionLogger(ExceptionLoggerFactory.provide()));
    }

    @SuppressWarnings("squid:S1452")
    public final void registerAmplitudeTracker(final Application application) {
        // The tracker is registered for user events first, then its default events, and only then
        // is the device id requested, so the user metadata step comes last.
        final AmplitudeTracker amplitudeTracker = AnalyticsFactory.getAmplitudeTracker();

        UserInfoAnalytics.registerTrackerForEvents(
                application,
                amplitudeTracker,
                PreguntadosAnalytics.getUserPropertiesKeys(),
                true,
                false,
                false);
        AmplitudeEventsRegister amplitudeEventsRegister = new AmplitudeEventsRegister(amplitudeTracker);
        amplitudeEventsRegister.registerEventsToTrackByDefault();
        registerAmplitudeDeviceId();
    }

    public final void registerContextInstance() {
        // Registers a Context supplier in InstanceCache; getContext returns this application, so
        // lookups by Context.class get the application rather than any activity.
        InstanceCache.instance(Context.class, this::getContext);
    }

    public final void initTrackers() {
        // Braze is configured before the Amplitude tracker is registered; later in onCreate,
        // initAppsFlyer uses Braze.getInstance and fetches its device id after this step.
        configureBraze(this);
        registerAmplitudeTracker(this);
    }

    public final PreguntadosAppsFlyerConversionListener createAppsFlyerConversionListener(Application application) {
        // Assembles one installation-data tracker per destination: Firebase, Amplitude, Braze,
        // login media source, extra chance first install, the in-memory AppsFlyer repository and
        // deep links. All seven are wrapped in a single PreguntadosAppsFlyerConversionListener,
        // which receives them in the array order below.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(application);
        FirebaseConversionListener firebaseListener = new FirebaseConversionListener(firebaseAnalytics);
        AmplitudeTracker amplitudeTracker = AnalyticsFactory.getAmplitudeTracker();
        AmplitudeConversionListener amplitudeListener = new AmplitudeConversionListener(amplitudeTracker, application);
        // Uses this application for Braze rather than the application argument; in the shown calls
        // both are the same object, because initAppsFlyer is called with this.
        Braze braze = Braze.getInstance(this);
        BrazeConversionListener brazeListener = new BrazeConversionListener(braze);
        InMemoryMediaSourceRepository mediaSourceRepository = MediaSourceRepositoryFactory.createRepository();
        LoginConversionListener loginListener = new LoginConversionListener(mediaSourceRepository);
        ExtraChanceConversionListener firstInstallListener = ClassicModeViewFactory.getFirstInstallListener();
        InMemoryAppsFlyerRepository appsFlyerRepository = AppsFlyerRepositoryFactory.createRepository();
        AppsFlyerConversionListener appsFlyerListener = new AppsFlyerConversionListener(appsFlyerRepository);

        // The one-link service is built from the application context and is the only input of the
        // deep link listener.
        AppsFlyerOneLinkService oneLinkService = DynamicLinksModule.provideAppsFlyerLinksService(getApplicationContext());
        DeeplinkConversionListener deeplinkListener = new DeeplinkConversionListener(oneLinkService);

        AnalyticsInstallationDataTracker[] trackers = {
                firebaseListener,
                amplitudeListener,
                brazeListener,
                loginListener,
                firstInstallListener,
                appsFlyerListener,
                deeplinkListener
        };

        return new PreguntadosAppsFlyerConversionListener(trackers);
    }

    public final void configureBraze(@NonNull Application application) {
        BrazeTracker.getTracker().configure(application);
    }

    public final void initBackgroundModule() {
        new BugCatcher(this).onStartApplication();
    }


    public final void initSurvivalArena() {
        SurvivalArenaModule.init(new SurvivalArenaSessionConfiguration(), new SurvivalArenaToggles());
    }

    public final void initAppsFlyer(final Application application) {
        // Debug logging is turned off first. The dynamic-link subscription and the asynchronous
        // Braze device id request start before the tracker is registered. The tracker is taken
        // from InstanceCache under the PreguntadosAppsFlyerTracker key, with
        // createAppsFlyerTracker as the supplier.
        AppsFlyerLib.getInstance().setDebugLog(false);
        subscribeDynamicLinks();
        fetchBrazeDeviceId();
        UserInfoAnalytics.registerTrackerForEvents(
                application,
                InstanceCache.instance(PreguntadosAppsFlyerTracker.class, () -> createAppsFlyerTracker(application)),
                PreguntadosAnalytics.getAppsFlyerKeys(),
                true,
                false,
                true);
    }

    public final PreguntadosAppsFlyerTracker createAppsFlyerTracker(Application application) {
        // Pairs the aggregated conversion listener with an uninstall tracker built on the
        // AppsFlyer singleton and this application.
        return new PreguntadosAppsFlyerTracker(createAppsFlyerConversionListener(application), new AppsFlyerUninstallTracker(AppsFlyerLib.getInstance(), this));
    }

    public final CredentialsManager getCredentialsManager() {
        // Every user id and sign-in lookup in this class comes through here; nothing is held in a
        // field, and each helper calls getInstance again.
        return CredentialsManager.getInstance();
    }

    public final void subscribeDynamicLinks() {
        // UserModule.provideUserId() is read at call time, once during initAppsFlyer.
        DynamicLinksModule.provideFindDynamicLinkAction(this, UserModule.provideUserId()).subscribeAppsFlyer();
    }

    public final void initAds() {
        // The data source, sign-in check and toggles service are passed as suppliers, while the
        // installation data and user properties providers are built now, during onCreate.
        P2AdsModule.init(this,
                PreguntadosDataSourceFactory::provideDataSource,
                this::isUserSignedInForAds,
                TogglesModule::getTogglesService,
                AdsFactory.createUserInstallationDataService(),
                AdsFactory.createUserPropertiesProvider());
    }

    public final void subscribeAuthenticationErrors() {
        // Authentication errors are moved to the main thread before showExpiredSession starts the
        // expired-session screen from the application context; errors of the stream itself are
        // only logged at debug level.
        AuthenticationErrorNotifier.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showExpiredSession, BasePreguntadosApplication::logError);
    }

    public final void initFlashMatch() {
        FlashMatchModule.init(this::getLastPlayedLanguage);
    }

    public final void initOnboarding() {
        OnboardingModule.initialize(PreguntadosOnboardingDI::provideDashboardExitTracker,
                this::createOnboardingFinishedListener,
                PreguntadosOnboardingDI::provideGetWelcomeBackBooster,
                PreguntadosOnboardingDI::provideRankingTutorialRepository);
    }

    public final void fetchBrazeDeviceId() {
        // The Braze device id arrives asynchronously and is forwarded to setBrazeCustomerId, which
        // hands it to AppsFlyer as additional data.
        Braze.getInstance(this).getDeviceIdAsync(BasePreguntadosApplication::setBrazeCustomerId);
    }

    public final void initPetAsync() {
        // Pet setup runs on the io scheduler. subscribe() has no error consumer, so a failure goes
        // to the handler installed by setRxErrorHandler and is logged only if it is an
        // ApiException.
        Completable.fromRunnable(this::initPetModule)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public final void addUserMetadata(String amplitudeDeviceId) {
        // Stored under the user section of error reports as a one-entry map.
        ErrorTracker.addMetadata("user", Collections.singletonMap("amplitudeDeviceId", amplitudeDeviceId));
    }

    public abstract boolean isProBuild();

    /** The file of the app's settings (DrabenexGamesPreferences): the default shared preferences. */
    @Override
    public String getSettingsPreferenceFile() {
        return getPackageName() + "_preferences";
    }

    /** FacebookManager's app id (a placeholder resource: no Facebook app stands behind it). */
    @Override
    public String getFBAppID() {
        return getString(R.string.facebook_app_id);
    }

    @Override
    public boolean isProVersion() {
        // Pro status depends only on the build; isBetaTesterVersion below is fixed to false.
        return isProBuild();
    }

    @Override
    public boolean isBetaTesterVersion() {
        return false;
    }

    public final void initStaticConfiguration() {
        // StaticConfiguration is initialized with false; onAuthenticationDialogAccept later clears
        // its god-mode password.
        StaticConfiguration.init(false);
    }

    public final void trackUserProperties() {
        // Each attribute is sent with a final argument of true. The marketplace value is the fixed
        // string googlePlay, and the tablet flag comes from isTablet.
        UserInfoAnalytics.trackCustomUserAttribute(this, PreguntadosUserPropertiesKeys.USER_PROPERTY_BUNDLE_ID, getPackageName(), true);
        UserInfoAnalytics.trackCustomUserAttribute(this, PreguntadosUserPropertiesKeys.USER_PROPERTY_MARKETPLACE, "googlePlay", true);
        UserInfoAnalytics.trackCustomUserAttribute(this, PreguntadosUserPropertiesKeys.USER_PROPERTY_IS_TABLET, isTablet(), true);
    }

    public final void initSurvival() {
        SurvivalModule.init(new SurvivalSessionConfiguration(), new TogglesSurvivalGameVariants());
    }

    public final boolean isProductionEnvironment() {
        String baseUrl = ApplicationUrlFactory.getUrlManager().getBaseURL();
        // A null base URL means not production. The URL is lowercased first, so .prod, .PROD or
        // .Prod anywhere in it all match; a URL without that substring returns false.
        return baseUrl != null && baseUrl.toLowerCase().contains(".prod");
    }

    public final boolean isTablet() {
        // SCREENLAYOUT_SIZE_MASK keeps only the size bits of screenLayout. A device reporting
        // LARGE or XLARGE counts as a tablet, while SMALL, NORMAL or UNDEFINED does not.
        boolean xlarge = ((getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) == android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) == android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public final void initDynamicAssets() {
        // Dynamic assets receive a supplier for the tracker service, and createTrackerService
        // builds a new one on each call; the single P2ToggleService is created now.
        DynamicAssetsModule.initialize(
                this,
                BasePreguntadosApplication::createTrackerService,
                new P2ToggleService()
        );
    }

    public final void initMiniShop() {
        // One AssetServiceMiniShop is created here and passed to the module. The context, mini
        // shop service and pro flag are supplied through method references.
        AssetServiceMiniShop shop = new AssetServiceMiniShop();
        MinishopModule.init(
                this::getMiniShopContext,
                MiniShopFactory::createMiniShopService,
                shop,
                this::isProBuild
        );
    }

    public final OnboardingFinishedListener createOnboardingFinishedListener() {

        // Delegates to the onboarding DI with this application; initOnboarding hands this method
        // to OnboardingModule as a supplier.
        return PreguntadosOnboardingDI.provideOnboardingFinishedListener(this);
    }

    public final void initRanking() {
        RankingModule.init(
                new TogglesRankingVariants(),
                new NewPlayersTopPlayersConditions()
        );
    }

    public final void initUser() {
        UserModule.initialize(PreguntadosCredentialsProvider.INSTANCE, PreguntadosSessionProvider.INSTANCE);
    }

    public final void registerAppVersion() {
        // AppVersion is registered through a supplier, createAppVersion, which builds it from
        // isProBuild when it is requested.
        InstanceCache.instance(AppVersion.class, this::createAppVersion);
    }

    // endregion

    //region ITrackersInit

    public final Context getContext() {
        return this;
    }

    public final SharedPreferences getApplicationPreferences(String name, int mode) {
        // Calls the framework implementation directly. Calling this.getSharedPreferences here
        // would re-enter the override below and loop back into SharedPreferencesProvider.
        return super.getSharedPreferences(name, mode);
    }

    public final Boolean isUserSignedInForAds() {
        return getCredentialsManager().isUserSignedIn();
    }

    public final String getLastPlayedLanguage() {
        // The last played language is converted with toString, so FlashMatch receives its string
        // form.
        return new ClassicLanguageSettings(this).getLastPlayedLanguage().toString();
    }

    public final void initPetModule() {
        PetModule.init(this, new PetNotificationSettings());
    }

    public final String getInstallerPackageName() throws Exception {
        // Looks up the installer by this package name. The result may be null, which the Single in
        // initErrorTracker turns into an error.
        return getPackageManager().getInstallerPackageName(getPackageName());
    }

    public String getAppStoreName() {
        return MarketPlaceKt.getMarketPlaceName();
    }

    public DataModuleProvider dataModuleProvider() {
        return DataModule.getProvider();
    }

    //endregion IApplicationMarket methods

    @Override
    public String getMarket() {
        return "market_google";
    }

    @Override
    public String getMarketPrefix() {
        return GOOGLEPLAY_PREFIX;
    }

    @Override
    public String getMarketURL() {
        // The market prefix followed by this build's package; goToMarketForUpdate builds the same
        // URI for its intent.
        return getMarketPrefix() + getPackageName();
    }

    @Override
    public String getPROMarketURL() {
        return getMarketPrefix() + PRO_PACKAGE;
    }


    //endregion

    @Override
    public SharedPreferences getSharedPreferences(final String name, final int mode) {
        // Every getSharedPreferences call on this application goes through
        // SharedPreferencesProvider by name. The supplier only opens the framework file through
        // getApplicationPreferences, and mode is used only there.
        return SharedPreferencesProvider.getInstance(name, () -> {
            return getApplicationPreferences(name, mode);
        });
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default configuration with no custom settings; WorkManager can ask for it because the
        // class implements Configuration.Provider.
        return new Configuration.Builder()
                .build();
    }


    //region Handlers

    public void goToLogin(Activity activity) {
        // The dashboard is flagged for update before the login screen opens; the activity argument
        // supplies the intent's context and starts it.
        PreguntadosDataSourceFactory.provideDataSource().setUpdateDashboard();
        activity.startActivity(LoginActivity.getIntent(activity));
    }

    @Override
    public void goToMarketForUpdate() {
        try {
            // Same URI as getMarketURL. NEW_TASK is required because the intent is started from
            // the application context, not an activity. If no installed app handles the URI, the
            // ActivityNotFoundException is logged and nothing else happens.
            Uri marketUri = Uri.parse(getMarketPrefix() + getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Logger.e("Base Application error: ", e.getMessage());
        }
    }

    @Override
    public void onAuthenticationDialogAccept(Activity activity) {
        // User data and the god-mode password are cleared before navigating, so the login screen
        // opens only after the previous session's state is gone.
        LoginDataSource.getInstance().cleanUserData();
        StaticConfiguration.setGodModePassword(null);
        goToLogin(activity);
    }

    @Override
    public void onAuthenticationDialogShow(Activity activity) {
        // A new analytics service is built on each dialog show; the installation id is passed as a
        // method reference, not a value.
        new DefaultAnalyticsService(this, this::getInstallationId).trackAuthenticationErrorDialogShow();
    }

    //endregion

    // region Life cycle methods

    @Override
    public void onCreate() {
        // super.onCreate runs first. The flavor is configured before any module, with the pro flag
        // and the features the flavor configuration disables.
        super.onCreate();

        FlavorFeatureKt.initFlavor(this,FlavorConfiguration.getDisabledFeatures(), "pro", isProBuild());

        FlutterInitializerKt.initializeFlutterEngine(this);
        BaseMessage.init(this);
        // Error tracking and the analytics, common and debug modules come before the rest. The
        // credentials manager singleton is fetched early and its result discarded.
        initErrorTracker();
        AnalyticsModule.init(this);
        CommonModule.init(this);
        DebugCore.initialize(this);
        getCredentialsManager();
        // The RxJava error handler is installed here, before later steps such as initPetAsync that
        // subscribe without an error consumer.
        setRxErrorHandler();
        initStaticConfiguration();
        initBackgroundModule();
        ToolModule.init(this);

        // Rest receives the base URL as a supplier rather than a fixed string. The Context is
        // registered and the interceptors are added right after.
        Rest.init(BasePreguntadosApplication::getBaseUrl);
        registerContextInstance();
        addRestInterceptors();
        initUser();
        initWorkManager();
        Wallet.init(this);
        // The economies' actions are read by the data source's lives notifier as the dashboard opens, the mini shops,
        // rankings and modes.
        com.drabenex.preguntados.economy.Economy.init(this, this::getUserIdForDashboard);
        com.drabenex.preguntados.economyv2.Economy.init(this, this::getUserIdForDashboard);
        // Dashboard, placements, toggles and both economies read the user id through separate
        // getters, and each getter calls the credentials manager.
        DashboardModule.init(this::getUserIdForDashboard, this::isProBuild);
        PlacementsModule.INSTANCE.init(this, this::getUserIdForPlacements);
        TogglesModule.init(this, this::getUserIdForToggles, this::isUserSignedInForToggles);
        // Braze and Amplitude are set up before user properties are tracked and before AppsFlyer
        // registration, whose conversion listeners use both.
        initTrackers();
        trackUserProperties();
        com.drabenex.preguntados.braze.Braze.init(this);
        initAppsFlyer(this);
        DebugCore.startBugCatcher(this);

       NotificationsInitializerKt.createNotificationChannel(this);

        registerErrorMessages();

        RegisterApplicationLifecycleCallbacks.invoke(this);

        setCategoryMapper();

        registerAppVersion();
        initAnalyticsLogger();
        initAds();

        subscribeAuthenticationErrors();
        initMiniShop();
        ExtraChanceInitializerKt.initializeExtraChance();
        // Shop receives the app type from a fresh AppVersion and whether the base URL marks
        // production.
        Shop.init(this, new AppVersion(isProBuild()).getAppType(), isProductionEnvironment());
        Billing.init(this, this::getUserIdForDashboard).subscribe();
        // Returns immediately while pet setup continues on the io scheduler, so the modules set up
        // after this line may start before PetModule.init finishes.
        initPetAsync();
        initSurvival();
        initSurvivalArena();
        TugOfWarModule.init(this);
        initFlashMatch();
        initRanking();
        DashboardDI.init();
        initOnboarding();
        // Invites reads the user name and id through suppliers, each of which fills a fresh
        // UserDTO on every call.
        Invites.init(this, this::getUserName, this::getUserIdString);
        Friends.init(this);
        UserPropertiesDI.init(this::getUserIdForUserProperties, this);
        PlacementsInitializerKt.initializePlacements(this);
        initDynamicAssets();
        GamesInitializerKt.initializeGames();

        LottieModule.initialize();
    }

    //endregion

    @Override
    public void onTrimMemory(int level) {
        // The platform's trim level is first mapped through the dashboard's trim level converter,
        // and the framework receives the converted level rather than the original.
        super.onTrimMemory(DashboardDI.provideTrimLevelConverter(this).convert(level));
    }

    //region TogglesInitializer

    public final Long getUserIdForToggles() {
        return getCredentialsManager().getUserId();
    }

    public final Boolean isUserSignedInForToggles() {
        return getCredentialsManager().isUserSignedIn();
    }

    //endregion Toggles Init

    //region Invites Init

    public final String getUserName() {
        UserDTO userDTO = new UserDTO();
        // The credentials manager fills a new UserDTO on each call, so the name reflects what the
        // manager holds at that moment; nothing is kept between calls.
        getCredentialsManager().updateUserDTO(userDTO);
        return userDTO.getName();
    }

    public final String getUserIdString() {
        UserDTO userDTO = new UserDTO();
        getCredentialsManager().updateUserDTO(userDTO);
        // Uses the same fill as getUserName; the id object is turned into text with toString.
        return userDTO.getId().toString();
    }

    //endregion Invites Init

    public void setCategoryMapper() {
        // Installs a BaseCategoryMapper on the object that CategoryMapperFactory.provide returns,
        // during onCreate.
        CategoryMapperFactory.provide()
                .setCategoryMapper(new BaseCategoryMapper());
    }

    @Override
    public void showDebugOptions(IFragmentActivity discarded) {
        // Started from the application context, hence the NEW_TASK flag; the IFragmentActivity
        // argument is never used.
        Intent launchDebug = DebugConfigurationActivity.newIntent(this);
        launchDebug.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchDebug);
    }

    public static String getBaseUrl() {
        // Reads the URL manager on each call; Rest.init holds this method as its supplier, and
        // isProductionEnvironment reads the same value.
        return ApplicationUrlFactory
                .getUrlManager()
                .getBaseURL();
    }
    //region User Properties Init

    public final Long getUserIdForUserProperties() {
        return getCredentialsManager().getUserId();
    }

    public final String getInstallationId() {
        return getCredentialsManager().getInstallationId(false);
    }

    public final Long getUserIdForDashboard() {
        return getCredentialsManager().getUserId();
    }

    public final Long getUserIdForPlacements() {
        return getCredentialsManager().getUserId();
    }
    //endregion User properties init

    //region Amplitude Init

    public final Unit onAmplitudeDeviceIdReceived(String amplitudeDeviceId) {
        // Stores the id as user metadata, then returns Kotlin's Unit.INSTANCE.
        addUserMetadata(amplitudeDeviceId);
        return Unit.INSTANCE;
    }
    //endregion

    //region Error handler

    public static void logNonFatalException(Throwable error) throws Throwable {
        // Only ApiException reaches the exception logger. Any other Throwable handed over by
        // RxJavaPlugins is neither logged nor rethrown.
        if (error instanceof ApiException) {
            ExceptionLoggerFactory.provide().log(error);
        }
    }

    public final void logInstallerError(Throwable ignored) throws Throwable {
        // The throwable is ignored and the installer is recorded as unknown, so the app metadata
        // is present even after a failed lookup.
        addInstallerMetadata("unknown");
    }

    public static void logError(Throwable error) throws Throwable {
        // Logs only the message, at debug level under the PreguntadosApplication tag; the stack
        // trace is not logged.
        Logger.d("PreguntadosApplication", error.getMessage());
    }

    //endregion Error Handler

    //region Subscribe Auth errors

    public final void showExpiredSession(AuthenticationError authenticationError) throws Throwable {
        // Starts the screen once per emitted AuthenticationError; the error's content is never
        // read.
        Intent startIntent = ExpiredSessionActivity.newIntent(this);
        startActivity(startIntent);
    }

    //endregion Auth Errors

    //region MiniShop Init

    public final Context getMiniShopContext() {
        return this;
    }

    //endregion MiniShop Init

    //region Appversion Init

    public final AppVersion createAppVersion() {
        // Builds a new AppVersion on each call from isProBuild; Shop.init in onCreate builds its
        // own the same way.
        return new AppVersion(isProBuild());
    }

    //endregion AppVersion
}
