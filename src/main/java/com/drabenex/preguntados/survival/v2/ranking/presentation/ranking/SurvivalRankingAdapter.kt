/*
 * Shows a ranking list with one row per RankingPlayerViewData, coloured by tier. The row whose id
 * matches PlayerInfoService's player id is highlighted and filled with that service's name and
 * photo data. A score change flows as follows: showPointsAnimation records one pending
 * ScoreAnimation and rebinds the row; onBindViewHolder passes it to the ViewHolder, which plays a
 * Lottie effect showing the earned points, then counts the score text up and clears the pending
 * entry. Because holders are recycled, every bind first cancels whatever the holder was animating.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.brags.AvatarBraggedView
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier

internal class SurvivalRankingAdapter(
    val players: List<RankingPlayerViewData> = listOf(),
    private val playerInfoService: PlayerInfoService
) : RecyclerView.Adapter<SurvivalRankingAdapter.ViewHolder>() {

    /**
     * Holds at most one animation; a later showPointsAnimation call replaces one that has not
     * played yet. It is cleared only when the Lottie effect finishes.
     */
    private var pendingAnimation: ScoreAnimation? = null

    override fun getItemCount(): Int = players.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A recycled holder may still be animating for the player it showed before; cancelling
        // first stops its count-up from writing scores into this row and hides the Lottie view.
        holder.cancelAnimation()
        val player = players[position]
        // The tier style sets background and score colour on every bind, which also undoes the
        // white text and highlight background a recycled current-player row may still carry; the
        // highlight below must come after it to take effect.
        holder.showTier(player)

        // Rows are matched by id alone; for that row only name, Facebook id and photo URL are
        // replaced, while position, score, tier and brag id still come from the ranking entry.
        if (player.id == playerInfoService.getPlayerId()) {
            // The current player is shown with the locally known profile data
            holder.showPlayer(
                player.copy(
                    username = playerInfoService.getName(),
                    facebookId = playerInfoService.getFacebookId(),
                    photoUrl = playerInfoService.getPhotoUrl()
                )
            )
            holder.highlightCurrentPlayer()
        } else {
            holder.showPlayer(player)
            holder.showOtherPlayerStyle()
        }

        // Runs last so that, when an animation applies, its starting score replaces the score
        // showPlayer has just written.
        bindPendingAnimation(player, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_ranking_player, parent, false)
        val earnedPointsLabel = LayoutInflater.from(parent.context).inflate(
            R.layout.view_animation_earned_points,
            parent,
            false
        ) as TextView
        return ViewHolder(
            view,
            earnedPointsLabel
        )
    }

    /**
     * Example: a pending animation for player 7 from 120 to 150 plays only when player 7's row is
     * bound. If that row is rebound before the effect ends, cancelAnimation drops the callback, so
     * the pending entry survives and the effect replays from 120. Any other row, or no pending
     * entry, only gets its animation cancelled.
     */
    private fun bindPendingAnimation(player: RankingPlayerViewData, holder: ViewHolder) {
        pendingAnimation?.takeIf { it.getPlayerId() == player.id }?.let {
            holder.showScoreAnimation(
                it.getScoreFrom(),
                it.getScoreTo()
            ) { pendingAnimation = null }
        } ?: holder.cancelAnimation()
    }

    /**
     * The pending animation must exist before notifyItemChanged, because the rebind it triggers is
     * where it is picked up. An unknown id queues nothing and notifies nothing.
     */
    fun showPointsAnimation(playerId: Long) {
        prepareScoreAnimation(playerId)
        val changedPlayerIndex = players.indexOfFirst { it.id == playerId }
        if (changedPlayerIndex >= 0) {
            notifyItemChanged(changedPlayerIndex)
        }
    }

    private fun prepareScoreAnimation(playerId: Long) {
        // Mutates the matching list entry. With a null newValue no animation is queued, yet
        // showScoreUpdated is still set.
        players.find { it.id == playerId }?.run {
            scoreViewData.newValue?.let {
                // Example: currentValue 120 and newValue 150 give an animation from 120 to 150
                // with an earned-points label of 30.
                pendingAnimation = ScoreAnimation(playerId, scoreViewData.currentValue, it)
            }
            showScoreUpdated = true
        }
    }

    /**
     * earnedPoints is inflated separately and never added to the row; it exists only to be
     * rendered into a bitmap for the Lottie image.
     */
    internal class ViewHolder(itemView: View, val earnedPoints: TextView) : RecyclerView.ViewHolder(itemView) {

        private val nameTextView: TextView by itemView.bind(R.id.ranking_player_name)
        private val positionTextView: TextView by itemView.bind(R.id.ranking_player_position)
        private val scoreTextView: TextView by itemView.bind(R.id.ranking_player_score)
        private val playerPositionMedal: ImageView by itemView.bind(R.id.player_position_medal)
        private val avatarView: AvatarBraggedView by itemView.bind(R.id.ranking_player_avatar)
        private val pointsAnimation: LottieAnimationView by itemView.bind(R.id.survival_points_animation)

        /**
         * Set while a Lottie effect runs and cleared on its end or on cancel, so it runs at most
         * once per playback.
         */
        private var onEndAnimation: (() -> Unit)? = null

        /**
         * Kept so a rebind can stop the 500 ms count-up before it overwrites another player's
         * score.
         */
        private var scoreCountAnimator: ValueAnimator? = null

        init {
            // Folder in the app assets where Lottie resolves the animation's image files.
            pointsAnimation.setImageAssetsFolder("animation/images/")
        }

        fun showOtherPlayerStyle() {
            nameTextView.setTextColor(itemView.resources.getColor(R.color.ranking_default_item_text_color))
            applyRegularFont()
        }

        /**
         * Leaves the medal tint set by the tier untouched.
         */
        fun highlightCurrentPlayer() {
            itemView.setBackgroundColor(itemView.resources.getColor(R.color.ranking_item_background_my_position))
            scoreTextView.setTextColor(itemView.resources.getColor(android.R.color.white))
            nameTextView.setTextColor(itemView.resources.getColor(android.R.color.white))
            applyBlackFont()
        }

        fun applyBlackFont() {
            nameTextView.typeface = ResourcesCompat.getFont(
                itemView.context,
                com.drabenex.preguntados.resources.R.font.mikado_black
            )
            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        }

        private fun applyRegularFont() {
            nameTextView.typeface = ResourcesCompat.getFont(
                itemView.context,
                com.drabenex.preguntados.resources.R.font.jost_regular
            )
            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        /**
         * The when is an expression over the Tier enum, so the compiler requires a branch for
         * every tier; a new tier needs a style here.
         */
        fun showTier(player: RankingPlayerViewData) = when (player.tier) {
            Tier.GOLD -> applyGoldStyle()
            Tier.SILVER -> applySilverStyle()
            Tier.BRONZE -> applyBronzeStyle()
            Tier.STONE -> applyStoneStyle()
        }

        internal fun applyGoldStyle() {
            itemView.setBackgroundColor(itemView.resources.getColor(R.color.ranking_item_background_gold))
            scoreTextView.setTextColor(itemView.resources.getColor(R.color.ranking_item_text_gold_color))
            playerPositionMedal.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.survival_item_medal_gold_color))
        }

        fun applySilverStyle() {
            itemView.setBackgroundColor(itemView.resources.getColor(R.color.ranking_item_background_silver))
            scoreTextView.setTextColor(itemView.resources.getColor(R.color.ranking_item_text_silver_color))
            playerPositionMedal.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.survival_item_medal_silver_color))
        }

        internal fun applyBronzeStyle() {
            itemView.setBackgroundColor(itemView.resources.getColor(R.color.ranking_item_background_bronze))
            scoreTextView.setTextColor(itemView.resources.getColor(R.color.ranking_item_text_bronze_color))
            playerPositionMedal.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.survival_item_medal_bronze_color))
        }

        fun applyStoneStyle() {
            itemView.setBackgroundColor(itemView.resources.getColor(R.color.ranking_item_background_stone))
            scoreTextView.setTextColor(itemView.resources.getColor(R.color.ranking_item_text_stone_color))
            playerPositionMedal.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.survival_item_medal_stone_color))
        }

        fun showPlayer(rankingPlayerViewData: RankingPlayerViewData) {
            nameTextView.text = rankingPlayerViewData.username
            positionTextView.text = rankingPlayerViewData.position.toString()
            avatarView.showKeepingMargins(
                rankingPlayerViewData.id.toString(),
                rankingPlayerViewData.username,
                rankingPlayerViewData.facebookId,
                rankingPlayerViewData.photoUrl,
                rankingPlayerViewData.bragId
            )
            scoreTextView.text = rankingPlayerViewData.score.toString()
        }

        /**
         * Order matters: the score shows the old value until the effect ends, the end action is
         * attached before playback starts, and the label text is set before the delegate renders
         * it.
         */
        fun showScoreAnimation(scoreFrom: Int, scoreTo: Int, onEndAnimation: () -> Unit) {
            pointsAnimation.isVisible = true
            this.onEndAnimation = onEndAnimation
            scoreTextView.text = scoreFrom.toString()
            pointsAnimation.attachAnimationEndAction {
                onScoreAnimationEnd(scoreFrom, scoreTo)
            }
            // Example: scores 120 to 150 give the label 30, which is rendered at 400 by 150 pixels
            // and then scaled to the asset's width and height.
            earnedPoints.text = (scoreTo - scoreFrom).toString()
            // The animation's image asset is replaced by a rendering of the earned points label
            pointsAnimation.setImageAssetDelegate { asset ->
                earnedPoints.captureViewBitmap(width = 400, height = 150)
                    .scaleBitmap(asset!!)
            }
            pointsAnimation.playAnimation()
        }

        /**
         * Returns the holder to its idle state by stopping the count-up and the Lottie effect,
         * removing its listeners, forgetting the callback and hiding the view; every bind calls
         * it.
         */
        fun cancelAnimation() {
            itemView.clearAnimation()
            scoreCountAnimator?.cancel()
            scoreCountAnimator = null
            pointsAnimation.cancelAnimation()
            pointsAnimation.removeAllAnimatorListeners()
            onEndAnimation = null
            pointsAnimation.visibility = View.GONE
        }

        /**
         * Starts the count-up, then lets the adapter clear its pending animation; the callback and
         * listeners are dropped afterwards so a later playback on this view does not run this end
         * action again.
         */
        private fun onScoreAnimationEnd(scoreFrom: Int, scoreTo: Int) {
            startScoreCountAnimation(scoreFrom, scoreTo)
            onEndAnimation?.invoke()
            onEndAnimation = null
            pointsAnimation.removeAllAnimatorListeners()
        }

        /**
         * Example: from 120 to 150 the score text steps through the integer values over 500 ms;
         * the animator is stored so cancelAnimation can stop it.
         */
        private fun startScoreCountAnimation(scoreFrom: Int, scoreTo: Int) {
            val valueAnimator = ValueAnimator.ofInt(scoreFrom, scoreTo).apply {
                duration = 500L
                addUpdateListener {
                    scoreTextView.text = (it.animatedValue as Int).toString()
                }
            }
            scoreCountAnimator = valueAnimator
            valueAnimator.start()
        }
    }

    /**
     * Records which player's score animates and between which two values. equals compares all
     * three fields and hashCode combines the same fields with the multiplier 31, so equal
     * instances hash alike.
     */
    private class ScoreAnimation(private val playerId: Long, private val scoreFrom: Int, private val scoreTo: Int) {
        fun getPlayerId() = playerId
        fun getScoreFrom() = scoreFrom
        fun getScoreTo() = scoreTo

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScoreAnimation) return false

            if (playerId != other.playerId) return false
            if (scoreFrom != other.scoreFrom) return false
            if (scoreTo != other.scoreTo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = playerId.hashCode()
            result = 31 * result + scoreFrom.hashCode()
            result = 31 * result + scoreTo.hashCode()
            return result
        }

        override fun toString(): String {
            return "ScoreAnimation(playerId=$playerId, scoreFrom=$scoreFrom, scoreTo=$scoreTo)"
        }
    }

}
