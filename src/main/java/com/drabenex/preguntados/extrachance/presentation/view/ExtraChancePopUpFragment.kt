/*
 * Shows the extra chance pop-up as a dialog and acts as the presenter's view: it builds the
 * presenter from its arguments, forwards clicks and ad events to it, and redraws itself when the
 * presenter calls back. The presenter is created in onCreateView and must exist before
 * onViewCreated and onDestroyView use it. Either the pro or the lite button set is shown, each
 * wired only when picked. The rewarded video space is created on first need and cached, so status
 * checks, preloading and showing all act on the same space.
 */
package com.drabenex.preguntados.extrachance.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ViewFlipper

import androidx.fragment.app.FragmentManager

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.status
import com.drabenex.preguntados.R
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import com.drabenex.preguntados.extrachance.core.service.ExtraChancePlacement
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrackKt
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceInfo
import com.drabenex.preguntados.extrachance.presentation.presenter.ExtraChancePresentationFactory
import com.drabenex.preguntados.extrachance.presentation.presenter.ExtraChancePresenter
import com.drabenex.preguntados.extrachance.presentation.widget.CreditBalanceContainer
import com.drabenex.preguntados.extrachance.presentation.widget.ExtraChanceLiteButtons
import com.drabenex.preguntados.extrachance.presentation.widget.ExtraChanceProButtons
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.ui.shop.minishop2.views.CreditsMiniShopFragment
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.tools.widget.CustomFontTextView
import com.drabenex.tools.widget.dialog.AcceptDialogFragment

class ExtraChancePopUpFragment : PreguntadosBaseDialogFragment(), ExtraChanceView {

    private val subtitle: CustomFontTextView by bind(R.id.extra_chance_subtitle)
    private val closeButton: View by bind(R.id.extra_chance_close_button)
    private val buttonsContainer: ViewFlipper by bind(R.id.extra_chance_action_container)
    private val currencyCounterTitle: CustomFontTextView by bind(R.id.extra_chance_currency_counter_title)
    private val extraChanceImage: ImageView by bind(R.id.extra_chance_image)
    private val proButtons: ExtraChanceProButtons by bind(R.id.pro_buttons)
    private val liteButtons: ExtraChanceLiteButtons by bind(R.id.lite_buttons)
    private val balanceContainer: CreditBalanceContainer by bind(R.id.counter_container)

    /**
     * Computed once by lazy: if the first read comes while the fragment has no context, the value
     * stays null and later show or hide calls do nothing.
     */
    private val loadingView: Dialog? by lazy {
        context?.run { createLoadingAlert(this) }
    }

    /**
     * Cached by videoSpaceOrCreate; null until the first status check or load, and it stays null
     * while the ad provider gives no space.
     */
    private var videoSpace: AdSpace? = null

    /**
     * Set in onCreateView; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ExtraChancePresenter

    /**
     * This older pop-up is opened with no attributes to track: the empty ones go to the presenter.
     */
    private val attributesToTrack = ExtraChanceAttributesToTrackKt.emptyAttributes()

    private fun setupCloseButton() {
        closeButton.setOnClickListener { presenter.onCloseButtonPressed() }
    }

    private fun setupProButtons() {
        // The free and paid buttons both pass the same empty tracking attributes, so the presenter
        // sees no per-button context.
        proButtons.onFreeButtonPressed { presenter.onExtraChanceButtonPressed(attributesToTrack) }
        proButtons.onPaidButtonPressed { presenter.onPaidButtonPressed(attributesToTrack) }
    }

    private fun setupLiteButtons() {
        // Wired each time showLiteButtons runs, so the latest listener replaces any earlier one
        // rather than adding a second.
        liteButtons.onVideoButtonPressed {
            presenter.onVideoButtonPressed()
            // Turned off right after the presenter is told, so this button sends no further
            // presses until something enables it again.
            disableVideoButton()
        }

        liteButtons.onPaidButtonPressed { presenter.onPaidButtonPressed(attributesToTrack) }
    }

