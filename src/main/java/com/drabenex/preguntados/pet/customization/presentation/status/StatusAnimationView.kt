/*
 * Plays a pet's status animation as a loop that alternates between two Lottie views. The primary
 * view shows the idle animation and the secondary view shows the extra one, and the end of each
 * starts the other. The state field says which is active. Status, level and the equipped items the
 * presenter pushes while the view is attached choose the JSON and item bitmaps each view loads. A
 * switch loads the next composition first and plays it only once loading reports done, and an
 * optional badge animation, enabled by XML attribute or property, follows the status.
 */
package com.drabenex.preguntados.pet.customization.presentation.status

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.infrastructure.Factory
import com.drabenex.preguntados.pet.customization.presentation.animation.EquippedItemBitmapFinder
import com.drabenex.preguntados.pet.customization.presentation.animation.EquippedItemsContract
import com.drabenex.preguntados.pet.presentation.animation.addListener
import com.drabenex.preguntados.pet.presentation.status.AnimationData
import com.drabenex.preguntados.pet.presentation.status.StatusViewData
import com.drabenex.preguntados.pet.presentation.status.JsonAnimationFinder as StatusJsonAnimationFinder
import com.drabenex.preguntados.pet.presentation.status.itemBitmap

class StatusAnimationView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    EquippedItemsContract.View {

    // Set when a switch is scheduled and cleared by the first composition-loaded callback that
    // sees it, so a scheduled switch starts playback once.
    private var isSettingAnimation = false
    private var badgeAnimationIsLoaded = false

    private val primaryAnimation by bind<LottieAnimationView>(R.id.pet_primary_animation)
    private val secondaryAnimation by bind<LottieAnimationView>(R.id.pet_secondary_animation)
    private val badgeAnimation by bind<LottieAnimationView>(R.id.pet_badge_animation)
    private val presenter: EquippedItemsContract.Presenter

    private var status = StatusViewData.HAPPY
    private var level = 0
    // Starts at IDLE, so the first updateStatus switches to EXTRA and plays the extra animation
    // first.
    private var state = AnimationState.IDLE
    private var equippedItems: List<EquippedItem> = emptyList()
    // Read from the styleable attribute when XML attributes are given, defaulting to false;
    // checked on each updateStatus call.
    var badgeIsEnabled = false

