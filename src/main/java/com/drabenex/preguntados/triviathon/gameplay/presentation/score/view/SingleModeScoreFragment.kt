/*
 * Shows the end-of-game score screen for single mode, driven by a presenter through
 * SingleModeScoreContract. newFragment stores a serialized Game in the arguments, and onCreate
 * rejects the fragment if it is missing. onCreateView preloads an interstitial ad, inflates the
 * layout and asks the factory for a presenter wired to this view, the host activity and a banner
 * ad space. After that, lifecycle and button events are forwarded to the presenter, which calls
 * back into the contract methods to update the UI.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.score.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.drabenex.ads.AdsModule
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.preguntados.rxextensions.ExceptionLogger
import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory.SingleModeWithImagesFactory
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.SingleModeWithImagesMainContract
import com.drabenex.preguntados.triviathon.gameplay.presentation.score.SingleModeScoreContract
import com.drabenex.preguntados.triviathon.missions.presentation.view.MissionWidgetView
import com.drabenex.preguntados.triviathon.utils.sound.SoundPlayer
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.preguntados.widgets.styleguide.StyleGuideCircularButton
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton
import com.drabenex.tools.widget.CustomFontTextView

class SingleModeScoreFragment : Fragment(), SingleModeScoreContract.View {

    /**
     * This is assigned in onCreateView, so the lifecycle forwards and click listeners depend on
     * that call having already run.
     */
    private lateinit var presenter: SingleModeScoreContract.Presenter

    /**
     * Assigned in onAttach only when the host context implements the main contract. The presenter
     * factory receives it.
     */
    private lateinit var viewMain: SingleModeWithImagesMainContract.View
    private lateinit var scoreResourcesProvider: ScoreResourcesProvider
    /**
     * Stays null until loadInterstitialAd runs, which happens only while an activity is present.
     */
    private var interstitialSpace: AdSpace? = null
    private val exceptionLogger: ExceptionLogger = ExceptionLogger
    /**
     * Lazy, so the player and the dialog are built on first use and need the fragment to be
     * attached at that point.
     */
    private val soundPlayer by lazy { SoundPlayer(requireContext()) }
    private val loadingDialog: Dialog by lazy { requireContext().createLoadingAlert() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement the contract, the error is logged, a toast is shown
            // and the activity is finished.
            viewMain = context as SingleModeWithImagesMainContract.View
        } catch (exception: ClassCastException) {
            exceptionLogger.log(exception)
            showUnknownError()
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checking the arguments here makes the fragment fail fast, before any view or presenter
        // is created.
        validateArguments()
        scoreResourcesProvider = ScoreResourcesProvider(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        activity?.let {
            loadInterstitialAd()
        }

        val view = inflater.inflate(R.layout.sin_fragment_score_single_mode, container, false)
        val game = requireArguments().readGame()
        // The banner space is built from the freshly inflated view, because requireView() would
        // throw inside onCreateView before it returns.
        this.presenter = SingleModeWithImagesFactory.INSTANCE.createScorePresenter(this, game, viewMain, requireContext(),
                createBannerAdSpace(view))

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewStarted()
    }

    override fun onStop() {
        super.onStop()
        presenter.onViewStopped()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The retry button is forced visible and then wired to the presenter.
        requireView().findViewById<StyleGuideTextButton>(R.id.try_again_button)!!.visibility = View.VISIBLE
        setupTryAgainButton()
        requireView().findViewById<StyleGuideCircularButton>(R.id.score_close_button)!!.setOnClickListener {
            presenter.onCloseButtonClicked()
        }
        // The presenter is notified that the view is created before it receives the context.
        presenter.onViewCreated()
        presenter.useContext(requireContext())
    }

    override fun showLoading() = loadingDialog.show()

    override fun hideLoading() {
        // dismiss() keeps the same lazily created dialog instance, which later showLoading calls show again.
        loadingDialog.dismiss()
    }

    override fun close() {
        activity?.finish()
    }

    override fun showMission() {
        requireView().findViewById<MissionWidgetView>(R.id.single_mode_mission_widget_score_view)!!
                .visibility = View.VISIBLE
    }

    /**
     * Backed by isAdded, so this is true only while the fragment is attached to its activity.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun playCollectPrizeSound() {
        soundPlayer.playWinDuel()
    }

    /**
     * Each label shows its Game value through toString, with no formatting beyond the title, which
     * comes from the resources provider.
     */
    override fun showScore(game: Game) {
        requireView().findViewById<CustomFontTextView>(R.id.title)!!.text = scoreResourcesProvider.getGameEndTitleText(game)
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_last_score_text)!!.text = game.lastScore.toString()
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_score_box_reward_text)!!.text = game.baseReward.toString()
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_high_score_flag_high_score_text)!!.text = game.highScore.toString()
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_final_score_text)!!.text = game.totalReward.toString()
    }

    override fun showBonusByHighScore(bonusMultiplier: Float) {
        val bonusMultiplierTextView = requireView().findViewById<CustomFontTextView>(R.id
                .single_mode_score_box_bonus_multiplier_text)!!
        bonusMultiplierTextView.text = scoreResourcesProvider.getBonusMultiplierText(bonusMultiplier)
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    private fun setupTryAgainButton() {
        requireView().findViewById<StyleGuideTextButton>(R.id.try_again_button)!!
                .setOnClickListener { presenter.onTryAgainButtonClicked() }
    }

    private fun validateArguments() {
        // Testing for null first keeps requireArguments() from throwing an IllegalStateException
        // when no bundle was set.
        if (arguments == null || !requireArguments().hasGame()) {
            throw IllegalArgumentException("Fragment needs a score object")
        }
    }

    private fun Bundle.hasGame() = containsKey(GAME_ARGUMENT)

    /**
     * The unchecked cast assumes the value was written by putGame. validateArguments only checks
     * that the key is present, not its type.
     */
    private fun Bundle.readGame() = getSerializable(GAME_ARGUMENT) as Game

    private fun createBannerAdSpace(view: View): AdSpace? {
        // "banner_single_mode_end" identifies the ad placement. The returned space may be null,
        // and the presenter receives it as-is.
        return AdsModule.getAdProvider().embedded(createEmbeddedAdTargetConfig(view), "banner_single_mode_end")
    }

    private fun createEmbeddedAdTargetConfig(view: View): EmbeddedAdTargetConfig {
        return EmbeddedAdTargetConfig(
                requireActivity(),
                view.findViewById<ViewGroup>(R.id.banner_container_v2)!!,
                this
        )
    }


    private fun loadInterstitialAd() {
        // The fullscreen space is configured with single-mode tracking properties and preloaded
        // right away, ahead of any display.
        interstitialSpace = fullscreenAdSpace("interstitial_single_mode") {
            customTrackingProperties = InterstitialTrackingProperties.single()
        }
        interstitialSpace?.preload()
    }

    companion object {

        private const val GAME_ARGUMENT = "game_key"

        /**
         * This is the supported way to create the fragment. Without the Game argument it builds,
         * onCreate throws an IllegalArgumentException.
         */
        fun newFragment(game: Game): Fragment {
            val fragment = SingleModeScoreFragment()
            fragment.arguments = Bundle().putGame(game)
            return fragment
        }

        private fun Bundle.putGame(game: Game): Bundle {
            this.putSerializable(GAME_ARGUMENT, game)
            return this
        }
    }

}
