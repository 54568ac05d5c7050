/*
 * Hosts the dashboard: onCreate wires the credentials, data source, push-token actions, trackers,
 * lifecycle observers and an event-bus subscription, then routes the launching intent through
 * handleIntent. Routing needs a signed-in user, or it logs out and opens login. A signed-in user's
 * intent is tracked as a notification open and resolved as a deep link: internal preguntados links
 * open directly, other intents pick one route from their extras and then run a dynamic-link
 * lookup. Every opened link is turned into an Intent asynchronously by the deep-link adapter and
 * started. Most lifecycle and system callbacks are forwarded to HomeSelector. Rx subscriptions
 * collect in one CompositeDisposable that onDestroy disposes.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.chat.legacy.ui.ChatListFragment;
import com.drabenex.gamescommon.analyticsevent.ChatEvent;
import com.drabenex.gamescommon.analyticsevent.ProfileEvent;
import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.gamescommon.datasource.NotificationDataSource;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.notification.INotificationListener;
import com.drabenex.gamescommon.notification.NotificationFactory;
import com.drabenex.gamescommon.notification.NotificationListenerBinder;
import com.drabenex.gamescommon.notification.core.GetLocalNotificationToken;
import com.drabenex.gamescommon.notification.core.StoreFlutterNotificationToken;
import com.drabenex.placements.PlacementsModule;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.analytics.amplitude.core.action.GetEventsToSampleAsKeys;
import com.drabenex.preguntados.analytics.amplitude.core.factory.AmplitudeFactory;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.appboy.BrazeTracker;
import com.drabenex.preguntados.appboy.inappmessage.InAppMessageCrossPromotion;
import com.drabenex.preguntados.appboy.inappmessage.InAppMessageShopTransaction;
import com.drabenex.preguntados.dashboard.di.DashboardDI;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.deeplink.adapter.DeepLinkIntentAdapterFactory;
import com.drabenex.preguntados.deeplink.domain.DeepLink;
import com.drabenex.preguntados.dynamiclinks.DynamicLinksModule;
import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.appsflyer.AppsflyerFallbackDeepLinkService;
import com.drabenex.preguntados.economy.infrastructure.service.EconomyTogglesServiceFactory;
import com.drabenex.preguntados.economy.v2.PreguntadosCurrencyTracker;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.events.di.EventsModule;
import com.drabenex.preguntados.extrachance.core.ExtraChanceFactory;
import com.drabenex.preguntados.facebook.FacebookModule;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.factory.NotificationDataSourceFactory;
import com.drabenex.preguntados.factory.NotificationListenerBinderFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.flutter.channel.deeplink.FlutterDeeplinkCallback;
import com.drabenex.preguntados.flutter.channel.notifications.UpdateUserToken;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.notification.NotificationType;
import com.drabenex.preguntados.notification.tracker.AmplitudeNotificationTracker;
import com.drabenex.preguntados.placements.service.FeaturesAvailableObserver;
import com.drabenex.preguntados.profile.ProfileActivityProvider;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.action.ShopActionsInstanceProvider;
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider;
import com.drabenex.preguntados.splash.presentation.FlutterNotificationsIntentReplicator;
import com.drabenex.preguntados.ui.chat.ChatActivity;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.dashboard.TrackBuyerStatisticsActionFactory;
import com.drabenex.preguntados.ui.dashboard.TrackMemoryLeaksAction;
import com.drabenex.preguntados.ui.dashboard.observer.MemoryLeakTrackerLifecycleObserver;
import com.drabenex.preguntados.ui.dashboard.observer.PurchaseLifecycleObserver;
import com.drabenex.preguntados.ui.dashboard.tabs.addons.DynamicAssetsPreloaderAddon;
import com.drabenex.preguntados.ui.dashboard.tabs.addons.PropertiesTrackerAddon;
import com.drabenex.preguntados.ui.settings.LogoutInstanceProvider;
import com.drabenex.preguntados.user.UserModule;
import com.drabenex.preguntados.utils.AnalyticsPushToken;
import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.annimon.stream.function.Consumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

/**
 * This class initialize the analytics tools and the google play service analytics.
 * Also it is responsible for creating the Fragments that are shown in the Dashboard, depending on
 * the Configuration
 */
