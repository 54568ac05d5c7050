/*
 * Turns a tapped dashboard banner into an action chosen by its action type and target string. The
 * action can launch another app, open a popup (a packs dialog, a timed promotion or a social
 * dialog), open an in-app section, open a URL or open an Amazon product page. executeBannerAction
 * is the only entry point. It hands off to private helpers that build intents and start them on
 * the constructor's context. Three dialog fields remember the last promotion, Facebook and Twitter
 * dialog, so a repeated tap does not stack a second copy. The rate and translate sections load a
 * question factory configuration asynchronously. Those subscriptions collect in one
 * CompositeDisposable that destroy() disposes; any load added after that is disposed at once.
 */
package com.drabenex.preguntados.ui.dashboard.banners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import com.amazon.gear.androidclientlib.GearSDK
import com.drabenex.gamescommon.dashboard.impl.banner.BannerActionProvider
import com.drabenex.gamescommon.dashboard.impl.banner.BannerManager
import com.drabenex.gamescommon.datasource.dto.BannerItemDTO
import com.drabenex.gamescommon.datasource.dto.enums.BannerActionType
import com.drabenex.gamescommon.resources.ResourceManager
import com.drabenex.gamescommon.resources.ResourceManager.ScreenDensity
import com.drabenex.preguntados.deeplinking.DeepLinkParser
import com.drabenex.preguntados.deeplinking.ExternalAppLauncher
import com.drabenex.preguntados.profile.ProfileActivity
import com.drabenex.preguntados.promotion.core.domain.Promotion
import com.drabenex.preguntados.promotion.core.factory.Promotions
import com.drabenex.preguntados.promotion.ui.BannerPromotionBuyDialogV2
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration
import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigInstanceProvider
import com.drabenex.preguntados.shop.presentation.window.ShopActivity
import com.drabenex.preguntados.singlemode.v3.presentation.main.view.SingleModeActivity
import com.drabenex.preguntados.social.FacebookLikeDialogV2
import com.drabenex.preguntados.social.TwitterFollowDialogV2
import com.drabenex.preguntados.trivialive.PreguntadosTriviaLiveConfiguration
import com.drabenex.preguntados.trivialive.v3.presentation.TriviaLiveActivity
import com.drabenex.preguntados.ui.achievements.AchievementsActivity
import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.view.PacksDialog
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity
import com.drabenex.preguntados.ui.gacha.album.GachaAlbumActivity
import com.drabenex.preguntados.ui.gacha.factory.GachaFactory
import com.drabenex.preguntados.ui.gacha.machines.GachaMachineRoomActivity
import com.drabenex.preguntados.ui.gacha.tutorial.dashboard.states.TutorialNotStartedState
import com.drabenex.preguntados.ui.gacha.tutorial.machine.MachineRoomTutorial
import com.drabenex.preguntados.ui.newgame.factory.NewGameActivityFactory
import com.drabenex.preguntados.ui.questionsfactory.QuestionsFactoryActivity
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.RateQuestionActivity
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.RateQuestionWarningDialog
import com.drabenex.preguntados.ui.questionsfactory.suggestquestion.SuggestQuestionActivity
import com.drabenex.preguntados.ui.questionsfactory.suggestquestion.SuggestQuestionWarningDialog
import com.drabenex.preguntados.ui.questionsfactory.translatequestion.TranslateQuestionActivity
import com.drabenex.preguntados.ui.settings.AccountActivity
import com.drabenex.preguntados.ui.settings.SettingsActivity
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.utils.Logger

import java.util.Date

/**
 * Each dependency is injected. The parser splits pack targets, the banner manager supplies the
 * time banners were last updated, and the launcher opens other apps.
 */
