/*
 * Shows the screen for a won mission and its reward, and passes the collect action to a presenter.
 * As on the lost screen, newFragment stores the Mission in the arguments. onCreate builds an
 * ApplicationRater and a WonMissionPresenter wired to the gacha event subject, the event bus and
 * the toggles service. After inflation, the fragment paints background assets, wires the collect
 * button and calls onViewReady. The presenter then pushes reward info, a card dialog, the rater or
 * a refresh back through the contract methods. showRewardInfo fills the texts first, then picks
 * card or coin images from the reward type and applies the visibilities the view model gives.
 */
package com.drabenex.preguntados.missions.v4.presentation.won.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.R
import com.drabenex.preguntados.apprater.intrastructure.factory.AppRaterFactory
import com.drabenex.preguntados.apprater.presentation.ApplicationRater
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.gacha.card.GachaCardDescriptionDialog
import com.drabenex.preguntados.gacha.card.GachaPresentationFactory
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission
import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardType
import com.drabenex.preguntados.missions.v4.presentation.MissionsPresentationFactory
import com.drabenex.preguntados.missions.v4.presentation.view.MissionsActivity
import com.drabenex.preguntados.missions.v4.presentation.won.WonMissionContract
import com.drabenex.preguntados.missions.v4.presentation.won.presenter.WonMissionPresenter
import com.drabenex.preguntados.missions.v4.presentation.won.viewmodel.RewardInfoViewModel
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.widgets.loading.addLoadingViewTo
import com.drabenex.preguntados.widgets.loading.removeLoadingViewFrom
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton
import com.drabenex.tools.widget.CustomFontTextView

class WonMissionFragment : Fragment(), WonMissionContract.View {

    private val mainContent by bind<ViewGroup>(R.id.main_container)
    private val flagImageView by bind<ImageView>(com.drabenex.preguntados.pro.R.id.flagImage)
    private val raysImageView by bind<ImageView>(com.drabenex.preguntados.pro.R.id.raysImage)
    private val chestImageView by bind<ImageView>(com.drabenex.preguntados.pro.R.id.chestImage)
    private val wonQuantityBackgroundView by bind<View>(R.id.wonQuantityBackground)
    private val rewardIcon by bind<ImageView>(R.id.reward_icon)

    /**
     * Set in onCreate before the presenter is built, because the presenter receives the same
     * instance and showRater uses it too.
     */
    private lateinit var appRater: ApplicationRater
    private lateinit var presenter: WonMissionContract.Presenter