@SuppressWarnings("CPD-START")
public class DashboardTabsActivity extends BaseFragmentActivity implements FlutterDeeplinkCallback, ChatListFragment.Callbacks {

    /**
     * Extras keys read by resolveDeepLink; the game id under GAME_ID_PARAM is read as a long by
     * buildNotificationEventUri.
     */
    public static final String GAME_ID_PARAM = "gameId";
    public static final String REMATCH_GAME_PARAM = "rematchGame";
    public static final String OPPONENT_NAME_PARAM = "opponentName";
    public static final String USER_ID_PARAM = "userId";
    /**
     * The presence of these three keys, not their values, chooses a route; chat is checked first,
     * then profile, then statistics.
     */
    public static final String GO_TO_STATISTICS_KEY = "go_to_statistics";
    public static final String GO_TO_CHAT_KEY = "go_to_chat";
    public static final String GO_TO_PROFILE_KEY = "go_to_profile";
    /**
     * Values under these two keys become the question_id and language query parameters in
     * buildQuestionUri.
     */
    public static final String QUESTION_ID_KEY = "data.QUESTION_ID";
    public static final String QUESTION_LANGUAGE_KEY = "data.LANGUAGE";
    public static final String REFERRAL_KEY = "referral";
    /**
     * Same text as the "type" extra that handleIntent reads for notification tracking;
     * buildNotificationEventUri copies it into data.TYPE.
     */
    public static final String TYPE_PARAM = "type";
    public static final int REFRESH_GACHA_PANEL_CODE = 156;
    /**
     * Labels both the success and the error push-token analytics events.
     */
    private static final String ACTION_NAME = "dashboard_tab_register_for_push_notifications";
    private static final String ERROR_MESSAGE_PUSH_REGISTRATION = "Error registering push notification";
    private static final String ERROR_MESSAGE_NO_LOCAL_TOKEN = "No local notification token";
    /**
     * Opened whenever the event bus emits a flutter_navigate_to_video_factory event.
     */
    public static final String VIDEO_FACTORY_DEEPLINK = "preguntados://flutter_trivia_video_factory";
    /**
     * Extras key whose string value is parsed as a URI and opened; it is checked last among the
     * extras routes.
     */
    public static final String NOTIFICATION_WITH_DEEPLINK = "data.DL";

    /**
     * Assigned in onCreate before anything that reads it, including the background user-tracking
     * task and the in-app message listeners.
     */
    protected BrazeTracker mBrazeTracker;

    private CredentialsManager mCredentialsManager;
    private PreguntadosDataSource mPreguntadosDataSource;
    private NotificationListenerBinder mNotificationListenerBinder;
    /**
     * Both token actions are built in onCreate and used on every resume by
     * fetchLocalNotificationToken and storeToken.
     */
    private GetLocalNotificationToken getLocalNotificationToken;
    private StoreFlutterNotificationToken storeFlutterNotificationToken;

    /**
     * Created once in onCreate, added to the tracker in onResume and removed in onPause, so it
     * only acts while the dashboard is in the foreground.
     */
    private InAppMessageShopTransaction inAppMessageShopListener;

    private InAppMessageCrossPromotion inAppMessageCrossPromotionListener;

    /**
     * Holds the event-bus, deep-link, dynamic-link, tracking and event-update subscriptions;
     * onDestroy disposes it, and RxJava disposes at once anything added after that.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private void onError(@NotNull Throwable throwable) {
        // TODO: Intentar logger error
    }

    /**
     * Builds the days-since-install tracker from the app context and the shared tracker and fires
     * it once, from onCreate.
     */
    public final void trackDaysSinceLastInstall() {
        ExtraChanceFactory.createAmplitudeTrackDaysSinceLastInstall(
                getApplicationContext(),
                AnalyticsFactory.getAmplitudeTracker())
                .track();
    }

    /**
     * Static access used by the anonymous task in updateSamplingEventsAsync; it returns null until
     * onCreate has assigned the field.
     */
    public static PreguntadosDataSource getDataSource(DashboardTabsActivity activity) {
        return activity.mPreguntadosDataSource;
    }

