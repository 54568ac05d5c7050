/*
 * Fills a fixed grid of nine opponent cells: positions backed by data show a playing or eliminated
 * player, and the remaining positions show an empty frame. Each cell's height is set when it is
 * created, so that three rows plus two vertical gaps fill the parent's height. An eliminated
 * opponent gets a greyed avatar, a skull and an overlay layer. Only an opponent eliminated this
 * round also gets a skull animation, made of fade, scale and translate parts built from a 70 ms
 * step with a small random delay. Every show method sets the frame image and the visibility of the
 * skull and overlay, so a recycled holder does not keep these from its previous state.
 */
package com.drabenex.preguntados.survival.v2.presentation.opponent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.avatar.presentation.avatar.AvatarView
import com.drabenex.preguntados.survival.R
import kotlin.random.Random

/**
 * opponents may hold fewer than nine entries, and any entry beyond the ninth is never shown,
 * because getItemCount is fixed.
 */
class OpponentViewAdapter(val opponents: List<OpponentViewData> = emptyList()) :
    RecyclerView.Adapter<OpponentViewAdapter.ViewHolder>() {

    /**
     * Its views are delegated properties resolved from itemView by id, and its three show methods
     * pick one visual state for a cell.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameTextView by itemView.bind<TextView>(R.id.player_name)
        val avatarView by itemView.bind<AvatarView>(R.id.player_avatar_view)
        val frameImageView by itemView.bind<ImageView>(R.id.frame_image_view)
        val skullImage by itemView.bind<ImageView>(R.id.skull)
        val eliminatedLayerImageView by itemView.bind<ImageView>(R.id.eliminated_layer_image_view)

        /**
         * Three scale phases run one after another, all shifted by offset. With a duration of 70
         * they run at 0–420 ms (0.395→2.07), 420–840 ms (1→0.494) and 840–1330 ms (1→0.98).
         */
        fun createScaleAnimationSet(duration: Long, offset: Long): Animation {
            val animationSet = AnimationSet(false)
            with(createScaleAnimation(0.395F, 2.07F)) {
                setDuration(duration * 6)
                startOffset = offset
                animationSet.addAnimation(this)
            }
            with(createScaleAnimation(1F, 0.494F)) {
                setDuration(duration * 6)
                startOffset = duration * 6 + offset
                animationSet.addAnimation(this)
            }
            with(createScaleAnimation(1F, 0.98F)) {
                setDuration(duration * 7)
                startOffset = duration * 12 + offset
                animationSet.addAnimation(this)
            }
            return animationSet
        }

        /**
         * Scales both axes by the same amount, pivoting at the view's center (0.5 of its own width
         * and height).
         */
        fun createScaleAnimation(fromValue: Float, toValue: Float): ScaleAnimation {
            return ScaleAnimation(
                fromValue, toValue, fromValue, toValue,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
        }

        fun createFadeInAnimation(duration: Long, offset: Long): Animation {
            val anim = AlphaAnimation(0F, 1F)
            anim.duration = duration
            anim.startOffset = offset
            return anim
        }

        /**
         * Four vertical phases, all shifted by offset. With a duration of 70 they run at 0–140 ms
         * (0.08→0.4), 140–560 ms (0→-1.36), 560–770 ms (0→1) and 770–1120 ms (0→-0.04).
         */
        fun createTranslateAnimationSet(duration: Long, offset: Long): Animation {
            val animationSet = AnimationSet(false)
            with(createTranslateAnimation(0.08F, 0.4F)) {
                setDuration(duration * 2)
                startOffset = offset
                animationSet.addAnimation(this)
            }
            with(createTranslateAnimation(0F, -1.36F)) {
                setDuration(duration * 6)
                startOffset = duration * 2 + offset
                animationSet.addAnimation(this)
            }
            with(createTranslateAnimation(0F, 1F)) {
                setDuration(duration * 3)
                startOffset = duration * 8 + offset
                animationSet.addAnimation(this)
            }
            with(createTranslateAnimation(0F, -0.04F)) {
                setDuration(duration * 5)
                startOffset = duration * 11 + offset
                animationSet.addAnimation(this)
            }
            return animationSet
        }

        /**
         * The x position stays at 0, and the y values are fractions of the view's own height.
         */
        fun createTranslateAnimation(fromValue: Float, toValue: Float): TranslateAnimation {
            return TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, fromValue,
                Animation.RELATIVE_TO_SELF, toValue
            )
        }

        /**
         * Shared by both player states; it makes the avatar visible again because showEmpty hides
         * it.
         */
        fun bindOpponent(opponentData: OpponentViewData) {
            opponentData.run {
                nameTextView.text = name
                avatarView.visibility = View.VISIBLE
                avatarView.showAvatar(id, name, facebookId, null)
            }
        }

        fun createEliminatedAnimation(): Animation {
            // Random start offset so skulls of different opponents don't animate in sync
            val offset = Random(System.currentTimeMillis()).nextLong(30L)
            val animationSet = AnimationSet(false)
            animationSet.addAnimation(createFadeInAnimation(70L, offset))
            animationSet.addAnimation(createScaleAnimationSet(70L, offset))
            animationSet.addAnimation(createTranslateAnimationSet(70L, offset))
            return animationSet
        }

        fun showEliminated(opponentViewData: OpponentViewData) {
            bindOpponent(opponentViewData)
            frameImageView.setImageResource(R.drawable.survival_opponent_avatar_eliminated)

            avatarView.convertImageToGreyScale()
            skullImage.visibility = View.VISIBLE

            eliminatedLayerImageView.visibility = View.VISIBLE
            // Opponents eliminated in earlier rounds show a still skull when they are bound again;
            // only this round's eliminations animate.
            if (opponentViewData.eliminatedThisRound) {
                skullImage.startAnimation(createEliminatedAnimation())
            }
        }

        /**
         * Used for slots past the end of opponents, and it clears the name so a recycled cell
         * shows no earlier player.
         */
        fun showEmpty() {
            nameTextView.text = ""
            avatarView.visibility = View.GONE
            frameImageView.setImageResource(R.drawable.survival_opponent_avatar_empty)
            skullImage.visibility = View.GONE
            eliminatedLayerImageView.visibility = View.GONE
        }

        fun showPlaying(opponentViewData: OpponentViewData) {
            bindOpponent(opponentViewData)
            frameImageView.setImageResource(R.drawable.survival_opponent_avatar_playing)
            skullImage.visibility = View.GONE
            eliminatedLayerImageView.visibility = View.GONE
        }

    }

    companion object {
        /**
         * The cell count is fixed and does not depend on opponents.size.
         */
        private const val MAX_ITEMS = 9
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 4 opponents, positions 0–3 show players and positions 4–8 show empty frames.
        if (position < opponents.size) {
            if (opponents[position].isEliminated) {
                holder.showEliminated(opponents[position])
            } else {
                holder.showPlaying(opponents[position])
            }
        } else {
            holder.showEmpty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_opponent_player_v2, parent, false)
        with(parent.resources.getDimensionPixelSize(R.dimen.survival_opponent_grid_spacing_vertical)) {
            // parent.height is read when the holder is created, so the parent must already be laid
            // out. For example, a 900 px parent with 15 px spacing gives (900 − 30) / 3 = 290 px
            // per cell.
            view.layoutParams.height = (parent.height - 2 * this) / 3
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = MAX_ITEMS

}
