/*
 * Shows a pet's activity status in a ConstraintLayout: a Lottie animation chosen by status, three
 * status bars, gift texts, a name label and a countdown clock. updateStatus is the entry point. It
 * stores status and level, refreshes each child view and plays the animation for that status. The
 * presenter follows window attach and detach and pushes equipped items into updateItems, which
 * reloads the animation so item bitmaps reflect the current status, level and items. When the
 * badge attribute is set, clicks are wrapped in an animator.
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
import com.airbnb.lottie.LottieImageAsset
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.infrastructure.Factory
import com.drabenex.preguntados.pet.customization.presentation.animation.EquippedItemBitmapFinder
import com.drabenex.preguntados.pet.customization.presentation.animation.EquippedItemsContract
import com.drabenex.preguntados.pet.presentation.status.AnimationData
import com.drabenex.preguntados.pet.presentation.status.StatusViewData
import com.drabenex.preguntados.pet.presentation.status.itemBitmap
import com.drabenex.preguntados.styleguide.clock.v3.ClockViewV3
import com.drabenex.preguntados.styleguide.text.TextView
import com.drabenex.preguntados.time.Time
import java.util.Date
import java.util.Locale

class CompleteAnimationActivityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                              defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), EquippedItemsContract.View {

    /**
     * Built with the application context and this view as its contract view; equipped items come
     * back through updateItems.
     */
    private val presenter = Factory.createEquippedItemsPresenter(this, context.applicationContext)

    /**
     * status and level stay null until the first updateStatus. matchesData, playAnimation and
     * updateItems rely on that.
     */
    private var status: StatusViewData? = null
    private var level: Int? = null
    private var equippedItems: List<EquippedItem>? = null

    private val petAnimation: LottieAnimationView by bind(R.id.pet_animation)
    private val petName: TextView by bind(R.id.pet_name)
    private val giftTitle: TextView by bind(R.id.pet_gift_title)
    private val giftSubtitle: TextView by bind(R.id.pet_gift_subtitle)
    private val happyBar: View by bind(R.id.happy_bar)
    private val hungryBar: View by bind(R.id.hungry_bar)
    private val starvingBar: View by bind(R.id.starving_bar)
    private val clock: ClockViewV3 by bind(R.id.next_pet_remaining_time)

    /**
     * Filled by initAnimations from onFinishInflate. playAnimation and loadAnimation read it, so
     * reading it before then throws because it is lateinit.
     */
    private lateinit var animationsByStatus: Map<StatusViewData, String>

    private var badgeIsEnabled: Boolean = false

    init {
        attrs?.let {
            // Attributes are read before the layout is inflated. Without attrs the badge stays
            // false. The array is recycled right after reading.
            context.obtainStyledAttributes(attrs, R.styleable.StatusAnimationView).apply {
                badgeIsEnabled = readBadgeEnabled(this)
                recycle()
            }
        }
        inflate(context, R.layout.view_pet_status_animation_activity_complete, this)
    }

    fun readBadgeEnabled(it: TypedArray) =
        it.getBoolean(R.styleable.StatusAnimationView_status_anim_view_badge_enabled, false)

    /**
     * At most one bar shows. HAPPY shows only happyBar, and GONE, COMING and ARRIVED hide all
     * three.
     */
    fun updateBars(status: StatusViewData) {
        happyBar.visibility = if (status == StatusViewData.HAPPY) View.VISIBLE else View.GONE
        starvingBar.visibility = if (status == StatusViewData.STARVING) View.VISIBLE else View.GONE
        hungryBar.visibility = if (status == StatusViewData.HUNGRY) View.VISIBLE else View.GONE
    }

    fun isBadgeEnabled() = badgeIsEnabled

    fun initAnimations() {
        // COMING and ARRIVED share one file. A status without an entry is skipped by playAnimation
        // and loadAnimation.
        animationsByStatus = mapOf(StatusViewData.HAPPY to "activity_animation/pet_anim_activity_happy.json",
                StatusViewData.HUNGRY to "activity_animation/pet_anim_activity_hungry.json",
                StatusViewData.STARVING to "activity_animation/pet_anim_activity_starving.json",
                StatusViewData.GONE to "activity_animation/pet_anim_activity_gone.json",
                StatusViewData.COMING to "activity_animation/pet_anim_activity_arrived.json",
                StatusViewData.ARRIVED to "activity_animation/pet_anim_activity_arrived.json")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.viewAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initAnimations()
    }

    fun updateStatus(data: AnimationData) {
        // Only a change in status or level refreshes the view. The same pair with a new name or
        // timeToUpdate is ignored. The first call always passes because status starts null. status
        // is stored before playAnimation, which reads the field.
        if (!matchesData(data)) {
            status = data.status
            level = data.level
            updateBars(data.status)
            updateGiftTexts(data)
            updateClock(data)
            updatePetName(data)
            playAnimation()
        }
    }

    fun matchesData(data: AnimationData) = status == data.status && level == data.level

    fun updateGiftTexts(data: AnimationData) {
        giftTitle.visibility = giftVisibility(data)
        giftSubtitle.visibility = giftVisibility(data)

        // Other statuses keep whatever text was set earlier; giftVisibility just hides it.
        when (data.status) {
            StatusViewData.GONE -> showGoneTexts()
            StatusViewData.ARRIVED -> showArrivedTexts()
            else -> {}
        }
    }

    fun giftVisibility(data: AnimationData) =
        if (data.status == StatusViewData.GONE || data.status == StatusViewData.ARRIVED) View.VISIBLE
        else View.GONE

    fun showGoneTexts() {
        giftTitle.text = resources.getString(com.drabenex.preguntados.resources.R.string.dashboard_activities_pet_gone)
        giftSubtitle.text = resources.getString(com.drabenex.preguntados.resources.R.string.dashboard_activities_recover_pet)
    }

    fun showArrivedTexts() {
        giftTitle.text = resources.getString(com.drabenex.preguntados.resources.R.string.dashboard_activities_a_gift_for_you)
        giftSubtitle.text = resources.getString(com.drabenex.preguntados.resources.R.string.dashboard_activities_tap_me)
    }

    fun updatePetName(data: AnimationData) {
        val isVisible = data.status == StatusViewData.HAPPY || data.status == StatusViewData.HUNGRY
                || data.status == StatusViewData.STARVING

        petName.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Upper-cases the first character, so "fluffy" becomes "Fluffy". A null name clears the
        // text.
        petName.text = data.name?.capitalize(Locale.US)
    }

    fun updateClock(data: AnimationData) {
        val isActiveStatus = data.status == StatusViewData.COMING
        clock.visibility = if (isActiveStatus) VISIBLE else GONE

        if (isActiveStatus) {
            val headerText = context.resources.getString(com.drabenex.preguntados.resources.R.string.prv_shop_next_in)
            clock.setText(headerText)
            // Seconds left until the next pet arrives
            clock.initializeClockInSeconds(
                Time(data.timeToUpdate?.timeInMillis ?: 0L).minus(Time(Date())).timeInMillis / 1000)
        }
    }

    fun playAnimation() {
        // status!! holds because updateStatus sets status before calling here.
        if (animationsByStatus[status!!] != null) {
            loadAnimation()
            petAnimation.playAnimation()
            // A gone pet stays on the first frame
            if (status == StatusViewData.GONE) petAnimation.setMaxFrame(0)
        }
    }

    fun loadAnimation() {
        // Returns silently before the first status or for an unmapped status. It only loads the
        // file; playback is up to the caller.
        val currentStatus = status ?: return
        val animation = animationsByStatus[currentStatus] ?: return
        applyAnimation(petAnimation, currentStatus, animation)
    }

    fun applyAnimation(view: LottieAnimationView, status: StatusViewData, animation: String) {
        // Captured before the swap so a running animation resumes on the new file, while a stopped
        // one stays stopped. The delegate is set before setAnimation so asset bitmaps resolve
        // through createItemBitmap with the current level and items.
        val isAnimating = view.isAnimating
        view.setImageAssetDelegate { createItemBitmap(view, status, it) }
        view.setAnimation(animation)
        equippedItems?.let { EquippedItemBitmapFinder.updatePetSkin(view, it) }
        if (isAnimating) view.playAnimation()
    }

    private fun createItemBitmap(view: LottieAnimationView, data: StatusViewData, asset: LottieImageAsset) =
        asset.itemBitmap(view.resources, data, level, equippedItems)

    override fun updateItems(equippedItems: List<EquippedItem>) {
        this.equippedItems = equippedItems
        // Items that arrive before the first updateStatus are only stored and get used by its
        // later loadAnimation.
        if (status != null && level != null) loadAnimation()
    }

    // With the badge enabled, the click is delivered once the click animation ends
    override fun setOnClickListener(l: OnClickListener?) = super.setOnClickListener {
        if (isBadgeEnabled())
            playClickAnimation { view -> l?.onClick(view) }
        else
            l?.onClick(it)
    }

    fun playClickAnimation(doAfter: (View) -> Unit) {
        val animator = AnimatorInflater.loadAnimator(context, R.animator.pet_status_animator).apply {
            // These set this view's pivot, because Animator has no pivot properties. A 200 by 100
            // measured view pivots at (100, 90), horizontally centred and near the bottom.
            pivotX = measuredWidth * .5f
            pivotY = measuredHeight * .9f
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                // Only the end delivers the click. A cancelled animation still reaches
                // onAnimationEnd through the Animator contract.
                override fun onAnimationEnd(animation: Animator) = doAfter(this@CompleteAnimationActivityView)
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            setTarget(this@CompleteAnimationActivityView)
        }

        animator.start()
    }
}
