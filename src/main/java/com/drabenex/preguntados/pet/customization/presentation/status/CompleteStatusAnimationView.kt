/*
 * Shows a pet's status by keeping one Lottie view per status in the layout and making only the
 * current one visible, with an optional badge animation on top. The status-to-view map is built in
 * onFinishInflate, and GONE shares the starving view. updateStatus hides the previous status's
 * view and the badge, stores the new status and level, then reloads the idle assets into the
 * happy, hungry, starving and arrived views and plays the current one. Equipped items pushed by
 * the presenter are stored and applied on the next reload. The presenter follows window attach and
 * detach.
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

class CompleteStatusAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EquippedItemsContract.View {
    /**
     * Holds views rather than asset paths. The idle assets are put into these views separately by
     * loadIdleAnimations.
     */
    private lateinit var animationsByStatus: Map<StatusViewData, LottieAnimationView>
    private var status: StatusViewData? = null
    private var level: Int? = null
    private var equippedItems: (List<EquippedItem>)? = null
    /**
     * This is public, so callers can change it after construction, and init also reads it from the
     * badge-enabled XML attribute. When it is true, a click runs the click animator before the
     * listener and each status change shows the badge.
     */
    var badgeIsEnabled: Boolean = false

    private fun isBadgeEnabled() = badgeIsEnabled

    private val presenter = Factory.createEquippedItemsPresenter(this, context.applicationContext)
    private val happyAnimation: LottieAnimationView by bind(R.id.pet_happy_animation)
    private val hungryAnimation: LottieAnimationView by bind(R.id.pet_hungry_animation)
    private val starvingAnimation: LottieAnimationView by bind(R.id.pet_starving_animation)
    private val comingAnimation: LottieAnimationView by bind(R.id.pet_coming_animation)
    private val arrivedAnimation: LottieAnimationView by bind(R.id.pet_arrived_animation)
    private val badgeAnimation: LottieAnimationView by bind(R.id.pet_badge_animation)

    init {
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.StatusAnimationView
            )
            badgeIsEnabled = styledAttributes.readBadgeEnabled()
            styledAttributes.recycle()
        }

        inflate(
            context,
            R.layout.view_pet_status_animation_complete,
            this
        )
    }

    private fun TypedArray.readBadgeEnabled() = this.getBoolean(R.styleable.StatusAnimationView_status_anim_view_badge_enabled,false)

    /**
     * updateStatus and hideAnimations both read this map, so neither may be called before
     * inflation completes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The gone status reuses the starving animation view
        animationsByStatus = mapOf(
            HAPPY to happyAnimation,
            HUNGRY to hungryAnimation,
            STARVING to starvingAnimation,
            StatusViewData.GONE to starvingAnimation,
            COMING to comingAnimation,
            ARRIVED to arrivedAnimation
        )
    }

    /**
     * Installs a wrapper that calls the caller's listener either at once or after the click
     * animation ends. A null listener still installs the wrapper.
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
                doAfter(this@CompleteStatusAnimationView)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.setTarget(this)
        animator.start()
    }

    /**
     * Needs a non-null status. All idle assets are reloaded before play, so the view that is shown
     * carries the current level and items.
     */
    private fun showCurrentAnimation() {
        animationsByStatus[status!!]?.run {
            visibility = View.VISIBLE
            loadIdleAnimations()
            playAnimation()
        }

        // When the badge is enabled it is started again on every status change.
        if (isBadgeEnabled()) {
            showBadgeAnimation()
        }
    }

    private fun loadIdleAnimations() {
        applyAnimation(happyAnimation, HAPPY, "animation_v2/pet_anim_happy_idle.json")
        applyAnimation(hungryAnimation, HUNGRY, "animation_v2/pet_anim_hungry_idle.json")
        applyAnimation(starvingAnimation, STARVING, "animation_v2/pet_anim_starving_idle.json")
        applyAnimation(arrivedAnimation, ARRIVED, "animation_v2/pet_anim_arrived.json")
    }

    /**
     * The delegate keeps the status passed in but reads level and equippedItems from the fields on
     * every image request. isAnimating is read before setAnimation so a playing view resumes
     * playing.
     */
    private fun applyAnimation(animationView: LottieAnimationView, status: StatusViewData, animation: String) {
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

    /**
     * Pauses and hides only the view mapped to the stored status, plus the badge. Before any
     * status is set the lookup finds nothing, so only the badge is hidden.
     */
    fun hideAnimations() {
        badgeAnimation.visibility = View.GONE
        animationsByStatus[status]?.run {
            pauseAnimation()
            visibility = View.GONE
        }
    }

    /**
     * Needs a non-null status. The badge is only changed and shown when JsonAnimationFinder
     * returns an asset for that status. Otherwise it keeps its previous state.
     */
    fun showBadgeAnimation() {
        JsonAnimationFinder.findBadgeJson(status!!)?.run {
            badgeAnimation.setAnimation(this)
            badgeAnimation.visibility = View.VISIBLE
            badgeAnimation.playAnimation()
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

    /**
     * The items are only applied once both status and level are known. Until then the next
     * updateStatus loads them through showCurrentAnimation.
     */
    override fun updateItems(equippedItems: List<EquippedItem>) {
        this.equippedItems = equippedItems
        if (status != null && level != null) {
            loadIdleAnimations()
        }
    }

    fun updateStatus(animationData: AnimationData) {
        // The same status and level means nothing happens, while a new level alone still hides,
        // reloads and replays. Going from STARVING to GONE hides and then shows the same starving
        // view, because both statuses map to it.
        if (status == animationData.status && level == animationData.level) {
            return
        }

        hideAnimations()
        status = animationData.status
        level = animationData.level
        showCurrentAnimation()
    }
}