    /**
     * Registered in onCreate and onStart, removed in onStop and onDestroy; it reports true only
     * for bundles whose data.TYPE is exactly CUSTOM.
     */
    private final INotificationListener mNotificationListener = DashboardTabsActivity::isCustomNotification;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, DashboardTabsActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so the dashboard starts as its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * The dashboard opened on the ranking, through its internal deep link (preguntados://ranking).
     */
    public static Intent getGoToRankingIntent(Context context) {
        return getIntent(context, Uri.parse("preguntados://ranking"), null);
    }

    /**
     * Same flags as the plain getIntent; a null URI or bundle is left unset, as
     * getGoToRankingIntent does with its null bundle.
     */
    public static Intent getIntent(Context context, Uri deepLinkUri, Bundle bundle) {
        Intent intent = new Intent(context, DashboardTabsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (deepLinkUri != null)
            intent.setData(deepLinkUri);
        if (bundle != null)
            intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before handleIntent below, so a notification intent held by the replicator is
        // the one that gets routed.
        applyFlutterIntent();

        // The credentials manager is assigned before trackUserAnalyticsAsync and handleIntent,
        // which both read it.
        mCredentialsManager = CredentialsManager.getInstance();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mNotificationListenerBinder = NotificationListenerBinderFactory.create();
        getLocalNotificationToken = NotificationFactory.createGetLocalNotificationToken(getApplicationContext());
        storeFlutterNotificationToken = NotificationFactory.createStoreFlutterNotificationToken(getApplicationContext());

        mPreguntadosDataSource.setUpdateDashboard();
        mBrazeTracker = BrazeTracker.getTracker();

        // Starts after mBrazeTracker is set, because the background callable calls onLogin on it.
        trackUserAnalyticsAsync(getApplicationContext());

        mBrazeTracker.trackStandardAttributes(this);
        mNotificationListenerBinder.addListener(mNotificationListener);
        // Routes the launch intent; a user who is not signed in is logged out and sent to login
        // here.
        handleIntent(getIntent());
        // The lives notifier watches lives from the data source, which starts it when built.
        PreguntadosDataSourceFactory.provideDataSource();
        // Needs the credentials manager assigned above.
        new CrashReporterInitializer(mCredentialsManager).initialize(this);
        // Needs mBrazeTracker, so it stays after the tracker lookup.
        inAppMessageShopListener = createInAppMessageShopListener();
        inAppMessageCrossPromotionListener = new InAppMessageCrossPromotion(getApplicationContext(), mBrazeTracker);

        subscribeToEventBus();
        initCurrencyTracker();

        trackDaysSinceLastInstall();

        // Each observer added here receives this activity's lifecycle callbacks from this point
        // on.
        getLifecycle().addObserver(
                new MemoryLeakTrackerLifecycleObserver(new TrackMemoryLeaksAction(
                        AnalyticsFactory.createTrackAttributeAction(getApplicationContext()))));
        getLifecycle().addObserver(new PurchaseLifecycleObserver(ShopProvider::provide));
        getLifecycle().addObserver(new PropertiesTrackerAddon(this.getWindowManager(), this.getApplicationContext()));

        getLifecycle().addObserver(new DynamicAssetsPreloaderAddon(new FeaturesAvailableObserver(PlacementsModule.INSTANCE.observable())));

        getLifecycle().addObserver(DashboardDI.provideTrackerObserver());
        getLifecycle().addObserver(DashboardDI.providePetEventObserverComponent());

        getLifecycle().addObserver(DashboardDI.provideDashboardNavigationComponent());
        // The dynamic-link observer is bound to the current user id when the activity is created.
        getLifecycle().addObserver(DynamicLinksModule.provideDynamicLinkLifecycleObserver(this, UserModule.provideUserId()));
        EventsModule.V4.INSTANCE.preloadPlacements(getApplicationContext());
    }

    /**
     * A pending intent from the replicator replaces this activity's intent and is then cleared, so
     * the same intent is applied only once.
     */
    public final void applyFlutterIntent() {
        FlutterNotificationsIntentReplicator replicator = FlutterNotificationsIntentReplicator.INSTANCE;
        Intent intent = replicator.getIntent();
        if (intent != null) {
            setIntent(intent);
            replicator.clearIntent();
        }
    }

    /**
     * The product repository and BuyProduct are passed as method references, so each is built only
     * when the listener invokes it.
     */
    @NonNull
    public final InAppMessageShopTransaction createInAppMessageShopListener() {
        return new InAppMessageShopTransaction(
                getApplicationContext(),
                mBrazeTracker,
                ProductRepositoryInstanceProvider::provide,
                this::createBuyProduct,
                ExceptionLoggerFactory.provide()
        );
    }

    public final BuyProduct createBuyProduct() {
        return ShopActionsInstanceProvider.providesBuyProduct(getApplicationContext());
    }

    /**
     * Runs trackLoggedInUser on the IO scheduler; its result is ignored and the subscription is
     * kept so onDestroy can dispose it.
     */
    public final void trackUserAnalyticsAsync(Context context) {
        compositeDisposable.add(
                Completable
                        .fromCallable(() -> trackLoggedInUser(context))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
        );
    }

    /**
     * Returns null only because Completable.fromCallable needs a Callable; when no user is signed
     * in nothing is tracked.
     */
    public final Object trackLoggedInUser(Context context) throws Exception {
        if (mCredentialsManager.isUserSignedIn()) {
            // The numeric user id is turned into text for the login calls and the Firebase user
            // id.
            String userId = String.valueOf(mCredentialsManager.getUserId());
            mBrazeTracker.onLogin(userId);
            UserInfoAnalytics.onLogin(context, userId, mCredentialsManager.getEmail());
            UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONVERSION_POST_LOGIN);
            FirebaseAnalytics.getInstance(context).setUserId(userId);
        }
        return null;
    }

    /**
     * Starts tracking the wallet stream with the event, attribute and economy-toggle services;
     * onDestroy undoes it with PreguntadosCurrencyTracker.clear.
     */
    public final void initCurrencyTracker() {
        PreguntadosCurrencyTracker.init(
                Wallet.observe(),
                AnalyticsFactory.createTrackEventAction(),
                AnalyticsFactory.createTrackAttributeAction(getApplicationContext()),
                EconomyTogglesServiceFactory.provide()
        );
    }

    /**
     * Events that pass isVideoFactoryEvent open the video factory deep link; all other bus events
     * are dropped by the filter.
     */
    public final void subscribeToEventBus() {
        compositeDisposable.add(
                EventBusModule
                        .getEventBus()
                        .observe()
                        .filter(this::isVideoFactoryEvent)
                        .subscribe(this::onVideoFactoryEvent)
        );
    }

    public final void onVideoFactoryEvent(EventBusEvent eventBusEvent) throws Throwable {
        openVideoFactory();
    }

    public final void openVideoFactory() {
        openDeepLink(Uri.parse(VIDEO_FACTORY_DEEPLINK));
    }

    /**
     * The match ignores case, so FLUTTER_NAVIGATE_TO_VIDEO_FACTORY also passes.
     */
    public final boolean isVideoFactoryEvent(EventBusEvent eventBusEvent) {
        return eventBusEvent.getType().equalsIgnoreCase("flutter_navigate_to_video_factory");
    }

    @Override
    @NotNull
    public Fragment createMainFragment() {
        // With no extras, startFrom is null and HomeSelector chooses the home with a null start
        // point.
        Bundle bundle = getIntent().getExtras();
        String startFrom = bundle != null ? bundle.getString("start_from") : null;
        return HomeSelector.getEnabledHome(startFrom);
    }

    /**
     * After a signed-in intent is routed, the activity intent is replaced with an empty one, so
     * later reads of getIntent() see no data or extras.
     */
    public final void handleIntent(@NonNull Intent intent) {
        if (mCredentialsManager.isUserSignedIn()) {
            // May be null when the intent did not come from a notification; it is passed to the
            // tracker unchanged.
            String notificationType = intent.getStringExtra("type");
            trackNotification(notificationType);
            resolveDeepLink(intent);
            setIntent(new Intent());
        } else {
            logoutAndGoToLogin(intent);
        }
    }

    private void trackNotification(String notificationType) {
        AmplitudeNotificationTracker.newInstance().trackOpen(notificationType);
    }

    /**
     * Logs out first, then starts login with the original data URI, so the deep link travels on to
     * the login screen.
     */
    public final void logoutAndGoToLogin(Intent intent) {
        LogoutInstanceProvider.provide(getApplicationContext()).execute();
        Intent nextIntent = LoginActivity.getIntent(this, intent.getData());
        startActivity(nextIntent);
    }

    /**
     * Internal links open directly and skip both the extras and the dynamic-link lookup; any other
     * intent tries its extras, where the first matching key wins, and always runs findDynamicLink
     * afterwards. Example: extras holding both gameId and data.DL open only the game.
     */
    public final void resolveDeepLink(@NonNull Intent intent) {
        Log.d("DeepLink", "Resolving deeplink from intent: " + intent.getDataString());

        if (isInternalDeepLink(intent)) {
            openDeepLink(intent.getData());
        } else {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                if (bundle.containsKey(GO_TO_CHAT_KEY)) {
                    openChat();
                } else if (bundle.containsKey(GO_TO_PROFILE_KEY)) {
                    // A missing mUserId extra reads as 0, which onProfile ignores.
                    onProfile(bundle.getLong("mUserId"));
                } else if (bundle.containsKey(GO_TO_STATISTICS_KEY)) {
                    openStatistics(bundle);
                } else if (bundle.containsKey(GAME_ID_PARAM)) {
                    openGame(bundle);
                } else if (bundle.containsKey(NOTIFICATION_WITH_DEEPLINK)) {
                    openDeepLinkFromExtras(bundle);
                }
            }

            findDynamicLink(intent);
        }
    }

