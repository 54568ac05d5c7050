/*
 * Shows the single-mode end-of-game score screen. It reads a serialized Game from the fragment
 * arguments, inflates one of two layouts chosen by a missions toggle, and builds a presenter
 * through SingleModeFactory from this view, the game, the host activity (as the main view) and a
 * banner ad space. The presenter then drives the screen through the View callbacks such as
 * showScore, showCredits, showAttempts and showPlay. The fragment passes lifecycle steps and
 * button clicks back to it. Rewarded video and interstitial spaces are created and preloaded with
 * the view and disposed with it, and the mini shop manager is registered only between onStart and
 * onStop.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.drabenex.ads.AdsModule
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.isAvailable
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.attempts.AttemptsFragmentBuilder
import com.drabenex.preguntados.attempts.AttemptsProvider
import com.drabenex.preguntados.attempts.presentation.renew.AdLoader
import com.drabenex.preguntados.attempts.presentation.renew.EventObserver
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.singlemode.v3.core.domain.Game
import com.drabenex.preguntados.singlemode.v3.infrastructure.SingleModeMiniShops
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.SingleModeFactory
import com.drabenex.preguntados.singlemode.v3.infrastructure.services.MissionsToggleService
import com.drabenex.preguntados.singlemode.v3.presentation.MiniShops
import com.drabenex.preguntados.singlemode.v3.presentation.info.AttemptsViewData
import com.drabenex.preguntados.singlemode.v3.presentation.main.SingleModeMainContract
import com.drabenex.preguntados.singlemode.v3.presentation.score.SingleModeScoreContract
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.widgets.inventory.InventoryItemView
import com.drabenex.tools.widget.CustomFontTextView

class SingleModeScoreFragment : Fragment(), SingleModeScoreContract.View {

    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private val soundPlayer: SoundPlayer = SoundPlayer()
    private val miniShops: MiniShops = SingleModeMiniShops()
    private val missionsToggleService = MissionsToggleService(TogglesModule.getTogglesService())
    /**
     * These view delegates are read only through the get...() helpers below, which are first used
     * in onViewCreated or in presenter callbacks, after the layout has been inflated.
     */
    private val missionWidgetDelegate = bind<View>(com.drabenex.preguntados.pro.R.id.single_mode_mission_widget_score_view)
    private val tryAgainButtonDelegate = bind<View>(com.drabenex.preguntados.pro.R.id.try_again_button)
    private val closeButtonDelegate = bind<View>(com.drabenex.preguntados.pro.R.id.score_close_button)
    private val creditsInventoryItemViewDelegate =
        bind<InventoryItemView>(R.id.credits_inventory_item)
    /**
     * Set in onAttach by casting the host context, so the hosting activity must implement
     * SingleModeMainContract.View; onCreateView passes it to the presenter factory.
     */
    private lateinit var mainView: SingleModeMainContract.View
    private lateinit var presenter: SingleModeScoreContract.Presenter
    private lateinit var scoreResourcesProvider: ScoreResourcesProvider
    /**
     * Both spaces stay null until onCreateView, so every use goes through a safe call, including
     * disposal in onDestroyView.
     */
    private var videoSpace: AdSpace? = null
    private var interstitialSpace: AdSpace? = null

    private fun createBannerAdSpace(view: View) =
        AdsModule.getAdProvider().embedded(createBannerTargetConfig(view), "banner_single_mode_end")

    private fun createBannerTargetConfig(view: View): EmbeddedAdTargetConfig {
        // The chosen layout must contain banner_container_v2 or this throws at once; activity!!
        // holds because this runs during onCreateView, while the fragment is attached.
        val container = view.findViewById<ViewGroup>(R.id.banner_container_v2)!!
        return EmbeddedAdTargetConfig(activity!!, container, this)
    }

    /**
     * The close button is wired separately in onViewCreated; these two clicks go to the presenter,
     * which decides whether to restart or open the credits mini shop.
     */
    private fun bindClickListeners() {
        getTryAgainButton().setOnClickListener { presenter.onTryAgainButtonClicked() }
        getCreditsInventoryItemView().setOnClickListener { presenter.showMiniShop() }
    }

    // Exposes the rewarded video space to the attempts module, translating ad events to loader events.
    private fun createAdLoaderFrom() = object : AdLoader {

        override fun isAvailable() = videoSpace.isAvailable()

        override fun removeObservers() {
            videoSpace?.clearObservers()
        }

        override fun show() {
            videoSpace?.show()
        }

        override fun trackOpportunity() {
            videoSpace?.trackOpportunity()
        }

        // Clearing first means this loader keeps at most one observer on the space, so a second
        // call replaces the first; ad events other than the four mapped types are ignored.
        override fun addObserver(eventObserver: EventObserver) {
            videoSpace?.clearObservers()
            videoSpace?.addObserver(object : Observer<AdSpaceEvent> {

                override fun notify(event: AdSpaceEvent) {
                    when (event.type) {
                        AdSpaceEventType.CANCELED -> eventObserver.notify(AdLoader.Event.CANCELED)
                        AdSpaceEventType.SHOW -> eventObserver.notify(AdLoader.Event.SHOW)
                        AdSpaceEventType.COMPLETED -> eventObserver.notify(AdLoader.Event.COMPLETED)
                        AdSpaceEventType.LOADED -> eventObserver.notify(AdLoader.Event.LOADED)
                        else -> {
                        }
                    }
                }
            })
        }
    }

    private fun loadVideoAdSpace() {
        // Preloading right after creation gives the rewarded video time to load before the
        // presenter can ask for it.
        videoSpace = activity.fullscreenAdSpace("rewarded_general") { placement = "single-mode" }
        videoSpace?.preload()
    }

    private fun getCloseButton() = closeButtonDelegate.value

    private fun getCreditsInventoryItemView() = creditsInventoryItemViewDelegate.value

    private fun getMissionWidget() = missionWidgetDelegate.value

    private fun getTryAgainButton() = tryAgainButtonDelegate.value

    private fun loadInterstitialAdSpace() {
        // Unlike the video space, this one is built from the fragment itself and carries the
        // single-mode interstitial tracking properties.
        interstitialSpace =
            fullscreenAdSpace("interstitial_single_mode") {
                customTrackingProperties = InterstitialTrackingProperties.single()
            }
        interstitialSpace?.preload()
    }

    /**
     * Pro builds count as ad-free; the answer decides whether the attempts fragment is built with
     * or without its pop-up.
     */
    private fun shouldShowAds() = !InstanceCache.get(AppVersion::class.java).isPro()

    override fun close() {
        activity?.finish()
    }

    override fun hideLoading() = FragmentUtils.showLoadingDialog(this, false)

    override fun isActive() = isAdded

    /**
     * Only the missions v3 toggle switches layouts; both layouts must provide every id that this
     * class looks up.
     */
    private fun getLayoutResId() = when {
        missionsToggleService.isV3Enabled() -> R.layout.fragment_score_single_mode_v3_missions_v3
        else -> R.layout.fragment_score_single_mode_v3
    }

    /**
     * replace swaps in a fresh attempts fragment on each call instead of stacking them in the
     * container.
     */
    private fun loadAttemptsFragment() {
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.single_mode_score_attempts_container,
                AttemptsFragmentBuilder()
                    .backgroundResource(R.drawable.background_single_mode_credits_container)
                    .let { if (shouldShowAds()) it.withPopUp() else it.withoutPopUp() }
                    .build("single_mode")
            )
            .commitAllowingStateLoss()
    }

    /**
     * Results are forwarded so a purchase started from the mini shop can complete after the store
     * activity returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        miniShops.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * If the host is not a SingleModeMainContract.View, the cast failure is logged, an error toast
     * is shown and the activity is finished, so the score screen never runs without its main view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainView = context as SingleModeMainContract.View
        } catch (ex: ClassCastException) {
            exceptionLogger.log(ex)
            showUnknownError()
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything else, so a fragment created without a game fails here with
        // IllegalArgumentException rather than later in onCreateView.
        checkArguments()
        scoreResourcesProvider = ScoreResourcesProvider(context!!)
        // The attempts fragment that this screen hosts registers its own video loader (the
        // module's "rewarded_general" space) in the attempts module's repository.
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutResId(), container, false)
        // checkArguments already ensured the key exists; getGame casts the Serializable back to
        // the Game stored by putGame.
        val game = getGame(arguments!!)
        // The presenter is created here rather than in onCreate because the banner space needs the
        // inflated view's container, so presenter callbacks are only valid from this point.
        presenter = SingleModeFactory.createScorePresenter(this, game, mainView, createBannerAdSpace(view))
        loadVideoAdSpace()
        loadInterstitialAdSpace()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The presenter is told first, then both fullscreen spaces are released; the next onCreateView
     * creates and preloads new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
        interstitialSpace?.dispose()
        videoSpace?.dispose()
    }

    /**
     * Paired with onStop: the shop manager is registered on the same AppCompatActivity it is later
     * unregistered from, so the two calls must stay symmetric.
     */
    override fun onStart() {
        super.onStart()
        presenter.onViewStarted()
        miniShops.registerShopManager(activity as AppCompatActivity)
    }

    override fun onStop() {
        super.onStop()
        presenter.onViewStopped()
        miniShops.unRegisterShopManager(activity as AppCompatActivity)
    }

    /**
     * Listeners are bound before presenter.onViewCreated so that anything the presenter shows in
     * response is already clickable.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        getCloseButton().setOnClickListener { presenter.onCloseButtonClicked() }
        presenter.onViewCreated()
    }

    override fun playCollectPrizeSound() {
        soundPlayer.playWinDuel()
    }

    override fun showAttempts(attempts: AttemptsViewData) {
        // After state is saved, no fragment transaction is attempted and the try-again button
        // keeps its current visibility; otherwise the attempts fragment takes the button's place.
        if (!isStateSaved()) {
            getTryAgainButton().visibility = View.GONE
            loadAttemptsFragment()
        }
    }

    /**
     * The text for the multiplier comes from ScoreResourcesProvider, so a value such as 1.5 is
     * rendered however that provider formats it.
     */
    override fun showBonusByHighScore(multiplier: Float) {
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_score_box_bonus_multiplier_text)!!.text =
            scoreResourcesProvider.getBonusMultiplierText(multiplier)
    }

    /**
     * Credits appear as a plain decimal string, so 1500 is shown as "1500".
     */
    override fun showCredits(credits: Long) {
        getCreditsInventoryItemView().visibility = View.VISIBLE
        getCreditsInventoryItemView().displayText(credits.toString())
    }

    override fun showCreditsMiniShop() = miniShops.showCreditsMiniShop(activity as AppCompatActivity)

    override fun showLoading() = FragmentUtils.showLoadingDialog(this, true)

    override fun showMission() {
        getMissionWidget().visibility = View.VISIBLE
    }

    override fun showPlay() {
        getTryAgainButton().visibility = View.VISIBLE
    }

    /**
     * Fills five text fields from the game: the title, last score, base reward, high score and
     * total reward. requireView throws if this is called after the view is destroyed.
     */
    override fun showScore(game: Game) {
        requireView().findViewById<CustomFontTextView>(R.id.title)!!.text =
            scoreResourcesProvider.getGameEndTitleText(game)
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_last_score_text)!!.text =
            game.getLastScore().toString()
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_score_box_reward_text)!!.text =
            game.getBaseReward().toString()
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_high_score_flag_high_score_text)!!.text =
            game.getHighScore().toString()
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_final_score_text)!!.text =
            game.getTotalReward().toString()
    }

    override fun showUnknownError() =
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()

    /**
     * GAME_ARGUMENT is the single bundle key that putGame, hasGame and getGame all read or write.
     */
    companion object {
        private const val GAME_ARGUMENT = "game_key"

        private fun putGame(bundle: Bundle, game: Game) = bundle.apply {
            putSerializable(GAME_ARGUMENT, game)
        }

        private fun hasGame(bundle: Bundle) = bundle.containsKey(GAME_ARGUMENT)

        private fun getGame(bundle: Bundle) = bundle.getSerializable(GAME_ARGUMENT) as Game

        // Use this instead of the constructor: it stores the game under GAME_ARGUMENT, which
        // checkArguments and onCreateView require.
        fun newFragment(game: Game): Fragment =
            SingleModeScoreFragment().apply { arguments = Bundle().apply { putGame(this, game) } }
    }

    private fun checkArguments() {
        // require throws IllegalArgumentException with this message when either the bundle or the
        // game entry is missing.
        require(arguments != null && hasGame(arguments!!)) {
            "Fragment needs a score object"
        }
    }

}
