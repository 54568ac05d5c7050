/*
 * Runs the pet home screen: it binds the views, wires the click handlers and draws the state that
 * four view models push through onChange subscriptions. Status data sets the mood title, the bars
 * and the feed button, and shows either the live status animation or, for GONE, the pet-gone
 * Lottie animation that ends in a rescue pop-up. Level data sets the level label, the progress
 * text and the level-up button, and each feed event from the status view model is passed on to the
 * level-up view model. Shared flags (isFirstFeed, petStatus, petItemsLoaded and the two pack
 * flags) decide which shop pills appear. The single popUp field holds the current dialog so that a
 * new one can dismiss it.
 */
package com.drabenex.preguntados.pet.presentation.home

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.enableRestrictiveEdgeToEdge
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.pet.PetModule
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.core.domain.StatusType
import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.presentation.CustomizationActivity
import com.drabenex.preguntados.pet.customization.presentation.animation.EquippedItemBitmapFinder
import com.drabenex.preguntados.pet.customization.presentation.status.CompleteStatusAnimationView
import com.drabenex.preguntados.pet.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.pet.presentation.animation.addListener
import com.drabenex.preguntados.pet.presentation.createCreditsMinishop
import com.drabenex.preguntados.pet.presentation.createErrorDialog
import com.drabenex.preguntados.pet.presentation.error.ErrorViewModel
import com.drabenex.preguntados.pet.presentation.error.ErrorViewModelFactory
import com.drabenex.preguntados.pet.presentation.home.customization.ItemsViewModel
import com.drabenex.preguntados.pet.presentation.home.customization.ItemsViewModelFactory
import com.drabenex.preguntados.pet.presentation.home.levelup.LevelUpViewModel
import com.drabenex.preguntados.pet.presentation.home.levelup.LevelUpViewModelFactory
import com.drabenex.preguntados.pet.presentation.home.status.StatusViewModel
import com.drabenex.preguntados.pet.presentation.home.status.StatusViewModelFactory
import com.drabenex.preguntados.pet.presentation.home.tooltip.CookieTooltipDialog
import com.drabenex.preguntados.pet.presentation.popup.cookie.CookieInfoPopUpView
import com.drabenex.preguntados.pet.presentation.popup.food.PurchaseFoodView
import com.drabenex.preguntados.pet.presentation.popup.inventory.CreditsInventoryFactory
import com.drabenex.preguntados.pet.presentation.popup.levelup.LevelUpPopUpView
import com.drabenex.preguntados.pet.presentation.popup.rescue.RescuePetView
import com.drabenex.preguntados.pet.presentation.popup.starve.StarveView
import com.drabenex.preguntados.pet.presentation.status.AnimationData
import com.drabenex.preguntados.pet.presentation.status.StatusViewData
import com.drabenex.preguntados.pet.presentation.status.itemBitmap
import com.drabenex.preguntados.pet.presentation.tutorial.Tutorial
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.styleguide.button.CurrencyButton
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView
import com.drabenex.preguntados.widgets.popup.DesignPopUp
import com.drabenex.tools.edgetoedge.EdgeToEdgeTools
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * Each view field is a delegated property keyed by a layout id, so it only works once onCreate has
 * set activity_pet_home_v2 as the content view.
 */