class PreguntadosBannerActionProviderV2(private val context: Context,
                                        private val bannerManager: BannerManager,
                                        private val externalAppLauncher: ExternalAppLauncher,
                                        private val packsTargetParser: PacksTargetParser) : BannerActionProvider {

    /**
     * The last promotion dialog shown is kept only so canShowPromotionDialog can check whether it
     * is still on screen.
     */
    private var promotionDialog: BannerPromotionBuyDialogV2? = null
    private var facebookLikeDialog: FacebookLikeDialogV2? = null
    private var twitterFollowDialog: TwitterFollowDialogV2? = null
    /**
     * Holds every configuration subscription until destroy(), so no pending load can open an
     * activity afterwards.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The context parameter is ignored: every helper uses the constructor's context. A banner with
     * a null action does nothing.
     */
    override fun executeBannerAction(context: Context, banner: BannerItemDTO) {
        val action = banner.action
        val target = banner.target
        action?.let {
            when (action) {
                BannerActionType.OPEN_APP -> launchApp(target)
                BannerActionType.OPEN_POPUP -> openPopup(banner, target)
                // Section names are lowercased first, so a target of "Shop" still matches "shop".
                BannerActionType.OPEN_SECTION -> openSection(target.toLowerCase())
                BannerActionType.OPEN_URL -> openUrl(target)
                BannerActionType.OPEN_AMAZON -> openAmazon(target)
            }
        }
    }

    /**
     * The order matters. A valid pack target always wins. Next comes a timed promotion. The social
     * dialogs are the fallback only when buildPromotion returns null, not when a promotion dialog
     * is already showing.
     */
    private fun openPopup(banner: BannerItemDTO, target: String) {
        if (packsTargetParser.isValidPackAction(target)) {
            showPacksDialog(target)
        } else {
            buildPromotion(banner)?.let {
                if (canShowPromotionDialog()) {
                    BannerPromotionBuyDialogV2(context, it).apply {
                        show()
                        promotionDialog = this
                    }
                }
            } ?: openSocialDialog(target)
        }
    }

    /**
     * This is true when no promotion dialog was ever created or the last one has been dismissed.
     */
    private fun canShowPromotionDialog() = promotionDialog?.isShowing?.not() ?: true

    private fun showPacksDialog(target: String) {
        // The parser's get() results are read without a check, because this method runs only after
        // isValidPackAction accepted the same target.
        var imageName = packsTargetParser.getImageFrom(target).get() as String
        imageName = buildImageName(imageName)
        val productId: String = packsTargetParser.getProductIdFrom(target).get() as String
        val dialog = PacksDialog(context, imageName, productId)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * The XXHDPI argument is passed to getScreenDensity along with the context. If the density
     * value were D, an image name "pack" would become "pack_D.png".
     */
    private fun buildImageName(imageName: String) = "${imageName}_${ResourceManager.getScreenDensity(context, ScreenDensity.XXHDPI).value}.png"

    /**
     * A promotion is built only while it is still running: last update time plus remainingTime.
     * For example, a last update at 1,000,000 ms with remainingTime 60,000 expires at 1,060,000
     * ms. At 1,050,000 ms the promotion is built; from 1,060,000 ms on, null is returned. A
     * missing update time also gives null.
     */
    private fun buildPromotion(banner: BannerItemDTO): Promotion? {
        val lastUpdatedMS = bannerManager.getLastUpdateTimeMs(context)
        lastUpdatedMS?.let { lastUpdatedMS ->
            val lastUpdatedDate = Date(lastUpdatedMS)
            val expirationMs = lastUpdatedMS + banner.remainingTime
            if (System.currentTimeMillis() < expirationMs) {
                try {
                    return Promotions.provideFactory().build(banner.target, lastUpdatedDate.time, banner.remainingTime)
                } catch (ex: IllegalArgumentException) {
                    Logger.d("PreguntadosBannerActionProvider", "Se envio un target no conocido: ${banner.target}")
                }
            }
        } ?: return null
        return null
    }

    /**
     * Targets other than these two are ignored silently.
     */
    private fun openSocialDialog(target: String) {
        when (target) {
            "follow_twitter" -> showTwitterFollowDialog()
            "like_facebook" -> showFacebookLikeDialog()
        }
    }

    private fun showTwitterFollowDialog() {
        if (canShowTwitterFollowDialog()) {
            // This dialog needs an Activity, so the constructor context must be one whenever a
            // "follow_twitter" banner is tapped.
            TwitterFollowDialogV2(context as Activity).apply {
                show()
                twitterFollowDialog = this
            }
        }
    }

    private fun showFacebookLikeDialog() {
        if (canShowFacebookLikeDialog()) {
            FacebookLikeDialogV2(context).apply {
                show()
                facebookLikeDialog = this
            }
        }
    }

    private fun canShowTwitterFollowDialog() = twitterFollowDialog?.isShowing?.not() ?: true

    private fun canShowFacebookLikeDialog() = facebookLikeDialog?.isShowing?.not() ?: true

    /**
     * Each branch either returns an intent that is started at the end, or returns null. A null
     * means the branch handles its own flow (warning dialog or async load) or the section is
     * unavailable.
     */
    private fun openSection(target: String) {
        val intent: Intent? = when (target) {
            "account" -> AccountActivity.getIntent(context)
            "achievements" -> AchievementsActivity.getIntent(context)
            "factory" -> QuestionsFactoryActivity.getIntent(context)
            "factory_rate" -> {
                // The rate flow may first show a warning and then loads the configuration
                // asynchronously, so it starts its activity later itself.
                openRateQuestion()
                null
            }
            "factory_suggest" -> getSuggestQuestionIntent()
            "factory_translate" -> {
                loadTranslateConfig()
                null
            }
            "newgame" -> {
                NewGameActivityFactory().newIntent(context)
            }
            "profile" -> ProfileActivity.getIntent(context, 0, "")
            "rankings" -> DashboardTabsActivity.getIntent(context).apply { putExtra("tab_index", DeepLinkParser.TAB_RANKINGS_EXTRA.toInt()) }
            "settings" -> SettingsActivity.getIntent(context)
            "shop" -> ShopActivity.newIntent(context, "FEATURED_TAB")
            "machine_room" -> if (isGachaUnlocked()) GachaMachineRoomActivity.getIntent(context, "DASHBOARD") else null
            "album" -> if (isGachaUnlocked()) GachaAlbumActivity.getIntent(context) else null
            "triviaton" -> SingleModeActivity.newIntent(context)
            "trivialive" -> TriviaLiveActivity.newIntent(context, PreguntadosTriviaLiveConfiguration())
            else -> null
        }
        intent?.let { launchIntent(intent) }
    }

    private fun openRateQuestion() {
        // A warning is shown until the user has accepted it once. After that the configuration
        // loads directly.
        if (QuestionsFactoryActivity.needToShowRateQuestionWarning(context)) {
            showRateQuestionWarning()
        } else {
            loadRateConfig()
        }
    }

    private fun getSuggestQuestionIntent(): Intent? {
        // When the warning is needed, the dialog's accept callback launches the activity later, so
        // no intent is returned now.
        return if (QuestionsFactoryActivity.needToShowSuggestQuestionWarning(context)) {
            showSuggestQuestionWarning()
            null
        } else {
            SuggestQuestionActivity.getIntent(context)
        }
    }

    private fun showRateQuestionWarning() {
        RateQuestionWarningDialog(context).apply {
            // Accepting the dialog calls back into onRateWarningAccepted on this provider.
            setAcceptButtonAction(RateWarningAcceptAction(this@PreguntadosBannerActionProviderV2))
            show()
        }
    }

    /**
     * The flag is cleared first, so later taps skip the warning; then the same config load as the
     * no-warning path runs.
     */
    fun onRateWarningAccepted() {
        QuestionsFactoryActivity.setNoNeedToShowRateQuestionWarning(context)
        loadRateConfig()
    }

    private fun showSuggestQuestionWarning() {
        SuggestQuestionWarningDialog(context).apply {
            setSuggestButtonClicked(SuggestWarningAcceptAction(this@PreguntadosBannerActionProviderV2))
            show()
        }
    }

    /**
     * Mirrors the rate flow, but the suggest activity needs no configuration, so it is started
     * directly.
     */
    fun onSuggestWarningAccepted() {
        QuestionsFactoryActivity.setNoNeedToShowSuggestQuestionWarning(context)
        val intent = SuggestQuestionActivity.getIntent(context)
        launchIntent(intent)
    }

    private fun isGachaUnlocked(): Boolean {
        val machineRoomTutorial: MachineRoomTutorial = GachaFactory.getMachineRoomTutorial()
        // Gacha counts as unlocked once the last dashboard slot is no longer free, or once the
        // tutorials before the machine room tutorial are finished.
        return !TutorialNotStartedState(context).isLastSlotFree || machineRoomTutorial.hasFinishedPreviousTutorials()
    }

    private fun loadRateConfig() {
        // The schedulers come from RXUtils.applySingleSchedulers. On success RateConfigReceiver
        // opens the rate activity and ignores the configuration; errors are swallowed, so a failed
        // load leaves the tap with no visible effect.
        val subscription = QuestionFactoryConfigInstanceProvider
                .provide()
                .build()
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(RateConfigReceiver(this), IgnoreRateConfigError)
        disposables.add(subscription)
    }

    fun openRateQuestionActivity() {
        context.startActivity(RateQuestionActivity.getIntent(context))
    }

    private fun loadTranslateConfig() {
        // This is the same load as the rate flow, but here the configuration is passed on to the
        // translate activity.
        val subscription = QuestionFactoryConfigInstanceProvider
                .provide()
                .build()
                .compose(RXUtils.applySingleSchedulers())
                .subscribe(TranslateConfigReceiver(this), IgnoreTranslateConfigError)
        disposables.add(subscription)
    }

    private fun openTranslateQuestionActivity(config: QuestionFactoryConfiguration) {
        context.startActivity(TranslateQuestionActivity.getIntent(context, config))
    }

    // The target has the form "<tracking id>|<product id>".
    private fun openAmazon(target: String) {
        // The target must hold both parts. dropLastWhile removes only trailing empty pieces, so
        // "tag|B00X" gives ["tag", "B00X"]. Without a "|", reading data[1] throws before the try
        // below is reached.
        val data = target.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val partnerTrackingId = data[0]
        val productId = data[1]
        val gearSDK = GearSDK.init(context.applicationContext)

        // Whether the shopping app is installed decides the link: its own URL scheme if it is,
        // otherwise a web product page. The tracking id goes into the ref parameter in both cases.
        var productURL = if (gearSDK.isAmazonShoppingAppInstalled) {
            String.format("com.amazon.mobile.shopping://amazon.com/products/%s?ref=%s", productId, partnerTrackingId)
        } else {
            String.format("http://www.amazon.com/dp/%s?ref_=%s", productId, partnerTrackingId)
        }

        // Any failure to start the view intent, such as no app able to handle it, is logged and
        // dropped.
        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(productURL))
            context.startActivity(i)
        } catch (e: Exception) {
            Logger.d("PreguntadosBannerActionProvider", "Couldn´t redirect to Amazon")
        }
    }

    private fun launchIntent(intent: Intent) {
        context.startActivity(intent)
    }

    /**
     * Unlike openAmazon, this has no try, so a failure from startActivity reaches the caller of
     * executeBannerAction.
     */
    private fun openUrl(target: String) {
        launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
    }

    private fun launchApp(target: String) {
        externalAppLauncher.launchApp(target)
    }

    /**
     * Disposing cancels in-flight configuration loads. Their receivers then never run, so no rate
     * or translate activity opens after this call.
     */
    fun destroy() {
        disposables.dispose()
    }

    /**
     * Passed as the success consumer. It holds a reference to the provider until the subscription
     * ends or is disposed.
     */
    private class RateConfigReceiver(private val provider: PreguntadosBannerActionProviderV2) : Consumer<QuestionFactoryConfiguration> {

        override fun accept(config: QuestionFactoryConfiguration) {
            provider.openRateQuestionActivity()
        }
    }

    /**
     * Configuration errors on the rate flow are dropped without logging.
     */
    private object IgnoreRateConfigError : Consumer<Throwable> {

        override fun accept(error: Throwable) {
        }
    }

    private class TranslateConfigReceiver(private val provider: PreguntadosBannerActionProviderV2) : Consumer<QuestionFactoryConfiguration> {

        override fun accept(config: QuestionFactoryConfiguration) {
            provider.openTranslateQuestionActivity(config)
        }
    }

    /**
     * Configuration errors on the translate flow are dropped without logging.
     */
    private object IgnoreTranslateConfigError : Consumer<Throwable> {

        override fun accept(error: Throwable) {
        }
    }

    /**
     * Adapts the provider callback to the Function0 expected by the warning dialog's accept
     * button.
     */
    private class RateWarningAcceptAction(private val provider: PreguntadosBannerActionProviderV2): Function0<Unit> {

        override fun invoke() {
            provider.onRateWarningAccepted()
        }
    }

    /**
     * Adapts the provider callback to the Function0 expected by the suggest dialog's button.
     */
    private class SuggestWarningAcceptAction(private val provider: PreguntadosBannerActionProviderV2) : Function0<Unit> {

        override fun invoke() {
            provider.onSuggestWarningAccepted()
        }
    }

    companion object
}
