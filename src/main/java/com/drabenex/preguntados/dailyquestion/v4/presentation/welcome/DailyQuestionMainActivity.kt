/*
 * Runs the daily question welcome screen: a snapping horizontal carousel of free and, when
 * enabled, premium rewards, with a tab indicator, play and replay buttons, a countdown and a
 * premium purchase button. Three view models feed it through onChange observers. The free summary
 * adds the free rewards and then asks the premium view model for its data, so premium rewards
 * follow the free ones in the adapter. A shared loading dialog stays up until every enabled side
 * has reported that it finished loading. Navigating to a question finishes the activity, and the
 * rater is requested once both a free play type and a premium summary have arrived.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.apprater.intrastructure.factory.AppRaterFactory
import com.drabenex.preguntados.dailyquestion.R
import com.drabenex.preguntados.dailyquestion.v4.core.domain.PremiumPrice
import com.drabenex.preguntados.dailyquestion.v4.core.domain.PremiumSummary
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Summary
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionPremiumProductService
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.DailyQuestionFactory
import com.drabenex.preguntados.dailyquestion.v4.presentation.DailyQuestionModule
import com.drabenex.preguntados.dailyquestion.v4.presentation.Navigation
import com.drabenex.preguntados.dailyquestion.v4.presentation.animations.ShinesAnimation
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.container.CenterItemDecoration
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.container.RewardsAdapter
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.container.getSnapPosition
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.free.viewmodel.DailyQuestionFreeViewModel
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.free.viewmodel.DailyQuestionFreeViewModelFactory
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.premium.viewmodel.DailyQuestionPremiumViewModel
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.premium.viewmodel.DailyQuestionPremiumViewModelFactory
import com.drabenex.preguntados.sounds.SoundsModule
import com.drabenex.preguntados.widgets.design.aqua.ImageAquaButton
import com.drabenex.preguntados.widgets.design.time.ClockView
import com.drabenex.preguntados.widgets.design.violet.ImageVioletButton
import com.drabenex.preguntados.widgets.inventory.InventoryItemView
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.preguntados.widgets.recycler.ScrollVelocity
import com.drabenex.preguntados.widgets.recycler.SmoothScrollerLinearLayoutManager
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton
import com.google.android.material.tabs.TabLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import org.joda.time.Period
import org.joda.time.Seconds

class DailyQuestionMainActivity : AppCompatActivity() {

    /**
     * Set from the main view model. It decides whether a free summary triggers the premium lookup
     * and whether the loading dialog waits for premium data.
     */
    private var isPremiumEnabled = false
    private val closeButton by bind<View>(R.id.button_close)
    private val recyclerView by bind<RecyclerView>(R.id.daily_question_recycler)
    private val tabLayout by bind<TabLayout>(R.id.daily_question_tab_indicator)
    private val freeLayoutsGroup by bind<Group>(R.id.free_layouts_group)
    private val premiumLayoutsGroup by bind<Group>(R.id.premium_layouts_group)
    /**
     * Both shine views are bound together and handed to ShinesAnimation whenever the premium
     * content is shown.
     */
    private val premiumShines by bind<ImageView>(R.id.shine_top_right_animation, R.id.shine_bottom_left_animation)
    private val playButton by bind<StyleGuideTextButton>(R.id.daily_question_play_button)
    private val replayForCreditsButton by bind<ImageAquaButton>(R.id.daily_question_replay_for_credits_button)
    private val replayForVideoButton by bind<ImageVioletButton>(R.id.daily_question_replay_for_video_button)
    private val buyPremiumButton by bind<StyleGuideTextButton>(R.id.daily_question_premium_price_button)
    private val playPremiumButton by bind<StyleGuideTextButton>(R.id.daily_question_play_premium_button)
    private val freeSubtitleText by bind<TextView>(R.id.daily_question_rules)
    private val timeRemaining by bind<ClockView>(R.id.daily_question_time)
    private val creditsBar by bind<InventoryItemView>(R.id.credits_inventory_item)

    /**
     * This is the ad space observed here for replay-by-video events. The free view model gets a
     * separate instance from createVideoSpace.
     */
    private var videoSpace: AdSpace? = null

    private val layoutManager by lazy {
        SmoothScrollerLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false, ScrollVelocity.SLOW)
    }
    private val snapHelper = LinearSnapHelper()
    private lateinit var adapter: RewardsAdapter
    /**
     * True between a drag and the next idle state. While it is true, a tab selection does not
     * scroll the carousel, so the scroll listener and the tab listener do not fight each other.
     */
    private var isUserScrolling = false
    private val playSound by lazy {
        SoundsModule.createSound(applicationContext, R.raw.sfx_oponentealeatorio)
    }

    private lateinit var loading: Dialog
    /**
     * Both flags start true, so the dialog cannot be cancelled until each side has reported false
     * at least once.
     */
    private var isPremiumLoading = true
    private var isFreeLoading = true
    private val compositeDisposable = CompositeDisposable()
    /**
     * Built when the activity is constructed. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    private val shopService: DailyQuestionPremiumProductService =
        DailyQuestionFactory.INSTANCE.createShopService(with(DailyQuestionModule) { productsService() })

    private val mainViewModel by lazy {
        ViewModelProviders.of(this, DailyQuestionMainViewModelFactory(applicationContext)).get(
            DailyQuestionMainViewModel::class.java)
    }

    private val freeViewModel by lazy {
        ViewModelProviders.of(
            this,
            DailyQuestionFreeViewModelFactory(
                applicationContext, with(DailyQuestionModule) { sessionConfiguration() },
                createVideoSpace())
        )
            .get(DailyQuestionFreeViewModel::class.java)
    }

    private val premiumViewModel by lazy {
        ViewModelProviders.of(this,
            DailyQuestionPremiumViewModelFactory(applicationContext,
                with(DailyQuestionModule) { sessionConfiguration() },
                with(DailyQuestionModule) { productsService() }))
            .get(DailyQuestionPremiumViewModel::class.java)
    }

    private val rater by lazy {
        AppRaterFactory.create(applicationContext)
    }

    /**
     * Registers videoObserver before preloading, so COMPLETED, FAILED_SHOW and CANCELED events
     * from a later show() reach the replay button handlers.
     */
    private fun loadVideoSpace() {
        videoSpace = fullscreenAdSpace("rewarded_general") {
            placement = "daily_question"
        }
        videoSpace?.addObserver(videoObserver())
        videoSpace?.preload()
    }

    private fun createVideoSpace(): AdSpace? {
        return fullscreenAdSpace("rewarded_general") {
            placement = "daily_question"
        }
    }

    private fun observeFreeViewModel() {
        onChange(freeViewModel.showLoading) { setFreeLoading(it) }
        onChange(freeViewModel.dailyQuestionError) { showError() }
        onChange(freeViewModel.summary) { handleSummary(it) }
        onChange(freeViewModel.playType) { handlePlayType(it) }
        onChange(freeViewModel.timer) { showRemainingTime(it) }
        onChange(freeViewModel.question) { goToQuestion(it) }
        onChange(freeViewModel.showMiniShop) { showCreditsMiniShop() }
        onChange(freeViewModel.credits) { updateCredits(it) }
    }

    /**
     * Premium wiring happens only when the flag emits true: tab syncing, the premium observers and
     * both premium button listeners. When it is false, none of these are set up.
     */
    private fun observePremiumEnabled() {
        onChange(mainViewModel.isDailyQuestionPremiumEnabled) { isPremiumEnabled ->
            this.isPremiumEnabled = isPremiumEnabled
            if (isPremiumEnabled) {
                setupTabs()
                observePremiumViewModel()
                playPremiumButton.setOnClickListener { premiumViewModel.playPremium() }
                buyPremiumButton.setOnClickListener {
                    // Stops the bounce that showPremiumContent started before the purchase flow
                    // begins.
                    buyPremiumButton.hideBounce()
                    premiumViewModel.purchase()
                }
            }
        }
    }

    /**
     * zip pairs the first free play type with the first premium summary, so nothing runs until
     * both have emitted. The result is true when the free play is no longer FREE, meaning a replay
     * is pending, or when Navigation asks for premium first. The rater request therefore also
     * waits for a premium summary. The subscription is kept in compositeDisposable and disposed in
     * onDestroy.
     */
    private fun requestRaterWhenReady() {
        val disposable = Observables.zip(
            observableOf(freeViewModel.playType),
            observableOf(premiumViewModel.summary)) { freePlayType: DailyQuestionFreeViewModel.PlayType, _: PremiumSummary ->
                freePlayType != DailyQuestionFreeViewModel.PlayType.FREE || with(Navigation) { deepLinkMustShowPremiumFirst() }
            }
            .subscribe { mustScroll ->
                if (mustScroll) {
                    // Position 1 is the second carousel item, which the tab listener treats as
                    // premium because it is above 0.
                    recyclerView.smoothScrollToPosition(1)
                }
                mainViewModel.requestRater()
            }
        compositeDisposable.add(disposable)
    }

    private fun observeRaterVisibility() {
        onChange(mainViewModel.showRater) { visible ->
            if (visible) rater.show(this, "daily_question")
        }
    }

    private fun observePremiumViewModel() {
        onChange(premiumViewModel.loading) {
            setPremiumLoading(it)
        }
        onChange(premiumViewModel.summary) { showPremiumSummary(it) }
        onChange(premiumViewModel.price) { showPremiumPrice(it) }
        onChange(premiumViewModel.configurationError) { showError() }
        onChange(premiumViewModel.purchaseSuccessful) { playPremium() }
        onChange(premiumViewModel.newQuestion) { goToQuestion(it) }
        onChange(premiumViewModel.alreadyPurchased) { showPremiumAlreadyPurchased() }
    }

    private fun onPlayClicked() {
        playSound.play()
        // Disabling the button blocks repeated taps while the view model works. It is never
        // re-enabled here, because a question result finishes the activity.
        playButton.isClickable = false
        freeViewModel.onPlay()
    }

    private fun onReplayClicked() {
        playSound.play()
        // This button is made clickable again in showCreditsMiniShop.
        replayForCreditsButton.isClickable = false
        freeViewModel.onReplay()
    }

    private fun onReplayForVideoClicked() {
        playSound.play()
        // The button keeps showing loading until the ad observer reports that the ad completed,
        // failed or was cancelled.
        replayForVideoButton.showLoading()
        showVideoAd()
    }

    private fun showError() {
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
        // Every error from either view model closes the screen after the toast.
        finish()
    }

    private fun handleSummary(summary: Summary) {
        // Free rewards go in first. The premium lookup starts only afterwards, so premium rewards
        // always land after them.
        adapter.addData(RewardsAdapter.RewardsData.Free(summary.rewards))
        recyclerView.addItemDecoration(CenterItemDecoration())
        if (isPremiumEnabled) {
            premiumViewModel.findPremium()
        }
        // An unavailable summary switches to the credits replay layout with a countdown subtitle
        // and the replay price. Otherwise the normal play button is shown.
        if (!summary.isAvailable) {
            showCountdownAfterSummary(summary)
        } else {
            showPlayButton()
        }
    }

    private fun handlePlayType(playType: DailyQuestionFreeViewModel.PlayType) {
        when (playType) {
            DailyQuestionFreeViewModel.PlayType.FREE -> showPlayButton()
            DailyQuestionFreeViewModel.PlayType.VIDEO -> showVideoReplay()
            DailyQuestionFreeViewModel.PlayType.CREDITS -> showCreditsReplay()
        }
    }

    /**
     * The same PremiumPrice is passed as both format arguments, and the lint check on format
     * argument mismatch is suppressed for this call.
     */
    @SuppressLint("StringFormatMatches")
    private fun showPremiumPrice(price: PremiumPrice) {
        buyPremiumButton.text = resources.getString(R.string.dq_premium_play_for,
            price,
            price)
    }

    /**
     * Runs after purchaseSuccessful, so a finished purchase goes straight into premium play.
     */
    private fun playPremium() {
        premiumViewModel.playPremium()
    }

    private fun showPremiumSummary(summary: PremiumSummary) {
        tabLayout.visibility = View.VISIBLE
        adapter.addData(RewardsAdapter.RewardsData.Premium(summary.rewards))
    }

    // The loading dialog is dismissed only once both the free and the premium data have loaded
    private fun setFreeLoading(loading: Boolean) {
        isFreeLoading = loading
        if (loading && !this.loading.isShowing) {
            this.loading.show()
        } else if (!isFreeLoading && (!isPremiumLoading || !isPremiumEnabled)) {
            this.loading.cancel()
        }
    }

    private fun setPremiumLoading(loading: Boolean) {
        isPremiumLoading = loading
        if (loading && !this.loading.isShowing) {
            this.loading.show()
        } else if (!isFreeLoading && !isPremiumLoading) {
            this.loading.cancel()
        }
    }

    private fun onReplayForVideoCompleted() {
        // A completed ad restores the button with false, and the view model grants the replay. A
        // failed or cancelled ad restores it with true and grants nothing.
        replayForVideoButton.hideLoading(false)
        freeViewModel.onReplayForVideo()
    }

    private fun onReplayForVideoFailed() {
        replayForVideoButton.hideLoading(true)
    }

    private fun showCreditsMiniShop() {
        with(DailyQuestionModule) { creditsMiniShop() }.show(this)
        replayForCreditsButton.isClickable = true
    }

    private fun updateCredits(credits: Long) {
        creditsBar.displayText(credits.toString())
    }

    /**
     * Navigation to the welcome screen is posted 1000 ms later, and only when the period is
     * exactly zero seconds. For example, a period of 0 seconds navigates, while 5 seconds does
     * nothing. The delay runs on the clock view's handler.
     */
    private fun updateTimer(period: Period) {
        if (period.toStandardSeconds() == Seconds.ZERO)
            timeRemaining.postDelayed({
                Navigation.goToWelcomeFrom(this)
            }, 1000)
    }

    private fun showRemainingTime(period: Period) {
        timeRemaining.visibility = View.VISIBLE
        // The period is flattened to whole seconds, so 1 hour 2 minutes becomes 3720.
        timeRemaining.setRemainingSeconds(period.toStandardSeconds().seconds.toLong())
        updateTimer(period)
    }

    private fun setupViews() {
        // Loading the video space first means the ad is already preloading before the
        // replay-by-video button can be tapped.
        loadVideoSpace()
        freeSubtitleText.text = resources.getString(
            R.string.daily_question_txt)
        replayForVideoButton.text = resources.getString(
            R.string.play_again)
        playButton.setOnClickListener { onPlayClicked() }
        replayForCreditsButton.setOnClickListener { onReplayClicked() }
        replayForVideoButton.setOnClickListener { onReplayForVideoClicked() }
        creditsBar.setOnClickListener { showCreditsMiniShop() }
    }

    private fun showVideoAd() {
        videoSpace?.show()
    }

    /**
     * Must run before any summary arrives, because handleSummary and showPremiumSummary use the
     * lateinit adapter. The snap helper settles on one item, and turning off clipping lets
     * neighbouring items draw beyond the padding.
     */
    private fun setupRecycler() {
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.clipToPadding = false
        recyclerView.clipToOutline = false
        adapter = RewardsAdapter()
        recyclerView.adapter = adapter
    }

    /**
     * Keeps the tabs and the carousel in sync in both directions. A user tab tap scrolls the
     * carousel. A scroll selects the tab matching the first completely visible item, and that
     * selection does not scroll back because isUserScrolling is true during a drag.
     */
    private fun setupTabs() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                if (!isUserScrolling) {
                    recyclerView.smoothScrollToPosition(position)
                }
                // Tab 0 is the free content, and any higher tab shows the premium content.
                if (position > 0) showPremiumContent() else showFreeContent()
            }

        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Holds the last snap position across onScrolled calls. It starts as NO_POSITION, so
            // the first scroll always counts as a change.
            private var snapPosition = RecyclerView.NO_POSITION

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> isUserScrolling = true
                    RecyclerView.SCROLL_STATE_IDLE -> isUserScrolling = false
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val currentPosition = snapHelper.getSnapPosition(recyclerView)
                val snapPositionChanged = snapPosition != currentPosition
                snapPosition = currentPosition
                // Tabs are updated while the user drags, or when a programmatic scroll moves the
                // snap target, such as the scroll to position 1 in requestRaterWhenReady.
                if ((isUserScrolling || snapPositionChanged)) {
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // When no item is completely visible, the position is NO_POSITION (-1),
                    // getTabAt returns null and no tab changes.
                    tabLayout.getTabAt(position)?.select()
                }
            }

        })
    }

    private fun showFreeContent() {
        freeLayoutsGroup.visibility = View.VISIBLE
        hidePremiumContent()
    }

    private fun showCountdownAfterSummary(summary: Summary) {
        showCreditsReplay()
        freeSubtitleText.text = getString(R.string.bonus_countdown_title)

        // The button shows only the numeric amount of the replay price.
        replayForCreditsButton.setText(summary.replayPrice.amount.toString())
    }

    private fun showPremiumContent() {
        premiumLayoutsGroup.visibility = View.VISIBLE
        // The bounce and the shines restart every time the premium tab is shown.
        // hidePremiumContent clears the button's animation again.
        buyPremiumButton.showBounce()
        ShinesAnimation.startAnimationForShines(premiumShines)
        hideFreeContent()
    }

    private fun showPlayButton() {
        replayForVideoButton.visibility = View.GONE
        playButton.visibility = View.VISIBLE
        replayForCreditsButton.visibility = View.GONE
        // INVISIBLE keeps the credits bar's space in the layout, unlike the GONE buttons.
        creditsBar.visibility = View.INVISIBLE
    }

    private fun showPremiumAlreadyPurchased() {
        buyPremiumButton.visibility = View.INVISIBLE
        playPremiumButton.visibility = View.VISIBLE
    }

    private fun showCreditsReplay() {
        replayForVideoButton.visibility = View.GONE
        playButton.visibility = View.GONE
        replayForCreditsButton.visibility = View.VISIBLE
        creditsBar.visibility = View.VISIBLE
    }

    private fun showVideoReplay() {
        replayForVideoButton.visibility = View.VISIBLE
        playButton.visibility = View.GONE
        replayForCreditsButton.visibility = View.GONE
        creditsBar.visibility = View.INVISIBLE
    }

    /**
     * Events other than COMPLETED, FAILED_SHOW and CANCELED are ignored, so the button keeps its
     * loading state until one of these three arrives.
     */
    private fun videoObserver(): Observer<AdSpaceEvent> {
        return object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                when (event.type) {
                    AdSpaceEventType.COMPLETED -> onReplayForVideoCompleted()
                    AdSpaceEventType.FAILED_SHOW, AdSpaceEventType.CANCELED -> onReplayForVideoFailed()
                    else -> {}
                }
            }
        }
    }

    private fun goToQuestion(question: Question) {
        Navigation.goToQuestionFrom(this, question)
        // Finishing removes the welcome screen from the back stack once the question screen opens.
        finish()
    }

    private fun hideFreeContent() {
        freeLayoutsGroup.visibility = View.INVISIBLE
        freeLayoutsGroup.requestLayout()
    }

    private fun hidePremiumContent() {
        buyPremiumButton.clearAnimation()
        premiumLayoutsGroup.visibility = View.INVISIBLE
        premiumLayoutsGroup.requestLayout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed to the credits mini shop after the default handling.
        with(DailyQuestionModule) { creditsMiniShop() }.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * setContentView must come first so the bound views exist. setupRecycler runs before the
     * observers because they fill the adapter. observePremiumEnabled is registered before the free
     * observers so isPremiumEnabled can already be set when a summary arrives. The loading dialog
     * is created last, after all observers are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_question_v4_welcome)
        shopService.registerActivity(this)
        setupRecycler()
        observePremiumEnabled()
        setupViews()
        observeFreeViewModel()
        requestRaterWhenReady()
        observeRaterVisibility()
        loading = createLoadingAlert(this)
        closeButton.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        shopService.unregisterActivity(this)
        // The lazy sound is created here if it was never played, and then released.
        playSound?.stopAndReleaseAsync()
        compositeDisposable.dispose()
    }

    override fun onStart() {
        // The mini shop's shop manager is registered only while the activity is started and is
        // removed again in onStop.
        with(DailyQuestionModule) { creditsMiniShop() }.registerShopManager(this)
        super.onStart()
    }

    override fun onStop() {
        with(DailyQuestionModule) { creditsMiniShop() }.unRegisterShopManager(this)
        super.onStop()
    }
}
