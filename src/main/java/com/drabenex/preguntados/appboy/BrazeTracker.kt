/*
 * Wraps the Braze SDK so the game can send its user, its events, its purchases and its push state
 * to Braze. A single lazily built instance installs in-app message listeners when it is created.
 * `configure` points Braze at a fixed endpoint host, applies the API key and requests a feed
 * refresh. Repeat tracking is held back by preferences whose keys are prefixed with the current
 * user id: a boolean marks one-time attributes, and a timestamp limits events to once per local
 * calendar day and API attributes to a TTL. Work that needs the user goes through
 * `withCurrentUser`, which fetches the Braze user asynchronously and sends failures to error
 * tracking.
 */
package com.drabenex.preguntados.appboy

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.configuration.BrazeConfig
import com.braze.enums.Month
import com.braze.enums.NotificationSubscriptionType
import com.braze.events.IValueCallback
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener
import com.drabenex.errortracker.ErrorTracker
import com.drabenex.gamescommon.DrabenexGamesPreferences
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.gamescommon.social.FacebookActions
import com.drabenex.preguntados.R
import com.drabenex.preguntados.appboy.datasource.AppboyDataSource
import com.drabenex.preguntados.appboy.datasource.AppboyDataSourceFactory
import com.drabenex.preguntados.appboy.datasource.dto.AppboyAttributeDto
import com.drabenex.preguntados.appboy.events.AppboyCustomEvent
import com.drabenex.preguntados.appboy.inappmessage.CustomInAppMessageListener
import com.drabenex.preguntados.appboy.inappmessage.InAppMessageBreadcrumbTracker
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.tools.social.facebook.FacebookManager
import com.drabenex.preguntados.facebook.FacebookModule
import com.drabenex.tools.social.facebook.graph.FacebookUser
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.FacebookActionsFactory
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import com.drabenex.preguntados.flavorfeatures.FlavorFeature
import com.drabenex.preguntados.products.marketPlaceName
import com.drabenex.utils.Logger
import java.math.BigDecimal
import java.util.Calendar
import java.util.Currency
import java.util.Locale

/**
 * The collaborators are lazy, so constructing the tracker only registers the in-app message
 * listeners. Braze, credentials, preferences and the data sources are fetched on their first use.
 */
class BrazeTracker(context: Context) {

