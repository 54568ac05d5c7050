/*
 * Shows the single-mode end-of-game score screen. It reads a serialized Game from its arguments
 * and builds a presenter through the factory. It then forwards lifecycle events and button clicks
 * to that presenter. The presenter calls back through the contract to fill in the scores, bonus
 * text, mission widget, loading dialog and errors. The host activity must implement the main view
 * contract, which onAttach checks. onCreate then requires the game argument, onCreateView creates
 * the presenter, and onViewCreated wires the buttons before notifying it.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.score.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.utils.embeddedAdSpace
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.preguntados.R
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.singlemode.missions.v3.presentation.view.MissionWidgetView
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory.SingleModeWithImagesFactory
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.SingleModeWithImagesMainContract
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.score.SingleModeScoreContract
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.widgets.design.aqua.AquaButton
import com.drabenex.preguntados.widgets.design.red.CloseButton
import com.drabenex.tools.widget.CustomFontTextView

class SingleModeScoreFragment : Fragment(), SingleModeScoreContract.View {

    /**
     * Assigned only in onCreateView, so onViewCreated, onStart, onStop and onDestroyView all
     * depend on that having run first.
     */
    private lateinit var presenter: SingleModeScoreContract.Presenter
    /**
     * Stays null when there is no activity at view creation or when the fullscreen ad space call
     * returns null.
     */
    private var interstitialSpace: AdSpace? = null
    /**
     * The host activity cast to the main view contract in onAttach. It is handed to the presenter
     * so the score screen can reach the main screen.
     */
    private lateinit var viewMain: SingleModeWithImagesMainContract.View

    private lateinit var scoreResourcesProvider: ScoreResourcesProvider

    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private val soundPlayer = SoundPlayer()

    companion object {

        private const val GAME_ARGUMENT = "game_key"

        private fun Bundle.hasGame() = this.containsKey(GAME_ARGUMENT)

        // The cast can only fail if the stored value is not a Game, because requireGameArgument
        // has already checked in onCreate that the key exists.
        private fun Bundle.getGame(): Game {
            return this.getSerializable(GAME_ARGUMENT) as Game
        }

        private fun Bundle.putGame(game: Game) = this.apply {
            putSerializable(GAME_ARGUMENT, game)
        }

        // Use this instead of the constructor: onCreate throws when the game argument is missing.
        fun newFragment(game: Game): Fragment =
            SingleModeScoreFragment().apply {
                this.arguments = Bundle().putGame(game)
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the contract, the cast error is logged, a toast is shown
        // and the activity is finished. In that case viewMain stays uninitialized.
        try {
            viewMain = context as SingleModeWithImagesMainContract.View
        } catch (e: ClassCastException) {
            exceptionLogger.log(e)
            showUnknownError()
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast with IllegalArgumentException before any view work if the fragment was built
        // without a game in its arguments.
        requireGameArgument()
        scoreResourcesProvider = ScoreResourcesProvider(context!!)
    }

    private fun requireGameArgument() {
        if (arguments != null && arguments!!.hasGame()) {
            return
        }
        throw IllegalArgumentException("Fragment needs a score object")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Preloading the interstitial needs an attached activity. Without one, the banner and
        // presenter are still set up.
        if (activity != null) {
            loadInterstitialAd()
        }

        val view = inflater.inflate(R.layout.fragment_score_single_mode_v3, container, false)

        // A new presenter is built every time the view is inflated. It receives the game, the host
        // view, and a banner ad space bound to this freshly inflated layout.
        presenter = (SingleModeWithImagesFactory.Companion as SingleModeWithImagesFactory.Companion).createScorePresenter(
                this,
                arguments!!.getGame(),
                viewMain,
                createBannerAdSpace(view)
        )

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
        // The try-again button is forced visible here, and setupTryAgainButton looks it up again
        // to attach the click handler.
        val tryAgainButton: AquaButton = requireView().findViewById(R.id.try_again_button)!!

        tryAgainButton.visibility = VISIBLE
        setupTryAgainButton()

        requireView().findViewById<CloseButton>(R.id.score_close_button)!!.setOnClickListener {
            presenter.onCloseButtonClicked()
        }

        // The presenter is told the view exists before it receives the context through useContext.
        presenter.onViewCreated()
        presenter.useContext(context!!)
    }

    override fun showMission() {
        requireView().findViewById<MissionWidgetView>(R.id.single_mode_mission_widget_score_view)!!.visibility = VISIBLE
    }

    private fun setupTryAgainButton() {
        val tryAgainButton: AquaButton = requireView().findViewById(R.id.try_again_button)!!
        tryAgainButton.setOnClickListener { presenter.onTryAgainButtonClicked() }
    }

    override fun playCollectPrizeSound() {
        soundPlayer.playWinDuel()
    }

    /**
     * The multiplier is turned into display text by ScoreResourcesProvider, which onCreate
     * created.
     */
    override fun showBonusByHighScore(multiplier: Float) {
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_score_box_bonus_multiplier_text)!!
                .text = scoreResourcesProvider.getBonusMultiplierText(multiplier)
    }

    private fun createBannerAdSpace(view: View) =
            embeddedAdSpace("banner_single_mode_end", view.findViewById<ViewGroup>(R.id.banner_container_v2)!!)

    /**
     * Fills five text views from the game: the title comes from the resources provider, while the
     * last score, base reward, high score and total reward are shown as plain numbers.
     */
    override fun showScore(game: Game) {
        requireView().findViewById<CustomFontTextView>(R.id.title)!!.text = scoreResourcesProvider.getGameEndTitleText(game)
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_last_score_text)!!.text = game.getLastScore().toString()
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_score_box_reward_text)!!.text = game.getBaseReward().toString()
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_high_score_flag_high_score_text)!!.text = game.getHighScore().toString()
        requireView().findViewById<CustomFontTextView>(R.id.single_mode_final_score_text)!!.text = game.getTotalReward().toString()
    }

    /**
     * Finishes the whole host activity, not just this fragment; it does nothing once the fragment
     * is detached.
     */
    override fun close() {
        activity?.finish()
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    /**
     * Lets the presenter skip view updates once the fragment is no longer added to its activity.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Builds the fullscreen space with single-mode tracking properties and starts preloading at
     * once. A null result skips the preload and leaves interstitialSpace null.
     */
    private fun loadInterstitialAd() {
        interstitialSpace = fullscreenAdSpace("interstitial_single_mode") {
            customTrackingProperties = InterstitialTrackingProperties.single()
        }?.also { it.preload() }
    }

}
