/*
 * Shows a preview of the next question in a non-cancelable dialog and offers ways to get an extra
 * chance: the coin button, a credit purchase or a rewarded video. A presenter built in
 * onCreateView from the placement argument drives the dialog through the view interface. It picks
 * the pro or lite button set, the subtitle, the price, the credit balance and the loading state,
 * and button clicks and back presses go back to it. Rewarded video uses one cached ad space, whose
 * observer passes completion, failure or cancel to the presenter. Click handlers need both
 * lateinit fields, so they work only after onCreateView and onViewCreated have run.
 */
package com.drabenex.extrachance.presentation.view.nextQuestion

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.status
import com.drabenex.extrachance.R
import com.drabenex.extrachance.core.service.ExtraChancePlacement
import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack
import com.drabenex.extrachance.infrastructure.analytics.emptyAttributes
import com.drabenex.extrachance.presentation.PreguntadosBaseDialogFragment
import com.drabenex.extrachance.presentation.getSerializableAs
import com.drabenex.extrachance.presentation.model.ExtraChanceInfo
import com.drabenex.extrachance.presentation.presenter.ExtraChancePresentationFactory
import com.drabenex.extrachance.presentation.presenter.nextQuestion.ExtraChancePresenterNextQuestionPreview
import com.drabenex.extrachance.presentation.widget.ExtraChanceLiteButtons
import com.drabenex.extrachance.presentation.widget.ExtraChanceProButtons
import com.drabenex.extrachance.presentation.widget.ExtraChanceQuestionImageView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.preguntados.widgets.inventory.InventoryItemView
import com.drabenex.tools.widget.CustomFontTextView
import com.drabenex.tools.widget.dialog.AcceptDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class ExtraChanceNextQuestionPreviewFragment : PreguntadosBaseDialogFragment(),
    ExtraChanceViewNextQuestionPreview {

    private val subtitle: CustomFontTextView by bind(R.id.extra_chance_subtitle)
    private val closeButton: CircularButton by bind(R.id.extra_chance_close_button)
    private val buttonsContainer: ViewFlipper by bind(R.id.extra_chance_action_container)
    private val proButtons: ExtraChanceProButtons by bind(R.id.pro_buttons)
    private val liteButtons: ExtraChanceLiteButtons by bind(R.id.lite_buttons)
    private val balanceContainer: InventoryItemView by bind(R.id.counter_container)
    val nextQuestionWithImage: ExtraChanceQuestionImageView by bind(R.id.extra_chance_question_with_image)

    /**
     * Lazy, so the result is cached: if there is no context on first access it stays null, and
     * showLoading and hideLoading then do nothing.
     */
    private val loadingView: Dialog? by lazy { createLoadingDialog() }

    /**
     * Assigned in onViewCreated; it is passed to the presenter on every purchase and on video
     * completion.
     */
    private lateinit var attributesToTrack: ExtraChanceAttributesToTrack
    /**
     * Assigned in onCreateView, before onViewCreated, the back handler and onDestroyView use it.
     */
    private lateinit var presenter: ExtraChancePresenterNextQuestionPreview

    /**
     * Holds minishop subscriptions until onDestroyView disposes them.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Null until getOrCreateVideoSpace first runs, so showVideo does nothing before the video is
     * loaded or its status is asked for.
     */
    private var videoSpace: AdSpace? = null

    /**
     * Flips the container to child index 1, then wires the lite video and paid callbacks.
     */
    override fun showLiteButtons() = displayButtonsChild(LiteButtons).also { setupLiteButtons() }

    /**
     * Flips to child index 0, then wires the pro coin and paid callbacks.
     */
    override fun showProButtons() = displayButtonsChild(ProButtons).also { setupProButtons() }

    override fun showLoading() {
        loadingView?.show()
    }

    override fun hideLoading() {
        loadingView?.dismiss()
    }

    override fun showUserCredits(amount: Int) {
        balanceContainer.visibility = View.VISIBLE
        balanceContainer.displayText(amount.toString())
    }

    override fun showCoinView(amount: Int) {
        // Only the pro set shows the coin option; the lite set is not updated here.
        subtitle.text = getString(com.drabenex.preguntados.resources.R.string.second_chance_coins_subtitle_01)
        proButtons.showFreeButton(amount)
    }

    override fun showCreditView(amount: Int) {
        // The price goes to both button sets, so whichever child the flipper shows displays it.
        subtitle.text = getString(com.drabenex.preguntados.resources.R.string.second_chance_credits_subtitle_01)
        proButtons.showPaidButton(amount)
        liteButtons.showPaidExtraChanceAmount(amount)
    }

    override fun showCreditsMinishop(referral: String) {
        withUnsavedState { manager ->
            openCreditsMinishop(referral, manager)
        }
    }

    override fun showVideoView() {
        subtitle.text = getString(com.drabenex.preguntados.resources.R.string.second_chance_video_subtitle_01)
        liteButtons.showVideoButton()
    }

    override fun enableButtons() {
        proButtons.enableButtons()
        liteButtons.enableButtons()
    }

    override fun disableButtons() {
        proButtons.disableButtons()
        liteButtons.disableButtons()
    }

    override fun showVideo() {
        videoSpace?.show()
    }

    override fun showError() {
        withUnsavedState { manager ->
            showErrorFragment(manager)
        }
    }

    private fun disableVideoButton() {
        liteButtons.disableVideoButton()
    }

    override fun displayNextQuestion(question: String) {
        nextQuestionWithImage.setQuestionText(question)
        nextQuestionWithImage.hideImage()
    }

    override fun displayNextQuestionWithImage(question: String, image: Bitmap) {
        nextQuestionWithImage.setQuestionText(question)
        nextQuestionWithImage.setQuestionImage(image)
        nextQuestionWithImage.showImage()
    }

    /**
     * COMPLETED is the only event that carries the tracking attributes. Any event type not listed
     * is ignored.
     */
    fun createVideoObserver(): Observer<AdSpaceEvent> = Observer<AdSpaceEvent> { event: AdSpaceEvent ->
        when (event.type) {
            AdSpaceEventType.COMPLETED -> presenter.onVideoRewardCompleted(attributesToTrack)
            AdSpaceEventType.FAILED_SHOW -> presenter.onVideoRewardFails()
            AdSpaceEventType.CANCELED -> presenter.onVideoRewardDismissed()
            else -> {
            }
        }
    }

    override fun getVideoRewardStatus(placement: ExtraChancePlacement): AdStatus {
        // Asking for status creates and caches the ad space if none exists yet.
        return getOrCreateVideoSpace(placement).status()
    }

    override fun loadVideo(placement: ExtraChancePlacement) {
        // Registers a new presenter-bound observer on the cached or new space, then preloads it.
        getOrCreateVideoSpace(placement)?.apply {
            addObserver(createVideoObserver())
        }.also {
            // Reads the field rather than the result, which getOrCreateVideoSpace has just stored.
            videoSpace?.preload()
        }
    }

    /**
     * The placement is used only when the space is first built; later calls return the cached
     * space unchanged.
     */
    private fun getOrCreateVideoSpace(placement: ExtraChancePlacement): AdSpace? {
        return videoSpace ?: fullscreenAdSpace("rewarded_general") {
            configureVideoSpace(placement)
        }.also { videoSpace = it }
    }

    private fun onLiteVideoClicked() {
        // The presenter is notified before the lite video button is disabled.
        presenter.onVideoButtonPressed()
        disableVideoButton()
    }

    private fun onLitePaidClicked() {
        presenter.onPaidButtonPressed(attributesToTrack)
    }

    private fun onCloseClicked(view: View) {
        presenter.onCloseButtonPressed()
    }

    private fun onBalanceClicked(view: View) {
        presenter.onMinishopButtonPressed()
    }

    /**
     * The index must match the order of the ViewFlipper's children, where ProButtons is 0 and
     * LiteButtons is 1.
     */
    private fun displayButtonsChild(index: Int) {
        buttonsContainer.displayedChild = index
    }

    private fun setupCloseButton() {
        closeButton.setOnClickListener(this::onCloseClicked)
    }

    private fun setupLiteButtons() {
        liteButtons.onVideoButtonPressed(::onLiteVideoClicked)
        liteButtons.onPaidButtonPressed(::onLitePaidClicked)
    }

    private fun setupBalanceClick() {
        // A 2000 ms throttle keeps quick repeat taps from opening more than one minishop.
        balanceContainer.setOnClickListenerWithThrottle(2000L, ::onBalanceClicked)
    }

    private fun showErrorFragment(manager: FragmentManager) {
        // Uses the error title, an unknown-error message, an accept button and empty extras.
        val text = getString(com.drabenex.preguntados.resources.R.string.unknown_error)
        val subtext = getString(com.drabenex.preguntados.resources.R.string.accept)
        AcceptDialogFragment.newFragment(
            getString(com.drabenex.preguntados.resources.R.string.error),
            text, subtext, Bundle()
        ).show(manager, "error_fragment_tag")
    }

    private fun openCreditsMinishop(referral: String, manager: FragmentManager) {
        // The referral is prefixed, so "x" becomes "extra_chance_x". The returned subscription is
        // tied to this view's lifetime.
        val minishopObservable = createMinishop("CREDITS", "extra_chance_$referral", "minishop") {
            showMinishop(manager, it)
        }
        minishopObservable.addTo(subscriptions)
    }

    private fun setupProButtons() {
        proButtons.onFreeButtonPressed(::onCoinsButtonPressed)
        proButtons.onPaidButtonPressed(::onPaidButtonPressed)
    }

    private fun onPaidButtonPressed() = presenter.onPaidButtonPressed(attributesToTrack)

    private fun onCoinsButtonPressed() = presenter.onCoinsButtonPressed(attributesToTrack)

    private fun showMinishop(manager: FragmentManager, fragment: DialogFragment?) {
        // A null fragment from the minishop factory is skipped.
        fragment?.show(manager, "credits-minishop")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                presenter.onCloseButtonPressed()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.ec_preview_dialog_fragment, container, false).also {
            // The presenter must exist before onViewCreated calls presenter.onViewCreated.
            presenter = ExtraChancePresentationFactory.createNextQuestionPreviewPresenter(
                requireContext(), this, extractInfo()
            )
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is told first, then pending minishop subscriptions are disposed.
        presenter.onDestroyView()
        subscriptions.dispose()
    }

    override fun close() {
        // Dismisses only while attached to a fragment manager. Allowing state loss avoids an
        // exception when closing after the state has been saved.
        fragmentManager?.let { dismissAllowingStateLoss() }
    }

    private fun createLoadingDialog(): Dialog? = context?.let { createLoadingAlert(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no stored attributes, empty attributes are used.
        attributesToTrack = arguments?.getSerializableAs(AttributesToTrack) ?: emptyAttributes()

        presenter.onViewCreated(attributesToTrack)
        setupCloseButton()
        setupBalanceClick()
    }

    companion object {

        /**
         * Bundle keys that newInstance writes and extractInfo and onViewCreated read.
         */
        private const val PlacementKey = "placement_key"
        private const val AttributesToTrack = "attributes_to_track"
        /**
         * Child indexes of the ViewFlipper in the action container.
         */
        const val ProButtons = 0
        const val LiteButtons = 1

        @JvmStatic
        fun newInstance(
            placement: ExtraChancePlacement,
            attributesToTrack: ExtraChanceAttributesToTrack
        ): ExtraChanceNextQuestionPreviewFragment {
            return ExtraChanceNextQuestionPreviewFragment().apply {
                // Taps outside and back presses cannot dismiss it; closing goes through the
                // presenter.
                isCancelable = false
                arguments = bundleOf(
                    PlacementKey to placement,
                    AttributesToTrack to attributesToTrack
                )
            }
        }
    }

    private fun extractInfo(): ExtraChanceInfo {
        // Without arguments the info is empty. With arguments, the cast expects a placement under
        // PlacementKey.
        return arguments?.let {
            ExtraChanceInfo(
                it.getSerializable(PlacementKey) as ExtraChancePlacement
            )
        } ?: ExtraChanceInfo.empty()
    }

    private fun FullscreenAdSpaceConfigurator.configureVideoSpace(placement: ExtraChancePlacement) {
        // The ad placement is always "second-chance"; only the game mode comes from the extra
        // chance placement.
        this.placement = "second-chance"
        gameMode = placement.gameplay
    }
}
