/*
 * Shows the end-of-game score screen for single mode and passes each button press and lifecycle
 * step to a presenter, which calls back into the view methods here. Those callbacks fill in the
 * score texts, toggle loading, play a sound, close the activity and drive banner ads. The Game
 * travels serialized in the fragment arguments, written by newFragment and read in onCreate.
 * onAttach must set the main view before onCreate builds the presenter with it. Banner calls map
 * an ad server to one of four layout views and use that view as its banner manager.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.view

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.drabenex.ads.core.domain.AdServer
import com.drabenex.ads.core.domain.AdSpace
import com.drabenex.adsinterface.IAdsBannerManager
import com.drabenex.ads.interstitial.InterstitialProvider
import com.drabenex.preguntados.ads.v2.providers.InterstitialProviderFactory
import com.drabenex.preguntados.analytics.AdAnalyticsListener
import com.drabenex.preguntados.analytics.DefaultAdAnalytics
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.pro.R
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.SingleModeFactory
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract
import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.`SingleModeScoreContract$Presenter`
import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.`SingleModeScoreContract$View`
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.ui.game.question.EmptyAdsBannerManager
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger

class SingleModeScoreFragment : Fragment(), `SingleModeScoreContract$View` {

    /**
     * Created in onCreate, so showScore and showBonusByHighScore only work once onCreate has run.
     */
    private lateinit var scoreResourcesProvider: ScoreResourcesProvider
    /**
     * Set in onAttach by casting the host context; onCreate passes it to the presenter, so it
     * stays unset when that cast fails.
     */
    private lateinit var mainView: SingleModeMainContract.View
    private val scoreView : TextView by bind(R.id.single_mode_last_score_text)
    private val titleScoreView : TextView by bind(R.id.title)
    private val totalRewardView : TextView by bind(R.id.single_mode_final_score_text)
    private val baseRewardQuantityView : TextView by bind(R.id.single_mode_score_box_reward_text)
    private val rewardsByBonus : TextView by bind(R.id.single_mode_score_box_bonus_multiplier_text)
    private val highScore : TextView by bind(R.id.single_mode_high_score_flag_high_score_text)
    private val tryAgainButton : Button by bind(R.id.try_again_button)
    private val closeButton : View by bind(R.id.score_close_button)
    private val missionView : View by bind(R.id.single_mode_mission_widget_score_view)
    private lateinit var presenter: `SingleModeScoreContract$Presenter`
    /**
     * Created with the fragment; this class only ever loads it, in onCreateView.
     */
    private val interstitialProvider: InterstitialProvider = InterstitialProviderFactory.create()
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private val soundPlayer: SoundPlayer = SoundPlayer()
    /**
     * Candidate banner views; getBannerManager picks one per ad server and uses it as the banner
     * manager only if it implements that interface.
     */
    private val dfpBannerView : View by bind(R.id.ad_place_dfp)
    private val admobBannerView : View by bind(R.id.ad_place_admob)
    private val mopubBannerView : View by bind(R.id.ad_place_mopub)
    private val apsDfpBannerView : View by bind(R.id.ad_place_aps_dfp)
    private val containerBanner : View by bind(R.id.container_ad)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first, so a missing game fails with a clear message instead of at the arguments!!
        // or the cast below.
        checkArguments()
        // context!! relies on onCreate following onAttach.
        scoreResourcesProvider = ScoreResourcesProvider(context!!)
        val game = getGame(arguments!!)
        presenter = SingleModeFactory.createScorePresenter(this, game, mainView, context!!)
    }

    /**
     * A null bundle and a bundle without the game key both fall through to the exception.
     */
    private fun checkArguments() {
        arguments?.let {
            if (hasGame(it)) {
                return
            }
        }
        throw IllegalArgumentException("Fragment needs a score object")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Loading only starts while an activity is attached; with no activity the interstitial is
        // not loaded.
        activity?.let { interstitialProvider.load("interstitial_single_mode", it) }
        return inflater.inflate(R.layout.fragment_score_single_mode_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both click listeners are set before the presenter learns the view exists, so any screen
        // it shows can already be clicked.
        setUpTryAgainListener()
        closeButton.setOnClickListener(CloseClickListener(this))
        presenter.onViewCreated()
    }

    private fun setUpTryAgainListener() {
        tryAgainButton.setOnClickListener(TryAgainClickListener(this))
    }

    override fun playCollectPrizeSound() {
        soundPlayer.playWinDuel()
    }

    /**
     * The title comes from the resources provider; the other four texts are plain toString of the
     * game's numbers.
     */
    override fun showScore(game: Game){
        titleScoreView.text = scoreResourcesProvider.getGameEndTitleText(game)
        scoreView.text = game.getLastScore().toString()
        baseRewardQuantityView.text = game.baseReward.toString()
        highScore.text = game.highScore.toString()
        totalRewardView.text = game.totalReward.toString()
    }

    override fun showBonusByHighScore(multiplier: Float) {
        rewardsByBonus.text = scoreResourcesProvider.getBonusMultiplierText(multiplier)
    }

    override fun showMission() {
        missionView.visibility = View.VISIBLE
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    override fun close() {
        activity?.finish()
    }

    /**
     * False before onAttach and after the fragment is detached.
     */
    override fun isActive(): Boolean = isAdded

    /**
     * Reads the presenter at click time, so a click before onCreate has set it would hit an
     * uninitialized lateinit.
     */
    class TryAgainClickListener(private val fragment: SingleModeScoreFragment) : View.OnClickListener{
        override fun onClick(v: View?) = fragment.presenter.onTryAgainButtonClicked()
    }

    class CloseClickListener(private val fragment: SingleModeScoreFragment) : View.OnClickListener{
        override fun onClick(v: View?) = fragment.presenter.onCloseButtonClicked()
    }

    /**
     * The host must implement the main view contract; otherwise the error is logged, a toast is
     * shown and the host activity is finished.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainView = context as SingleModeMainContract.View
        } catch (e: ClassCastException) {
            exceptionLogger.log(e)
            showUnknownError()
            close()
        }
    }

    /**
     * The presenter is told only after the base class has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
    }

    override fun destroyBanner(adServer: AdServer) {
        getBannerManager(adServer).destroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewStarted()
    }

    override fun onStop() {
        super.onStop()
        presenter.onViewStopped()
    }

    /**
     * Does nothing without a context; otherwise shows the container, attaches an analytics
     * listener and then starts the banner with the current activity.
     */
    override fun startBanner(adSpace: AdSpace) {
        context?.let {
            containerBanner.visibility = View.VISIBLE
            val bannerManager = getBannerManager(adSpace.server)
            bannerManager.setEventListener(AdAnalyticsListener(DefaultAdAnalytics(it)))
            bannerManager.start(activity, adSpace)
        }
    }

    /**
     * Segment properties reach only the manager for the given server; an unmapped server drops
     * them.
     */
    override fun setSegmentsBanners(adServer: AdServer, segmentProperties: HashMap<String, String>) {
        getBannerManager(adServer).setSegmentProperties(segmentProperties)
    }

    override fun stopBanner(adServer: AdServer) {
        getBannerManager(adServer).stop()
    }


    /**
     * Each of the four known servers maps to its own view; any other server gets a no-op manager,
     * so destroy, stop and segment calls for it have no effect.
     */
    private fun getBannerManager(adServer: AdServer): IAdsBannerManager {
        return when(adServer) {
            AdServer.admob -> toBannerManager(admobBannerView)
            AdServer.dfp -> toBannerManager(dfpBannerView)
            AdServer.mopub -> toBannerManager(mopubBannerView)
            AdServer.aps_dfp -> toBannerManager(apsDfpBannerView)
            else -> EmptyAdsBannerManager()
        }
    }

    // Falls back to an empty manager when the banner view is not an ads banner
    private fun toBannerManager(view: View) = (view as? IAdsBannerManager) ?: EmptyAdsBannerManager()

    companion object {

        // Shared key for putGame, getGame and hasGame; all three must use the same key or
        // checkArguments rejects the bundle.
        private const val GAME_KEY = "game_key"

        // Returns the same bundle it was given, so newFragment can assign it in one expression.
        private fun putGame(bundle: Bundle, game: Game) : Bundle {
            bundle.putSerializable(GAME_KEY, game)
            return bundle
        }

        // Throws ClassCastException if the key holds something other than a Game; the file calls
        // it only after checkArguments has confirmed the key is present.
        fun getGame(bundle: Bundle) : Game = bundle.getSerializable(GAME_KEY) as Game

        fun hasGame(bundle: Bundle) : Boolean = bundle.containsKey(GAME_KEY)

        // Builds a fresh Bundle holding only the game, which is exactly what checkArguments
        // requires in onCreate.
        fun newFragment(game: Game): Fragment {
            val scoreFragment = SingleModeScoreFragment()
            scoreFragment.arguments = putGame(Bundle(), game)
            return scoreFragment
        }

    }

}
