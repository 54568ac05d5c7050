/*
 * Shows the upcoming question in a dialog and offers an extra chance by rewarded video, coins or
 * credits, acting as the passive view of a presenter. The arguments bundle built by newInstance is
 * read in onCreateView to create the presenter. The tracking attributes are read in onViewCreated
 * and handed to the presenter, which then calls the show, hide, enable and video methods here to
 * shape the screen. Taps, minishop clicks and ad space events flow back to the presenter. The
 * presenter is released and the Rx subscriptions are disposed in onDestroyView.
 */
package com.drabenex.preguntados.extrachance.presentation.view.nextQuestion

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.status
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.extrachance.core.service.ExtraChancePlacement
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrackKt.emptyAttributes
import com.drabenex.extrachance.presentation.getSerializableAs
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceInfo
import com.drabenex.preguntados.extrachance.presentation.presenter.ExtraChancePresentationFactory
import com.drabenex.preguntados.extrachance.presentation.presenter.nextQuestion.ExtraChancePresenterNextQuestionPreview
import com.drabenex.preguntados.extrachance.presentation.widget.CreditBalanceContainerQuestionPreview
import com.drabenex.preguntados.extrachance.presentation.widget.ExtraChanceLiteButtons
import com.drabenex.preguntados.extrachance.presentation.widget.ExtraChanceProButtons
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.presentation.question.QuestionCookieView
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.preguntados.widgets.styleguide.StyleGuideCircularButton
import com.drabenex.tools.widget.CustomFontTextView
import com.drabenex.tools.widget.dialog.AcceptDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo

