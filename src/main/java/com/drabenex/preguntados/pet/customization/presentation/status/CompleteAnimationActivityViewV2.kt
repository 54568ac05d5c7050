/*
 * Shows a pet's status as one Lottie animation whose asset file is picked by status, with a
 * matching status bar made visible, and redraws the pet's skin from the equipped items a presenter
 * pushes in. The status-to-asset map is only built in onFinishInflate, so updateStatus must not
 * run before inflation completes. updateStatus stores the status and level, then loads and plays
 * the matching asset. updateItems stores the items and reloads the current asset once a status and
 * level exist. The presenter is started and stopped with window attach and detach, and a click can
 * first run an animator on the whole view before the listener is called.
 */
package com.drabenex.preguntados.pet.customization.presentation.status

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.infrastructure.Factory
import com.drabenex.preguntados.pet.customization.presentation.animation.EquippedItemBitmapFinder
import com.drabenex.preguntados.pet.customization.presentation.animation.EquippedItemsContract
import com.drabenex.preguntados.pet.presentation.status.AnimationData
import com.drabenex.preguntados.pet.presentation.status.StatusViewData
import com.drabenex.preguntados.pet.presentation.status.StatusViewData.ARRIVED
import com.drabenex.preguntados.pet.presentation.status.StatusViewData.COMING
import com.drabenex.preguntados.pet.presentation.status.StatusViewData.GONE
import com.drabenex.preguntados.pet.presentation.status.StatusViewData.HAPPY
import com.drabenex.preguntados.pet.presentation.status.StatusViewData.HUNGRY
import com.drabenex.preguntados.pet.presentation.status.StatusViewData.STARVING
import com.drabenex.preguntados.pet.presentation.status.itemBitmap

class CompleteAnimationActivityViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EquippedItemsContract.View {
    /**
     * Maps each status to a Lottie asset path, and COMING and ARRIVED share the arrived file. It
     * is only filled in onFinishInflate, so reading it earlier throws because the lateinit is
     * still uninitialised.
     */
    private lateinit var animationsByStatus: Map<StatusViewData, String>
    private var status: StatusViewData? = null
    private var level: Int? = null
    /**
     * Last list pushed by the presenter. It stays null until updateItems runs, and while it is
     * null no skin update is applied.
     */
    private var equippedItems: (List<EquippedItem>)? = null
    /**
     * Gets this view as its EquippedItemsContract.View and is told about attach and detach in
     * onAttachedToWindow and onDetachedFromWindow.
     */
    private val presenter = Factory.createEquippedItemsPresenter(this, context.applicationContext)
    private val petAnimation: LottieAnimationView by bind(R.id.pet_animation)
    private val happyBar: View by bind(R.id.happy_bar)
    private val hungryBar: View by bind(R.id.hungry_bar)
    private val starvingBar: View by bind(R.id.starving_bar)
    private val goneBar: View by bind(R.id.gone_bar)

    init {
        attrs?.let {
          val styledAttributes =  context.obtainStyledAttributes(
                attrs,
                R.styleable.StatusAnimationView
            )
            badgeIsEnabled = styledAttributes.readBadgeEnabled()
            styledAttributes.recycle()
        }

        inflate(
            context,
            R.layout.view_pet_status_animation_activity_complete_v2,
            this
        )


    }

    private fun TypedArray.readBadgeEnabled() = this.getBoolean(R.styleable.StatusAnimationView_status_anim_view_badge_enabled,false)

    /**
     * Exactly one bar is visible for HAPPY, HUNGRY, STARVING or GONE. For COMING or ARRIVED all
     * four bars are hidden.
     */
    private fun updateBarVisibility(status: StatusViewData) {
        happyBar.visibility = (if (status == StatusViewData.HAPPY) View.VISIBLE else View.GONE)
        starvingBar.visibility = (if (status == StatusViewData.STARVING) View.VISIBLE else View.GONE)
        hungryBar.visibility = (if (status == StatusViewData.HUNGRY) View.VISIBLE else View.GONE)
        goneBar.visibility = (if (status == StatusViewData.GONE) View.VISIBLE else View.GONE)
    }

