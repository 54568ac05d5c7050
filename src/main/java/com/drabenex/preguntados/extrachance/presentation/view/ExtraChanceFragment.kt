/*
 * Shows a non-cancelable dialog that offers the player an extra chance in a game. The offer uses
 * either pro buttons (a free button and a paid button) or lite buttons (a rewarded video and a
 * paid button), kept as two children of a ViewFlipper. Game id, category, placement and tracking
 * attributes travel in the fragment arguments. The presenter is built from them in onCreateView
 * and told the view exists in onViewCreated. It then drives the screen through the ExtraChanceView
 * callbacks, and button taps plus the video space's completed, failed and canceled events are
 * forwarded back to it. Rx subscriptions and the minishop request share one composite that is
 * cleared, together with the presenter, in onDestroyView.
 */
package com.drabenex.preguntados.extrachance.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.status
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.extrachance.core.service.ExtraChancePlacement
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrackKt.emptyAttributes
import com.drabenex.extrachance.presentation.getSerializableAs
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceInfo
import com.drabenex.preguntados.extrachance.presentation.presenter.ExtraChancePresentationFactory
import com.drabenex.preguntados.extrachance.presentation.presenter.ExtraChancePresenter
import com.drabenex.preguntados.extrachance.presentation.widget.CreditBalanceContainer
import com.drabenex.preguntados.extrachance.presentation.widget.ExtraChanceLiteButtons
import com.drabenex.preguntados.extrachance.presentation.widget.ExtraChanceProButtons
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.tools.widget.CustomFontTextView
import com.drabenex.tools.widget.dialog.AcceptDialogFragment
import com.drabenex.preguntados.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo

class ExtraChanceFragment : PreguntadosBaseDialogFragment(), ExtraChanceView {

    companion object {

        private const val PlacementKey = "extra_chance_placement_key"

        const val FragmentTag = "extra_chance_v2_dialog_fragment"
        private const val AttributesToTrack = "attributes_to_track"

        @JvmStatic
        fun newInstance(
            gameId: Long,
            category: String,
            placement: ExtraChancePlacement,
            attributesToTrack: ExtraChanceAttributesToTrack
        ): ExtraChanceFragment {
            return ExtraChanceFragment().apply {
                // With this false, a back press or outside touch does not dismiss the dialog, so
                // it ends through close().
                isCancelable = false
                arguments = createArguments(gameId, category, placement, attributesToTrack)
            }
        }

        /**
         * These keys must match those read back in readInfo and onViewCreated, or the values are
         * silently lost.
         */
        private fun createArguments(
            gameId: Long,
            category: String,
            placement: ExtraChancePlacement,
            attributesToTrack: ExtraChanceAttributesToTrack
        ) = bundleOf(
            GameIdKey to gameId,
            CategoryKey to category,
            PlacementKey to placement,
            AttributesToTrack to attributesToTrack
        )

        private const val GameIdKey = "game_id_key"
        private const val CategoryKey = "category_key"

        /**
         * Child indexes passed to setDisplayedButtons, so the flipper in the layout must hold the
         * pro buttons first and the lite buttons second.
         */
        const val ProButtons = 0
        const val LiteButtons = 1
    }

    private val subtitle: CustomFontTextView by bind(R.id.extra_chance_subtitle)

    private val closeButton: View by bind(R.id.extra_chance_close_button)
    private val buttonsContainer: ViewFlipper by bind(R.id.extra_chance_action_container)
    private val currencyCounterTitle: CustomFontTextView by bind(R.id.extra_chance_currency_counter_title)
    private val extraChanceImage: ImageView by bind(R.id.extra_chance_image)
    private val proButtons: ExtraChanceProButtons by bind(R.id.pro_buttons)
    private val liteButtons: ExtraChanceLiteButtons by bind(R.id.lite_buttons)
    private val balanceContainer: CreditBalanceContainer by bind(R.id.counter_container)