    private fun setupMiniShop() {
        // Each call adds a new subscription; it is made once, from onViewCreated.
        balanceContainer.onOpenMiniShopClicked().subscribe { presenter.onMinishopButtonPressed() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val onCreateView = inflater.inflate(R.layout.dialog_fragment_extra_chance, container, false)
        // The presenter is built here, before onViewCreated, because onViewCreated hands it the
        // tracking attributes at once.
        presenter = ExtraChancePresentationFactory.INSTANCE.createPresenter(this, buildExtraChanceInfo())
        return onCreateView
    }

    private fun buildExtraChanceInfo(): ExtraChanceInfo =
        arguments?.run {
            // getLong gives 0 when the key is absent; an id of 42 becomes the string "42" below.
            val gameId = getLong(GameIdKey)
            // The cast throws if the question is missing or of another type, so newInstance must
            // have stored it.
            val question = getSerializable(Questionkey) as QuestionDTO
            // The game id is passed as a string. This build's info holds no opponent or crown flag
            // (its presenter reads neither): the placement is the empty one, as empty() gives.
            ExtraChanceInfo(gameId.toString(), question.category.name, ExtraChancePlacement.empty())
        } ?: ExtraChanceInfo.empty()


    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the presenter release what it holds once the view is gone.
        presenter.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated(attributesToTrack)
        setupCloseButton()
        setupMiniShop()
    }

    /**
     * The contract's member that this older pop-up lacked: the balance no longer opens the mini shop.
     */
    override fun disableOpenMinishopButton() {
        // Called by the presenter to stop the balance container from taking further taps.
        balanceContainer.isEnabled = false
    }

    override fun enableButtons() {
        proButtons.enableButtons()
        liteButtons.enableButtons()
    }

    override fun disableButtons() {
        proButtons.disableButtons()
        liteButtons.disableButtons()
    }

    override fun showCoinView(price: Int) {
        subtitle.text = getString(R.string.second_chance_text_02)
        extraChanceImage.setImageDrawable(resources.getDrawable(R.drawable.second_chance_pro))
        // The price is handed to the free button for display, with the pro artwork and subtitle.
        proButtons.showFreeButton(price)
    }

    override fun showCreditView(price: Int) {
        subtitle.text = getString(R.string.second_chance_text_08)
        proButtons.showPaidButton(price)
        // The same price goes to both button sets, so whichever one is displayed shows it.
        liteButtons.showPaidExtraChanceAmount(price)
        extraChanceImage.setImageDrawable(resources.getDrawable(R.drawable.second_chance_v2_pro_paid_character))
    }

    override fun showLiteButtons() {
        setDisplayedChild(LITE_BUTTONS)
        setupLiteButtons()
    }

    override fun showProButtons() {
        setDisplayedChild(PRO_BUTTONS)
        setupProButtons()
    }

    /**
     * Creates and caches the video space if needed, so a later loadVideo observes the same space
     * whose status was read.
     */
    override fun getVideoRewardStatus(): AdStatus = videoSpaceOrCreate().status()

    override fun loadVideo() {
        // videoSpaceOrCreate has just assigned videoSpace when the ad provider gave one; with none,
        // nothing is observed or preloaded.
        videoSpaceOrCreate()?.addObserver(createAdObserver())
        // Reads the cached field set by the call above, so a null space skips the preload.
        videoSpace?.preload()
    }

    override fun showVideo(placement: String) {
        // Shows only a space already created; before any load or status check nothing happens.
        videoSpace?.show()
    }

    override fun close() {
        // Dismisses only while the fragment is attached to a manager; the state-loss variant
        // avoids a failure if state is already saved.
        fragmentManager?.run { dismissAllowingStateLoss() }
    }

    override fun showLoading() {
        loadingView?.apply { show() }
    }

    override fun hideLoading() {
        loadingView?.apply { dismiss() }
    }

    override fun showError() {
        activity?.run {
            // Showing a dialog commits a fragment transaction, which fails after state is saved,
            // so in that case no error is shown.
            if (!supportFragmentManager.isStateSaved) {
                showErrorDialog(supportFragmentManager)
            }
        }
    }

