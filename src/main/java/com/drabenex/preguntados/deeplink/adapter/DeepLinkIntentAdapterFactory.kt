/*
 * Builds and caches one DeepLinkIntentAdapter, wiring it with a map from each handled deep link
 * name to its parser, the Flutter sender, the current flavor and an analytics-backed tracker.
 * provide creates the adapter on its first call and returns that same instance afterwards. The
 * parser map is built once, at that first call, so every parser and its collaborators live as long
 * as the cached adapter. Names that have no entry in the map get no parser, which the adapter
 * turns into an empty result.
 */
package com.drabenex.preguntados.deeplink.adapter

import android.content.Context
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.BonusRouletteSelector
import com.drabenex.preguntados.dashboard.di.DashboardDI
import com.drabenex.preguntados.deeplink.domain.DeepLinkName
import com.drabenex.preguntados.deeplink.domain.flutter.FlutterDeeplinkProvider
import com.drabenex.preguntados.deeplink.infraestructure.AnalyticsDeeplinkTracker
import com.drabenex.preguntados.deeplink.parsers.AccountDeeplinkParser
import com.drabenex.preguntados.deeplink.parsers.AchievementsDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.BonusRouletteDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.CustomEventDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.DeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.FacebookDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.FlutterNotificationEventDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.GachaAlbumDeeplinkParser
import com.drabenex.preguntados.deeplink.parsers.GachaMachineRoomDeeplinkParser
import com.drabenex.preguntados.deeplink.parsers.GachaTradeDeeplinkParser
import com.drabenex.preguntados.deeplink.parsers.HelpDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.InboxDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.InviteFriendsDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.MinishopDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.NewsDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.PetDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.ElreRioDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.ProfileDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.RankingDeeplinkParser
import com.drabenex.preguntados.deeplink.parsers.ReferralProgressionDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.RefreshResourcesDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.SettingsDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.ShareInviteLinkDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.SharingDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.ShopDeeplinkParser
import com.drabenex.preguntados.deeplink.parsers.SurvivalArenaDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.SurvivalDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.TreasureMineDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.TriviaPassDeeplinkParser
import com.drabenex.preguntados.deeplink.parsers.TugOfWarDeepLinkParser
import com.drabenex.preguntados.deeplink.parsers.UACampaignDeepLinkParser
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.flavorfeatures.FlavorFeature
import com.drabenex.preguntados.gacha.deeplinking.GachaDeepLinkCondition
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory
import com.drabenex.preguntados.placements.LastCheck
import com.drabenex.preguntados.placements.LastCheckProvider
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1.SessionGenerator

object DeepLinkIntentAdapterFactory {
    /**
     * Null until the first provide call, and nothing here resets it, so later changes to the
     * flavor or credentials do not rebuild the adapter.
     */
    private var deepLinkIntentAdapter: DeepLinkIntentAdapter? = null

    @JvmStatic
    fun provide(): DeepLinkIntentAdapter {
        // Only the first call reaches this branch; this is the point where the context, flavor,
        // Flutter sender and analytics factories are read.
        if (deepLinkIntentAdapter == null) {
            deepLinkIntentAdapter = DeepLinkIntentAdapter(
                createParsersMap(AndroidComponentsFactory.provideContext()),
                FlutterDeeplinkProvider.provideSend(),
                FlavorFeature.currentFlavor,
                AnalyticsDeeplinkTracker(AnalyticsFactory.createTrackEventAction())
            )
        }
        // Non-null here because the branch above assigned it whenever it was null.
        return deepLinkIntentAdapter!!
    }

