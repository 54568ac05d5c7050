/*
 * Wires the Flutter side of the app to native code. It holds a lazily built FlutterEngineGroup and
 * builds the "key=value" launch arguments: toggles, product name, Sendbird app id and RAM size. It
 * also registers platform view factories by string id and installs every method channel on an
 * engine. Several helpers take the application context from AndroidComponentsFactory and force it
 * non-null with !!, so they must run only once that context exists. Toggles are read from
 * TogglesModule.togglesService at call time, so the arguments and analytics flags reflect the
 * values present when they are built.
 */
@file:JvmName("ExtensionsKt")

package com.drabenex.preguntados.flutter.channel

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.drabenex.gamescommon.appsflyer.AppsFlyerRepositoryFactory
import com.drabenex.gamescommon.notification.NotificationFactory
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.apprater.intrastructure.factory.AppRaterFactory
import com.drabenex.preguntados.apprater.presentation.ApplicationRater
import com.drabenex.preguntados.classic.flutter.ads.BannerNativeViewFactory
import com.drabenex.preguntados.classic.flutter.currencies.CurrenciesNativeViewFactory
import com.drabenex.preguntados.classic.flutter.currencies.FlutterSpecialCurrenciesChannel
import com.drabenex.preguntados.deeplink.domain.flutter.FlutterDeeplinkProvider
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.facebook.FlavorFacebookChannelDelegate
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.firebase.NotificationServiceFactory
import com.drabenex.preguntados.flutter.channel.appSettings.FlutterAppSettingsRepositoryChannel
import com.drabenex.preguntados.flutter.channel.audio.FlutterAudioControllerChannel
import com.drabenex.preguntados.flutter.channel.audio.FlutterAudioSettingsChannel
import com.drabenex.preguntados.flutter.channel.deeplink.FlutterDeepLinkChannel
import com.drabenex.preguntados.flutter.channel.eventbus.FlutterEventBusChannel
import com.drabenex.preguntados.flutter.channel.invite.FlutterInviteChannel
import com.drabenex.preguntados.flutter.channel.notifications.FlutterLocalNotificationsChannel
import com.drabenex.preguntados.flutter.channel.notifications.FlutterNotificationsChannel
import com.drabenex.preguntados.flutter.channel.notifications.FlutterNotificationsStatusChannel
import com.drabenex.preguntados.flutter.channel.notifications.UserTokenChannel
import com.drabenex.preguntados.flutter.channel.onboarding.FlutterOnboardingChannel
import com.drabenex.preguntados.flutter.channel.profile.FlutterFacebookChannel
import com.drabenex.preguntados.flutter.channel.profile.FlutterProfileChannel
import com.drabenex.preguntados.flutter.channel.purchase.FlutterPurchaseChannel
import com.drabenex.preguntados.flutter.channel.purchase.PurchaseConfirmationInfoMapper
import com.drabenex.preguntados.flutter.channel.purchase.TriviaPassInfoMapper
import com.drabenex.preguntados.flutter.channel.rater.FlutterAppRaterChannel
import com.drabenex.preguntados.flutter.channel.referralprogression.FlutterReferralProgressionFactory
import com.drabenex.preguntados.flutter.channel.share.FlutterGenerateShareLinkChannel
import com.drabenex.preguntados.flutter.channel.subscription.FlutterSubscriptionChannel
import com.drabenex.preguntados.flutter.channel.userproperties.FlutterUserPropertiesRepositoryChannel
import com.drabenex.preguntados.flutter.channel.voiceover.FlutterVoiceOverChannel
import com.drabenex.preguntados.flutter.channel.wallet.WalletFactory
import com.drabenex.preguntados.notifications.permission.ActionsFactory
import com.drabenex.preguntados.onboarding.OnboardingModule
import com.drabenex.preguntados.pet.flutter.FlutterPetChannel
import com.drabenex.preguntados.sendbird.infrastructure.SendbirdCredentialsService
import com.drabenex.preguntados.sendbird.infrastructure.SendbirdFactory
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.ui.dashboard.nativeview.pet.PetNativeViewV2Factory
import com.drabenex.preguntados.utils.techspecs.TechSpecsUtils
import com.google.gson.Gson

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup

/**
 * Toggle name that buildTogglesValue treats as enabled whenever the toggle set does not define it.
 */
private const val flutterDashboardToggle = "is_flutter_dashboard_enabled"