    private val dynamicAssets = MissionsPresentationFactory.INSTANCE.dynamicAssets()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both a null arguments bundle and one without the mission key end in the same
        // IllegalArgumentException.
        arguments?.let { arguments ->
            if (arguments.hasMission()) {

                appRater = AppRaterFactory.create(requireContext())

                val mission = arguments.getMission()

                // The constructor takes, in order: the view, the mission, the gacha event subject,
                // the event bus, the rater and the toggles service.
                presenter = WonMissionPresenter(
                    this,
                    mission,
                    GachaPresentationFactory.INSTANCE.gachaEventSubject,
                    EventBusModule.getEventBus(),
                    appRater,
                    TogglesModule.getTogglesService()
                )
            } else {
                throw IllegalArgumentException("Mission is mandatory")
            }
        } ?: throw IllegalArgumentException("Mission is mandatory")
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_won_mission_v4, container, false)
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Backgrounds and the button listener are in place before onViewReady, so the screen is
        // ready when the presenter first pushes reward info.
        applyBackground(view)

        setupCollectButton()

        presenter.onViewReady()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter is notified in onDestroy, not in onDestroyView, so it keeps its view
        // reference while the fragment is only without its view.
        presenter.onViewDestroyed()
    }

    override fun refreshView() {
        // Starts MissionsActivity with a new intent; context!! throws if the fragment is no longer
        // attached.
        startActivity(MissionsActivity.newIntent(context!!))
    }

    override fun showCardReward(card: GachaCardDTO) {
        // requireFragmentManager throws when the fragment has no manager; the tag names the dialog
        // in that manager.
        GachaCardDescriptionDialog.newInstance(card)
            .show(requireFragmentManager(), GACHA_CARD_REWARD_DIALOG_TAG)
    }

    override fun showLoading() {
        mainContent.addLoadingViewTo()
    }

    override fun hideLoading() {
        mainContent.removeLoadingViewFrom()
    }

    override fun showRater() {
        // The rater is shown only when both checks pass; refreshView is the Runnable handed to the
        // rater and runs whenever the rater invokes it.
        if (isActive && appRater.mustShow()) {
            activity?.let { activity ->
                appRater.show(activity, APP_RATER_ACTION_NAME, Runnable {
                    refreshView()
                })
            }
        }
    }

    override fun showRewardInfo(rewardInfoViewModel: RewardInfoViewModel) {

        // title and subtitle are string resource ids resolved with getString, while rewardAmount
        // is a number turned into text.
        requireView().findViewById<CustomFontTextView>(R.id.title)!!.text =
            getString(rewardInfoViewModel.title)

        requireView().findViewById<CustomFontTextView>(R.id.subtitle)!!.text =
            getString(rewardInfoViewModel.subtitle)

        requireView().findViewById<CustomFontTextView>(R.id.rewardQuantityText)!!.text =
            rewardInfoViewModel.rewardAmount.toString()

        // Images are bound after the texts, using the same view model.
        bindReward(rewardInfoViewModel)
    }

    override fun showUnknownError() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    private fun bindReward(rewardInfoViewModel: RewardInfoViewModel) {
        // Drawables are chosen first, and the rays drawable and all visibilities are applied
        // afterwards.
        applyRewardImages(rewardInfoViewModel)

        bindRewardImages(rewardInfoViewModel)
    }

    private fun bindRewardImages(rewardInfoViewModel: RewardInfoViewModel) {
        // The rays drawable is set for every reward type; only its visibility depends on the view
        // model.
        raysImageView.setImageDrawable(dynamicAssets.getWonRays())

        requireView().findViewById<ImageView>(R.id.chestImage)!!.apply {
            visibility = rewardInfoViewModel.getChestImageVisibility()
        }

        requireView().findViewById<ImageView>(R.id.raysImage)!!.apply {
            visibility = rewardInfoViewModel.getRaysImageVisibility()
        }

        requireView().findViewById<ImageView>(R.id.flagImage)!!.apply {
            visibility = rewardInfoViewModel.flagImageVisibility()
        }
    }

    /**
     * Only CARD counts as a card reward; applyRewardImages treats every other type as coins.
     */
    private fun RewardInfoViewModel.isCardReward(): Boolean {
        return this.rewardType == RewardType.CARD
    }

    private fun applyCardRewardImages() {
        flagImageView.setImageDrawable(dynamicAssets.getWonCardFlag())
        chestImageView.setImageDrawable(dynamicAssets.getWonCardsChest())
        rewardIcon.setImageDrawable(dynamicAssets.getMissionCardIcon())
    }

    private fun applyCoinRewardImages() {
        flagImageView.setImageDrawable(dynamicAssets.getWonCoinsFlag())
        chestImageView.setImageDrawable(dynamicAssets.getWonCoinsChest())
        // The coin icon comes from a local drawable rather than from the dynamic assets; context!!
        // throws if the fragment is detached.
        rewardIcon.setImageDrawable(ContextCompat.getDrawable(context!!, COINS_REWARD_ICON))
    }

    private fun applyRewardImages(rewardInfoViewModel: RewardInfoViewModel) {
        // For example, a CARD reward gets the card flag, card chest and card icon, while any other
        // type gets the coin flag, coin chest and coin_xl icon.
        if (rewardInfoViewModel.isCardReward()) {
            applyCardRewardImages()
        } else {
            applyCoinRewardImages()
        }
    }

    private fun applyBackground(view: View) {
        ViewCompat.setBackground(view, dynamicAssets.getMissionBackground())

        // Sets the backdrop behind the reward quantity text, in addition to the screen background
        // set on the root view.
        ViewCompat.setBackground(wonQuantityBackgroundView, dynamicAssets.getWonQuantityBackground())
    }

    private fun setupCollectButton() {
        // The listener only forwards the press; the presenter decides what collecting does.
        requireView()
            .findViewById<StyleGuideTextButton>(R.id.collectButton)!!
            .setOnClickListener { presenter.onCollectButtonPressed() }
    }

    companion object {
        /**
         * Private here, with the same string value as the key LostMissionFragment uses.
         */
        private const val MISSION_ARGUMENT = "mission_argument"
        /**
         * Passed to the rater as the action name when showRater displays it.
         */
        private const val APP_RATER_ACTION_NAME = "missions"
        private val COINS_REWARD_ICON = R.drawable.coin_xl
        private const val GACHA_CARD_REWARD_DIALOG_TAG = "gacha_card_dialog_tag"

        private fun Bundle.getMission(): Mission =
            getSerializable(MISSION_ARGUMENT) as Mission

        private fun Bundle.hasMission(): Boolean {
            return containsKey(MISSION_ARGUMENT)
        }

        private fun Bundle.putMission(mission: Mission): Bundle {
            return apply { putSerializable(MISSION_ARGUMENT, mission) }
        }

        /**
         * This is the way to create the fragment with the arguments that onCreate requires.
         */
        fun newFragment(mission: Mission): Fragment {

            return WonMissionFragment().apply {
                arguments = Bundle().putMission(mission)
            }
        }
    }
}