class HomeActivity : AppCompatActivity() {
    private val name by bind<AutoSizeTextView>(R.id.name)
    private val closeButton by bind<CircularButton>(R.id.button_close)
    private val statusAnimation by bind<CompleteStatusAnimationView>(R.id.status_animation)
    private val petGoneAnimation by bind<LottieAnimationView>(R.id.pet_gone_animation)
    private val statusTitle by bind<TextView>(R.id.status_title)
    private val cookie by bind<View>(R.id.cookie)
    private val calendar by bind<AutoSizeTextView>(R.id.calendar_value)
    private val cookieStock by bind<AutoSizeTextView>(R.id.cookie_value)
    private val feedButton by bind<CurrencyButton>(R.id.button_feed)
    private val happyBar by bind<View>(R.id.happy_bar)
    private val hungryBar by bind<View>(R.id.hungry_bar)
    private val starvingBar by bind<View>(R.id.starving_bar)
    private val timerText by bind<TextView>(R.id.timer_text)
    private val infoButton by bind<View>(R.id.button_info)
    private val cookieInfoButton by bind<CircularButton>(R.id.cookies_info)
    private val levelUpButton by bind<CircularButton>(R.id.pet_level_up_button)
    private val levelText by bind<AutoSizeTextView>(R.id.level)
    private val progressText by bind<AutoSizeTextView>(R.id.progress_label)
    private val maxProgressText by bind<AutoSizeTextView>(R.id.max_progress_label)
    private val feedAnimation by bind<LottieAnimationView>(R.id.feed_animation)
    private val levelUpAnimation by bind<LottieAnimationView>(R.id.level_up_animation)
    private val contextViews by bind<Group>(R.id.pet_home_context_views_group)
    private val customizationButton by bind<View>(R.id.pet_customization_button)
    private val limitedOfferButton by bind<View>(R.id.pet_limited_offer_button)
    private val staticPackButton by bind<View>(R.id.pet_static_mega_pack_button)
    /**
     * This is the last status set by applyStatusData. It is lateinit and is read by the can-show
     * checks and by isPetNotHappy, so those must run only after a status has been applied.
     */
    private lateinit var petStatus: StatusViewData
    /**
     * The field becomes true when the view model asks the feed button to bounce, and performFeed
     * clears it. While it is true, all three shop pills stay hidden.
     */
    private var isFirstFeed = false
    /**
     * This flag gates onBackPressed and decides whether showControls brings the close button back.
     */
    private var isBackEnabled = true
    /**
     * When true, updateCustomizationButton starts the endless bounce on the customization pill.
     */
    private var isFirstShopAccess = false
    /**
     * This holds the latest mega-pack pill flag from the items view model, used by
     * canShowMegaPack.
     */
    private var isMegaPackPillEnabled = false
    /**
     * This holds the latest static-pack flag from the items view model, used by canShowStaticPack.
     */
    private var isStaticPackEnabled = false
    /**
     * The customization pill needs this flag to be true before it can appear.
     */
    private var petItemsLoaded = false
    private lateinit var cookieDialog: CookieTooltipDialog
    /**
     * The level-up, starve, rescue and cookie-info pop-ups dismiss this one before replacing it.
     * The callbacks of the pop-up views close their dialog through this field.
     */
    private var popUp: DesignPopUp? = null
    /**
     * The handler is used only to auto-dismiss the cookie tooltip, and onDestroy clears its queue.
     */
    private val handler = Handler()
    /**
     * This collects the subscriptions returned by the credits minishop so they end with the
     * activity.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The flag is read from PetModule once, on first use, and passed to the status view model
     * factory.
     */
    private val isFoodReminderEnabled by lazy {
        PetModule.isFoodReminderEnabled
    }

    /**
     * This flag picks between two modes: the cookie-info button with bounce help, or the cookie
     * tooltip with the tutorial info button.
     */
    private val isCookiesInfoEnabled by lazy {
        PetModule.isSurvivalCookiesEnabled
    }

    /**
     * The view model is built lazily with a factory that receives the food reminder flag, so the
     * provider returns the same instance for this activity.
     */
    private val statusViewModel by lazy {
        ViewModelProvider(this, StatusViewModelFactory(applicationContext, isFoodReminderEnabled)).get(StatusViewModel::class.java)
    }

    private val levelUpViewModel by lazy {
        ViewModelProvider(this, LevelUpViewModelFactory(applicationContext)).get(LevelUpViewModel::class.java)
    }

    private val itemsViewModel by lazy {
        ViewModelProvider(this, ItemsViewModelFactory(applicationContext)).get(ItemsViewModel::class.java)
    }
    
    /**
     * This view model is scoped to the activity through the viewModels delegate, with a factory
     * built from the application context.
     */
    private val errorViewModel by viewModels<ErrorViewModel> {
        ErrorViewModelFactory(applicationContext)
    }


    /**
     * The layout is set before any bound view is used. cookieDialog is created before the
     * observers are registered, because the feed-help observer may show the tooltip at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableRestrictiveEdgeToEdge()
        setContentView(R.layout.activity_pet_home_v2)
        cookieDialog = CookieTooltipDialog(this)
        bindClickListeners()
        observeErrors()
        applyPillAnimators()
        observeStatusViewModel()
        observeLevelAndFeed()
        // The name view gets the top cut-out inset so the label is not covered by a display
        // cutout.
        EdgeToEdgeTools.applyTopCutOut(
            findViewById<View>(R.id.name)
        )
    }

    /**
     * This disposes the minishop subscriptions and drops any pending tooltip dismissal, so no
     * callback runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Errors are listened to only between onResume and onPause, so no error dialog opens while the
     * screen is in the background.
     */
    override fun onPause() {
        super.onPause()
        errorViewModel.listenErrors(false)
    }

    override fun onResume() {
        super.onResume()
        errorViewModel.listenErrors(true)
    }

    /**
     * Each emitted error code builds and shows its own error dialog.
     */
    private fun observeErrors() {
        onChange(errorViewModel.errorEvents) { errorCode ->
            createErrorDialog(errorCode).show()
        }
    }

    /**
     * A new state list animator is inflated for each pill, so each view holds its own instance of
     * the pressed-state animation.
     */
    private fun applyPillAnimators() {
        listOf(customizationButton, limitedOfferButton, staticPackButton).forEach {
            it.stateListAnimator =
                AnimatorInflater.loadStateListAnimator(this, R.animator.pet_pill_state_animator)
        }
    }