    private var badgeIsEnabled: Boolean = false

    private fun isBadgeEnabled() = badgeIsEnabled

    override fun onFinishInflate() {
        super.onFinishInflate()
        initAnimationsByStatus()
    }

    private fun initAnimationsByStatus() {
        animationsByStatus = mapOf(
            HAPPY to "activity_animation/pet_anim_activity_happy.json",
            HUNGRY to "activity_animation/pet_anim_activity_hungry.json",
            STARVING to "activity_animation/pet_anim_activity_starving.json",
            StatusViewData.GONE to "activity_animation/pet_anim_activity_gone.json",
            COMING to "activity_animation/pet_anim_activity_arrived.json",
            ARRIVED to "activity_animation/pet_anim_activity_arrived.json"
        )
    }

    /**
     * Installs a wrapper that calls the caller's listener either at once or after the click
     * animation ends. A null listener still installs the wrapper, which then does nothing beyond
     * the optional animation.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener {
            if (isBadgeEnabled()) {
                playClickAnimation { listener?.onClick(it) }
            } else {
                listener?.onClick(it)
            }
        }
    }

    /**
     * Inflates a new animator for every click and targets this view. The callback runs only from
     * onAnimationEnd.
     */
    private fun playClickAnimation(doAfter: (View) -> Unit) {
        val animator = AnimatorInflater.loadAnimator(context, R.animator.pet_status_animator)
        // The pivot sits at the horizontal centre and 90% of the way down, so a 200 by 300 view
        // pivots at (100, 270).
        pivotX = measuredWidth * .5f
        pivotY = measuredHeight * .9f
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                doAfter(this@CompleteAnimationActivityViewV2)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.setTarget(this)
        animator.start()
    }

    private fun playCurrentAnimation() {
        // Needs status to be set already. A status with no asset in the map leaves the current
        // animation as it is.
        if (animationsByStatus[status!!] != null) {
            loadAnimation()
            petAnimation.playAnimation()

            // The gone status only shows its first frame
            if (status == StatusViewData.GONE) petAnimation.setMaxFrame(0)
        }
    }

    private fun loadAnimation() {
        animationsByStatus[status]?.let {
            applyAnimation(petAnimation, status!!, it)
        }
    }

    /**
     * The delegate keeps the status passed in, but it reads level and equippedItems from the
     * fields each time Lottie asks for an image, so it uses whatever values are current then.
     */
    private fun applyAnimation(animationView: LottieAnimationView, status: StatusViewData, animation: String) {
        // This is read before setAnimation, so a view that was playing starts playing again with
        // the new composition and an idle view stays idle.
        val wasAnimationPlaying = animationView.isAnimating
        animationView.setImageAssetDelegate {
            it.itemBitmap(
                animationView.resources,
                status,
                level,
                equippedItems
            )
        }
        animationView.setAnimation(animation)
        equippedItems?.let { items ->
            EquippedItemBitmapFinder.updatePetSkin(animationView, items)
        }
        if (wasAnimationPlaying) {
            animationView.playAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.viewAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    fun updateStatus(animationData: AnimationData) {
        // Repeated data is ignored. HAPPY level 3 followed by HAPPY level 3 does nothing, while
        // HAPPY level 4 updates the bars and reloads and replays the asset.
        if (isSameStatus(animationData)) return

        status = animationData.status
        level = animationData.level
        updateBarVisibility(animationData.status)
        playCurrentAnimation()
    }

    override fun updateItems(equippedItems: List<EquippedItem>) {
        this.equippedItems = equippedItems
        // Before the first updateStatus the items are only stored, and the next updateStatus
        // applies them through applyAnimation. Here the asset is reloaded without its own play
        // call, so it keeps playing only if it already was.
        if (status != null && level != null) {
            loadAnimation()
        }
    }

    private fun isSameStatus(animationData: AnimationData) =
        status == animationData.status && level == animationData.level

}