    init {
        presenter = Factory.createEquippedItemsPresenter(this, context.applicationContext)

        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.StatusAnimationView)
            badgeIsEnabled = attributes.readBadgeEnabled()
            attributes.recycle()
        }

        inflate(context, R.layout.view_pet_status_animation, this)
    }

    private fun TypedArray.readBadgeEnabled() =
        getBoolean(R.styleable.StatusAnimationView_status_anim_view_badge_enabled, false)

    // With null data the current status and level are kept, so the call only advances to the other
    // animation state; a missing level becomes 0.
    fun updateStatus(data: AnimationData? = null) {
        if (data != null) {
            status = data.status
            level = data.level ?: 0
        }
        switchAnimationState()
        if (badgeIsEnabled) showBadgeAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.viewAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    // While an animation runs, the new items take effect through a full state switch; otherwise
    // both views are reloaded with the new items but nothing is played.
    override fun updateItems(equippedItems: List<EquippedItem>) {
        this.equippedItems = equippedItems
        val isAnimating = isAnimating()
        if (isAnimating) {
            switchAnimationState()
        } else {
            loadExtraAnimation()
            loadIdleAnimation()
        }
    }

    private fun isAnimating(): Boolean =
        primaryAnimation.isAnimating || secondaryAnimation.isAnimating

    // Hides the badge view when no badge JSON exists for the current status.
    private fun showBadgeAnimation() {
        loadBadgeAnimation()
        if (badgeAnimationIsLoaded) {
            badgeAnimation.visibility = View.VISIBLE
            badgeAnimation.playAnimation()
        } else {
            badgeAnimation.visibility = View.GONE
        }
    }

    private fun loadBadgeAnimation() {
        val json = JsonAnimationFinder.findBadgeJson(status)
        json?.let {
            badgeAnimation.setAnimation(it)
        }
        badgeAnimationIsLoaded = json != null
    }

    // Pauses both views, flips the state, loads that state's JSON and defers playback until the
    // composition has loaded. Example: from IDLE this loads the extra JSON into the secondary view
    // and later plays it.
    private fun switchAnimationState() {
        stopAnimations()

        state = state.next()
        loadAnimationForState()

        scheduleAnimationSwitch()
    }

    private fun scheduleAnimationSwitch() {
        isSettingAnimation = true

        when (state) {
            AnimationState.IDLE -> primaryAnimation.onFinishSettingAnimation {
                playPrimaryAnimation(LoadAnimationPosition.PRIMARY)
            }

            AnimationState.EXTRA -> secondaryAnimation.onFinishSettingAnimation {
                playSecondaryAnimation(LoadAnimationPosition.PRIMARY)
            }
        }
    }

    private fun stopAnimations() {
        with(primaryAnimation) {
            if (isAnimating) pauseAnimation()
        }
        with(secondaryAnimation) {
            if (isAnimating) pauseAnimation()
        }
    }

    private fun loadAnimationForState() {
        when (state) {
            AnimationState.IDLE -> loadIdleAnimation()
            AnimationState.EXTRA -> loadExtraAnimation()
        }
    }

    // The image delegate reads status, level and equippedItems when Lottie requests an image, not
    // when the delegate is set.
    private fun loadExtraAnimation() {
        val json = StatusJsonAnimationFinder.INSTANCE.findExtraJson(createAnimationData())
        secondaryAnimation.setAnimation(json)
        secondaryAnimation.setImageAssetDelegate {
            it.itemBitmap(
                resources,
                status,
                level,
                equippedItems
            )
        }
        EquippedItemBitmapFinder.updatePetSkin(secondaryAnimation, equippedItems)
    }

    // Mirrors loadExtraAnimation for the idle JSON on the primary view.
    private fun loadIdleAnimation() {
        val json = StatusJsonAnimationFinder.INSTANCE.findIdleJson(createAnimationData())
        primaryAnimation.setAnimation(json)
        primaryAnimation.setImageAssetDelegate {
            it.itemBitmap(
                resources,
                status,
                level,
                equippedItems
            )
        }
        EquippedItemBitmapFinder.updatePetSkin(primaryAnimation, equippedItems)
    }

    private fun createAnimationData(): AnimationData =
        AnimationData(status = status, level = level)

    private fun playPrimaryAnimation(position: LoadAnimationPosition) {
        loadAnimation(position)
        primaryAnimation.playAnimation()
    }

    // Runs body once the receiver's next composition finishes loading, provided a switch is still
    // pending. Clearing existing composition listeners first keeps a single pending callback per
    // view, and the callback removes itself afterwards.
    private fun LottieAnimationView.onFinishSettingAnimation(body: LottieAnimationView.() -> Unit) {
        removeAllLottieOnCompositionLoadedListener()
        addLottieOnCompositionLoadedListener(LottieOnCompositionLoadedListener {
            if (isSettingAnimation) {
                isSettingAnimation = false
                body()
            }
            removeAllLottieOnCompositionLoadedListener()
        })
    }

    private fun loadAnimation(position: LoadAnimationPosition) {
        when (state) {
            AnimationState.IDLE -> startPrimaryAnimation(position)

            AnimationState.EXTRA -> startSecondaryAnimation(position)
        }
    }

    private fun startSecondaryAnimation(position: LoadAnimationPosition) {
        showAnimationView(secondaryAnimation, AnimationState.EXTRA)

        // With PRIMARY position, the idle animation is loaded into the hidden primary view ahead
        // of the hand-off.
        if (position.isPrimary()) loadIdleAnimation()

        secondaryAnimation.addListener(onEnd = {
            state = AnimationState.IDLE
            playPrimaryAnimation(position.opposite())
        })
    }

    private fun playSecondaryAnimation(position: LoadAnimationPosition) {
        loadAnimation(position)
        secondaryAnimation.playAnimation()
    }

    // A scheduled switch passes PRIMARY; each hand-off from an end listener passes opposite(),
    // which is SECONDARY for both values, so only the first start preloads the other view's
    // animation.
    private fun startPrimaryAnimation(position: LoadAnimationPosition) {
        showAnimationView(primaryAnimation, AnimationState.IDLE)

        if (position.isPrimary()) loadExtraAnimation()

        primaryAnimation.addListener(onEnd = {
            state = AnimationState.EXTRA
            playSecondaryAnimation(position.opposite())
        })
    }

    // Clearing animator listeners before a new end listener is added keeps earlier end handlers
    // from firing and starting a second hand-off.
    private fun showAnimationView(view: LottieAnimationView, animationState: AnimationState) {
        view.visibility = View.VISIBLE
        view.removeAllAnimatorListeners()
        hideInactiveAnimations(animationState)
    }

    // Hides only the view of the other state: IDLE hides the secondary view and EXTRA hides the
    // primary view.
    private fun hideInactiveAnimations(state: AnimationState) {
        when (state) {
            AnimationState.IDLE -> null
            else -> primaryAnimation
        }?.apply {
            visibility = View.GONE
        }

        when (state) {
            AnimationState.EXTRA -> null
            else -> secondaryAnimation
        }?.apply {
            visibility = View.GONE
        }
    }

    // next() toggles between the two values, so two switches return to the starting state.
    private enum class AnimationState {
        IDLE,
        EXTRA;

        fun next(): AnimationState {
            return when (this) {
                IDLE -> EXTRA
                EXTRA -> IDLE
            }
        }
    }

    private enum class LoadAnimationPosition {
        PRIMARY,
        SECONDARY;

        fun isPrimary(): Boolean {
            return this == PRIMARY
        }

        fun opposite(): LoadAnimationPosition {
            return when (this) {
                PRIMARY -> SECONDARY
                SECONDARY -> SECONDARY
            }
        }
    }
}