/**
 * Built on first access and reused afterwards; Kotlin's default lazy initializes it once even
 * under concurrent first access. The group is created with the context from
 * AndroidComponentsFactory.
 */
val engines: FlutterEngineGroup by lazy {
    createEngineGroup()
}

/**
 * A getter, not a stored value: every read calls all four builders again, so toggles, the Sendbird
 * id and RAM are looked up afresh. The list order is the order of the arguments Flutter receives.
 */
val flutterArgs: List<String>
    get() = listOf(
        togglesParameter(),
        productNameParameter(),
        sendbirdAppIdParameter(),
        techSpecsParameter(),
    )

/**
 * Used by installChannels to give the rater channel its ApplicationRater, built from the
 * application context.
 */
fun createAppRater(context: Context): ApplicationRater = AppRaterFactory.create(context)

/**
 * Registers three platform view factories on this engine; the Dart side must request views with
 * exactly these id strings.
 */
fun FlutterEngine.configureNativeViews() {
    platformViewsController.registry.registerViewFactory("<question-special-currencies-view>", CurrenciesNativeViewFactory())
    platformViewsController.registry.registerViewFactory("<classic-banner-view>", BannerNativeViewFactory())
    platformViewsController.registry.registerViewFactory("<pet-activity-view-v2>", PetNativeViewV2Factory())
}

/**
 * Each call builds a new, independent group; the shared instance is the one held by engines.
 */
fun createEngineGroup(): FlutterEngineGroup =
    FlutterEngineGroup(
        AndroidComponentsFactory.provideContext()
    )

fun productNameParameter() = "productName=trivia_crack_pro"

/**
 * Fetches the Sendbird app id through the credentials service. The !! throws NullPointerException
 * if AndroidComponentsFactory has no context yet.
 */
fun sendbirdAppIdParameter(): String {
    val context = AndroidComponentsFactory.provideContext()
    val service: SendbirdCredentialsService = SendbirdFactory.createCredentialsService()
    return "sendbirdAppId=${service.getAppId(context!!)}"
}

fun togglesParameter() = "toggles=${buildTogglesValue()}"

/**
 * Reports total RAM from TechSpecsUtils as ramInGb=<value>, with the same non-null context
 * requirement as sendbirdAppIdParameter.
 */
fun techSpecsParameter(): String {
    val context = AndroidComponentsFactory.provideContext()
    return "ramInGb=${TechSpecsUtils.getTotalRamGb(context!!)}"
}

/**
 * Encodes enabled toggles as a count, a colon and comma-joined names. With a and b enabled and the
 * dashboard toggle undefined, the result is "3:a,b,is_flutter_dashboard_enabled". If the dashboard
 * toggle is defined but disabled, it stays out and the result is "2:a,b".
 */
fun buildTogglesValue(): String {
    val toggles: Toggles = TogglesModule.togglesService.findAll()
    // Copied into a mutable set so the default can be added without touching the Toggles object.
    // The set keeps the source iteration order and never counts a name twice.
    val enabledToggles = toggles.enabledToggles.toMutableSet()
    // The dashboard toggle counts as enabled when it is not defined at all.
    if (toggles.get(flutterDashboardToggle) == null) {
        enabledToggles.add(flutterDashboardToggle)
    }
    // With nothing enabled and the dashboard toggle defined, this yields "0:".
    return "${enabledToggles.size}:${enabledToggles.joinToString(",")}"
}

/**
 * Reads two toggles with a false default and passes them into the analytics factories. The flags
 * are read once, when the channel is created here.
 */
fun createAnalyticsChannel(): FlutterAnalyticsChannel {
    val isBrazeCustomAttributesEnabled = TogglesModule.togglesService
        .find("is_braze_custom_attributes_enabled", false).isEnabled
    val isFirebaseEventExtendedWhitelistEnabled = TogglesModule.togglesService
        .find("is_firebase_event_extended_whitelist_enabled", false).isEnabled
    return FlutterAnalyticsChannel(
        AnalyticsFactory.createTrackEventAction(isFirebaseEventExtendedWhitelistEnabled),
        AnalyticsFactory.createTrackAttributeAction(isBrazeCustomAttributesEnabled),
        AnalyticsFactory.createWhiteListEventAction()
    )
}

/**
 * Binds every native channel to this engine. Each channel object is constructed and immediately
 * bound with setupMethods. Depending on its setupMethods signature, a channel gets the activity,
 * the application context, the shared event bus, or only the engine.
 */
