/*
 * Shows the extra-chance dialog for a question in a game and lets a presenter drive it.
 * onCreateView builds the presenter from the game id and question category stored in the
 * arguments, and wraps this fragment in ExtraChanceViewAdapter so the presenter's calls become
 * this class's step-by-step show methods. User actions go back to the presenter: close, mini shop,
 * free, paid and video buttons, with the empty tracking attributes wherever the presenter call
 * takes them. Video ads run through a VideoProvider whose listener reports completion, failure or
 * dismissal to the presenter.
 */
package com.drabenex.preguntados.extrachance.presentation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import android.widget.ViewFlipper

import com.drabenex.preguntados.ads.providers.MainThreadVideoListener
import com.drabenex.preguntados.ads.providers.VideoProvider
import com.drabenex.preguntados.ads.v2.providers.VideoProviderFactory
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.preguntados.extrachance.core.service.ExtraChancePlacement
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrackKt
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceInfo
import com.drabenex.preguntados.extrachance.presentation.presenter.ExtraChancePresentationFactory
import com.drabenex.preguntados.extrachance.presentation.presenter.ExtraChancePresenter
import com.drabenex.preguntados.extrachance.presentation.widget.CreditBalanceContainer
import com.drabenex.preguntados.extrachance.presentation.widget.ExtraChanceLiteButtons
import com.drabenex.preguntados.extrachance.presentation.widget.ExtraChanceProButtons
import com.drabenex.preguntados.pro.R
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.ui.shop.minishop2.views.CreditsMiniShopFragment
import com.drabenex.tools.widget.CustomFontTextView
import com.drabenex.tools.widget.dialog.AcceptDialogFragment
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

/**
 * A dialog that can't be cancelled (see newInstance) and implements the older ExtraChanceView
 * contract; the presenter reaches it only through the adapter.
 */
class ExtraChancePopUpFragment : PreguntadosBaseDialogFragment(), ExtraChanceView {

    private val titleView: Lazy<CustomFontTextView> = bind(R.id.extra_chance_title)
    private val subtitleView: Lazy<CustomFontTextView> = bind(R.id.extra_chance_subtitle)
    private val closeButton: Lazy<View> = bind(R.id.extra_chance_close_button)
    /**
     * The ViewFlipper holds both button groups; PRO_BUTTONS (0) and LITE_BUTTONS (1) pick which
     * child is on screen.
     */
    private val actionContainer: Lazy<ViewFlipper> = bind(R.id.extra_chance_action_container)
    private val currencyCounterTitle: Lazy<CustomFontTextView> = bind(R.id.extra_chance_currency_counter_title)
    private val secondChanceImage: Lazy<ImageView> = bind(R.id.extra_chance_image)
    private val proButtons: Lazy<ExtraChanceProButtons> = bind(R.id.pro_buttons)
    private val liteButtons: Lazy<ExtraChanceLiteButtons> = bind(R.id.lite_buttons)
    private val balanceContainer: Lazy<CreditBalanceContainer> = bind(R.id.counter_container)
    /**
     * One provider per fragment instance, created with the fragment; isVideoLoaded, loadVideo and
     * showVideo all go to it.
     */
    private val videoProvider: VideoProvider = VideoProviderFactory.create()
    /**
     * Kotlin's lazy keeps its first result, so if this is first read while the fragment has no
     * context, null stays and later showLoading and hideLoading do nothing.
     */
    private val loadingView = lazy { context?.createLoadingAlert() }

    /**
     * Set in onCreateView; onViewCreated and every click listener read it, so they rely on
     * onCreateView having run first.
     */
    private lateinit var presenter: ExtraChancePresenter

    /**
     * This older pop-up is opened with no attributes to track: the empty ones go to the presenter.
     */
    private val attributesToTrack = ExtraChanceAttributesToTrackKt.emptyAttributes()

    /**
     * These getters unwrap the Lazy fields above, so each view is resolved once, on its first
     * read.
     */
    private val title
        get() = titleView.value

    private val subtitle
        get() = subtitleView.value

    private val closeButton2
        get() = closeButton.value

    private val buttonsContainer
        get() = actionContainer.value