    public final boolean isInternalDeepLink(Intent intent) {
        Log.d("DeepLink", "Checking internal deeplink?");
        return intent.getData() != null &&
                "preguntados".equals(intent.getData().getScheme()) &&
                isNotAppsflyerFallbackLink(intent);
    }

    public final boolean isNotAppsflyerFallbackLink(Intent intent) {
        return !AppsflyerFallbackDeepLinkService.Companion.isAppsflyerFallbackLink(intent);
    }

    public final void openDeepLinkFromExtras(Bundle bundle) {
        // The cast requires the extra to be stored as a String; any other stored type throws a
        // ClassCastException.
        Uri uri = Uri.parse((String) bundle.get(NOTIFICATION_WITH_DEEPLINK));
        openDeepLink(uri);
    }

    /**
     * The adapter runs on the IO scheduler; an empty Maybe starts nothing, an adapted Intent is
     * started, and an error goes to logException.
     */
    public final void openDeepLink(Uri uri) {
        Disposable disposable = adaptDeepLinkIntent(uri)
                .subscribeOn(Schedulers.io())
                .subscribe(this::startActivity, DashboardTabsActivity::logException);
        compositeDisposable.add(disposable);
    }

    /**
     * Wraps the URI in a DeepLink and asks the provided adapter, with this activity as context,
     * for the Intent to start.
     */
    public final Maybe<Intent> adaptDeepLinkIntent(Uri uri) {
        return DeepLinkIntentAdapterFactory
                .provide()
                .invoke(this, new DeepLink(uri));
    }