    /**
     * Every key gets a parser instance created now; SHOP and GACHA_SHOP are the only keys using
     * the same parser class, each with its own instance.
     */
    private fun createParsersMap(context: Context): HashMap<DeepLinkName, DeepLinkParser> {
        // One track-event action is shared by the settings and Facebook parsers; the adapter's
        // tracker is given a separately created one in provide.
        val trackEvent = AnalyticsFactory.createTrackEventAction()
        // Fetched once and reused for the session generator and the ladder parser, while the
        // profile parser and getUserId request the instance again.
        val credentialsManager = CredentialsManager.getInstance()
        val parsersMap: HashMap<DeepLinkName, DeepLinkParser> = hashMapOf()
        parsersMap[DeepLinkName.SURVIVAL_ARENA] = SurvivalArenaDeepLinkParser()
        parsersMap[DeepLinkName.SURVIVAL] = SurvivalDeepLinkParser()
        parsersMap[DeepLinkName.NEWS] = NewsDeepLinkParser()
        parsersMap[DeepLinkName.ACHIEVEMENTS] = AchievementsDeepLinkParser()
        parsersMap[DeepLinkName.SETTINGS] = SettingsDeepLinkParser(trackEvent)
        parsersMap[DeepLinkName.HELP] = HelpDeepLinkParser()
        parsersMap[DeepLinkName.FACEBOOK] = FacebookDeepLinkParser(trackEvent)
        parsersMap[DeepLinkName.MY_PROFILE] = ProfileDeepLinkParser(CredentialsManager.getInstance())
        // The PIC_DUEL key is served by ElreRioDeepLinkParser, whose session generator is built on
        // the credentials fetched above.
        parsersMap[DeepLinkName.PIC_DUEL] = ElreRioDeepLinkParser(SessionGenerator(credentialsManager))
        // The tug of war parser gets the toggles service plus a LastCheck keyed by tug_of_war; the
        // user id reaches it through a lambda, so it is read each time LastCheck invokes it rather
        // than fixed now.
        parsersMap[DeepLinkName.TUG_OF_WAR] = TugOfWarDeepLinkParser(TogglesModule.getTogglesService(), createLastCheck(context))
        parsersMap[DeepLinkName.LADDER] = TreasureMineDeepLinkParser(credentialsManager)
        parsersMap[DeepLinkName.RANKING] = RankingDeeplinkParser()
        // The pet and trivia pass parsers each get their own Flutter deeplink forward, built from
        // a freshly requested context rather than the context parameter.
        parsersMap[DeepLinkName.PET] = PetDeepLinkParser(
            DashboardDI.provideFlutterDeeplinkForward(AndroidComponentsFactory.provideContext()),
            TogglesModule.getTogglesService()
        )
        parsersMap[DeepLinkName.CUSTOM_EVENT] = CustomEventDeepLinkParser()
        parsersMap[DeepLinkName.TRIVIA_PASS] = TriviaPassDeeplinkParser(DashboardDI.provideFlutterDeeplinkForward(
                AndroidComponentsFactory.provideContext()
            ))
        parsersMap[DeepLinkName.MINISHOP] = MinishopDeepLinkParser()
        parsersMap[DeepLinkName.INVITE_FRIENDS] = InviteFriendsDeepLinkParser()
        parsersMap[DeepLinkName.SHARING] = SharingDeepLinkParser()
        parsersMap[DeepLinkName.SHARE_LINK] = ShareInviteLinkDeepLinkParser()
        parsersMap[DeepLinkName.REFERRAL_PROGRESSION] = ReferralProgressionDeepLinkParser(TogglesModule.getTogglesService())
        parsersMap[DeepLinkName.BONUS_ROULETTE] = BonusRouletteDeepLinkParser(BonusRouletteSelector, TogglesModule.getTogglesService())
        parsersMap[DeepLinkName.FLUTTER_NOTIFICATION_EVENT] = FlutterNotificationEventDeepLinkParser(EventBusModule.eventBus)
        parsersMap[DeepLinkName.FLUTTER_INBOX] = InboxDeepLinkParser()
        parsersMap[DeepLinkName.UA_CAMPAIGN] = UACampaignDeepLinkParser()
        parsersMap[DeepLinkName.REFRESH_RESOURCES] = RefreshResourcesDeepLinkParser(UserInventoryProviderFactory.provide())
        // Each gacha parser receives its own GachaDeepLinkCondition instance.
        parsersMap[DeepLinkName.GACHA_MACHINE_ROOM] = GachaMachineRoomDeeplinkParser(GachaDeepLinkCondition())
        parsersMap[DeepLinkName.GACHA_ALBUM] = GachaAlbumDeeplinkParser(GachaDeepLinkCondition())
        parsersMap[DeepLinkName.GACHA_TRADE] = GachaTradeDeeplinkParser(GachaDeepLinkCondition())
        parsersMap[DeepLinkName.SHOP] = ShopDeeplinkParser()
        parsersMap[DeepLinkName.GACHA_SHOP] = ShopDeeplinkParser()
        parsersMap[DeepLinkName.ACCOUNT] = AccountDeeplinkParser()
        return parsersMap
    }

    /**
     * The LastCheck service is created with the tug_of_war key and a user id supplier backed by
     * getUserId.
     */
    private fun createLastCheck(context: Context): LastCheck {
        return LastCheckProvider.createLastCheckService(context, { getUserId() }, "tug_of_war")
    }

    /**
     * Asks the current CredentialsManager instance on every call, so it returns whatever id the
     * credentials hold at that moment.
     */
    private fun getUserId() = CredentialsManager.getInstance().userId
}
