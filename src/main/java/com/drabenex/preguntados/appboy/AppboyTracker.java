/*
 * Wraps the Braze/Appboy SDK for the game: configuring it, switching the user on login,
 * registering or dropping push, logging events and purchases, sending user attributes, and
 * reaching the news feed and in-app messages. Throttling state lives in shared preferences under
 * keys prefixed with the signed-in user's id, so each user gets separate daily event timestamps,
 * an API-attribute refresh timestamp and a one-time standard-attribute flag. Most calls fetch the
 * current SDK user through getAppboyUser, which reports a missing user to Crashlytics and lets the
 * caller skip the work. trackApiAttributes runs its data-source request on a background AsyncTask.
 */
package com.drabenex.preguntados.appboy;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.appboy.configuration.AppboyConfig;
import com.appboy.enums.Gender;
import com.appboy.enums.NotificationSubscriptionType;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.appboy.ui.inappmessage.listeners.IHtmlInAppMessageActionListener;
import com.braze.Braze;
import com.braze.events.FeedUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.notification.NotificationFactory;
import com.drabenex.gamescommon.notification.core.GetLocalNotificationToken;
import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.appboy.datasource.AppboyDataSource;
import com.drabenex.preguntados.appboy.datasource.AppboyDataSourceFactory;
import com.drabenex.preguntados.appboy.datasource.dto.AppboyAttributeDto;
import com.drabenex.preguntados.appboy.events.AppboyCustomEvent;
import com.drabenex.preguntados.appboy.inappmessage.CustomInAppMessageListener;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.DrabenexGamesPreferencesFactory;
import com.drabenex.preguntados.factory.FacebookActionsFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.graph.FacebookUser;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.utils.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class AppboyTracker {
    /**
     * Host that setAppboyEndpoint puts into the authority of every SDK request URI.
     */
    private static final String appboyEndpoint = "equuleus.iad.appboy.com";
    /**
     * Preference key suffix for the last time API attributes were sent; buildUserKey adds the user
     * id in front.
     */
    private static final String sApiAttributes = "appboy_api_attributes";
    private static final String sLogTag = "AppboyTracker";
    /**
     * Preference key suffix for the flag recording that Facebook standard attributes were sent for
     * this user.
     */
    private static final String sStandardAttributes = "appboy_standard_attributes";
    protected Context context;
    private CustomInAppMessageListener customInAppMessageListener;
    protected CredentialsManager mCredentialsManager;
    protected AppboyDataSource mDataSource;
    protected FacebookActions mFacebookActions;
    protected FacebookManager mFacebookManager;
    protected DrabenexGamesPreferences mPreferences;
    private GetLocalNotificationToken getLocalNotificationToken;
    /**
     * Created lazily by getPreguntadosDataSource and null until the first API-attribute sync.
     */
    protected PreguntadosDataSource preguntadosDataSource;

    /**
     * Collaborators come from their factories, and the in-app message listener is registered with
     * the SDK's manager right here, so it is installed before any observer is added through
     * addCustomInAppMessageListener.
     */
    public AppboyTracker(Context context) {
        this.context = context;
        this.customInAppMessageListener = new CustomInAppMessageListener();
        this.mCredentialsManager = CredentialManagerFactory.provide();
        this.mPreferences = DrabenexGamesPreferencesFactory.create();
        this.mDataSource = AppboyDataSourceFactory.getAppboyDataSource();
        this.mFacebookActions = FacebookActionsFactory.create();
        this.mFacebookManager = FacebookManager.getInstance();
        this.getLocalNotificationToken = NotificationFactory.createGetLocalNotificationToken(context);
        registerInAppMessageListener();
    }

    /**
     * Builds an SDK configuration that sets only the API key, which getApiKey picks by build type.
     */
    private AppboyConfig createConfiguration(Context context) {
        String apiKey = getApiKey(context);
        log("Configuring Appboy");
        AppboyConfig.Builder builder = new AppboyConfig.Builder();
        builder.setApiKey(apiKey);
        return builder.build();
    }

    private void setAppboyEndpoint() {
        // Redirects all SDK requests to the dedicated Appboy cluster
        Appboy.setAppboyEndpointProvider(uri -> uri.buildUpon().authority(appboyEndpoint).build());
    }

    private String getApiKey(Context context) {
        return context.getString(StaticConfiguration.isDebug() ? R.string.key_appboy_dev : R.string.key_appboy_prod);
    }

    /**
     * Goes through Float.toString so the price keeps its short decimal form: 0.99f becomes "0.99"
     * and so BigDecimal 0.99, whereas new BigDecimal of the same float widened to double would
     * give a long binary expansion close to 0.99.
     */
    private BigDecimal toBigDecimal(float value) {
        return new BigDecimal(Float.valueOf(value).toString());
    }

    /**
     * Returns null when the SDK has no current user, after recording a non-fatal exception and a
     * log line in Crashlytics; every caller here checks for null and only logs in that case.
     */
    @Nullable
    private AppboyUser getAppboyUser(Context context) {
        AppboyUser user = Appboy.getInstance(context).getCurrentUser();
        if (user == null) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(new NullPointerException("AppboyUser is null"));
            crashlytics.log("AppboyUser is null");
        }
        return user;
    }

    /**
     * A key never saved reads as 0, which gives the epoch date, so for a new user or key the first
     * isSameDay check is false and the first isTimeElapsed check is true.
     */
    private Calendar getLastTrackedDate(String key) {
        Long timestamp = this.mPreferences.getLong(buildUserKey(key), 0L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp.longValue());
        return calendar;
    }

    /**
     * Prefixes keys with the current user id, e.g. user id 42 and key Game Won give "42_Game Won",
     * so accounts that switch on one device do not share throttling state.
     */
    private String buildUserKey(String key) {
        return this.mCredentialsManager.getUserId() + "_" + key;
    }

    private PreguntadosDataSource getPreguntadosDataSource() {
        if (this.preguntadosDataSource == null) {
            this.preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        }
        return this.preguntadosDataSource;
    }

    /**
     * A missing key reads as false, so standard attributes count as not yet sent until
     * setBooleanPreference stores true.
     */
    private boolean getBooleanPreference(String key) {
        return this.mPreferences.getBoolean(buildUserKey(key), false);
    }

    /**
     * Uses the device's default time zone, so the day boundary is local midnight.
     */
    private boolean isSameDay(String key) {
        Calendar today = Calendar.getInstance();
        Calendar lastTrackedDate = getLastTrackedDate(key);
        // compares day of month, month and year
        return today.get(Calendar.DAY_OF_MONTH) == lastTrackedDate.get(Calendar.DAY_OF_MONTH) && today.get(Calendar.MONTH) == lastTrackedDate.get(Calendar.MONTH) && today.get(Calendar.YEAR) == lastTrackedDate.get(Calendar.YEAR);
    }

    /**
     * True only when strictly more than interval milliseconds have passed since the saved
     * timestamp; with interval 3600000 and a save 30 minutes ago it is false, and with a save 61
     * minutes ago it is true.
     */
    private boolean isTimeElapsed(String key, long interval) {
        return Calendar.getInstance().getTimeInMillis() - getLastTrackedDate(key).getTimeInMillis() > interval;
    }

    /**
     * Does nothing unless Facebook is linked; once linked, it fetches the profile asynchronously
     * and sends it as the user's Facebook data. The standard-attributes flag is set only here,
     * after a non-null profile, so a cancelled link, an error or a null profile leaves it unset
     * and trackStandardAttributes tries again on a later call.
     */
    private void trackFacebookAttributes(FragmentActivity fragmentActivity, final AppboyUser appboyUser) {
        this.mFacebookActions.executeActionIfLinked(fragmentActivity, new FacebookActions.FacebookActionCallback() {
            @Override
            public void onLinkCancelled() {
            }

            @Override
            public void onLinkError() {
            }

            @Override
            public void onLinkSuccess() {
                AppboyTracker.this.mFacebookManager.getMeAsync(new FacebookManager.FacebookRequestCallback<FacebookUser>() {
                    @Override
                    public void onCompleted(FacebookUser facebookUser) {
                        if (facebookUser == null) {
                            return;
                        }
                        String homeCity = null;
                        if (facebookUser.getLocation() != null) {
                            homeCity = facebookUser.getLocation().getName();
                        }
                        String gender = facebookUser.getGender();
                        // Matches case-insensitively: "female" and "male" map to the SDK enum, and
                        // any other value or a missing gender sends null.
                        Gender appboyGender = gender != null ? gender.equalsIgnoreCase("female") ? Gender.FEMALE : gender.equalsIgnoreCase("male") ? Gender.MALE : null : null;
                        appboyUser.setFacebookData(new com.appboy.models.outgoing.FacebookUser(facebookUser.getId(), facebookUser.getFirst_name(), facebookUser.getLast_name(), facebookUser.getEmail(), "", homeCity, appboyGender, 0, new ArrayList<>(), facebookUser.getBirthday()));
                        AppboyTracker.this.log("facebookAttributes");
                        AppboyTracker.this.log("homeCity: " + homeCity);
                        AppboyTracker.this.log("gender: " + appboyGender);
                        AppboyTracker.this.log("firstName: " + facebookUser.getFirst_name());
                        AppboyTracker.this.log("lastName: " + facebookUser.getLast_name());
                        AppboyTracker.this.setBooleanPreference("appboy_standard_attributes");
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
            }
        });
    }

    private void log(String message) {
        Logger.d(sLogTag, message);
    }

    /**
     * Installs this tracker's listener, whose observers addCustomInAppMessageListener and
     * removeCustomInAppMessageListener manage, as the shared manager's HTML action listener.
     */
    private void registerInAppMessageListener() {
        AppboyInAppMessageManager.getInstance().setCustomHtmlInAppMessageActionListener(this.customInAppMessageListener);
    }

    private void setBooleanPreference(String key) {
        this.mPreferences.putBoolean(buildUserKey(key), true);
    }

    private void saveTimestamp(String key) {
        this.mPreferences.putLong(buildUserKey(key), Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Called on an AsyncTask thread by trackApiAttributes. The refresh interval defaults to one
     * hour and otherwise becomes the config's appboyTtl in seconds times 1000, e.g. a TTL of 600
     * gives 600000 ms, and a TTL of 0 allows a refresh after any elapsed millisecond. The
     * timestamp is saved only after the request returns without throwing, so a failed fetch is
     * retried on the next call, while a null list still counts as done.
     */
    private void trackApiAttributesSync(Context context) {
        long interval = 3600000;
        PreguntadosAppConfigDTO appConfig = getPreguntadosDataSource().getAppConfig();
        if (appConfig != null) {
            interval = appConfig.getAppboyTtl() * 1000L;
        }
        if (isTimeElapsed(sApiAttributes, interval)) {
            try {
                List<AppboyAttributeDto> requestAppboyAttributes = this.mDataSource.requestAppboyAttributes();
                if (requestAppboyAttributes != null) {
                    for (AppboyAttributeDto appboyAttributeDto : requestAppboyAttributes) {
                        trackAttribute(context, appboyAttributeDto);
                    }
                }
                saveTimestamp(sApiAttributes);
            } catch (Exception e) {
                log("No se pudo trackear atributos de API, " + e.getMessage());
            }
        }
    }

    /**
     * Looks up the SDK user for each attribute, so a missing user skips that attribute with a log
     * line while the loop and the timestamp save still go on.
     */
    private void trackAttribute(Context context, AppboyAttributeDto appboyAttributeDto) {
        AppboyUser appboyUser = getAppboyUser(context);
        if (appboyUser != null) {
            appboyUser.setCustomUserAttribute(appboyAttributeDto.getName(), appboyAttributeDto.getValue());
            log("Tracked " + appboyAttributeDto.getName() + " with value " + appboyAttributeDto.getValue());
            return;
        }
        log("AppboyUser is null, cannot track custom attribute " + appboyAttributeDto.getName());
    }

    public void addCustomInAppMessageListener(IHtmlInAppMessageActionListener iHtmlInAppMessageActionListener) {
        this.customInAppMessageListener.addObserver(iHtmlInAppMessageActionListener);
    }

    /**
     * The endpoint provider is installed before Appboy.configure, and a news feed refresh is
     * requested as soon as configuration is done.
     */
    public void configure(Context context) {
        setAppboyEndpoint();
        Appboy.configure(context, createConfiguration(context));
        requestNewsFeed(context);
    }

    public void dismissInAppMessage() {
        AppboyInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(false);
    }

    /**
     * A null or empty id leaves the current SDK user unchanged but is still logged.
     */
    public void onLogin(Context context, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            Appboy.getInstance(context).changeUser(userId);
        }
        log("Login with user " + userId);
    }

    /**
     * Does nothing for signed-out users or when no local token is present; otherwise it hands the
     * token to the SDK and marks the current user subscribed.
     */
    public void registerForPushNotifications(final Context context) {
        if (this.mCredentialsManager.isUserSignedIn()) {
            this.getLocalNotificationToken.execute().ifPresent(token -> {
                Appboy.getInstance(context).registerAppboyPushMessages(token);
                AppboyUser appboyUser = getAppboyUser(context);
                if (appboyUser != null) {
                    appboyUser.setPushNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED);
                    log("Registering push notifications with id " + token);
                    return;
                }
                log("AppboyUser is null, cannot register notifications with id  " + token);
            });
        }
    }

    public void removeCustomInAppMessageListener(IHtmlInAppMessageActionListener iHtmlInAppMessageActionListener) {
        this.customInAppMessageListener.removeObserver(iHtmlInAppMessageActionListener);
    }

    public void requestNewsFeed(Context context) {
        Appboy.getInstance(context).requestFeedRefresh();
        log("Requesting news feed");
    }

    /**
     * To stop updates, pass the same subscriber object to unregisterForNewsFeed, which removes it
     * for FeedUpdatedEvent.
     */
    public void registerForNewsFeed(Context context, IEventSubscriber<FeedUpdatedEvent> subscriber) {
        Braze.getInstance(context).subscribeToFeedUpdates(subscriber);
    }

    public void unregisterForNewsFeed(Context context, IEventSubscriber<FeedUpdatedEvent> subscriber) {
        Braze.getInstance(context).removeSingleSubscription(subscriber, FeedUpdatedEvent.class);
    }

    public void requestNewsFeedFromCache(Context context) {
        Braze.getInstance(context).requestFeedRefreshFromCache();
        log("Requesting news feed from cache");
    }

    /**
     * Returns at once; the sync runs on AsyncTask's shared serial executor.
     */
    public void trackApiAttributes(final Context context) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                AppboyTracker.this.trackApiAttributesSync(context);
            }
        });
    }

    /**
     * Sends each event name at most once per local calendar day per user: after a send at 09:00, a
     * call at 23:59 is dropped and a call at 00:01 the next day is sent. The timestamp is saved
     * before the SDK call.
     */
    public void trackCustomEvent(Context context, @AppboyCustomEvent.Type String eventName) {
        if (!isSameDay(eventName)) {
            saveTimestamp(eventName);
            Appboy.getInstance(context).logCustomEvent(eventName);
            log("Logging event: " + eventName);
        }
    }

    /**
     * Uses the same daily gate as trackCustomEvent with the fixed name Game Won and the context
     * given at construction, so both methods share one timestamp key for that name.
     */
    public void trackGameWon() {
        if (isSameDay("Game Won")) {
            return;
        }
        saveTimestamp("Game Won");
        Appboy.getInstance(this.context).logCustomEvent("Game Won");
        log("Logging event: " + "Game Won");
    }

    /**
     * Always reports the price in US dollars, whatever the device locale.
     */
    public void trackPurchase(Context context, ProductDTO productDTO) {
        String productId = productDTO.getProductId();
        String currencyCode = Currency.getInstance(Locale.US).getCurrencyCode();
        BigDecimal bigDecimal = toBigDecimal(productDTO.getPrice());
        Appboy.getInstance(context).logPurchase(productId, currencyCode, bigDecimal);
        log("Product: " + productId + " CurrencyCode: " + currencyCode + " Price: " + bigDecimal);
    }

    /**
     * Runs only while the per-user standard-attributes flag is unset. The email is sent on every
     * such call, and the flag is set later only when Facebook data goes out, so users without a
     * linked account repeat this step each time.
     */
    public void trackStandardAttributes(FragmentActivity fragmentActivity) {
        if (!getBooleanPreference(sStandardAttributes)) {
            AppboyUser appboyUser = getAppboyUser(fragmentActivity);
            if (appboyUser != null) {
                appboyUser.setEmail(this.mCredentialsManager.getEmail());
                trackFacebookAttributes(fragmentActivity, appboyUser);
                log("trackStandardAttributes");
                log("email: " + this.mCredentialsManager.getEmail());
                return;
            }
            log("AppboyUser is null, cannot track standard attributes.");
        }
    }

    /**
     * Marks the SDK user unsubscribed and does not touch the push token registered earlier.
     */
    public void unregisterPushNotifications(Context context) {
        AppboyUser appboyUser = getAppboyUser(context);
        if (appboyUser != null) {
            appboyUser.setPushNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED);
            log("Unregistering push notifications");
            return;
        }
        log("AppboyUser is null, cannot unregister notifications.");
    }
}