    /**
     * This plays the pet-gone animation dressed with the pet's items. Listeners are removed first
     * so that repeated calls do not stack handlers. Starting the animation hides the live status
     * animation, and ending it opens the rescue pop-up.
     */
    private fun playEquippedItemsAnimation(level: Int?, equippedItems: List<EquippedItem>?) {
        petGoneAnimation.visibility = View.VISIBLE
        petGoneAnimation.removeAllAnimatorListeners()
        petGoneAnimation.addListener(
            onStart = { statusAnimation.visibility = View.GONE },
            onEnd = { showRescuePopUp() }
        )
        // Each image asset in the Lottie file is resolved for the GONE status using the given
        // level and equipped items.
        petGoneAnimation.setImageAssetDelegate { asset ->
            asset.itemBitmap(resources, StatusViewData.GONE, level, equippedItems)
        }
        // With null items, only the asset delegate applies and the skin update is skipped.
        equippedItems?.let {
            EquippedItemBitmapFinder.updatePetSkin(petGoneAnimation, it)
        }
        petGoneAnimation.playAnimation()
    }

    private fun observeStatusViewModel() {
        onChange(statusViewModel.back) { onBackPressed() }
        onChange(statusViewModel.status, ::applyStatus)
        onChange(statusViewModel.name, ::setPetName)
        onChange(statusViewModel.score, ::setCalendarValue)
        onChange(statusViewModel.food, ::updateFood)
        onChange(statusViewModel.enableFeed, ::setFeedEnabled)
        onChange(statusViewModel.showPurchaseFood, ::showPurchaseFoodPopUp)
        onChange(statusViewModel.showFeedAnimation, ::onShowFeedAnimation)
        onChange(statusViewModel.showFeedHelp, ::onShowFeedHelp)
        onChange(statusViewModel.timer, ::showTimer)
        // When the timer runs out, the status view model is asked to recompute the status, and the
        // new status comes back through statusViewModel.status.
        onChange(statusViewModel.timeUp) { statusViewModel.updateStatus() }
        onChange(statusViewModel.backEnabled, ::setBackEnabled)
        onChange(statusViewModel.bounceEnabled) { shouldEnable ->
            if (shouldEnable) {
                // Setting isFirstFeed here keeps the shop pills hidden until performFeed runs.
                isFirstFeed = true
                feedButton.showBounce()
            }
        }
        onChange(statusViewModel.showStarve) { showCandidateStarve() }
    }

    private fun observeLevelAndFeed() {
        // The button stays disabled until the first level data arrives; updateLevelButton then
        // enables it from isReadyToLevelUp.
        levelUpButton.isEnabled = false
        onChange(levelUpViewModel.currentLevel, ::updateLevel)
        onChange(levelUpViewModel.levelUpdated) { statusViewModel.updateStatus() }
        onChange(levelUpViewModel.showLevelUpPopUp, ::showLevelUpPopUp)
        // Each feed is forwarded so level progress advances. A resulting levelUpdated event then
        // refreshes the status.
        onChange(statusViewModel.feed) { levelUpViewModel.feed() }
    }

    /**
     * This refreshes the button, the "level N" label and the progress text from one LevelViewData.
     */
    private fun updateLevel(levelViewData: LevelUpViewModel.LevelViewData) {
        updateLevelButton(levelViewData)
        levelText.text = getString(com.drabenex.preguntados.resources.R.string.pet_level_number, levelViewData.currentLevel)
        updateLevelProgress(levelViewData)
    }

    /**
     * Any open pop-up is dismissed and the level-up pop-up, built by createLevelUpView, takes its
     * place in popUp.
     */
    private fun showLevelUpPopUp(levelUpViewData: LevelUpViewModel.LevelUpViewData) {
        popUp?.dismiss()
        val title = resources.getString(com.drabenex.preguntados.resources.R.string.level_up)
        popUp = DesignPopUp(
            this,
            title,
            createLevelUpView(levelUpViewData),
            true,
            null,
            DesignPopUp.BodyType.REGULAR,
            null
        ).apply { show() }
    }

    private fun onShowFeedAnimation(shouldShow: Boolean) {
        playFeedAnimation()
    }

    /**
     * In cookie-info mode, feed help shows as a bounce on the cookie-info button. In the other
     * mode it shows as the cookie tooltip.
     */
    private fun onShowFeedHelp(shouldShow: Boolean) {
        if (isCookiesInfoEnabled) {
            toggleCookieInfoBounce(shouldShow)
        } else {
            handleFeedHelp(shouldShow)
        }
    }

    private fun toggleCookieInfoBounce(shouldShow: Boolean) {
        if (shouldShow) cookieInfoButton.showBounce() else cookieInfoButton.hideBounce()
    }

    private fun handleFeedHelp(shouldShow: Boolean) {
        // The tooltip never opens over a showing pop-up. A false request, or an open pop-up,
        // dismisses it instead.
        if (shouldShow && !isPopUpShowing()) {
            showCookieTooltip()
        } else {
            dismissCookieTooltip()
        }
    }

    /**
     * Removing the listeners first means only one hide handler runs per play. The view is hidden
     * again when the animation ends.
     */
    private fun playFeedAnimation() {
        feedAnimation.visibility = View.VISIBLE
        feedAnimation.removeAllAnimatorListeners()
        feedAnimation.addListener(onEnd = ::hideFeedAnimation)
        feedAnimation.playAnimation()
    }

