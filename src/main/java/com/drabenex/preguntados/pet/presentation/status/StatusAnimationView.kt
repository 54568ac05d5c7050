/*
 * Plays a pet's status as a looping sequence across three stacked Lottie views, plus an optional
 * badge. updateStatus loads the transition JSON, and the badge JSON when badgeIsEnabled, then
 * plays the transition. The transition's listener switches to EXTRA, whose listener switches to
 * IDLE, whose listener switches back to EXTRA. After one transition, the extra and idle clips
 * therefore keep alternating. Each step preloads the next clip into the other view and shows only
 * its own view, and status and level are the shared inputs for every JSON and image lookup.
 */
package com.drabenex.preguntados.pet.presentation.status

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.ImageAssetDelegate
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.presentation.animation.addListener

class StatusAnimationView : ConstraintLayout {

    private val primaryAnimation: LottieAnimationView by bind(R.id.pet_primary_animation)
    private val secondaryAnimation: LottieAnimationView by bind(R.id.pet_secondary_animation)
    private val transitionAnimation: LottieAnimationView by bind(R.id.pet_transition_animation)
    private val badgeAnimation: LottieAnimationView by bind(R.id.pet_badge_animation)
    private var status = StatusViewData.HAPPY
    private var level = 0
    private var state = AnimationState.TRANSITION
    private var badgeAnimationIsLoaded = false
    /**
     * Set from the XML attribute at construction and read only in updateStatus, so a change takes
     * effect on the next status update.
     */
    var badgeIsEnabled = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Without attributes the badge stays disabled; the flag is read before inflating, and the
        // TypedArray is recycled once the value is taken.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.StatusAnimationView).run {
                badgeIsEnabled = readBadgeEnabled(this)
                recycle()
            }
        }
        inflate(context, R.layout.view_pet_status_animation, this)
    }

    private fun readBadgeEnabled(typedArray: TypedArray) =
        typedArray.getBoolean(R.styleable.StatusAnimationView_status_anim_view_badge_enabled, false)

    // Transition plays first, then the view alternates between the extra and idle animations.
    private fun updateAnimationState() {
        when (state) {
            AnimationState.IDLE -> playIdleAnimation()
            AnimationState.TRANSITION -> playTransitionAnimation()
            AnimationState.EXTRA -> playExtraAnimation()
        }
    }

    private fun playExtraAnimation() {
        startAnimation(transitionAnimation = secondaryAnimation)
        hideAnimationsExcept(animation = AnimationState.EXTRA)
        // The idle clip is loaded into primaryAnimation while the extra plays, so it is ready when
        // this listener switches the state to IDLE.
        loadIdleAnimation()
        secondaryAnimation.addListener {
            state = AnimationState.IDLE
            playPrimarySequence()
        }
    }

    private fun playIdleAnimation() {
        startAnimation(transitionAnimation = primaryAnimation)
        hideAnimationsExcept(animation = AnimationState.IDLE)
        loadExtraAnimation()
        primaryAnimation.addListener {
            state = AnimationState.EXTRA
            playSecondarySequence()
        }
    }

    private fun playTransitionAnimation() {
        stopAnimations()
        startAnimation(transitionAnimation)
        hideAnimationsExcept(animation = AnimationState.TRANSITION)
        loadExtraAnimation()
        // The listener is added here, before setupImageDelegate calls playAnimation, so the state
        // change is in place before the clip runs.
        transitionAnimation.addListener {
            state = AnimationState.EXTRA
            playSecondarySequence()
        }
    }

    private fun createAnimationData() = AnimationData(status = status, level = level)

    /**
     * Each state owns one view: IDLE the primary, EXTRA the secondary, TRANSITION the transition
     * view; the other two are set GONE, and the owner's visibility is left as startAnimation set
     * it.
     */
    private fun hideAnimationsExcept(animation: AnimationState) {
        if (animation != AnimationState.IDLE) primaryAnimation.visibility = View.GONE
        if (animation != AnimationState.EXTRA) secondaryAnimation.visibility = View.GONE
        if (animation != AnimationState.TRANSITION) transitionAnimation.visibility = View.GONE
    }

    private fun loadBadgeAnimation() {
        val badgeJson = JsonAnimationFinder.INSTANCE.findBadgeJson(status)
        badgeJson?.let(badgeAnimation::setAnimation)
        // A status with no badge JSON keeps whatever composition badgeAnimation already had but
        // marks it unloaded, so updateBadgeVisibility hides it.
        badgeAnimationIsLoaded = badgeJson != null
    }

    private fun loadExtraAnimation() {
        JsonAnimationFinder.INSTANCE.findExtraJson(createAnimationData()).let(secondaryAnimation::setAnimation)
    }

    private fun loadIdleAnimation() {
        JsonAnimationFinder.INSTANCE.findIdleJson(createAnimationData()).let(primaryAnimation::setAnimation)
    }

    private fun loadTransitionAnimation() {
        JsonAnimationFinder.INSTANCE.findTransitionJson(createAnimationData()).let(transitionAnimation::setAnimation)
    }

    private fun stopAnimations() {
        if (primaryAnimation.isAnimating) primaryAnimation.pauseAnimation()
        if (secondaryAnimation.isAnimating) secondaryAnimation.pauseAnimation()
        if (transitionAnimation.isAnimating) transitionAnimation.pauseAnimation()
    }

    private fun playTransitionSequence() {
        updateAnimationState()
        updateBadgeVisibility()
        setupImageDelegate(transitionAnimation)
    }

    private fun updateBadgeVisibility() {
        if (badgeAnimationIsLoaded) {
            badgeAnimation.visibility = View.VISIBLE
            badgeAnimation.playAnimation()
        } else {
            badgeAnimation.visibility = View.GONE
        }
    }

    private fun playSecondarySequence() {
        updateAnimationState()
        setupImageDelegate(secondaryAnimation)
    }

    private fun playPrimarySequence() {
        updateAnimationState()
        setupImageDelegate(primaryAnimation)
    }

    /**
     * Pauses every running clip, shows the given view and clears its animator listeners, so only
     * the listener added next changes state; playback itself starts in setupImageDelegate.
     */
    private fun startAnimation(transitionAnimation: LottieAnimationView) {
        stopAnimations()
        transitionAnimation.visibility = View.VISIBLE
        transitionAnimation.removeAllAnimatorListeners()
    }

    private fun setupImageDelegate(animation: LottieAnimationView) {
        // createAnimationData runs inside the delegate, so images resolve against status and level
        // at the moment Lottie requests them.
        animation.setImageAssetDelegate(ImageAssetDelegate { asset ->
            JsonAnimationFinder.INSTANCE.findBitmapForImageAsset(asset, animation.resources, createAnimationData())
        })
        animation.playAnimation()
    }

    fun updateStatus(data: AnimationData) {
        status = data.status
        // Resetting to TRANSITION makes every status change restart the cycle from the transition
        // clip, pausing whatever was playing.
        state = AnimationState.TRANSITION
        // A missing level is treated as 0.
        level = data.level ?: 0
        loadTransitionAnimation()
        if (badgeIsEnabled) loadBadgeAnimation()
        playTransitionSequence()
    }

    private enum class AnimationState {
        IDLE,
        EXTRA,
        TRANSITION
    }
}
