/*
 * Shows a non-cancelable extra-chance dialog whose texts, images and button pages are chosen by a
 * presenter, while the fragment renders them and forwards taps back. onCreateView builds the
 * presenter from the bundle written by newInstance, so every later lifecycle call and listener
 * depends on it already existing. A rewarded fullscreen ad space is created lazily on first need,
 * and its completed, failed-show and canceled events are relayed to the presenter. The error and
 * credits-shop dialogs are shown only while the activity's fragment manager has not saved its
 * state.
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
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceInfo
import com.drabenex.preguntados.extrachance.presentation.presenter.ExtraChancePresentationFactory
import com.drabenex.preguntados.extrachance.presentation.presenter.ExtraChanceVersionTwoPresenter
import com.drabenex.preguntados.extrachance.presentation.widget.CreditBalanceContainer
import com.drabenex.preguntados.extrachance.presentation.widget.ExtraChanceProButtons
import com.drabenex.preguntados.extrachance.presentation.widget.ExtraChanceVersionTwoLiteButtons
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.ui.shop.minishop2.views.CreditsMiniShopFragment
import com.drabenex.tools.widget.CustomFontTextView
import com.drabenex.tools.widget.dialog.AcceptDialogFragment

class ExtraChanceVersionTwoPopUpFragment : PreguntadosBaseDialogFragment(), ExtraChanceVersionTwoView {

    private val subtitle by bind<CustomFontTextView>(R.id.extra_chance_subtitle)
    private val closeButton by bind<View>(R.id.extra_chance_close_button)
    /**
     * Flipper holding the two button sets: child PRO_BUTTONS (0) is the pro set and child
     * LITE_BUTTONS (1) is the lite set.
     */
    private val buttonsContainer by bind<ViewFlipper>(R.id.extra_chance_action_container)
    private val currencyCounterTitle by bind<CustomFontTextView>(R.id.extra_chance_currency_counter_title)
    private val extraChanceImage by bind<ImageView>(R.id.extra_chance_image)
    private val proButtons by bind<ExtraChanceProButtons>(R.id.pro_buttons)
    private val liteButtons by bind<ExtraChanceVersionTwoLiteButtons>(R.id.lite_buttons)
    private val balanceContainer by bind<CreditBalanceContainer>(R.id.counter_container)

    /**
     * Lazy caches its first result, so if there is no context on first access this stays null and
     * showLoading and hideLoading do nothing from then on.
     */
    private val loadingView: Dialog? by lazy { context?.let { Dialog(it) } }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ExtraChanceVersionTwoPresenter

    /**
     * Stays null until getOrCreateAdSpace runs, and showVideo does nothing while it is null.
     */
    private var adSpace: AdSpace? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_fragment_extra_chance_v2, container, false)
            .also {
                // Created right after inflation so it exists before onViewCreated calls into it;
                // each recreated view gets a new presenter.
                presenter =
                    ExtraChancePresentationFactory.INSTANCE.createPresenterVersionTwo(this, buildExtraChanceInfo())
            }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter runs first, and it may call showProButtons or showLiteButtons, which
        // attach those buttons' listeners; the close and mini-shop listeners are wired afterwards.
        presenter.onViewCreated()
        setupCloseButton()
        setupMiniShopButton()
    }

    override fun close() {
        // Dismisses only while attached to a fragment manager, and allows state loss so it does
        // not throw after the state has been saved.
        fragmentManager?.let { dismissAllowingStateLoss() }
    }

    override fun disableButtons() {
        proButtons.disableButtons()
        liteButtons.disableButtons()
    }

    /**
     * Not part of the view interface; it only switches off the lite set's video button.
     */
    fun disableVideoButton() = liteButtons.disableVideoButton()

    override fun enableButtons() {
        proButtons.enableButtons()
        liteButtons.enableButtons()
    }

    /**
     * Asking for the status creates the ad space if it is missing, so this also prepares it for
     * loadVideo and showVideo.
     */
    override fun getVideoRewardStatus(): AdStatus = getOrCreateAdSpace().status()

    override fun hideLoading() {
        loadingView?.dismiss()
    }

    override fun loadVideo() {
        // The observer is added before preload so that event relaying is already in place; each
        // call to loadVideo adds another observer to the same ad space.
        getOrCreateAdSpace().apply {
            addObserver(createAdObserver())
            preload()
        }
    }

    override fun showCoinView(index: Int) {
        subtitle.text = getString(R.string.second_chance_text_02)
        extraChanceImage.setImageDrawable(resources.getDrawable(R.drawable.second_chance_pro))
        proButtons.showFreeButton(index)
    }

    /**
     * Updates both button sets, so the paid amount for this index appears whichever page the
     * flipper shows.
     */
    override fun showCreditView(index: Int) {
        subtitle.text = getString(R.string.second_chance_text_08)
        proButtons.showPaidButton(index)
        liteButtons.showPaidExtraChanceAmount(index)
        extraChanceImage.setImageDrawable(resources.getDrawable(R.drawable.second_chance_v2_pro_paid_character))
    }

    override fun showCreditsMiniShop() {
        // takeUnless yields null once state is saved, so the shop is skipped instead of show()
        // committing a transaction that would throw IllegalStateException.
        activity?.supportFragmentManager?.takeUnless { it.isStateSaved }?.also {
            CreditsMiniShopFragment.newInstance().show(it, CREDITS_MINI_SHOP_FRAGMENT_TAG)
        }
    }

    override fun showError() {
        activity?.supportFragmentManager?.takeUnless { it.isStateSaved }?.also {
            showErrorDialog(it)
        }
    }

    /**
     * Switches the page before attaching listeners; the pro branch below follows the same order.
     */
    override fun showLiteButtons() {
        showButtonsPage(LITE_BUTTONS)
        setupLiteButtons()
    }

    override fun showLoading() {
        loadingView?.show()
    }

    override fun showProButtons() {
        showButtonsPage(PRO_BUTTONS)
        setupProButtons()
    }

    /**
     * The counter title and balance stay hidden until the presenter supplies a credit value;
     * showVideoView hides the balance again.
     */
    override fun showUserCredits(credits: Int) {
        currencyCounterTitle.visibility = View.VISIBLE
        currencyCounterTitle.text = resources.getString(R.string.your_credits)
        balanceContainer.visibility = View.VISIBLE
        balanceContainer.showCreditBalance(credits)
    }

    /**
     * Plays the ad space that loadVideo or getVideoRewardStatus created; the placement argument is
     * not read here.
     */
    override fun showVideo(placement: String) {
        adSpace?.show()
    }

    override fun showVideoView() {
        subtitle.text = getString(R.string.second_chance_ad_text)
        extraChanceImage.setImageDrawable(resources.getDrawable(R.drawable.second_chance_v2_lite_character))
        liteButtons.showVideoButton()
        balanceContainer.visibility = View.GONE
    }

    /**
     * Without arguments, the empty info is used.
     */
    private fun buildExtraChanceInfo() = arguments?.let {
        // A missing game id reads as 0L, giving "0"; the question, however, must be present, since
        // a null serializable cannot be cast to QuestionDTO and throws.
        ExtraChanceInfo(
            gameId = it.getLong(GAME_ID_KEY).toString(),
            category = (it.getSerializable(QUESTION_KEY) as QuestionDTO).category.name,
            // This build's info holds no opponent or crown flag (its presenter and tracker read
            // neither): the placement is the empty one, as ExtraChanceInfo.empty() gives.
            placement = ExtraChancePlacement.empty()
        )
    } ?: ExtraChanceInfo.empty()

    private fun createAdObserver() =
        object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                // Event types other than these three are ignored.
                when (event.type) {
                    AdSpaceEventType.COMPLETED -> presenter.onVideoRewardCompleted()
                    AdSpaceEventType.FAILED_SHOW -> presenter.onVideoRewardFails()
                    AdSpaceEventType.CANCELED -> presenter.onVideoRewardDismissed()
                    else -> Unit
                }
            }
        }

    private fun getOrCreateAdSpace(): AdSpace {
        if (adSpace == null) {
            // Created once and then reused, so the observers, status checks and show() all act on
            // one instance.
            adSpace = fullscreenAdSpace(VIDEO_REWARD_PLACEMENT_ID, { })
        }
        // Non-null here because of the assignment above.
        return adSpace as AdSpace
    }

    private fun setupCloseButton() {
        closeButton.setOnClickListener {
            presenter.onCloseButtonPressed()
        }
    }

    private fun setupLiteButtons() {
        liteButtons.onVideoButtonPressed {
            presenter.onVideoButtonPressed()
        }
        liteButtons.onPaidButtonPressed {
            presenter.onPaidButtonPressed()
        }
    }

    private fun setupMiniShopButton() {
        // Every emission from the balance container's mini-shop control is forwarded to the
        // presenter.
        balanceContainer.onOpenMiniShopClicked()
            .subscribe { presenter.onMinishopButtonPressed() }
    }

    private fun setupProButtons() {
        // The free button maps to the extra-chance action, while both paid buttons share
        // onPaidButtonPressed.
        proButtons.onFreeButtonPressed {
            presenter.onExtraChanceButtonPressed()
        }
        proButtons.onPaidButtonPressed {
            presenter.onPaidButtonPressed()
        }
    }

    private fun showButtonsPage(position: Int) {
        // Expects PRO_BUTTONS or LITE_BUTTONS as the child index.
        buttonsContainer.displayedChild = position
    }

    private fun showErrorDialog(fragmentManager: FragmentManager) {
        // Title, message and accept label come from string resources, and an empty Bundle is
        // passed as the last argument.
        AcceptDialogFragment.newFragment(
            getString(R.string.error),
            getString(R.string.unknown_error),
            getString(R.string.accept),
            Bundle()
        ).show(fragmentManager, ERROR_FRAGMENT_TAG)
    }

    companion object {
        const val FRAGMENT_TAG = "extra_chance_v2_dialog_fragment"
        private const val ERROR_FRAGMENT_TAG = "error_fragment_tag"
        private const val CREDITS_MINI_SHOP_FRAGMENT_TAG = "credits_mini_shop_fragment"
        private const val VIDEO_REWARD_PLACEMENT_ID = "interstitial_incentivized"
        private const val GAME_ID_KEY = "game_id_key"
        private const val QUESTION_KEY = "question_key"
        private const val IS_CROWN_QUESTION_KEY = "is_crown_question_key"
        private const val IS_RANDOM_OPPONENT_KEY = "is_random_opponent_key"
        const val PRO_BUTTONS: Int = 0
        const val LITE_BUTTONS: Int = 1

        @JvmStatic
        fun newInstance(
            gameId: Long,
            question: QuestionDTO,
            crownQuestion: Boolean,
            randomOpponent: Boolean
        ) = ExtraChanceVersionTwoPopUpFragment().apply {
            // Back presses and outside touches do not dismiss the dialog, so dismissal goes
            // through close().
            isCancelable = false
            // Writes all four values, while buildExtraChanceInfo reads back only the game id and
            // the question.
            arguments = createArguments(gameId, question, crownQuestion, randomOpponent)
        }

        private fun createArguments(
            gameId: Long,
            question: QuestionDTO,
            crownQuestion: Boolean,
            randomOpponent: Boolean
        ) = Bundle().apply {
            putLong(GAME_ID_KEY, gameId)
            putSerializable(QUESTION_KEY, question)
            putBoolean(IS_CROWN_QUESTION_KEY, crownQuestion)
            putBoolean(IS_RANDOM_OPPONENT_KEY, randomOpponent)
        }
    }
}
