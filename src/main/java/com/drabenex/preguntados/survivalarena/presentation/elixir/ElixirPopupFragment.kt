/*
 * Hosts the elixir offer in a style-guide info popup after the player loses. On view creation it
 * adds an ElixirContentView as content, plus a header revive animation with the lost title and no
 * close button. When a purchase succeeds, revive plays that header animation; when it ends, the
 * animation is hidden, the content's opening animation plays and the elixir sound is scheduled.
 * close cancels the pending sound and drops view references and listeners, then dismisses.
 */
package com.drabenex.preguntados.survivalarena.presentation.elixir

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.popupwidgets.presentation.info.StyleGuideInfoPopupFragment
import com.drabenex.preguntados.survivalarena.R
import com.drabenex.preguntados.survivalarena.infrastructure.Factory

class ElixirPopupFragment : StyleGuideInfoPopupFragment(), ElixirPopup {

    /**
     * Delay, in milliseconds, between the opening animation starting and the elixir sound playing.
     */
    private val elixirSoundStartDelay = 1200L
    private var elixirContentView: ElixirContentView? = null
    private var reviveAnimation: LottieAnimationView? = null
    private var handler: Handler? = null

    private fun schedulePlayElixirSound(handler: Handler) {
        handler.postDelayed({
            Factory.soundProvider.playSound(R.raw.survival_arena_elixir)
        }, elixirSoundStartDelay)
    }

    private fun addContentView() {
        val context = requireContext()
        val view = ElixirContentView(context)
        // Set before showContent so the content view can reach this fragment for close and revive.
        view.setElixirPopup(this)
        showContent(view)
        elixirContentView = view
    }

    private fun setupReviveAnimation() {
        val reviveAnimation = LottieAnimationView(context)
        reviveAnimation.setAnimation("animation/elixir_header.json")
        showTopView(reviveAnimation)
        reviveAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onReviveAnimationEnd()
            }
        })
        this.reviveAnimation = reviveAnimation

        showTitle(getString(com.drabenex.preguntados.resources.R.string.you_lost))
        // With the close button hidden, the popup is closed through close(), which the presenter
        // triggers when its countdown completes.
        showCloseButton(false)
    }

    private fun onReviveAnimationEnd() {
        reviveAnimation?.visibility = View.GONE
        elixirContentView?.playOpenElixirAnimation()
        // The main-looper handler is kept in a field so close can cancel the sound if it has not
        // played yet.
        val handler = Handler(Looper.getMainLooper())
        schedulePlayElixirSound(handler)
        this.handler = handler
    }

    override fun close() {
        releaseResources()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addContentView()
        setupReviveAnimation()
    }

    override fun revive() {
        reviveAnimation?.playAnimation()
        showTitle(getString(com.drabenex.preguntados.resources.R.string.survival_arena_elixir_buy_title))
    }

    private fun releaseResources() {
        // Removes the pending sound so it cannot play after dismissal.
        handler?.removeCallbacksAndMessages(null)
        handler = null

        elixirContentView = null

        reviveAnimation?.apply {
            removeAllAnimatorListeners()
            clearAnimation()
        }
        reviveAnimation = null
    }

}