    override fun showCreditsMinishop() {
        activity?.run {
            // Same guard as the error dialog: after state is saved the mini shop is not opened.
            if (!supportFragmentManager.isStateSaved) {
                CreditsMiniShopFragment.newInstance().show(supportFragmentManager, CREDITS_MINI_SHOP_TAG)
            }
        }
    }

    override fun showVideoView() {
        subtitle.text = getString(R.string.second_chance_ad_text)
        extraChanceImage.setImageDrawable(resources.getDrawable(R.drawable.second_chance_v2_lite_character))
        liteButtons.showVideoButton()
        // In the video view the credit balance is hidden; showUserCredits makes it visible again.
        balanceContainer.visibility = View.GONE
    }

    override fun showUserCredits(credits: Int) {
        currencyCounterTitle.visibility = View.VISIBLE
        currencyCounterTitle.text = resources.getString(R.string.your_credits)
        balanceContainer.visibility = View.VISIBLE
        balanceContainer.showCreditBalance(credits)
    }

    fun disableVideoButton() {
        liteButtons.disableVideoButton()
    }

    private fun setDisplayedChild(index: Int) {
        // Picks the child by index in layout order: 0 for the pro buttons, 1 for the lite buttons.
        buttonsContainer.displayedChild = index
    }

    private fun createAdObserver(): Observer<AdSpaceEvent> {
        return object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                // Completion, a failed show and cancel each reach the presenter; every other event
                // type is ignored.
                when (event.type) {
                    AdSpaceEventType.COMPLETED -> presenter.onVideoRewardCompleted(attributesToTrack)
                    AdSpaceEventType.FAILED_SHOW -> presenter.onVideoRewardFails(attributesToTrack)
                    AdSpaceEventType.CANCELED -> presenter.onVideoRewardDismissed()
                    else -> {
                    }
                }
            }
        }
    }

    private fun videoSpaceOrCreate(): AdSpace? {
        // Returns the cached space if any; otherwise asks for a new one, which is cached only when
        // it is not null, so a null result is retried on the next call.
        return videoSpace ?: fullscreenAdSpace("interstitial_incentivized") {
            placement = "second-chance"
        }.also {
            this.videoSpace = it
        }
    }

    private fun showErrorDialog(fragmentManager: FragmentManager) {
        // The empty bundle is passed as the dialog's extra arguments.
        AcceptDialogFragment.newFragment(getString(R.string.error), getString(R.string.unknown_error),
            getString(R.string.accept), Bundle()).show(fragmentManager, ERROR_FRAGMENT_TAG)
    }

    companion object {
        private const val IsRandomOpponentKey = "is_random_opponent_key"
        private const val IsCrownQuestionKey = "is_crown_question_key"
        private const val Questionkey = "question_key"
        private const val GameIdKey = "game_id_key"
        private const val CREDITS_MINI_SHOP_TAG = "credits_mini_shop_fragment"
        private const val ERROR_FRAGMENT_TAG = "error_fragment_tag"

        /**
         * Indexes into the ViewFlipper; they must match the order of its children in the layout.
         */
        const val PRO_BUTTONS = 0
        const val LITE_BUTTONS = 1
        const val FRAGMENT_TAG = "extra_chance_v2_dialog_fragment"

        @JvmStatic
        fun newInstance(gameId: Long, question: QuestionDTO,
                        isCrownQuestion: Boolean, isRandomOpponent: Boolean) = ExtraChancePopUpFragment().apply {
            // With cancelling off, back press or an outside tap does not dismiss it; only close()
            // does.
            isCancelable = false
            arguments = createArguments(gameId, question, isCrownQuestion, isRandomOpponent)
        }

        /**
         * Values go into the fragment's arguments so they survive recreation; buildExtraChanceInfo
         * reads back the game id and question.
         */
        private fun createArguments(gameId: Long, question: QuestionDTO,
                                    isCrownQuestion: Boolean, isRandomOpponent: Boolean) = Bundle().apply {
            putLong(GameIdKey, gameId)
            putSerializable(Questionkey, question)
            putBoolean(IsCrownQuestionKey, isCrownQuestion)
            putBoolean(IsRandomOpponentKey, isRandomOpponent)
        }
    }
}
