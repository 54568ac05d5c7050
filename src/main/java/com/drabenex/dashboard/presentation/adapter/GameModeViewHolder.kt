/*
 * Binds one game mode onto a TextImageButton row in two ways. A UiGameMode sets the title, a
 * throttled click, and either the blocked look or the notification count and downloaded image. A
 * GameModeInfo sets the mapped name, icon and count with a plain click. startEnterAnimation scales
 * the button in from zero after a delay. Clicks go through companion functions that read the
 * holder's listener when the click happens, so the listener may be set before or after binding.
 */
package com.drabenex.dashboard.presentation.adapter

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import com.drabenex.dashboard.R
import com.drabenex.dashboard.domain.GameModeInfo
import com.drabenex.dashboard.presentation.UiGameModeMapper
import com.drabenex.dashboard.presentation.model.UiGameMode
import com.drabenex.dashboard.presentation.model.UiGameModeStatus
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle
import com.drabenex.preguntados.widgets.design.TextImageButton

class GameModeViewHolder(view: View) : GameModesAdapter.ViewHolder(view) {

    constructor(inflater: LayoutInflater, parent: ViewGroup) : this(inflater.inflate(R.layout.item_game_mode, parent, false))

    private var animator: Animator? = null
    /**
     * The inflated root must be a TextImageButton; the cast throws otherwise.
     */
    private val button = itemView as TextImageButton

    var uiGameMode: UiGameMode? = null
        set(value) {
            field = value
            // A null value only clears the field and leaves the button showing the previous mode.
            value?.apply {
                button.setText(title)
                button.setOnClickListenerWithThrottle { onGameModeClicked(this@GameModeViewHolder, this, it) }
                bindGameMode(this)
            }
        }

    /**
     * The game modes pop-up's row: the mode's name, icon and notification count; a click reports the
     * mode to the adapter's listener. A null value only clears the field.
     */
    var gameModeInfo: GameModeInfo? = null
        set(value) {
            field = value
            value?.let { info ->
                val item = UiGameModeMapper.INSTANCE.get(info.gameMode)
                button.setText(item.name)
                button.setVectorImageResource(item.icon)
                button.setNotificationCount(info.notificationCount)
                button.setOnClickListener { listener?.invoke(info) }
            }
        }

    private fun bindGameMode(mode: UiGameMode) {
        // A blocked mode shows the padlock and overlay in place of its own image and count.
        if (mode.status == UiGameModeStatus.BLOCKED) {
            button.setVectorImageResource(com.drabenex.preguntados.resources.R.drawable.ic_padlock)
            button.setOverlay(com.drabenex.preguntados.resources.R.drawable.background_button_overlay)
        } else {
            // Hides the overlay that a blocked mode left on a recycled button.
            button.findViewById<View>(R.id.overlay)!!.visibility = View.GONE
            button.setNotificationCount(mode.notificationCount)
            button.setDownloadableImage(mode.imageUrl)
        }
    }

    fun startEnterAnimation(delay: Long) {
        // Cancelling first stops an earlier run from still writing the scale after the holder is
        // rebound.
        animator?.cancel()
        // Scale drops to zero at once, so the button stays hidden during the start delay.
        button.scaleX = 0f
        button.scaleY = 0f
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = delay
            // The overshoot takes the scale briefly past 1 before it settles at 1 when the 250 ms
            // run ends.
            interpolator = OvershootInterpolator(1.1f)
            duration = 250L
            addUpdateListener { onScaleAnimationUpdate(this@GameModeViewHolder, it) }
            start()
        }
    }

    var uiGameModeListener: ((UiGameMode) -> Unit)? = null

    companion object {
        private fun onScaleAnimationUpdate(holder: GameModeViewHolder, it: ValueAnimator) {
            val scale = it.animatedValue as Float
            holder.button.scaleX = scale
            holder.button.scaleY = scale
        }

        private fun onGameModeClicked(holder: GameModeViewHolder, mode: UiGameMode, view: View) {
            holder.uiGameModeListener?.invoke(mode)
        }
    }
}