    /**
     * Kotlin's lazy caches its first result, so if the context is null at the first show or hide,
     * this stays null and loading is never shown afterwards.
     */
    private val loadingView: Dialog? by lazy { context?.let { it.createLoadingAlert() } }

    /**
     * Assigned in onCreateView, so any view callback reaching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ExtraChancePresenter
    /**
     * Stays null until getVideoSpace first runs, which showVideo relies on to do nothing before a
     * video was requested.
     */
    private var videoSpace: AdSpace? = null
    private val subscriptions = CompositeDisposable()
    private lateinit var attributesToTrack: ExtraChanceAttributesToTrack

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_extra_chance, container, false)
        // Built here rather than in onViewCreated so the presenter already exists when
        // onViewCreated hands it the tracking attributes.
        presenter = ExtraChancePresentationFactory.INSTANCE.createPresenter(this, readInfo())
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
        // clear() disposes current subscriptions but, unlike dispose(), keeps the composite usable
        // if the view is created again.
        subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to empty attributes when there are no arguments or the lookup yields null, so
        // the lateinit field is always set before the presenter and handlers read it.
        attributesToTrack = arguments
            ?.getSerializableAs(AttributesToTrack)
            ?: emptyAttributes()

        presenter.onViewCreated(attributesToTrack)

        initCloseButton()
        subscribeMinishopClicks()
    }

    private fun initCloseButton() {
        closeButton.setOnClickListener { presenter.onCloseButtonPressed() }
    }

    private fun bindLiteButtons() {
        liteButtons.onVideoButtonPressed {
            presenter.onVideoButtonPressed()
            // The button is disabled right after the press is forwarded, so further taps are
            // blocked until something enables the buttons again.
            disableVideoButton()
        }
        liteButtons.onPaidButtonPressed { presenter.onPaidButtonPressed(attributesToTrack) }
    }

    private fun subscribeMinishopClicks() {
        // Tapping the credit balance opens the minishop; the subscription ends when subscriptions
        // is cleared in onDestroyView.
        balanceContainer.onOpenMiniShopClicked()
            .subscribe { presenter.onMinishopButtonPressed() }
            .addTo(subscriptions)
    }

    private fun bindProButtons() {
        proButtons.onFreeButtonPressed { presenter.onExtraChanceButtonPressed(attributesToTrack) }
        proButtons.onPaidButtonPressed { presenter.onPaidButtonPressed(attributesToTrack) }
    }

    private fun readInfo(): ExtraChanceInfo {
        // Without arguments an empty info is used instead of reading keys.
        val arguments = arguments ?: return ExtraChanceInfo.empty()
        // The id is sent as text, e.g. 42L becomes "42"; a missing game id reads as 0 from
        // Bundle.getLong and a missing category as an empty string.
        return ExtraChanceInfo(
            arguments.getLong(GameIdKey).toString(),
            arguments.getString(CategoryKey).orEmpty(),
            arguments.getSerializable(PlacementKey) as ExtraChancePlacement
        )
    }

    private fun disableVideoButton() {
        liteButtons.disableVideoButton()
    }

    override fun showLoading() {
        loadingView?.show()
    }

    override fun hideLoading() {
        loadingView?.dismiss()
    }

    override fun showProButtons() {
        // The visible flipper child is switched before its listeners are attached.
        setDisplayedButtons(ProButtons)
        bindProButtons()
    }

    override fun showCreditView(price: Int) {
        subtitle.text = getString(R.string.second_chance_text_08)
        // Both button sets receive the same price, whichever set is currently shown.
        proButtons.showPaidButton(price)
        liteButtons.showPaidExtraChanceAmount(price)
        extraChanceImage.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.second_chance_v2_pro_paid_character
            )
        )
    }

    override fun showCoinView(price: Int) {
        subtitle.text = getString(R.string.second_chance_text_02)
        extraChanceImage.setImageDrawable(
            ContextCompat.getDrawable(context!!, R.drawable.second_chance_pro)
        )
        proButtons.showFreeButton(price)
    }

    override fun showVideoView() {
        subtitle.text = getString(R.string.second_chance_ad_text)
        extraChanceImage.setImageDrawable(
            ContextCompat.getDrawable(context!!, R.drawable.second_chance_v2_lite_character)
        )
        liteButtons.showVideoButton()
        // The balance is hidden in video mode; showUserCredits makes it visible again.
        balanceContainer.visibility = View.GONE
    }

    override fun showLiteButtons() {
        setDisplayedButtons(LiteButtons)
        bindLiteButtons()
    }

    override fun enableButtons() {
        proButtons.enableButtons()
        liteButtons.enableButtons()
    }

    override fun disableButtons() {
        proButtons.disableButtons()
        liteButtons.disableButtons()
    }

    override fun loadVideo() {
        // Each call registers a new observer object on the shared space before preloading.
        getVideoSpace().addObserver(createVideoObserver())
        videoSpace?.preload()
    }

    /**
     * Goes through getVideoSpace so the status can be read even before loadVideo created the
     * space.
     */
    override fun getVideoRewardStatus(): AdStatus = getVideoSpace().status()

    override fun showVideo(placement: String) {
        // Does nothing when no video space has been created yet.
        videoSpace?.show()
    }

    override fun close() {
        // Only dismisses while attached to a fragment manager; allowing state loss lets it run
        // after the activity saved its state.
        if (fragmentManager != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun showUserCredits(creditAmount: Int) {
        currencyCounterTitle.visibility = View.VISIBLE
        currencyCounterTitle.text = resources.getString(R.string.your_credits)
        balanceContainer.visibility = View.VISIBLE
        balanceContainer.showCreditBalance(creditAmount)
    }

    override fun disableOpenMinishopButton() {
        // Disabling the container stops it from offering the minishop, though clicks already
        // subscribed are still routed to the presenter.
        balanceContainer.isEnabled = false
    }

    override fun showError() {
        withUnsavedState { fragmentManager ->
            showErrorDialog(fragmentManager)
        }
    }

    override fun showCreditsMinishop() {
        // The handle returned by createMinishop is wrapped so it is disposed with subscriptions; a
        // null minishop in the callback shows nothing.
        withUnsavedState { fragmentManager ->
            createMinishop("CREDITS", "extra_chance", "minishop") { minishop ->
                minishop?.show(fragmentManager, "credits-minishop")
            }.let { subscriptions.add(Disposables.fromAction(it::dispose)) }
        }
    }

    private fun createVideoObserver(): Observer<AdSpaceEvent> = object : Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) {
            // Only completion, show failure and cancellation reach the presenter; every other
            // event type is ignored.
            when (event.type) {
                AdSpaceEventType.COMPLETED -> presenter.onVideoRewardCompleted(attributesToTrack)
                AdSpaceEventType.FAILED_SHOW -> presenter.onVideoRewardFails(attributesToTrack)
                AdSpaceEventType.CANCELED -> presenter.onVideoRewardDismissed()
                else -> {}
            }
        }
    }

    // Lazily creates the rewarded video ad space on first use
    private fun getVideoSpace(): AdSpace {
        if (videoSpace == null) {
            // The same instance is reused by loadVideo, showVideo and the status query, so all
            // observers and calls target one space.
            videoSpace = fullscreenAdSpace("rewarded_general") {
                placement = "second-chance"
            }
        }
        return videoSpace!!
    }

    private fun setDisplayedButtons(index: Int) {
        buttonsContainer.displayedChild = index
    }

    private fun showErrorDialog(fragmentManager: FragmentManager) {
        // The accept dialog gets an empty bundle, so it carries no extra data back.
        AcceptDialogFragment.newFragment(
            getString(R.string.error),
            getString(R.string.unknown_error),
            getString(R.string.accept),
            Bundle()
        ).show(fragmentManager, "error_fragment_tag")
    }
}