    companion object {

        /**
         * Built once, on first access, from the context that AndroidComponentsFactory supplies.
         * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
         * tracker.
         */
        @JvmStatic
        val tracker: BrazeTracker by lazy { createInstance() }
        private fun createInstance(): BrazeTracker {
            val context = AndroidComponentsFactory.provideContext()
            return BrazeTracker(context)
        }

        /**
         * This key and `apiAttributes` are stored under per-user prefixes from `buildUserKey`.
         * This one holds a boolean flag, and `apiAttributes` holds a timestamp in milliseconds.
         */
        private const val standardAttributes = "appboy_standard_attributes"
        private const val appboyEndpoint = "equuleus.iad.appboy.com"
        private const val apiAttributes = "appboy_api_attributes"
        private const val logTag = "AppboyTracker"
        private const val GAME_WON = "Game Won"

        fun createBraze(context: Context): Braze = Braze.getInstance(context)
        fun createCredentialsManager() = CredentialsManager.getInstance()
        fun createPreferences(): DrabenexGamesPreferences = DrabenexGamesPreferences.getInstance()
        fun createAppboyDataSource(): AppboyDataSource = AppboyDataSourceFactory.appboyDataSource
        fun createFacebookManager(): FacebookManager = FacebookModule.manager
        fun createPreguntadosDataSource(): PreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource()

        fun createFacebookActions(): FacebookActions {
            return FacebookActionsFactory.create()
        }

        fun applyEndpointAuthority(rawUri: Uri): Uri {
            val builder = rawUri.buildUpon()
            builder.authority(appboyEndpoint)
            return builder.build()
        }

        /**
         * Called from the AsyncTask in `trackApiAttributes`, so `fetchApiAttributes` and its
         * data-source request run off the calling thread.
         */
        fun trackApiAttributesInBackground(tracker: BrazeTracker) {
            tracker.fetchApiAttributes()
        }

        private fun setCustomAttribute(dto: AppboyAttributeDto, tracker: BrazeTracker, user: BrazeUser) {
            user.setCustomUserAttribute(dto.name, dto.value)
            tracker.logDebug("Tracked ${dto.name} with value ${dto.value}")
        }

        private fun logMissingUserForAttribute(tracker: BrazeTracker, dto: AppboyAttributeDto) {
            tracker.logDebug("AppboyUser is null, cannot track custom attribute ${dto.name}")
        }

        /**
         * Expects numeric "year-month-day" text. For example, "1990-04-15" gives year 1990,
         * Month.getMonth(3) and day 15, because the month in the text is 1-based and the index is
         * 0-based. Fewer than three parts, or parts that are not numbers, throw; if getMonth
         * returns null, nothing is set.
         */
        private fun setDateOfBirth(date: String, user: BrazeUser) {
            val dateStr = date.split("-")

            val year = Integer.parseInt(dateStr[0])
            val month = Integer.parseInt(dateStr[1])
            val day = Integer.parseInt(dateStr[2])

            Month.getMonth(month - 1)?.let { user.setDateOfBirth(year, it, day) }
        }

        /**
         * Email and country are set at once. Only the Facebook name fetch marks standard
         * attributes as tracked, so for a user without a linked Facebook account this runs again
         * on every `trackStandardAttributes` call.
         */
        fun applyStandardAttributes(tracker: BrazeTracker, activity: FragmentActivity, user: BrazeUser) {
            user.setEmail(tracker.credentialsManager.email)
            user.setCountry(tracker.credentialsManager.nationality?.name)
            tracker.fetchFacebookAttributes(activity, user)
            tracker.logDebug("trackStandardAttributes")
        }

        fun logMissingUserForStandardAttributes(tracker: BrazeTracker) {
            tracker.logDebug("AppboyUser is null, cannot track standard attributes.")
        }

        fun logMissingUserForUnregister(tracker: BrazeTracker) {
            tracker.logDebug("AppboyUser is null, cannot unregister notifications.")
        }

        private fun unsubscribePushNotifications(tracker: BrazeTracker, user: BrazeUser) {
            user.setPushNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED)
            tracker.logDebug("Unregistering push notifications")
        }
    }

    /**
     * Braze.getInstance is not called until a method first touches Braze.
     */
    private val braze: Braze by lazy { createBraze(context) }
    private val credentialsManager by lazy { createCredentialsManager() }
    private val preferences by lazy { createPreferences() }
    private val dataSource: AppboyDataSource by lazy { createAppboyDataSource() }
    private val facebookActions: FacebookActions by lazy { createFacebookActions() }
    private val facebookManager: FacebookManager by lazy { createFacebookManager() }
    private val preguntadosDataSource: PreguntadosDataSource by lazy { createPreguntadosDataSource() }
    /**
     * Created eagerly because `init` registers it, and observers added later are reached through
     * it.
     */
    private val customInAppMessageListener = CustomInAppMessageListener()

    init {
        setupInAppMessages()
    }

    private fun hasTracked(key: String): Boolean {
        return preferences.getBoolean(buildUserKey(key), false)
    }

    /**
     * Compares day, month and year in the default time zone, so the gate resets at local midnight
     * rather than 24 hours after the last event. A key never stored reads as epoch 0, which is in
     * 1970 and so never counts as today.
     */
    private fun isTrackedToday(key: String): Boolean {
        val today = Calendar.getInstance()
        val previousTrackDate = getLastTrackedTime(key)
        return today[Calendar.DAY_OF_MONTH] == previousTrackDate[Calendar.DAY_OF_MONTH] &&
                today[Calendar.MONTH] == previousTrackDate[Calendar.MONTH] &&
                today[Calendar.YEAR] == previousTrackDate[Calendar.YEAR]
    }

    /**
     * A missing timestamp reads as 0, so the first call is expired for any realistic TTL. For
     * example, with a TTL of 3,600,000 ms and a last update 1,800,000 ms ago, 1,800,000 is not
     * greater than the TTL, so it returns false.
     */
    private fun isTtlExpired(key: String, ttlInMillis: Long): Boolean {
        val streakUpdateTime = getLastTrackedTime(key).timeInMillis
        val now = Calendar.getInstance().timeInMillis
        return (now - streakUpdateTime) > ttlInMillis
    }

    /**
     * Returns a Calendar set to the epoch when the key was never written. Both the daily check and
     * the TTL check rely on that default.
     */
    fun getLastTrackedTime(key: String): Calendar {
        val time = preferences.getLong(buildUserKey(key), 0)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar
    }

    /**
     * Names are set only when the account is linked and the Graph "me" request returns a user.
     * Link errors, cancellations and request errors are ignored and leave the flag unset, so a
     * later call retries.
     */
    private fun fetchFacebookAttributes(activity: FragmentActivity, user: BrazeUser) {
        facebookActions.executeActionIfLinked(activity, object : FacebookActions.FacebookActionCallback {
            override fun onLinkSuccess() {
                facebookManager.getMeAsync(object : FacebookManager.FacebookRequestCallback<FacebookUser> {
                    override fun onCompleted(response: FacebookUser?) {
                        if (response == null) return
                        user.setFirstName(response.first_name)
                        user.setLastName(response.last_name)
                        markTracked(standardAttributes)
                    }

                    override fun onError(errorMessage: String) {}
                })
            }

            override fun onLinkError() {}
            override fun onLinkCancelled() {}
        })
    }

    fun logDebug(message: String) {
        Logger.d(logTag, message)
    }

    /**
     * With userId 42 and key "Game Won", the key is "42_Game Won". Every flag and timestamp is
     * therefore separate per account, and a different signed-in user is tracked afresh.
     */
    private fun buildUserKey(key: String): String {
        return credentialsManager.userId.toString() + "_" + key
    }

    /**
     * Runs from `init`. The breadcrumb tracker listens to in-app message lifecycle calls, and
     * `customInAppMessageListener` forwards HTML actions to the observers registered through this
     * class.
     */
    private fun setupInAppMessages() {
        val inAppMessageManager = BrazeInAppMessageManager.getInstance()
        inAppMessageManager.setCustomInAppMessageManagerListener(InAppMessageBreadcrumbTracker())
        inAppMessageManager.setCustomHtmlInAppMessageActionListener(customInAppMessageListener)
    }

    private fun refreshNewsFeed() {
        braze.requestFeedRefresh()
        logDebug("Requesting news feed")
    }

    private fun markTracked(key: String) {
        preferences.putBoolean(buildUserKey(key), true)
    }

    private fun markTrackedWithTime(key: String) {
        preferences.putLong(buildUserKey(key), Calendar.getInstance().timeInMillis)
    }

    /**
     * appboyTtl is in seconds and converted to milliseconds, so 1800 gives 1,800,000 ms. The
     * timestamp is written only after the request returns and every attribute has been passed on.
     * If the request throws, the TTL stays expired and the next call tries again.
     */
    private fun fetchApiAttributes() {
        // Default TTL is one hour when no app config is available
        val apiTtl = preguntadosDataSource.appConfig?.appboyTtl
            ?.let { it * 1000L }
            ?: 1000L * 60 * 60
        if (!isTtlExpired(apiAttributes, apiTtl)) return

        try {
            val attributes = dataSource.requestAppboyAttributes()
            attributes?.forEach(::trackApiAttribute)
            markTrackedWithTime(apiAttributes)
        } catch (ex: Exception) {
            logDebug("No se pudo trackear atributos de API, ${ex.message}")
        }
    }

    /**
     * Each attribute fetches the current user on its own. A failed user lookup skips only that
     * attribute, while the TTL timestamp is still written by the caller.
     */
    private fun trackApiAttribute(dto: AppboyAttributeDto) {
        withCurrentUser({ user -> setCustomAttribute(dto, this, user) },
            { logMissingUserForAttribute(this, dto) })
    }

    /**
     * A null listener throws NullPointerException because of `!!`. Removal passes null straight
     * through.
     */
    fun addCustomInAppMessageListener(listener: IHtmlInAppMessageActionListener?) {
        customInAppMessageListener.addObserver(listener!!)
    }

    /**
     * The endpoint provider is installed before `Braze.configure`, so the endpoint rewrite is set
     * up before the key is applied. The feed refresh afterwards may be the first use of the lazy
     * `braze` instance.
     */
    fun configure(context: Context) {
        configureEndpointProvider()
        Braze.configure(context, createBrazeConfig(context))

        refreshNewsFeed()
    }

    fun dismissInAppMessage() {
        BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(false)
    }

    /**
     * An empty user id skips `changeUser` but is still logged.
     */
    fun onLogin(userId: String) {
        if (!TextUtils.isEmpty(userId)) {
            braze.changeUser(userId)
        }
        logDebug("Login with user $userId")
    }

    fun registerForPushNotifications(notificationToken: String) {
        braze.registeredPushToken = notificationToken
    }

    fun removeCustomInAppMessageListener(listener: IHtmlInAppMessageActionListener?) {
        customInAppMessageListener.removeObserver(listener)
    }

    private fun createBrazeConfig(context: Context): BrazeConfig {
        val apiKey = getApiKey(context)
        logDebug("Configuring Appboy with key $apiKey")
        return BrazeConfig.Builder()
            .setApiKey(apiKey)
            .build()
    }

    private fun getApiKey(context: Context): String {
        return context.getString(R.string.braze_key)
    }

    private fun configureEndpointProvider() {
        Braze.setEndpointProvider { applyEndpointAuthority(it) }
    }

    fun trackApiAttributes() {
        AsyncTask.execute { trackApiAttributesInBackground(this) }
    }

    /**
     * Sent at most once per local day for each event and user. The day is marked before sending,
     * so with a null context the day is used up but nothing reaches Braze.
     */
    fun trackCustomEvent(context: Context?, @AppboyCustomEvent.Type customEvent: String) {
        if (isTrackedToday(customEvent)) return

        markTrackedWithTime(customEvent)

        context?.let {
            Braze.getInstance(it).logCustomEvent(customEvent)
        }

        logDebug("Logging event: $customEvent")
    }

    fun trackDateOfBirth(formattedDate: String) {
        try {
            // Parsing happens inside the user callback, which receives the current user.
            braze.getCurrentUser { setDateOfBirth(formattedDate, it) }
        } catch (e: Exception) {
            logDebug("Error when tracking date of birth.")
        }
    }

    /**
     * Uses the same daily gate as `trackCustomEvent`, under a fixed key, and sends through the
     * lazy `braze` instance instead of a passed context.
     */
    fun trackGameWon() {
        if (isTrackedToday(GAME_WON)) return

        markTrackedWithTime(GAME_WON)

        braze.logCustomEvent(GAME_WON)

        logDebug("Logging event: $GAME_WON")
    }

    fun trackPurchase(product: ProductDTO) {
        val productId = product.getProductId(
            marketPlaceName,
            FlavorFeature.applicationVersion.isProVersion()
        )

        // Always reports USD, taken from Locale.US, whatever the product's own currency is.
        val currencyCode = Currency.getInstance(Locale.US).currencyCode
        val price = product.price.toBigDecimal()

        braze.logPurchase(productId, currencyCode, price)

        logDebug("Product: $productId CurrencyCode: $currencyCode Price: $price")
    }

    /**
     * Skipped for good once a successful Facebook fetch has set the flag for this user.
     */
    fun trackStandardAttributes(activity: FragmentActivity) {
        if (hasTracked(standardAttributes)) return
        withCurrentUser({ user -> applyStandardAttributes(this, activity, user) },
            { logMissingUserForStandardAttributes(this) })
    }

    fun unregisterPushNotifications() {
        withCurrentUser({ user -> unsubscribePushNotifications(this, user) },
            { logMissingUserForUnregister(this) })
    }

    /**
     * On failure, a NullPointerException and a breadcrumb are recorded before the fallback runs,
     * so every caller's missing-user path is also reported.
     */
    private fun withCurrentUser(onUserLoaded: (BrazeUser) -> Unit, onUserError: () -> Unit) {
        braze.getCurrentUser(object : IValueCallback<BrazeUser> {
            override fun onSuccess(user: BrazeUser) = onUserLoaded(user)

            override fun onError() {
                ErrorTracker.track(NullPointerException("Error getting AppboyUser"))
                ErrorTracker.leaveBreadcrumb("Error getting AppboyUser")

                onUserError()
            }
        })
    }

    /**
     * Converting through the float's shortest decimal string keeps 0.99f as 0.99 rather than its
     * exact binary value, 0.9900000095367431640625.
     */
    private fun Float.toBigDecimal() = BigDecimal(this.toString())
}
