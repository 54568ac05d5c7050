/*
 * Custom view for one highlighted player's avatar, showing a skull and a layer when the player was
 * eliminated this round. show sets isReady to false, applies the eliminated state, and asks
 * playerView to load the player's data. The load callback starts FadeAnimation on this view
 * whichever result it gets. When the fade ends, FadeAnimation has set the view to GONE, isReady
 * turns true again and the caller's callback runs.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.drabenex.preguntados.avatar.presentation.avatar.LoadResult
import com.drabenex.preguntados.survivalarena.databinding.ViewPlayerAvatarBinding
import com.drabenex.preguntados.survivalarena.presentation.game.room.HighlightPlayerViewData
import com.drabenex.preguntados.survivalarena.presentation.game.room.animation.FadeAnimation

class PlayerAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, so the getter's !! holds after construction.
     */
    private var _binding: ViewPlayerAvatarBinding? = null
    private val binding: ViewPlayerAvatarBinding
        get() = _binding!!

    private val fadeAnimation = FadeAnimation()
    /**
     * True before any show, and false from show until the fade finishes.
     */
    private var isReady = true

    init {
        // Passing this as parent attaches the inflated layout directly to this view.
        _binding = ViewPlayerAvatarBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        setBackgroundResource(android.R.color.transparent)
    }

    fun setEliminated(eliminated: Boolean) {
        with(binding) {
            skullImage.isVisible = eliminated
            // Resets playerView to fully opaque each time the state is applied.
            playerView.alpha = 1f
            if (eliminated) {
                playerView.showLayer()
            } else {
                playerView.hideLayer()
            }
        }
    }

    fun createLoadCallback(callback: (() -> Unit)?): (LoadResult) -> Unit {
        // Both results lead to the same fade, so a failed image load still completes the sequence.
        return {
            // Fade in whether the avatar image loaded or not
            when (it) {
                LoadResult.Succeed -> startFade(callback)
                LoadResult.Failed -> startFade(callback)
            }
        }
    }

    fun startFade(callback: (() -> Unit)?) {
        // isEliminated is left at its default, so the fade peaks at full alpha.
        fadeAnimation.start(this) {
            isReady = true
            callback?.invoke()
        }
    }

    fun isReadyToShow() = isReady

    fun show(
        playerToHighlight: HighlightPlayerViewData,
        callback: (() -> Unit)? = null
    ) {
        isReady = false
        setEliminated(playerToHighlight.eliminatedThisRound)
        binding.playerView.show(
            playerToHighlight.userId,
            playerToHighlight.name,
            playerToHighlight.facebookId,
            playerToHighlight.photoUrl,
            playerToHighlight.bragId,
            createLoadCallback(callback)
        )
    }

}