    private val currencyCounterTitle2
        get() = currencyCounterTitle.value

    private val secondChanceImage2
        get() = secondChanceImage.value

    private val proButtons2
        get() = proButtons.value

    private val liteButtons2
        get() = liteButtons.value

    private val balanceContainer2
        get() = balanceContainer.value

    private val loadingView2
        get() = loadingView.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_extra_chance, container, false)
        // The presenter is built before the view is returned, so onViewCreated can call it right
        // away.
        presenter = ExtraChancePresentationFactory.INSTANCE.createPresenter(ExtraChanceViewAdapter(this), createExtraChanceInfo())
        return view
    }

    private fun createExtraChanceInfo(): ExtraChanceInfo {
        // Without arguments the info falls back to ExtraChanceInfo.empty(). With them, the
        // question must be stored, since a missing value fails the cast to the non-null
        // QuestionDTO. For example, game id 42 and a question whose category is named HISTORY give
        // ExtraChanceInfo("42", "HISTORY", empty placement).
        return arguments?.let { bundle ->
            val gameId = bundle.getLong(GAME_ID_KEY)
            val question = bundle.getSerializable(QUESTION_KEY) as QuestionDTO
            // The presenter receives the game id as a string. This build's info holds no opponent
            // or crown flag (its presenter reads neither): the placement is the empty one.
            ExtraChanceInfo(gameId.toString(), question.category.name, ExtraChancePlacement.empty())
        } ?: ExtraChanceInfo.empty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is told first, then the close and mini-shop listeners are attached; pro or
        // lite button listeners come later, when the presenter calls showProButtons or
        // showLiteButtons.
        presenter.onViewCreated(attributesToTrack)
        setupCloseButton()
        setupMiniShopButton()
    }

    private fun setupCloseButton() {
        closeButton2.setOnClickListener { presenter.onCloseButtonPressed() }
    }

    private fun setupMiniShopButton() {
        // Each emission of the balance container's mini-shop stream goes to the presenter; the
        // adapter routes the presenter's showCreditsMinishop back to showCreditsMiniShop.
        balanceContainer2.onOpenMiniShopClicked().subscribe { presenter.onMinishopButtonPressed() }
    }

    /**
     * Attached only once the pro group is shown: the free button asks for an extra chance and the
     * paid button for a paid one, each with the empty tracking attributes.
     */
    private fun setupProButtons() {
        proButtons2.onFreeButtonPressed { presenter.onExtraChanceButtonPressed(attributesToTrack) }
        proButtons2.onPaidButtonPressed { presenter.onPaidButtonPressed(attributesToTrack) }
    }

    /**
     * The label is made visible only here, so it keeps its layout state until the presenter
     * reports a credit count.
     */
    override fun showRemainingCredits(credits: Int) {
        currencyCounterTitle2.visibility = View.VISIBLE
        currencyCounterTitle2.text = resources.getString(R.string.your_credits)
        balanceContainer2.showCreditBalance(credits)
    }

    override fun showExtraChanceSubtitle() {
        subtitle.text = getString(R.string.second_chance_text_02)
    }

    override fun showPaidExtraChanceSubtitle() {
        subtitle.text = getString(R.string.second_chance_text_08)
    }

    override fun showExtraChanceTitle() {
        title.text = getString(R.string.second_chance_title_04)
    }

    /**
     * Same string as showExtraChanceTitle, so the free and paid views share a title and differ by
     * subtitle, image and button.
     */
    override fun showPaidExtraChanceTitle() {
        title.text = getString(R.string.second_chance_title_04)

    }

    override fun showLiteExtraChanceSubtitle() {
        subtitle.text = getString(R.string.second_chance_text_08)
    }

    /**
     * Acts on both groups, whichever one the flipper shows, so the hidden group matches when it is
     * shown later.
     */
    override fun disableButtons() {
        proButtons2.disableButtons()
        liteButtons2.disableButtons()
    }

    override fun enableButtons() {
        proButtons2.enableButtons()
        liteButtons2.enableButtons()
    }

    /**
     * Switches the flipper to child 0, then attaches the pro listeners.
     */
    override fun showProButtons() {
        showButtons(PRO_BUTTONS)
        setupProButtons()
    }

    override fun showLiteButtons() {
        showButtons(LITE_BUTTONS)
        setupLiteButtons()
    }

    private fun showButtons(childIndex: Int) {
        buttonsContainer.displayedChild = childIndex
    }

    /**
     * Video presses reach the presenter without tracking attributes; the paid button passes them.
     */
    private fun setupLiteButtons() {
        liteButtons2.onVideoButtonPressed { presenter.onVideoButtonPressed() }
        liteButtons2.onPaidButtonPressed { presenter.onPaidButtonPressed(attributesToTrack) }
    }

    override fun showFreeButton(extraChancesAmount: Int) {
        proButtons2.showFreeButton(extraChancesAmount)
    }

    override fun showExtraChanceImage() {
        secondChanceImage2.setImageDrawable(resources.getDrawable(R.drawable.second_chance_pro))
    }

    override fun showPaidExtraChanceImage() {
        secondChanceImage2.setImageDrawable(resources.getDrawable(R.drawable.second_chance_v2_pro_paid_character))
    }

    override fun showImageForLite() {
        secondChanceImage2.setImageDrawable(resources.getDrawable(R.drawable.second_chance_v2_lite_character))
    }

    override fun showAdUnavailableMessage() {
        Toast.makeText(context, R.string.video_reward_noavailable, Toast.LENGTH_SHORT).show()
    }

    /**
     * The price goes to both groups, the pro paid button and the lite paid amount, so whichever
     * group is displayed shows it.
     */
    override fun showPaidButton(credits: Int) {
        proButtons2.showPaidButton(credits)
        liteButtons2.showPaidExtraChanceAmount(credits)
    }

    override fun disableVideoButton() {
        liteButtons2.disableVideoButton()
    }

    override fun enableVideoButton() {
        liteButtons2.enableVideoButton()
    }

    /**
     * fragmentManager is null once the fragment is detached, so close does nothing then;
     * dismissAllowingStateLoss lets it close even after state has been saved.
     */
    override fun close() {
        fragmentManager?.let { dismissAllowingStateLoss() }
    }

    /**
     * The error dialog goes on the activity's manager, not this dialog's, and is skipped once
     * state is saved, because showing a DialogFragment then throws an IllegalStateException.
     */
    override fun showError() {
        activity?.supportFragmentManager?.let {
            if (!it.isStateSaved) {
                showErrorDialog(it)
            }
        }
    }

    override fun isVideoLoaded(): Boolean {
        return videoProvider.isLoaded()
    }

    override fun loadVideo() {
        videoProvider.loadVideo(activity)
    }

    /**
     * The string from the presenter is passed as the segment, with a new listener for each call.
     */
    override fun showVideo(segment: String) {
        videoProvider.showVideo(createVideoListener(), segment)
    }

    override fun showLoading() {
        loadingView2?.show()
    }

    override fun hideLoading() {
        loadingView2?.dismiss()
    }

    /**
     * Completion and failure report with the empty tracking attributes; dismissal is passed as a
     * method reference and takes none.
     */
    private fun createVideoListener(): VideoProvider.VideoListener {
        return MainThreadVideoListener(
                { presenter.onVideoRewardCompleted(attributesToTrack) },
                { presenter.onVideoRewardFails(attributesToTrack) },
                presenter::onVideoRewardDismissed)
    }

    /**
     * Same saved-state guard as showError, for the same reason.
     */
    override fun showCreditsMiniShop() {
        activity?.supportFragmentManager?.let {
            if (!it.isStateSaved) {
                CreditsMiniShopFragment.newInstance().show(it, CREDITS_MINI_SHOP_FRAGMENT_TAG)
            }
        }
    }

    /**
     * The presenter is told only after the base class has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    private fun showErrorDialog(fragmentManager: FragmentManager) {
        // Title, message and button text all come from string resources.
        AcceptDialogFragment.newFragment(getString(R.string.error), getString(R.string.unknown_error), getString(R.string.accept), Bundle()).show(fragmentManager, ERROR_FRAGMENT_TAG)
    }

    companion object {

        const val FRAGMENT_TAG = "extra_chance_dialog_fragment"
        const val LITE_BUTTONS = 1
        const val PRO_BUTTONS = 0
        private const val GAME_ID_KEY = "game_id_key"
        private const val QUESTION_KEY = "question_key"
        private const val IS_CROWN_QUESTION_KEY = "is_crown_question_key"
        private const val IS_RANDOM_OPPONENT_KEY = "is_random_opponent_key"
        private const val CREDITS_MINI_SHOP_FRAGMENT_TAG = "credits_mini_shop_fragment"
        private const val ERROR_FRAGMENT_TAG = "error_fragment_tag"

        /**
         * With isCancelable false, back presses and outside touches don't dismiss the dialog; it
         * is closed through close().
         */
        @JvmStatic
        fun newInstance(gameId: Long,
                        question: QuestionDTO,
                        isCrownQuestion: Boolean,
                        isRandomOpponent: Boolean): ExtraChancePopUpFragment {
            val fragment = ExtraChancePopUpFragment()
            fragment.isCancelable = false
            fragment.arguments = buildArguments(gameId, question, isCrownQuestion, isRandomOpponent)
            return fragment
        }

        /**
         * Game id and question are read back under the same keys by createExtraChanceInfo.
         */
        private fun buildArguments(gameId: Long, question: QuestionDTO, isCrownQuestion: Boolean, isRandomOpponent: Boolean): Bundle {
            val arguments = Bundle()
            arguments.putLong(GAME_ID_KEY, gameId)
            arguments.putSerializable(QUESTION_KEY, question)
            arguments.putBoolean(IS_CROWN_QUESTION_KEY, isCrownQuestion)
            arguments.putBoolean(IS_RANDOM_OPPONENT_KEY, isRandomOpponent)
            return arguments
        }
    }
}