    public static void logException(Throwable throwable) throws Throwable {
        ExceptionLoggerFactory.provide().log(throwable);
    }

    /**
     * Notification game extras are rebuilt as a flutter_notification_event link and opened through
     * the same deep-link path.
     */
    public final void openGame(Bundle bundle) {
        Uri uri = buildNotificationEventUri(bundle);
        openDeepLink(uri);
    }

    public final void openStatistics(Bundle bundle) {
        Uri uri = buildQuestionUri(bundle);
        openDeepLink(uri);
    }

    public final void openChat() {
        //TODO: reimplement open chat when feature to support chat was implemented.
    }

    /**
     * String.valueOf turns a missing extra into the text "null"; for example a bundle with a
     * question id of 42, language EN and no referral gives question_id=42, language=EN and
     * referral=null.
     */
    public final Uri buildQuestionUri(Bundle bundle) {
        String questionId = String.valueOf(bundle.getString(QUESTION_ID_KEY));
        String language = String.valueOf(bundle.getString(QUESTION_LANGUAGE_KEY));
        String referral = String.valueOf(bundle.getString(REFERRAL_KEY));

        Uri.Builder uri = new Uri.Builder();
        uri.scheme("preguntados")
                .appendEncodedPath("/questionsfactory/text")
                .appendQueryParameter("question_id", questionId)
                .appendQueryParameter("language", language)
                .appendQueryParameter("referral", referral);
        return uri.build();
    }