    private fun hideFeedAnimation() {
        feedAnimation.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun updateFood(foodViewData: StatusViewModel.FoodViewData) {
        if (foodViewData.foodAnimation == null) {
            cookieStock.text = "X${foodViewData.foodStock}"
        } else {
            ValueAnimator.ofInt(foodViewData.foodAnimation.from, foodViewData.foodAnimation.to)
                    .apply {
                        duration = 1500
                        addUpdateListener {
                            cookieStock.text = "X${it.animatedValue}"
                        }
                    }.let { foodCounterAnimator ->
                        ObjectAnimator.ofPropertyValuesHolder(
                                cookie,
                                PropertyValuesHolder.ofFloat("scaleX", 1.2F),
                                PropertyValuesHolder.ofFloat("scaleY", 1.2F)
                        ).apply {
                            duration = 300
                            // RESTART makes each repeat jump back and grow again instead of
                            // shrinking back.
                            repeatMode = ValueAnimator.RESTART
                            repeatCount = 4
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {} //Do nothing
                                override fun onAnimationCancel(animation: Animator) {} //Do nothing
                                override fun onAnimationRepeat(animation: Animator) {} //Do nothing
                                // A single-value scale animation ends at 1.2, so the scale is
                                // reset by hand. The feed button comes back only if the pet is
                                // still not happy.
                                override fun onAnimationEnd(animation: Animator) {
                                    cookie.scaleX = 1F
                                    cookie.scaleY = 1F
                                    if (isPetNotHappy()) {
                                        feedButton.isEnabled = true
                                    }
                                }
                            })
                            // The feed button stays disabled during the pulse so another feed
                            // cannot start mid-count.
                            feedButton.isEnabled = false
                        }.also {
                            foodCounterAnimator.start()
                            it.start()
                        }
                    }
        }
        // The feed cost label is set whether or not the counter animates.
        feedButton.text = foodViewData.feedAmount.toString()
    }

    private fun setCalendarValue(value: Int) {
        calendar.text = value.toString()
    }

    private fun setPetName(name: String) {
        this.name.text = name
    }

    /**
     * The close callback depends on the mode. REMINDER finishes the whole activity, while DEFAULT
     * tracks the close and dismisses only the pop-up. This pop-up does not dismiss the previous
     * one, but it does replace popUp.
     */
    private fun showPurchaseFoodPopUp(mode: StatusViewModel.PurchaseFoodMode) {
        DesignPopUp(
                this,
                getPurchaseFoodTitle(mode),
                createPurchaseFoodView(mode),
                true,
                CreditsInventoryFactory.createView(this) { showCreditsMiniShop() },
                DesignPopUp.BodyType.REGULAR,
                { designPopUp ->
                    when (mode) {
                        StatusViewModel.PurchaseFoodMode.REMINDER -> finish()
                        StatusViewModel.PurchaseFoodMode.DEFAULT -> {
                            statusViewModel.trackPetClosePopUp()
                            designPopUp.dismiss()
                        }
                    }
                    // The lambda ends with Unit so its result is Unit whatever the when branches
                    // return.
                    Unit
                }
        ).apply { popUp = this }.show()
    }

    private fun showCandidateStarve() {
        showStarvePopUp()
    }

    /**
     * Any open pop-up is dismissed and replaced by the starving pop-up, whose view closes it on
     * timeout or acknowledgement.
     */
    private fun showStarvePopUp() {
        popUp?.dismiss()
        val title = resources.getString(com.drabenex.preguntados.resources.R.string.pet_starving_title)
        popUp = DesignPopUp(
            this,
            title,
            createStarveView(),
            true,
            null,
            DesignPopUp.BodyType.REGULAR,
            null
        ).apply { show() }
    }

    /**
     * INVISIBLE keeps the close button's layout space, so the surrounding views do not shift when
     * back is disabled.
     */
    private fun setBackEnabled(shouldEnable: Boolean) {
        if (shouldEnable) {
            isBackEnabled = true
            closeButton.visibility = View.VISIBLE
        } else {
            isBackEnabled = false
            closeButton.visibility = View.INVISIBLE
        }
    }

    /**
     * The credits header opens the credits minishop and reports the rescue-minishop event. Closing
     * the pop-up routes to the rescue view's close through closeRescuePet.
     */
    private fun showRescuePopUp() {
        popUp?.dismiss()
        val rescuePetView = createRescuePetView()
        popUp = DesignPopUp(
            this,
            resources.getString(com.drabenex.preguntados.resources.R.string.pet_recover_title),
            rescuePetView,
            true,
            CreditsInventoryFactory.createView(this) {
                showCreditsMiniShop()
                levelUpViewModel.onRescueMinishopOpened()
            },
            DesignPopUp.BodyType.REGULAR,
            closeRescuePet(rescuePetView)
        ).apply { show() }
    }

    /**
     * The items observers are registered only after applyStatusData has set petStatus, because
     * their callbacks read it through the can-show checks.
     */
    private fun applyStatus(statusViewData: StatusViewModel.ViewData) {
        applyStatusData(statusViewData)
        observeItemsViewModel()
    }

    private fun applyStatusData(data: StatusViewModel.ViewData) {
        // The feed button is hidden only for GONE, which has nothing to feed.
        feedButton.visibility = if (data.status != StatusViewData.GONE) View.VISIBLE else View.GONE
        petStatus = data.status
        showStatusTitle(data.status)
        updateStatusBars(data.status)
        updateFoodAndItems(data)
    }

    /**
     * Each items stream feeds one handler. Together they control pill visibility, the first-access
     * bounce, the gone-status animation and the native mega-pack minishop.
     */
    private fun observeItemsViewModel() {
        onChange(itemsViewModel.itemsLoaded, ::onItemsLoaded)
        onChange(itemsViewModel.equippedItemsForGoneStatus, ::onEquippedItemsChanged)
        onChange(itemsViewModel.firstShopAccess, ::onFirstShopAccessChanged)
        onChange(itemsViewModel.megaPackPillVisible, ::onMegaPackPillChanged)
        onChange(itemsViewModel.showStaticMegaPack, ::onStaticPackChanged)
        onChange(itemsViewModel.showNativeMegaPack, ::onNativeMegaPackRequested)
    }

    /**
     * Loading the items changes petItemsLoaded, so all three pills are evaluated again.
     */
    private fun onItemsLoaded(isLoaded: Boolean) {
        petItemsLoaded = isLoaded
        updateLimitedOfferVisibility()
        updateStaticPackButton()
        updateCustomizationButton()
    }

    private fun onMegaPackPillChanged(shouldEnable: Boolean) {
        isMegaPackPillEnabled = shouldEnable
        refreshLimitedOffer()
    }

    /**
     * The flag is stored, the button is updated and possibly the pack is checked, and the click is
     * bound again.
     */
    private fun onStaticPackChanged(shouldEnable: Boolean) {
        isStaticPackEnabled = shouldEnable
        updateStaticPack()
        bindStaticPackClick()
    }

    /**
     * A visible pill gets a click that asks the items view model to show the mega pack. A hidden
     * pill keeps whatever listener it had.
     */
    private fun updateLimitedOfferVisibility() {
        if (canShowMegaPack()) {
            limitedOfferButton.visibility = View.VISIBLE
            limitedOfferButton.setOnClickListener {
                itemsViewModel.showMegaPack()
            }
        } else {
            limitedOfferButton.visibility = View.GONE
        }
    }

    /**
     * For example, with isFirstFeed false, status HUNGRY and the pill enabled, the result is true.
     * The GONE status or a pending first feed makes it false.
     */
    private fun canShowMegaPack() = !isFirstFeed && petStatus != StatusViewData.GONE && isMegaPackPillEnabled

    /**
     * Unlike the pack checks, this needs the items to be loaded, not a view model flag.
     */
    private fun canShowCustomization() = petItemsLoaded && !isFirstFeed && petStatus != StatusViewData.GONE

    private fun canShowStaticPack() = !isFirstFeed && petStatus != StatusViewData.GONE && isStaticPackEnabled

    /**
     * The pill is only ever made visible here. Hiding it happens in hideAllControls, which sets it
     * INVISIBLE.
     */
    private fun updateCustomizationButton() {
        if (canShowCustomization()) {
            customizationButton.visibility = View.VISIBLE
            if (isFirstShopAccess) {
                customizationButton.startAnimation(createBounceAnimation())
            }
        }
    }

    // Endless pulsing scale used to highlight the customization button on first shop access
    private fun createBounceAnimation(): Animation =
            ScaleAnimation(
                    1.0F, 0.9F, 1.0F, 0.9F,
                    Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F
            ).apply {
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
                fillAfter = true
            }

    /**
     * The static pack pill follows canShowStaticPack, and its click is bound each time it becomes
     * visible.
     */
    private fun updateStaticPackButton() {
        if (canShowStaticPack()) {
            staticPackButton.visibility = View.VISIBLE
            bindStaticPackClick()
        } else {
            staticPackButton.visibility = View.GONE
        }
    }

    /**
     * The click asks the items view model to show the static mega pack.
     */
    private fun bindStaticPackClick() {
        staticPackButton.setOnClickListener { itemsViewModel.showStaticMegaPack() }
    }

    /**
     * The value is only stored here and takes effect the next time updateCustomizationButton runs.
     */
    private fun onFirstShopAccessChanged(isFirstAccess: Boolean) {
        isFirstShopAccess = isFirstAccess
    }

    private fun onNativeMegaPackRequested(shouldOpen: Boolean) {
        showNativeMegaPack()
    }


    /**
     * The minishop is created in a coroutine tied to the activity lifecycle. withUnsavedState
     * supplies the fragment manager, and a null minishop shows nothing.
     */
    private fun showNativeMegaPack() {
        lifecycleScope.launch {
            val minishop = this@HomeActivity.createMinishop("MEGAPACK_PET", "pet", "minishop")
            withUnsavedState { manager ->
                minishop?.show(manager, "megapack_pet")
            }
        }
    }

    /**
     * The items view model answers refreshEquippedItemsForGoneStatus through this path, which
     * starts the gone animation.
     */
    private fun onEquippedItemsChanged(itemsViewData: ItemsViewModel.ItemsViewData) {
        playEquippedItemsAnimation(itemsViewData.level, itemsViewData.equippedItems)
    }

    /**
     * Enabling is applied only to a visible button, so a GONE pet's hidden feed button keeps its
     * state.
     */
    private fun setFeedEnabled(shouldEnable: Boolean) {
        if (feedButton.visibility == View.VISIBLE) {
            feedButton.isEnabled = shouldEnable
        }
    }

    /**
     * HAPPY and HUNGRY have their own timer text, and any other status, GONE included, uses the
     * starving text. The remaining period is converted to seconds, rendered by TimeInterval and
     * placed into that format string.
     */
    private fun showTimer(statusViewData: StatusViewModel.TimerViewData) {
        val timerBaseText = when (statusViewData.status) {
            StatusViewData.HAPPY -> com.drabenex.preguntados.resources.R.string.pet_happy_timer
            StatusViewData.HUNGRY -> com.drabenex.preguntados.resources.R.string.pet_hungry_timer
            else -> com.drabenex.preguntados.resources.R.string.pet_starving_timer
        }
        timerText.text = String.format(
            getString(timerBaseText),
            TimeInterval.of(statusViewData.period.asSeconds())
                .toText(this)
        )
    }

    /**
     * The gone animation is hidden first, so only the live status animation shows with the name,
     * time to update, status and level.
     */
    private fun showStatusAnimation(statusViewData: StatusViewModel.ViewData) {
        petGoneAnimation.visibility = View.GONE
        statusAnimation.updateStatus(
            AnimationData(
                statusViewData.name,
                statusViewData.timeToUpdate,
                statusViewData.status,
                statusViewData.level
            )
        )
        statusAnimation.visibility = View.VISIBLE
    }

    /**
     * Like the timer, any status other than HAPPY or HUNGRY gets the starving title.
     */
    private fun showStatusTitle(statusViewData: StatusViewData) {
        statusTitle.setText(
            when (statusViewData) {
                StatusViewData.HAPPY -> com.drabenex.preguntados.resources.R.string.pet_happy
                StatusViewData.HUNGRY -> com.drabenex.preguntados.resources.R.string.pet_hungry
                else -> com.drabenex.preguntados.resources.R.string.pet_starving
            }
        )
    }

    /**
     * A purchase finishes and restarts this activity with its own launching intent, so the screen
     * reloads from scratch. Dismissing the view closes the whole screen.
     */
    private fun createRescuePetView(): RescuePetView {
        return RescuePetView(this).apply {
            purchaseListener = {
                popUp?.dismiss()
                finish()
                startActivity(intent)
            }
            showMiniShopListener = {
                showCreditsMiniShop()
                levelUpViewModel.onRescueMinishopOpened()
            }
            onDismissListener = {
                popUp?.dismiss()
                finish()
            }
        }
    }

    /**
     * Dismissing the level-up view closes the pop-up, then shows and plays the level-up animation.
     * Its listener hides the animation again when it ends.
     */
    private fun createLevelUpView(data: LevelUpViewModel.LevelUpViewData): View {
        return LevelUpPopUpView(this).apply {
            dismissListener = {
                levelUpAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        levelUpAnimation.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {

                    }

                })
                levelUpAnimation.visibility = View.VISIBLE
                popUp?.dismiss()
                levelUpAnimation.playAnimation()
            }
            // The view is filled with the new level before it is placed in the pop-up.
            bind(data.level)
        }
    }


    /**
     * Both the timeout and the acknowledgement simply close the current pop-up.
     */
    private fun createStarveView(): StarveView {
        return StarveView(this).apply {
            timeOutListener = {
                popUp?.dismiss()
            }
            gotItListener = {
                popUp?.dismiss()
            }
        }
    }

    /**
     * Reminder mode is passed to the view. A purchase closes the pop-up and refreshes the status
     * with justFed set to true.
     */
    private fun createPurchaseFoodView(mode: StatusViewModel.PurchaseFoodMode) =
            PurchaseFoodView(this).apply {
                reminderMode = mode == StatusViewModel.PurchaseFoodMode.REMINDER
                purchaseListener = {
                    popUp?.dismiss()
                    statusViewModel.updateStatus(justFed = true)
                }
                // The mini shop opens from this view and the buy-food minishop click is reported
                // to the level-up view model.
                showMiniShopListener = {
                    showCreditsMiniShop()
                    levelUpViewModel.onBuyFoodMinishopClicked()
                }
            }

    private fun getPurchaseFoodTitle(mode: StatusViewModel.PurchaseFoodMode) =
            if (mode == StatusViewModel.PurchaseFoodMode.REMINDER)
                resources.getString(com.drabenex.preguntados.resources.R.string.pet_food_reminder_title)
            else
                resources.getString(com.drabenex.preguntados.resources.R.string.pet_purchase_food_title)

    /**
     * At most one bar is visible: HUNGRY shows only the hungry bar, and GONE shows none.
     */
    private fun updateStatusBars(statusViewData: StatusViewData) {
        happyBar.visibility = if (statusViewData == StatusViewData.HAPPY) View.VISIBLE else View.GONE
        starvingBar.visibility = if (statusViewData == StatusViewData.STARVING) View.VISIBLE else View.GONE
        hungryBar.visibility = if (statusViewData == StatusViewData.HUNGRY) View.VISIBLE else View.GONE
    }

    /**
     * For GONE, the controls are hidden and the equipped items for the level are requested, and
     * their arrival plays the gone animation. Other statuses restore the controls and the live
     * animation.
     */
    private fun updateFoodAndItems(statusViewData: StatusViewModel.ViewData) {
        if (statusViewData.status == StatusViewData.GONE) {
            hideAllControls()
            itemsViewModel.refreshEquippedItemsForGoneStatus(statusViewData.level)
        } else {
            showControls()
            showStatusAnimation(statusViewData)
        }
    }

    /**
     * The bounces are stopped as well as the views hidden, so no pulsing continues on a gone pet's
     * screen.
     */
    private fun hideAllControls() {
        levelUpButton.hideBounce()
        feedButton.hideBounce()
        customizationButton.visibility = View.INVISIBLE
        limitedOfferButton.visibility = View.GONE
        cookieInfoButton.visibility = View.GONE
        infoButton.visibility = View.INVISIBLE
        levelUpButton.visibility = View.INVISIBLE
        contextViews.visibility = View.INVISIBLE
        closeButton.visibility = View.INVISIBLE
    }

    /**
     * Only the context group and the close button are restored here, and the close button follows
     * isBackEnabled.
     */
    private fun showControls() {
        contextViews.visibility = View.VISIBLE
        closeButton.visibility = if (isBackEnabled) View.VISIBLE else View.INVISIBLE
    }

    private val onInfoButtonClicked: ((View) -> Unit) = {
        showTutorial(it)
    }

    /**
     * Calling the lambda with a context returns the click listener that bindClickListeners and
     * updateLevelButton attach.
     */
    private val onLevelUpClicked: (Context) -> (View) -> Unit = { context: Context ->
        {
            performLevelUp()
        }
    }

    /**
     * The close button goes through the status view model, which may emit back and so reach
     * onBackPressed.
     */
    private val onBackButtonClicked: ( (View) -> Unit) = {
            statusViewModel.onClose()
    }

    private val onFeedButtonClicked: (Context) -> (View) -> Unit = { context: Context ->
        {
            performFeed()
        }
    }

    /**
     * The view model is notified, the first-access bounce is stopped, and CustomizationActivity is
     * launched.
     */
    private val openCustomization: (Context) -> (View) -> Unit = { context: Context ->
        {
            itemsViewModel.onButtonClicked()
            customizationButton.clearAnimation()
            startActivity(Intent(it.context, CustomizationActivity::class.java))
        }
    }

    /**
     * The click is reported, the help bounce is stopped and the cookie-info pop-up opens.
     */
    private val onCookieInfoClicked: (Context) -> (View) -> Unit = { context: Context ->
        {
            statusViewModel.clickCookieInfoPopUp()
            cookieInfoButton.hideBounce()
            showCookieInfoPopUp()
        }
    }

    /**
     * Given the rescue view, this returns the pop-up close callback, which closes that view.
     */
    private val closeRescuePet: (RescuePetView) -> (DesignPopUp) -> Unit = { view: RescuePetView ->
        {
            view.close()
        }
    }

    private val onCookieClicked: (Context) -> (View) -> Unit = { context: Context ->
        {
            showCookieTooltip()
        }
    }

    /**
     * Back presses, including those routed from statusViewModel.back, are ignored while back is
     * disabled.
     */
    override fun onBackPressed() {
        if (isBackEnabled) {
            super.onBackPressed()
        }
    }

    /**
     * The two modes cannot overlap. With cookie info on, the cookie-info button replaces the info
     * button. Otherwise the cookie icon opens the tooltip and the info button opens the tutorial.
     */
    private fun bindClickListeners() {
        closeButton.setOnClickListener(onBackButtonClicked)
        feedButton.setOnClickListener(onFeedButtonClicked(this))
        customizationButton.setOnClickListener(openCustomization(this@HomeActivity))
        if (isCookiesInfoEnabled) {
            infoButton.visibility = View.INVISIBLE
            cookieInfoButton.visibility = View.VISIBLE
            cookieInfoButton.setOnClickListener(onCookieInfoClicked(this@HomeActivity))
        } else {
            cookie.setOnClickListener(onCookieClicked(this@HomeActivity))
            infoButton.visibility = View.VISIBLE
            cookieInfoButton.visibility = View.GONE
            infoButton.setOnClickListener(onInfoButtonClicked)
        }
    }

    /**
     * isFirstFeed is cleared before the pills are evaluated again so that they can now appear. The
     * feed button stays disabled until setFeedEnabled or the end of updateFood's pulse enables it.
     */
    fun performFeed() {
        SoundPlayer.playButtonClicked()
        isFirstFeed = false
        feedButton.isEnabled = false
        feedButton.hideBounce()
        statusViewModel.feed()
        updateCustomizationButton()
        updateLimitedOfferVisibility()
        updateStaticPackButton()
    }

    /**
     * The button is disabled so a second tap cannot trigger another level-up before new level data
     * arrives.
     */
    private fun performLevelUp() {
        levelUpButton.hideBounce()
        levelUpButton.isEnabled = false
        levelUpViewModel.levelUp()
    }

    /**
     * The view model is asked to check the static pack only when its pill is actually shown.
     */
    private fun updateStaticPack() {
        updateStaticPackButton()
        if (canShowStaticPack()) {
            itemsViewModel.checkStaticPack()
        }
    }

    /**
     * The limited offer is checked only when the mega-pack pill is visible.
     */
    private fun refreshLimitedOffer() {
        updateLimitedOfferVisibility()
        if (canShowMegaPack()) {
            itemsViewModel.checkLimitedOffer()
        }
    }

    /**
     * The status is compared through its domain StatusType, so anything other than HAPPY counts as
     * not happy.
     */
    private fun isPetNotHappy(): Boolean = petStatus.toStatusType() != StatusType.HAPPY

    /**
     * Opening the tutorial is also reported as an info tooltip click.
     */
    private fun showTutorial(it: View) {
        Tutorial.show(it.context)
        statusViewModel.clickInfoToolTip()
    }

    /**
     * The cookie-info pop-up uses the SMALL body type and replaces any open pop-up.
     */
    private fun showCookieInfoPopUp() {
        popUp?.dismiss()
        val title = resources.getString(com.drabenex.preguntados.resources.R.string.pet_cookie_info_title)
        popUp = DesignPopUp(
            this,
            title,
            CookieInfoPopUpView(this),
            true,
            null,
            DesignPopUp.BodyType.SMALL,
            null
        ).apply { show() }
    }

    /**
     * Pending dismissals are cleared before a new one is posted, so the tooltip closes 3000 ms
     * after it was last opened. Calls made while it is already showing change nothing.
     */
    private fun showCookieTooltip() {
        if (!cookieDialog.isShowing) {
            cookieDialog.show(cookie)
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ dismissCookieTooltip() }, COOKIE_TOOLTIP_TIME)
        }
    }

    private fun dismissCookieTooltip() {
        cookieDialog.dismiss()
    }

    /**
     * A null popUp counts as not showing.
     */
    private fun isPopUpShowing() = popUp?.isShowing ?: false

    /**
     * The returned disposable is kept so that onDestroy disposes it.
     */
    private fun showCreditsMiniShop() {
        withUnsavedState { manager ->
            compositeDisposable.add(createCreditsMinishop(manager))
        }
    }

    /**
     * Ready to level up comes first. Next, when both numbers are present, progress shows them, for
     * example 3 and 10 as the pet_level_count text. Otherwise the max-level label shows.
     */
    private fun updateLevelProgress(levelViewData: LevelUpViewModel.LevelViewData) {
        when {
            levelViewData.isReadyToLevelUp -> showLevelUpButton()
            levelViewData.currentProgress != null && levelViewData.progressThreshold != null -> showLevelProgress(
               levelViewData.currentProgress,
               levelViewData.progressThreshold
            )
            else -> showMaxLevel()
        }
    }

    /**
     * The listener is bound again on each update. The button bounces only when it is both ready
     * and visible.
     */
    private fun updateLevelButton(levelViewData: LevelUpViewModel.LevelViewData) {
        levelUpButton.setOnClickListener(onLevelUpClicked(this))
        levelUpButton.isEnabled = levelViewData.isReadyToLevelUp
        if (levelViewData.isReadyToLevelUp && levelUpButton.visibility == View.VISIBLE) {
            levelUpButton.showBounce()
        }
    }

    /**
     * The max-progress label is reused to show the level-up prompt in place of the count.
     */
    private fun showLevelUpButton() {
        maxProgressText.text = getString(com.drabenex.preguntados.resources.R.string.pet_level_button)
        progressText.visibility = View.GONE
        maxProgressText.visibility = View.VISIBLE
    }

    /**
     * The count label replaces the max-progress label.
     */
    private fun showLevelProgress(currentProgress: Int, progressThreshold: Int) {
        progressText.text = getString(
            com.drabenex.preguntados.resources.R.string.pet_level_count,
            currentProgress.toString(),
            progressThreshold.toString()
        )
        maxProgressText.visibility = View.GONE
        progressText.visibility = View.VISIBLE
    }

    private fun showMaxLevel() {
        maxProgressText.text = getString(com.drabenex.preguntados.resources.R.string.pet_max_level)
        progressText.visibility = View.GONE
        maxProgressText.visibility = View.VISIBLE
    }

    companion object {
        /**
         * This is the auto-dismiss delay for the cookie tooltip, in milliseconds.
         */
        private const val COOKIE_TOOLTIP_TIME = 3000L

        /**
         * This builds an explicit intent that opens this screen.
         */
        fun intent(context: Context): Intent {
            return Intent(context, HomeActivity::class.java)
        }
    }
}