/**
 * The presenter of this build drives the view contract of presentation.view; this older pop-up
 * implements the older contract, whose calls show the same things step by step. The older
 * contract has no control for the mini shop's opening, so that call changes nothing here.
 */
private class ExtraChanceViewAdapter(private val view: ExtraChanceView) :
    com.drabenex.preguntados.extrachance.presentation.view.ExtraChanceView {

    override fun close() = view.close()

    override fun showCreditsMinishop() = view.showCreditsMiniShop()

    override fun showUserCredits(credits: Int) = view.showRemainingCredits(credits)

    override fun enableButtons() = view.enableButtons()

    override fun disableButtons() = view.disableButtons()

    override fun showProButtons() = view.showProButtons()

    override fun showLiteButtons() = view.showLiteButtons()

    /**
     * The paid view sets the paid title, subtitle and image, then puts the price on the paid
     * buttons of both groups.
     */
    override fun showCreditView(price: Int) {
        view.showPaidExtraChanceTitle()
        view.showPaidExtraChanceSubtitle()
        view.showPaidExtraChanceImage()
        view.showPaidButton(price)
    }

    /**
     * The coin view uses the free variants and hands the price to showFreeButton as its amount.
     */
    override fun showCoinView(price: Int) {
        view.showExtraChanceTitle()
        view.showExtraChanceSubtitle()
        view.showExtraChanceImage()
        view.showFreeButton(price)
    }

    override fun showLoading() = view.showLoading()

    override fun hideLoading() = view.hideLoading()

    /**
     * The newer contract's string is passed on as the segment for the provider.
     */
    override fun showVideo(url: String) = view.showVideo(url)

    override fun loadVideo() = view.loadVideo()

    override fun disableOpenMinishopButton() = Unit

    /**
     * Maps the loaded flag to the two statuses: a loaded video gives AVAILABLE, anything else
     * UNAVAILABLE.
     */
    override fun getVideoRewardStatus(): AdStatus =
        if (view.isVideoLoaded) AdStatus.AVAILABLE else AdStatus.UNAVAILABLE

    /**
     * Sets the lite image and subtitle and re-enables the video button; it does not switch the
     * flipper, which showLiteButtons does.
     */
    override fun showVideoView() {
        view.showImageForLite()
        view.showLiteExtraChanceSubtitle()
        view.enableVideoButton()
    }

    override fun showError() = view.showError()
}
