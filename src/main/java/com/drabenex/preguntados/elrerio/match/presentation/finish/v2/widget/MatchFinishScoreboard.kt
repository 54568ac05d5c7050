/*
 * Custom ConstraintLayout for the end-of-match scoreboard: it inflates its layout, exposes four
 * TextViews as delegated text properties for both players' names and scores, and loads each side's
 * avatar. Its animations are returned as RxJava Completables, so a caller can chain the fade-in
 * with pinning a winner badge. Each Completable starts its ViewPropertyAnimator work only when
 * subscribed and completes from that animation's end action.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.brags.AvatarBraggedView
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.presentation.extensions.TextViewProperty
import com.drabenex.preguntados.elrerio.common.presentation.extensions.identityScale
import com.drabenex.preguntados.elrerio.common.presentation.extensions.textView

import io.reactivex.Completable

class MatchFinishScoreboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val meUsernameDelegate: TextViewProperty<MatchFinishScoreboard>
    private val meScoreDelegate: TextViewProperty<MatchFinishScoreboard>
    private val opponentUsernameDelegate: TextViewProperty<MatchFinishScoreboard>
    private val opponentScoreDelegate: TextViewProperty<MatchFinishScoreboard>

    init {
        inflate(context, R.layout.view_match_finish_scoreboard, this)

        // These lookups must come after inflate; before it the IDs are not in the hierarchy,
        // findViewById returns null and the !! throws.
        meUsernameDelegate = textView(findViewById<TextView>(R.id.meUsernameText)!!)
        meScoreDelegate = textView(findViewById<TextView>(R.id.meScoreText)!!)
        opponentUsernameDelegate = textView(findViewById<TextView>(R.id.opponentUsernameText)!!)
        opponentScoreDelegate = textView(findViewById<TextView>(R.id.opponentScoreText)!!)
    }

    // Stamps the winner badge, completing when its animation ends, while the avatar shrinks and bounces back
    private fun bindWinnerBadge(avatar: AvatarBraggedView, badge: ImageView): Completable {
        // The lambda runs on every subscription, so subscribing twice restarts both animations;
        // completion tracks only the badge, never the avatar.
        return Completable.create {
            stampBadge(badge, it::onComplete)
            shrinkAvatar(avatar)
        }
    }

    /**
     * Shows the current player's own avatar (the built AvatarBraggedView draws it from the signed-in player).
     */
    fun setMeAvatar(
        username: String,
        url: String? = null,
        thumbnailUrl: String? = null
    ) {
        requireViewById<AvatarBraggedView>(R.id.meAvatar).showCurrentUser()
    }

    fun setOpponentAvatar(
        userId: String,
        username: String,
        url: String? = null,
        thumbnailUrl: String? = null
    ) {
        requireViewById<AvatarBraggedView>(R.id.opponentAvatar).show(userId, username, url, thumbnailUrl)
    }

    /**
     * Completes about 800 ms after subscription: a 500 ms start delay plus a 300 ms fade.
     */
    fun appear(): Completable = Completable.create { emitter ->
        fadeIn(this, emitter::onComplete)
    }

    /**
     * These delegated properties are declared after init, so the delegate fields are already
     * assigned when Kotlin captures them; moving them above init would capture unassigned fields.
     */
    var meScore by meScoreDelegate

    var meUsername by meUsernameDelegate

    var opponentScore by opponentScoreDelegate

    var opponentUsername by opponentUsernameDelegate

    /**
     * Returns a cold Completable; nothing animates until it is subscribed.
     */
    fun pinMeWinnerBadge() = bindWinnerBadge(findViewById(R.id.meAvatar)!!, findViewById(R.id.meWinnerBadge)!!)

    fun pinOpponentWinnerBadge() = bindWinnerBadge(findViewById(R.id.opponentAvatar)!!, findViewById(R.id.opponentWinnerBadge)!!)
}

private fun shrinkAvatar(avatar: View) {
    // A 300 ms delay plus a 100 ms duration puts the avatar at 0.85 scale at 400 ms, the same
    // length as the badge's stamp.
    avatar.animate()
        .scaleX(0.85F)
        .scaleY(0.85F)
        .setStartDelay(300)
        .setDuration(100)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction {
            avatar.identityScale(200)
        }
        .start()
}

private fun fadeIn(view: View, onAnimationEnd: () -> Unit) {
    view
        .animate()
        .alpha(1F)
        .setStartDelay(500)
        .setDuration(300)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction(onAnimationEnd)
        .start()
}

// Drops the badge in from a large, rotated, transparent state, then settles it to its normal scale
private fun stampBadge(badge: View, onAnimationEnd: () -> Unit) {
    badge.visibility = View.VISIBLE
    badge.scaleX = 20F
    badge.scaleY = 20F
    badge.alpha = 0F
    badge.rotation = -126F

    // The badge overshoots to 0.85, just below full size, before the settle step.
    badge.animate()
        .alpha(1f)
        .scaleX(0.85F)
        .scaleY(0.85F)
        .rotation(0f)
        .setDuration(400)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction {
            // The caller's callback is forwarded here, so completion also waits for this 200 ms
            // settle step.
            badge.identityScale(200, onAnimationEnd)
        }
        .start()
}