    public final Uri buildNotificationEventUri(Bundle bundle) {
        String type = bundle.getString(TYPE_PARAM);
        // getLong gives 0 when the key is missing or holds another type, so data.GID becomes "0";
        // a stored 123L gives data.GID=123.
        String gameID = String.valueOf(bundle.getLong(GAME_ID_PARAM));
        Uri.Builder uri = new Uri.Builder();

        uri.scheme("preguntados")
                .appendEncodedPath("/flutter_notification_event")
                .appendQueryParameter("data.TYPE", type)
                .appendQueryParameter("data.GID", gameID);
        return uri.build();
    }

    public void onProfile(Long userId) {
        // The Long is unboxed for the compare; 0 means no user, and then no profile screen is
        // started.
        if (userId != 0) {
            Intent intent = ProfileActivityProvider.getIntent(
                    this,
                    userId,
                    ProfileEvent.ProfileEventFrom.DASHBOARD.toString()
            );
            startActivity(intent);
        }
    }

    /** The dashboard's chat list (its chat tab) calls these on its host activity. */
    @Override
    public void goToChat(UserDTO user) {
        // Opens the chat with the user's id, name and favorite flag, and marks the chat list as
        // where it was opened from.
        startActivity(ChatActivity.getIntent(this, user.getId(), user.getName(), user.isFavorite(), ChatEvent.ChatEventFrom.CHAT_LIST));
    }

    @Override
    public void goToNewConversation() {
        startActivity(NewConversationActivity.getIntent(this));
    }

    @Override
    public void goToProfile(UserDTO user) {
        onProfile(user.getId());
    }

    @Override
    public int getChatNotificationId() {
        // Supplies the CHAT notification id defined in NotificationType.
        return NotificationType.NotificationId.CHAT.getId();
    }

    /**
     * Runs on every resume, and only for a signed-in user: a present local token is registered and
     * an absent one is reported as a missing-token error.
     */
    public final void fetchLocalNotificationToken() {
        if (mCredentialsManager.isUserSignedIn()) {
            getLocalNotificationToken
                    .execute()
                    .ifPresentOrElse(createTokenCallback(), createTokenErrorHandler());
        }
    }

    @NonNull
    public final Consumer<String> createTokenCallback() {
        return this::registerPushToken;
    }

    public final Runnable createTokenErrorHandler() {
        return DashboardTabsActivity::trackMissingLocalToken;
    }

    /**
     * The tracker registration runs before storeToken, so a failure while storing does not undo
     * it.
     */
    public final void registerPushToken(String token) {
        mBrazeTracker.registerForPushNotifications(token);
        storeToken(token);
    }

    /**
     * Steps run in order, so an exception while storing skips the publish and the success
     * tracking; every exception here is reported as a registration error with its token.
     */
    public final void storeToken(String token) {
        try {
            storeFlutterNotificationToken.invoke(token);
            UpdateUserToken.publish(token);
            AnalyticsPushToken.trackRegistration(token, ACTION_NAME);
        } catch (Exception e) {
            AnalyticsPushToken.trackRegistrationError(getErrorMessage(e), ACTION_NAME, token);
        }
    }

    /**
     * Example: a null or empty message gives "Error registering push notification", while a
     * message "timeout" is returned as "timeout".
     */
    public final String getErrorMessage(Throwable exception) {
        String exceptionReason = exception.getMessage();
        return (exceptionReason == null || exceptionReason.isEmpty()) ? ERROR_MESSAGE_PUSH_REGISTRATION : exceptionReason;
    }

