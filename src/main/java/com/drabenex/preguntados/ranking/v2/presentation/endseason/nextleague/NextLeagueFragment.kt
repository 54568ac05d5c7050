/*
 * Shows the end-of-season result for the player's next league, driven by two values observed from
 * a view model: a tier reward and the next league. When the next league arrives, its promotion
 * status picks one of three layouts. Promoted plays a Lottie animation fed with league images and
 * starts delayed rotating rays. Remains and relegated show a rays background and a ribbon icon.
 * The first reward entry, if any, fills the reward row, a tap anywhere on the container closes the
 * screen, and onDestroy cancels pending ray starts and animations.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason.nextleague

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v2.core.domain.PromotionStatus
import com.drabenex.preguntados.ranking.v2.core.domain.Ranking.NextLeague
import com.drabenex.preguntados.ranking.v2.core.domain.reward.RewardType
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v2.presentation.animation.AnimationFactory
import com.drabenex.preguntados.ranking.v2.presentation.animation.LottieBitmapKt
import com.drabenex.preguntados.ranking.v2.presentation.league.LeagueAssetsResolver

class NextLeagueFragment : Fragment() {

    private val container: View by bind(R.id.next_league_container)
    private val rewardAmount: TextView by bind(R.id.next_league_reward_amount)
    private val rewardIcon: ImageView by bind(R.id.next_league_reward_icon)
    private val title: TextView by bind(R.id.next_league_title)
    private val subtitle: TextView by bind(R.id.next_league_subtitle)
    private val rewardContainer: View by bind(R.id.next_league_reward_container)
    private val leagueAnimation: LottieAnimationView by bind(R.id.next_league_animation)
    private val leagueName: TextView by bind(R.id.next_league_name)
    private val rays: ImageView by bind(R.id.next_league_rays)
    private val raysBackground: ImageView by bind(R.id.rays_background)
    private val leagueIcon: ImageView by bind(R.id.next_league_icon)
    /**
     * The no-argument constructor binds to the looper of the constructing thread, so the delayed
     * rays start runs there; onDestroy drops every message still queued on it.
     */
    private val handler = Handler()

    /**
     * Lazy, so `activity!!` is evaluated only on first access, in onViewCreated, when the fragment
     * is attached; touching it before attachment would throw.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, NextLeagueViewModelFactory(activity!!))
            .get(NextLeagueViewModel::class.java)
    }

    companion object {
        private const val RAYS_ANIMATION_DELAY = 100L
    }

    /**
     * Used as an expression, so the when must cover every RewardType; a new enum value without a
     * branch here will not compile.
     */
    private fun resolveRewardIconResId(type: RewardType) = when (type) {
        RewardType.COINS -> R.drawable.ic_coin
        RewardType.GEMS -> R.drawable.ic_gem
        RewardType.CREDITS -> R.drawable.ic_credits_rotated
        RewardType.RIGHT_ANSWERS -> R.drawable.ic_right_answer
        RewardType.LIVES -> R.drawable.ic_live
    }

    /**
     * Only the remains and relegated states call this; the promoted state never makes the name
     * view visible and instead draws it into the animation.
     */
    private fun showLeagueRibbon(league: NextLeague) {
        leagueName.visibility = View.VISIBLE
        leagueIcon.setImageResource(LeagueAssetsResolver.INSTANCE.resolveRibbonImageResId(league.leagueName))
    }

    private fun showPromotedState(league: NextLeague) {
        setupLeagueAnimation(league)
        startRaysAnimation()
        title.text = context?.getString(R.string.season_end_promotion)
        subtitle.text = context?.getString(R.string.season_end_promotion_txt)
    }

    /**
     * The delegate answers the animation's image requests. image_0 is built from the leagueName
     * view, image_1 from the previous league's drawable, and image_2 from the new league's
     * drawable, each scaled to the asset. An unknown id, or a drawable that resolves to null,
     * yields null.
     */
    private fun setupLeagueAnimation(nextLeague: NextLeague) {
        leagueAnimation.visibility = View.VISIBLE
        // Supplies the bitmaps for the animation's image assets
        leagueAnimation.setImageAssetDelegate { asset ->
            when (asset.id) {
                "image_0" -> LottieBitmapKt.scaleFor(LottieBitmapKt.getDrawnBitmap(leagueName), asset)
                "image_1" -> ContextCompat.getDrawable(
                    context!!,
                    LeagueAssetsResolver.INSTANCE.resolveImageResId(nextLeague.previousLeague)
                )?.toBitmap()?.let { LottieBitmapKt.scaleFor(it, asset) }
                "image_2" -> ContextCompat.getDrawable(
                    context!!,
                    LeagueAssetsResolver.INSTANCE.resolveImageResId(nextLeague.leagueName)
                )?.toBitmap()?.let { LottieBitmapKt.scaleFor(it, asset) }
                else -> null
            }
        }

        // The delegate is installed before playback starts, so the animation's images come from
        // it.
        leagueAnimation.playAnimation()
    }

    /**
     * The rays stay hidden until 100 ms after the call, then become visible and start rotating.
     * Posting through the handler lets onDestroy cancel a start that has not run yet.
     */
    private fun startRaysAnimation() {
        handler.postDelayed({
            rays.isVisible = true
            rays.startAnimation(AnimationFactory.INSTANCE.scaledRotationAnimation())
        }, RAYS_ANIMATION_DELAY)
    }

    private fun showRelegatedState(league: NextLeague) {
        raysBackground.visibility = View.VISIBLE
        showLeagueRibbon(league)
        title.text = context?.getString(R.string.season_end_relegation)
        subtitle.text = context?.getString(R.string.season_end_relegation_txt)
    }

    private fun showRemainsState(league: NextLeague) {
        raysBackground.visibility = View.VISIBLE
        showLeagueRibbon(league)
        title.text = context?.getString(R.string.season_end_stay)
        subtitle.text = context?.getString(R.string.season_end_stay_txt)
    }

    /**
     * Only the first entry is shown. For example, rewards [COINS 50, GEMS 2] display "50" with the
     * coin icon. An empty list leaves the reward container at its layout visibility.
     */
    private fun showReward(reward: TierReward) {
        reward.rewards.firstOrNull()
            ?.let {
                rewardAmount.text = it.amount.toString()
                rewardIcon.setImageResource(resolveRewardIconResId(it.type))
                rewardContainer.visibility = View.VISIBLE
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_next_league, container, false)
    }

    /**
     * Passing null removes every pending callback, so a queued rays start cannot run after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        rays.clearAnimation()
        leagueAnimation.clearAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The folder is set before the observers are registered, which is before the promoted
        // state can start playback.
        leagueAnimation.setImageAssetsFolder("animation/images/")
        onChange(viewModel.reward) { showReward(it) }
        onChange(viewModel.nextLeague) { league ->
            val leagueNameText = getString(LeagueAssetsResolver.INSTANCE.resolveStringResId(league.leagueName))
            when (league.promotionStatus) {
                PromotionStatus.PROMOTED -> showPromotedState(league)
                PromotionStatus.REMAINS -> showRemainsState(league)
                PromotionStatus.RELEGATED -> showRelegatedState(league)
            }
            leagueName.text = leagueNameText
        }
        // The activity is finished first, and the view model is notified only after that.
        container.setOnClickListener {
            activity?.finish()
            viewModel.onViewClose()
        }
    }
}
