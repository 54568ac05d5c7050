package com.drabenex.preguntados.elrerio.match.presentation.finish.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.brags.AvatarBraggedView
import com.drabenex.preguntados.elrerio.common.presentation.extensions.identityScale
import com.drabenex.preguntados.elrerio.common.presentation.extensions.textView
import com.drabenex.preguntados.elrerio.databinding.ViewMatchFinishScoreboardBinding
import io.reactivex.rxjava3.core.Completable

class MatchFinishScoreboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewMatchFinishScoreboardBinding.inflate(LayoutInflater.from(context), this)

    var meUsername by textView(binding.meUsernameText)
    var meScore by textView(binding.meScoreText)
    var opponentUsername by textView(binding.opponentUsernameText)
    var opponentScore by textView(binding.opponentScoreText)

    /**
     * Each subscription starts its own fade. Completion fires about 800ms later (500ms delay plus
     * 300ms fade).
     */
    fun appear(): Completable =
        Completable.create { emitter -> fadeInThen { emitter.onComplete() } }

    /**
     * Spins the winner badge in and pulses the given avatar; completes when the badge
     * animation ends.
     */
    internal fun animateWinnerBadge(
        avatar: AvatarBraggedView,
        badge: ImageView,
    ): Completable =
        Completable.create { emitter ->
            spinIn(badge) { emitter.onComplete() }
            // The pulse runs alongside the spin and is not tracked. Completion depends only on the
            // badge, so the pulse may still be running when subscribers resume.
            avatar.pulseScale()
        }

    /** Plays the badge-pinning animation on the **current user's** winning avatar. */
    fun pinMeWinnerBadge(): Completable =
        animateWinnerBadge(binding.meAvatar, binding.meWinnerBadge)

    /** Plays the badge-pinning animation on the **opponent's** winning avatar. */
    fun pinOpponentWinnerBadge(): Completable =
        animateWinnerBadge(binding.opponentAvatar, binding.opponentWinnerBadge)

    /** Shows the current user in the local card, optionally with [avatarUrl]. */
    fun setMeAvatar(avatarUrl: String? = null) {
        binding.meAvatar.showCurrentUser(avatarUrl)
    }

    /** Shows the opponent in the opponent card. */
    fun setOpponentAvatar(userId: String, username: String, avatarUrl: String? = null, size: String? = null) {
        binding.opponentAvatar.show(userId, username, avatarUrl, null, size)
    }
}

private fun View.fadeInThen(callback: () -> Unit) {
    animate()
        .alpha(1f)
        .setStartDelay(500L)
        .setDuration(300L)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction { callback() }
        .start()
}

// Drops the badge in from a large, rotated, transparent state, then settles it to its normal scale.
private fun spinIn(badge: View, callback: () -> Unit) {
    badge.visibility = View.VISIBLE
    // The badge starts 20 times its size, transparent and rotated, so it reads as dropping onto
    // the avatar.
    badge.scaleX = 20f
    badge.scaleY = 20f
    badge.alpha = 0f
    badge.rotation = -126f

    badge.animate()
        .alpha(1f)
        .scaleX(0.85f)
        .scaleY(0.85f)
        .rotation(0f)
        .setDuration(400L)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction {
            // The Completable completes only after this 200ms settle from 0.85 back to full size,
            // so the badge takes about 600ms in total (400ms drop plus 200ms settle).
            badge.identityScale(200L) { callback() }
        }
        .start()
}

/**
 * The view shrinks to 0.85 over 100ms after a 300ms delay, then springs back to full size over
 * 200ms.
 */
private fun View.pulseScale() {
    animate()
        .scaleX(0.85f).scaleY(0.85f)
        .setStartDelay(300L)
        .setDuration(100L)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction { identityScale(200L) }
        .start()
}
