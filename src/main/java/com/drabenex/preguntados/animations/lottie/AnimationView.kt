/*
 * A frame view that shows either a Lottie composition or a static drawable, and plays the
 * composition or stands in for it when none has been loaded. The animationReady flag, which only
 * setAnimation sets, decides the branch in startPlayback. If the flag is true, the Lottie view
 * plays. If it is false, the stored listener gets a synthetic start and end, so callers that wait
 * for an end event still move on. For that fallback to reach the listener, setAnimatorListener
 * must be called before playback.
 */
package com.drabenex.preguntados.animations.lottie

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.ui.extensions.bind
import com.airbnb.lottie.utils.LottieValueAnimator

class AnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by setAnimation and never cleared here, so a view that once had an animation keeps
     * driving the Lottie view.
     */
    private var animationReady = false
    /**
     * Kept so the next setAnimatorListener can detach it, and so startPlayback can send it
     * synthetic events when no animation is loaded.
     */
    private var currentAnimatorListener: Animator.AnimatorListener? = null

    private val lottieAnimationView: LottieAnimationView by bind(R.id.lottie_animation_view)
    private val staticImageView: ImageView by bind(R.id.collect_image)

    init {
        // Inflates with this view as the root, so the container layout's children are attached to
        // this frame.
        View.inflate(context, R.layout.view_animation_container, this)
    }

    @JvmOverloads
    fun configureAnimation(animation: LottieAnimation?, integer: Int? = null) {
        // The animation wins over the drawable; with both null the view is left unchanged, e.g.
        // configureAnimation(null, id) only swaps the image.
        animation?.let {
            setAnimation(it)
        } ?: kotlin.run {
            integer?.let {
                setStaticImageResource(it)
            }
        }
    }

    // Without a loaded animation, the listener gets an immediate start and end.
    fun notifyAnimationEvents(listener: Animator.AnimatorListener?) {
        listener?.run {
            // Each event gets a new LottieValueAnimator, not the view's own animator, so listeners
            // should not inspect the argument.
            onAnimationStart(LottieValueAnimator())
            onAnimationEnd(LottieValueAnimator())
        }
    }

    fun startPlayback(loop: Boolean) {
        if (animationReady) {
            lottieAnimationView.loop(loop)
            lottieAnimationView.playAnimation()
        } else {
            // With no listener registered, this call does nothing.
            notifyAnimationEvents(currentAnimatorListener)
        }
    }

    fun setAnimation(animation: LottieAnimation) {
        lottieAnimationView.setImageAssetsFolder(animation.imagePath)
        lottieAnimationView.setComposition(animation.composition)
        // INVISIBLE rather than GONE, so the image keeps its layout space while the Lottie view
        // shows.
        staticImageView.visibility = View.INVISIBLE
        animationReady = true
    }

    fun cancelAnimation() {
        lottieAnimationView.cancelAnimation()
    }

    fun setStaticImageResource(@DrawableRes resId: Int) {
        staticImageView.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    fun isAnimating() = lottieAnimationView.isAnimating()

    fun pauseAnimation() = lottieAnimationView.pauseAnimation()

    fun playAnimation() = startPlayback(loop = false)

    fun playAnimationInLoop() = startPlayback(loop = true)

    fun setAnimatorListener(animatorListener: Animator.AnimatorListener) {
        // Detaches the previous listener first, so at most one listener set through this method
        // stays attached.
        currentAnimatorListener?.let { lottieAnimationView.removeAnimatorListener(it) }
        currentAnimatorListener = animatorListener
        lottieAnimationView.addAnimatorListener(currentAnimatorListener)
    }
}