fun FlutterEngine.installChannels(activity: FragmentActivity) {
    FlutterDeepLinkChannel(EventBusModule.eventBus).setupMethods(this, activity)
    FlutterNotificationsChannel(
        EventBusModule.eventBus,
        FlutterDeeplinkProvider.provideSetDeeplinkAsBeingInProcess()
    ).setupMethods(this, activity)
    FlutterLocalNotificationsChannel().setupMethods(this, activity)
    // Read once and shared by the channels and repositories below that take a Context rather than
    // the activity.
    val appContext = activity.applicationContext
    // The !! fails fast with NullPointerException if the activity has no application context,
    // before any channel that needs it is built.
    createAnalyticsChannel().setupMethods(this, appContext!!)
    FlutterTogglesChannel().setupMethods(this)
    FlutterMiniShopsChannel().setupMethods(this, activity)
    FlutterAdProviderChannel().setupMethods(this, activity)
    FlutterAdsChannel().setupMethods(this, activity)
    FlutterProductsChannel().setupMethods(this)
    FlutterSubscriptionChannel().setupMethods(this, activity)
    // Purchase confirmations are mapped through a PurchaseConfirmationInfoMapper holding a single
    // TriviaPassInfoMapper.
    FlutterPurchaseChannel(
        PurchaseConfirmationInfoMapper(
            listOf(TriviaPassInfoMapper())
        )
    ).setupMethods(this, activity)
    // Receives the same EventBusModule bus instance given to the deep link and notifications
    // channels above, plus the activity.
    FlutterEventBusChannel().setupMethods(this, EventBusModule.eventBus, activity)
    FlutterNetworkingConfigurationRepositoryChannel().setupMethods(this)
    FlutterUserDataRepositoryChannel().setupMethods(this, appContext)
    FlutterReferralProgressionFactory.createChannel().setupMethods(this, activity)
    WalletFactory.createFlutterWalletChannel().setupMethods(this)
    FlutterAppSettingsRepositoryChannel().setupMethods(this)
    FlutterFacebookChannel(FlavorFacebookChannelDelegate.build()).setupMethods(this, activity)
    FlutterProfileChannel().setupMethods(this, appContext)
    FlutterNetworkingLoginServiceChannel().setupMethods(this)
    FlutterNetworkingAppMaintenanceChannel().setupMethods(this)
    FlutterAudioSettingsChannel().setupMethods(this, activity)
    FlutterVibrationSettingsChannel().setupMethods(this, activity)
    FlutterAudioControllerChannel().setupMethods(this, appContext)
    FlutterInviteChannel().setupMethods(this)
    FlutterGenerateShareLinkChannel().setupMethods(this)
    FlutterBannerChannel().setupMethods(this)
    // The inbox and chat channels each get a notification repository built from the application
    // context, and the inbox channel also gets a new Gson instance.
    FlutterInboxChannel(
        NotificationServiceFactory.createSilentNotificationRepository(appContext),
        Gson()
    ).setupMethods(this)
    FlutterChatChannel(
        NotificationServiceFactory.createChatNotificationsRepository(appContext)
    ).setupMethods(this)
    // The rater is built from the application context, while the channel itself is bound with the
    // activity.
    FlutterAppRaterChannel(createAppRater(appContext)).setupMethods(this, activity)
    FlutterUserPropertiesRepositoryChannel()
        .setupMethods(this)
    // Notification status needs both the activity and a notifications-enabled check built from the
    // application context.
    FlutterNotificationsStatusChannel(
        activity,
        ActionsFactory.createHasNotificationsEnabled(appContext)
    ).setupMethods(this)
    FlutterSpecialCurrenciesChannel().setupMethods(this)
    UserTokenChannel(
        NotificationFactory.createFlutterLocalTokenRepository(appContext)
    ).setupMethods(this)
    FlutterNoAdsChannel(appContext).setupMethods(this)
    FlutterOnboardingChannel(
        OnboardingModule.provideGetOnboardingStatus(appContext)
    ).setupMethods(this)
    FlutterVoiceOverChannel(appContext).setupMethods(this)
    FlutterPetChannel().setupMethods(this)
    FlutterGoogleServicesChannel(appContext).setupMethods(this)
    // The AppsFlyer channel takes its repository from AppsFlyerRepositoryFactory and is bound with
    // the engine alone.
    FlutterAppsFlyerChannel(
        AppsFlyerRepositoryFactory.createRepository()
    ).setupMethods(this)
}