class ExtraChanceNextQuestionPreviewFragment : PreguntadosBaseDialogFragment(),
    ExtraChanceViewNextQuestionPreview {

    /**
     * Assigned in onCreateView, so a presenter callback or click arriving before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ExtraChancePresenterNextQuestionPreview

    private val subtitle: CustomFontTextView by bind(R.id.extra_chance_subtitle)
    private val closeButton: StyleGuideCircularButton by bind(R.id.extra_chance_close_button)
    /**
     * The displayed child index comes from the ProButtons (0) and LiteButtons (1) constants, so
     * the layout's child order must match them.
     */
    private val buttonsContainer: ViewFlipper by bind(R.id.extra_chance_action_container)
    private val nextQuestionView: CustomFontTextView by bind(R.id.extra_chance_next_question)
    private val proButtons: ExtraChanceProButtons by bind(R.id.pro_buttons)
    private val liteButtons: ExtraChanceLiteButtons by bind(R.id.lite_buttons)
    private val balanceContainer: CreditBalanceContainerQuestionPreview by bind(R.id.counter_container)
    private val cookie: QuestionCookieView by bind(R.id.question_cookie)
    /**
     * Built on first show or hide. Because lazy caches its result, a null context at that moment
     * leaves the dialog null for good, and both calls then do nothing.
     */
    private val loadingDialog: Dialog? by lazy { context?.let { createLoadingAlert(it) } }
    /**
     * Cached by getVideoSpace. It stays null until loadVideo or getVideoRewardStatus runs, so
     * showVideo before either is a no-op.
     */
    private var videoSpace: AdSpace? = null
    /**
     * Holds the minishop click subscription and the minishop handles, and is disposed in
     * onDestroyView.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Set in onViewCreated. Button listeners and the video observer read it, so they must only
     * fire after that.
     */
    private lateinit var attributesToTrack: ExtraChanceAttributesToTrack


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.dialog_fragment_extra_chance_question_preview,
            container,
            false
        )
        // Built here so that it already exists when onViewCreated forwards the tracking attributes
        // to it.
        presenter =
            ExtraChancePresentationFactory
                .INSTANCE.createNextQuestionPreviewPresenter(this, readExtraChanceInfo())

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to emptyAttributes() when there are no arguments or the key is absent.
        attributesToTrack = arguments
            ?.getSerializableAs<ExtraChanceAttributesToTrack>(AttributesToTrack)
            ?: emptyAttributes()
        // Click listeners for the two button groups are not set here. They are attached when the
        // presenter calls showLiteButtons or showProButtons.
        presenter.onViewCreated(attributesToTrack)
        setupCloseButton()
        subscribeToMinishopClicks()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is told first, then subscriptions are disposed, which drops the minishop
        // click stream and any minishop handle.
        presenter.onDestroyView()
        subscriptions.dispose()
    }

    override fun displayNextQuestion(question: String) {
        nextQuestionView.text = question
        // The cookie is always bound with Feature.CLASSIC, whatever the question text is.
        cookie.bindPreviewLastQuestion(Feature.CLASSIC)
    }

    override fun showVideoView() {
        subtitle.text = getString(R.string.second_chance_video_subtitle_01)
        liteButtons.showVideoButton()
    }

    override fun showCoinView(coins: Int) {
        subtitle.text = getString(R.string.second_chance_coins_subtitle_01)
        proButtons.showFreeButton(coins)
    }

    /**
     * The amount goes to both button groups, so whichever flipper child is displayed shows it.
     */
    override fun showCreditView(credits: Int) {
        subtitle.text = getString(R.string.second_chance_credits_subtitle_01)
        proButtons.showPaidButton(credits)
        liteButtons.showPaidExtraChanceAmount(credits)
    }

    override fun showLiteButtons() {
        // Flips to child 1 and only then wires the lite listeners that call the presenter.
        setDisplayedButtons(LiteButtons)
        setupLiteButtonListeners()
    }

    override fun showProButtons() {
        setDisplayedButtons(ProButtons)
        setupProButtonListeners()
    }

    override fun showUserCredits(credits: Int) {
        balanceContainer.showCreditBalance(credits)
    }

    override fun showLoading() {
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun close() {
        // Dismisses only while attached to a fragment manager. Allowing state loss lets it close
        // even after the host's state was saved.
        if (fragmentManager != null) dismissAllowingStateLoss()
    }

    /**
     * Creates or reuses the cached space, attaches a fresh observer that forwards events to the
     * presenter, then preloads through the cached field.
     */
    override fun loadVideo() {
        getVideoSpace()
            ?.addObserver(getVideoObserver())
        videoSpace?.preload()
    }

    /**
     * Only shows the cached space. The placement is fixed in getVideoSpace.
     */
    override fun showVideo(placement: String) {
        videoSpace?.show()
    }

    /**
     * May create the space as a side effect. status() is read on the nullable result.
     */
    override fun getVideoRewardStatus(): AdStatus {
        return getVideoSpace()
            .status()
    }

    /**
     * Disabling the balance container blocks further minishop opening from it.
     */
    override fun disableOpenMinishopButton() {
        balanceContainer.isEnabled = false
    }

    override fun showCreditsMinishop() {
        // The block receives the fragment manager that is used to show the minishop.
        withUnsavedState {
            // The callback may get null, and the minishop is shown only when one is provided. The
            // returned handle is wrapped as a Disposable so it is disposed with the view.
            createMinishop("CREDITS", "extra_chance", "minishop") { minishopCredits ->
                minishopCredits?.show(it, CREDITS_MINISHOP_FRAGMENT_NAME)
            }.let { subscriptions.add(Disposables.fromAction(it::dispose)) }
        }
    }

    override fun showError() {
        withUnsavedState {
            showErrorDialog(it)
        }
    }

    override fun disableButtons() {
        proButtons.disableButtons()
        liteButtons.disableButtons()
    }

    override fun enableButtons() {
        proButtons.enableButtons()
        liteButtons.enableButtons()
    }

    private fun setupCloseButton() {
        closeButton.setOnClickListener {
            presenter.onCloseButtonPressed()
        }
    }

    private fun setupLiteButtonListeners() {
        liteButtons.onVideoButtonPressed {
            presenter.onVideoButtonPressed()
            // The video button is disabled right after the press so repeated taps cannot start the
            // flow twice.
            disableVideoButton()
        }

        liteButtons.onPaidButtonPressed {
            presenter.onPaidButtonPressed(attributesToTrack)
        }
    }

    private fun setupProButtonListeners() {
        proButtons.onFreeButtonPressed {
            // The free button of the pro group asks the presenter for the coin-paid extra chance.
            presenter.onExtraChanceButtonPressed(attributesToTrack)
        }

        proButtons.onPaidButtonPressed {
            presenter.onPaidButtonPressed(attributesToTrack)
        }
    }

    private fun disableVideoButton() {
        liteButtons.disableVideoButton()
    }

    /**
     * Expects ProButtons or LiteButtons.
     */
    private fun setDisplayedButtons(buttons: Int) {
        buttonsContainer.displayedChild = buttons
    }

    private fun subscribeToMinishopClicks() {
        // Each click of the balance container forwards to the presenter. The subscription is tied
        // to subscriptions so it ends in onDestroyView.
        balanceContainer.onOpenMiniShopClicked().subscribe {
            presenter.onMinishopButtonPressed()
        }.addTo(subscriptions)
    }

    /**
     * Returns the cached space, otherwise creates a fullscreen "rewarded_general" space with
     * placement "second-chance" and caches it. A null result is cached too, so the next call tries
     * again.
     */
    private fun getVideoSpace(): AdSpace? {
        return videoSpace ?: fullscreenAdSpace(
            "rewarded_general"
        ) {
            placement = "second-chance"
        }.also { videoSpace = it }
    }

    /**
     * Game id 42 becomes "42", and a missing id reads as 0. A missing category becomes "". The
     * placement cast needs the key to be present. Without any arguments, ExtraChanceInfo.empty()
     * is returned.
     */
    private fun readExtraChanceInfo(): ExtraChanceInfo {
        return arguments?.let { arguments ->
            val gameId = arguments.getLong(GameIdKey)
            val category = arguments.getString(CategoryKey) ?: ""
            val placement =
                arguments.getSerializable(ExtraChanceNextQuestionPreviewFragment.PlacementKey) as ExtraChancePlacement
            ExtraChanceInfo(gameId.toString(), category, placement)
        } ?: ExtraChanceInfo.empty()
    }

    /**
     * A completed video grants the reward, a failed show reports the failure, and a cancel reports
     * dismissal. All other event types are ignored.
     */
    private fun getVideoObserver() = object : Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) {
            when (event.type) {
                AdSpaceEventType.COMPLETED -> presenter.onVideoRewardCompleted(attributesToTrack)
                AdSpaceEventType.FAILED_SHOW -> presenter.onVideoRewardFails(attributesToTrack)
                AdSpaceEventType.CANCELED -> presenter.onVideoRewardDismissed()
                else -> {}
            }
        }
    }

    /**
     * Shows a generic error, title and message, with an accept button, an empty arguments bundle
     * and a fixed tag.
     */
    private fun showErrorDialog(fragmentManager: FragmentManager) {
        val arguments = Bundle()
        AcceptDialogFragment.newFragment(
            getString(R.string.error),
            getString(R.string.unknown_error),
            getString(R.string.accept),
            arguments
        ).show(fragmentManager, "error_fragment_tag")
    }

    /**
     * The key constants pair the bundle writes in createArguments with the reads in
     * readExtraChanceInfo and onViewCreated.
     */
    companion object {
        private const val CREDITS_MINISHOP_FRAGMENT_NAME = "credits-minishop"
        private const val GameIdKey = "game_id_key"
        private const val CategoryKey = "category_key"
        private const val PlacementKey = "placement_key"
        private const val AttributesToTrack = "attributes_to_track"
        const val ProButtons = 0
        const val LiteButtons = 1

        private fun createArguments(
            gameId: Long,
            category: String,
            placement: ExtraChancePlacement,
            attributesToTrack: ExtraChanceAttributesToTrack
        ): Bundle {
            // Placement and attributes are read back with getSerializable, so they must be stored
            // as serializable values.
            return bundleOf(
                GameIdKey to gameId,
                CategoryKey to category,
                PlacementKey to placement,
                AttributesToTrack to attributesToTrack
            )
        }

        /**
         * Not cancelable, so back presses and outside taps do not dismiss it. Closing goes through
         * the presenter calling close().
         */
        @JvmStatic
        fun newInstance(
            gameId: Long,
            category: String,
            placement: ExtraChancePlacement,
            attributesToTrack: ExtraChanceAttributesToTrack,
        ): ExtraChanceNextQuestionPreviewFragment {
            return ExtraChanceNextQuestionPreviewFragment().apply {
                isCancelable = false
                arguments = createArguments(
                    gameId,
                    category,
                    placement,
                    attributesToTrack
                )
            }
        }
    }
}