    public static void trackMissingLocalToken() {
        // There is no token to report, so the fixed text "unknown" is sent in its place.
        AnalyticsPushToken.trackRegistrationError(ERROR_MESSAGE_NO_LOCAL_TOKEN, ACTION_NAME, "unknown");
    }

    /**
     * Puts the new link on the current intent, restricts it to this app's package and sends it
     * through onNewIntent, the same path an externally delivered intent takes.
     */
    @Override
    public void onNewDeeplinkReceived(@NonNull Uri deeplink) {
        try {
            Intent intent = getIntent().setData(deeplink);
            intent.setPackage(this.getPackageName());
            this.onNewIntent(intent);
        } catch (Exception exception) {
            this.onError(exception);
        }
    }


    @Override
    public void onNewIntent(@NonNull Intent intent) {
        // HomeSelector sees the new intent before the superclass and before handleIntent routes
        // it.
        HomeSelector.onNewIntent(intent);
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onUserLeaveHint() {
        // HomeSelector may consume the leave hint; the default handling runs only when it returns
        // false.
        if (!HomeSelector.onUserLeaveHint()) {
            super.onUserLeaveHint();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the addListener in onStart, so custom notifications are only checked while
        // the activity is visible.
        mNotificationListenerBinder.removeListener(mNotificationListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        mNotificationListenerBinder.addListener(mNotificationListener);
        // Attribute tracking and the event and sampling refresh happen on every start, but only
        // for a signed-in user.
        if (mCredentialsManager.isUserSignedIn()) {
            mBrazeTracker.trackApiAttributes();
            refreshEventsAndSampling();
        }
    }

    public final void refreshEventsAndSampling() {
        // Both calls are asynchronous: updateEvents on the IO scheduler, updateSamplingEventsAsync
        // as a background task.
        updateEvents();
        updateSamplingEventsAsync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the Facebook manager first and then to HomeSelector, after the
        // superclass has handled it.
        FacebookModule.getManager().onActivityResult(requestCode, resultCode, data);
        HomeSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        HomeSelector.onPostResume();
    }

    @Override
    public void onStateRestored() {
        // Hands the fragment that is current after restoration to HomeSelector to rebuild the
        // enabled home.
        Fragment currentFragment = getCurrentFragment();
        HomeSelector.recreateEnabledHome(currentFragment);
    }

    @Override
    public void onBackPressed() {
        // HomeSelector gets the first chance; a true result means it consumed the back press.
        if (!HomeSelector.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public final void updateEvents() {
        // The update action is built for the current user id and run on the IO scheduler; its
        // outcome is ignored.
        Disposable disposable = AnalyticsFactory
                .createUpdateEventsAction(
                        getApplicationContext(),
                        mCredentialsManager.getUserId()
                )
                .execute()
                .subscribeOn(Schedulers.io())
                .subscribe();

        compositeDisposable.add(disposable);
    }

    public final void updateSamplingEventsAsync() {
        new AuthDialogErrorManagedAsyncTask<FragmentActivity, Void>() {
            @Override
            public Void doInBackground() {
                // The events-to-sample list is updated first and then read back, so the event
                // register gets the refreshed keys.
                DtoPersistenceManager persistenceManager = DtoPersistenceManager.getInstance();
                AmplitudeFactory
                        .createUpdateEventsToSample(persistenceManager, DashboardTabsActivity.getDataSource(DashboardTabsActivity.this))
                        .execute();

                updateSamplingEvents(persistenceManager);
                return null;
            }

            @Override
            public void onException(FragmentActivity context, Exception exception) {
                // Turns the error dialog off before the base handling runs, so a failed sampling
                // refresh stays silent.
                this.setShowError(false);
                super.onException(context, exception);
            }

            public final void updateSamplingEvents(DtoPersistenceManager persistenceManager) {
                GetEventsToSampleAsKeys getEventsToSampleAsKeys = AmplitudeFactory.createGetEventsToSample(persistenceManager);
                AmplitudeFactory.getAmplitudeEventRegister().updateSamplingEvents(getEventsToSampleAsKeys.execute());
            }
        }.execute(this);
    }

    @Override
    public void onDestroy() {
        // The listener is removed and subscriptions disposed before super.onDestroy; the currency
        // tracker and HomeSelector are cleared afterwards.
        mNotificationListenerBinder.removeListener(mNotificationListener);
        compositeDisposable.dispose();
        super.onDestroy();
        PreguntadosCurrencyTracker.clear();
        HomeSelector.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        // The platform trim level goes through the DashboardDI converter, and the superclass
        // receives the converted value.
        super.onTrimMemory(DashboardDI.provideTrimLevelConverter(getApplicationContext()).convert(level));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to HomeSelector after the superclass handles it.
        HomeSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static boolean isCustomNotification(Bundle data) {
        String type = data.getString("data.TYPE");
        // TextUtils.isEmpty covers both a missing and an empty type; the equals is case-sensitive,
        // so "custom" gives false.
        return !TextUtils.isEmpty(type) && type.equals("CUSTOM");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the dashboard returns to the foreground, so the push token is fetched and
        // registered on every resume.
        fetchLocalNotificationToken();

        // These listeners are removed again in onPause.
        mBrazeTracker.addCustomInAppMessageListener(inAppMessageShopListener);
        mBrazeTracker.addCustomInAppMessageListener(inAppMessageCrossPromotionListener);

        clearNotificationsInBackground();
        trackBuyerStatistics();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBrazeTracker.removeCustomInAppMessageListener(inAppMessageShopListener);
        mBrazeTracker.removeCustomInAppMessageListener(inAppMessageCrossPromotionListener);
    }

    public final void trackBuyerStatistics() {
        // The returned disposable is kept so onDestroy can dispose it.
        compositeDisposable.add(TrackBuyerStatisticsActionFactory.provide(this).invoke());
    }

    public final void clearNotificationsInBackground() {
        // Runs on the IO scheduler, and onErrorComplete turns any failure into completion, so an
        // error while clearing is dropped.
        final Completable clearNotificationsCompletable = Completable
                .fromAction(DashboardTabsActivity::clearNotifications)
                .subscribeOn(Schedulers.io());

        clearNotificationsCompletable.onErrorComplete().subscribe();
    }

    public static void clearNotifications() throws Throwable {
        NotificationDataSource dataSource = NotificationDataSourceFactory.create();

        // Removes game, user and custom notifications; chat notifications are not cleared here.
        dataSource.removeNotificationsFor(NotificationType.NotificationId.GAME.getId());
        dataSource.removeNotificationsFor(NotificationType.NotificationId.USER.getId());
        dataSource.removeNotificationsFor(NotificationType.NotificationId.CUSTOM.getId());
    }

    public final void findDynamicLink(Intent intent) {
        Log.d("DeepLink", "Executing find dynamic link");

        // The lookup runs on the IO scheduler and its result is delivered on the main thread to
        // onDynamicLinkReceived; failures go to logDeepLinkError.
        Disposable disposable = DynamicLinksModule
                .provideFindDynamicLinkAction(this, UserModule.provideUserId())
                .execute(intent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDynamicLinkReceived, DashboardTabsActivity::logDeepLinkError);

        compositeDisposable.add(disposable);
    }

    public final void onDynamicLinkReceived(DynamicLink dynamicLink) {
        Log.d("DeepLink", "on dynamic link received: " + dynamicLink.getDeepLink());

        String deepLink = dynamicLink.getDeepLink();
        // A dynamic link without a deep link opens nothing, but the clear action below still runs,
        // so the stored link is consumed either way.
        if (deepLink != null) {
            onNewDeeplinkReceived(Uri.parse(deepLink));
        }

        compositeDisposable.add(DynamicLinksModule
                .provideClearDynamicLinkAction(getApplicationContext())
                .execute()
                .subscribe()
        );
    }

    public static void logDeepLinkError(Throwable throwable) throws Throwable {
        // Only writes the failure to logcat.
        Log.e("DeepLink", "Failed to find dynamic link on dashboard", throwable);
    }
}
