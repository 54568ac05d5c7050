/*
 * Shows the extra-chance dialog and acts as the view for ExtraChancePresenter. Every user action
 * (close, back, pro free or paid, lite video or paid, balance tap) goes to the presenter, which
 * calls back through ExtraChanceView to set texts, images and the visible button page. The
 * placement and tracking attributes arrive in the arguments Bundle built by newInstance. The
 * presenter is built in onCreateView, so it exists before onViewCreated, back presses or clicks
 * use it. A rewarded fullscreen ad space is created on the first loadVideo or status query, cached
 * in videoSpace, and reports completion, show failure or cancellation to the presenter through an
 * observer.
 */
package com.drabenex.extrachance.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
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
import com.drabenex.extrachance.presentation.presenter.ExtraChancePresenter
import com.drabenex.extrachance.presentation.widget.ExtraChanceLiteButtons
import com.drabenex.extrachance.presentation.widget.ExtraChanceProButtons
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.preguntados.widgets.inventory.InventoryItemView
import com.drabenex.tools.widget.CustomFontTextView
import com.drabenex.tools.widget.dialog.AcceptDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import com.drabenex.preguntados.resources.R as ResourcesR

class ExtraChanceFragment : PreguntadosBaseDialogFragment(), ExtraChanceView {

    private val subtitle: CustomFontTextView by bind(R.id.extra_chance_subtitle)
    private val closeButton: View by bind(R.id.extra_chance_close_button)
    private val buttonsContainer: ViewFlipper by bind(R.id.extra_chance_action_container)
    private val extraChanceImage: ImageView by bind(R.id.extra_chance_image)

    private val proButtons: ExtraChanceProButtons by bind(R.id.pro_buttons)
    private val liteButtons: ExtraChanceLiteButtons by bind(R.id.lite_buttons)
    private val balanceContainer: InventoryItemView by bind(R.id.counter_container)
    /**
     * Built on first access and cached by lazy; if the fragment has no context at that moment the
     * cached value is null and showLoading and hideLoading do nothing.
     */
    private val loadingView: Dialog? by lazy { createLoadingDialog() }

    /**
     * Assigned in onCreateView, which runs before onViewCreated and before any back press or click
     * handler can reach it.
     */
    private lateinit var presenter: ExtraChancePresenter
    /**
     * Assigned in onViewCreated before the button listeners are set, since the pro, lite and
     * video-reward callbacks pass it to the presenter.
     */
    private lateinit var attributesToTrack: ExtraChanceAttributesToTrack

    /**
     * Cached by getVideoSpace; showVideo and the preload in loadVideo act only once it is
     * non-null.
     */
    private var videoSpace: AdSpace? = null
    /**
     * Holds the minishop subscriptions from showCreditsMinishop; disposed in onDestroyView.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * The anonymous Dialog replaces the default back behaviour, which would close the dialog, with
     * presenter.onCloseButtonPressed, so back and the close button follow the same path.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                presenter.onCloseButtonPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.ec_dialog_fragment,
            container, false
        )

        // The presenter reads the placement through getExtraChanceInfo, so the arguments must
        // already be set, as newInstance does.
        presenter = ExtraChancePresentationFactory.createPresenter(
            context = requireContext(),
            view = this,
            info = getExtraChanceInfo()
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to emptyAttributes() when there are no arguments or the key is absent, so the
        // lateinit field is always set here.
        attributesToTrack =
            arguments?.getSerializableAs<ExtraChanceAttributesToTrack>(AttributesToTrack)
                ?: emptyAttributes()

        presenter.onViewCreated(attributesToTrack)

        setupCloseButton()
        setupBalanceClickListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
        // Disposing the composite ends any minishop creation still pending for this view.
        subscriptions.dispose()
    }

    private fun createLoadingDialog(): Dialog? = context?.let { createLoadingAlert(it) }

    private fun setupCloseButton() {
        closeButton.setOnClickListener { onCloseClicked(it) }
    }

    override fun close() {
        // Dismisses only while the fragment is attached to a FragmentManager; allowing state loss
        // lets close run after the host state has been saved.
        if (fragmentManager != null) dismissAllowingStateLoss()
    }

    override fun getVideoRewardStatus(placement: ExtraChancePlacement) =
        getVideoSpace(placement).status()

    /**
     * Registers a new observer on each call, then preloads; getVideoSpace has set videoSpace by
     * then unless it returned null.
     */
    override fun loadVideo(placement: ExtraChancePlacement) {
        getVideoSpace(placement)?.addObserver(createVideoObserver())
        videoSpace?.preload()
    }

    override fun showLoading() {
        loadingView?.show()
    }

    override fun hideLoading() {
        loadingView?.dismiss()
    }

    override fun disableButtons() {
        proButtons.disableButtons()
        liteButtons.disableButtons()
    }

    override fun enableButtons() {
        proButtons.enableButtons()
        liteButtons.enableButtons()
    }

    override fun showCoinView(amount: Int) {
        // The coin variant shows the pro image and the free button with the given amount.
        subtitle.text = getString(ResourcesR.string.second_chance_text_02)
        extraChanceImage.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), ResourcesR.drawable.second_chance_pro)
        )
        proButtons.showFreeButton(amount)
    }

    /**
     * The credit variant puts the paid amount on both the pro and the lite buttons, so the price
     * is right whichever page is shown.
     */
    override fun showCreditView(amount: Int) {
        subtitle.text = getString(ResourcesR.string.second_chance_text_08)
        proButtons.showPaidButton(amount)
        liteButtons.showPaidExtraChanceAmount(amount)
        extraChanceImage.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                ResourcesR.drawable.second_chance_v2_pro_paid_character
            )
        )
    }

    /**
     * Listeners are attached each time a page is shown; they replace the previous ones only if the
     * button widgets keep a single handler.
     */
    override fun showLiteButtons() {
        showButtonsPage(LiteButtons)
        setupLiteButtonListeners()
    }

    override fun showProButtons() {
        showButtonsPage(ProButtons)
        setupProButtonListeners()
    }

    override fun showUserCredits(amount: Int) {
        balanceContainer.visibility = View.VISIBLE
        balanceContainer.displayText(amount.toString())
    }

    override fun showVideo() {
        videoSpace?.show()
    }

    override fun showVideoView() {
        subtitle.text = getString(ResourcesR.string.second_chance_ad_text)
        extraChanceImage.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                ResourcesR.drawable.second_chance_v2_lite_character
            )
        )
        liteButtons.showVideoButton()

        // The video variant hides the credit balance; showUserCredits makes it visible again.
        balanceContainer.visibility = View.GONE
    }

    override fun showCreditsMinishop(referral: String) {
        // A referral of "lite", for example, becomes the origin string "extra_chance_lite". The
        // minishop dialog returned to the callback is shown on the FragmentManager that
        // withUnsavedState passes in.
        withUnsavedState { manager ->
            createMinishop(
                "CREDITS",
                "extra_chance_$referral",
                type
            ) { showMinishop(manager, it) }
                .addTo(subscriptions)
        }
    }

    override fun showError() {
        withUnsavedState { showErrorInManager(it) }
    }

    // Creates the rewarded video space once and reuses it afterwards.
    private fun getVideoSpace(placement: ExtraChancePlacement): AdSpace? {
        // If fullscreenAdSpace returns null, null is stored, so the next call tries again.
        return videoSpace ?: fullscreenAdSpace("rewarded_general") {
            configureVideoSpace(
                placement,
                this
            )
        }
            .apply { videoSpace = this }
    }

    private fun configureVideoSpace(
        placement: ExtraChancePlacement,
        fullscreenAdSpaceConfigurator: FullscreenAdSpaceConfigurator
    ) {
        // The ad placement name is fixed for this feature; only the game mode comes from the
        // ExtraChancePlacement.
        fullscreenAdSpaceConfigurator.placement = "second-chance"
        fullscreenAdSpaceConfigurator.gameMode = placement.gameplay
    }

    private fun showMinishop(
        fragmentManager: FragmentManager,
        dialogFragment: DialogFragment?
    ) {
        // A null dialog from createMinishop shows nothing.
        dialogFragment?.show(fragmentManager, "credits-minishop")
    }

    private fun showErrorInManager(fragmentManager: FragmentManager) {
        showErrorDialog(fragmentManager)
    }

    /**
     * Shows a generic error dialog with an accept button and an empty Bundle of extras under a
     * fixed tag.
     */
    fun showErrorDialog(fragmentManager: FragmentManager) {
        AcceptDialogFragment.newFragment(
            getString(ResourcesR.string.error),
            getString(ResourcesR.string.unknown_error), getString(ResourcesR.string.accept), Bundle()
        ).show(
            fragmentManager,
            "error_fragment_tag"
        )
    }

    private fun onCloseClicked(view: View) {
        presenter.onCloseButtonPressed()
    }

    private fun setupProButtonListeners() {
        proButtons.onFreeButtonPressed { onProFreeButtonPressed() }
        proButtons.onPaidButtonPressed { onProPaidButtonPressed() }
    }

    private fun setupLiteButtonListeners() {
        liteButtons.onVideoButtonPressed { onLiteVideoButtonPressed() }
        liteButtons.onPaidButtonPressed { onLitePaidButtonPressed() }
    }

    private fun onProFreeButtonPressed() {
        presenter.onCoinsButtonPressed(attributesToTrack)
    }

    private fun onProPaidButtonPressed() {
        presenter.onPaidButtonPressed(attributesToTrack)
    }

    private fun onLiteVideoButtonPressed() {
        presenter.onVideoButtonPressed()
        // The video button is disabled right after the presenter is told, so a second tap can't
        // request another video before the observer reports back.
        disableVideoButton()
    }

    private fun disableVideoButton() {
        liteButtons.disableVideoButton()
    }

    private fun onLitePaidButtonPressed() {
        presenter.onPaidButtonPressed(attributesToTrack)
    }

    private fun setupBalanceClickListener() {
        // The throttle value 2000L is passed to setOnClickListenerWithThrottle, so quick repeated
        // taps on the balance don't each reach the presenter.
        balanceContainer.setOnClickListenerWithThrottle(2000L) { onMinishopButtonClicked(it) }
    }

    private fun onMinishopButtonClicked(view: View) {
        presenter.onMinishopButtonPressed()
    }

    /**
     * The ViewFlipper child index selects the page: ProButtons (0) shows the first child,
     * LiteButtons (1) the second.
     */
    private fun showButtonsPage(pageDisplayedIndex: Int) {
        buttonsContainer.displayedChild = pageDisplayedIndex
    }

    /**
     * Only COMPLETED, FAILED_SHOW and CANCELED reach the presenter; every other ad event type is
     * ignored.
     */
    private fun createVideoObserver() = object : Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) {
            when (event.type) {
                AdSpaceEventType.COMPLETED ->
                    presenter.onVideoRewardCompleted(attributesToTrack)
                AdSpaceEventType.FAILED_SHOW ->
                    presenter.onVideoRewardFails()
                AdSpaceEventType.CANCELED ->
                    presenter.onVideoRewardDismissed()
                else -> {
                }
            }
        }
    }

    /**
     * The inner return exits getExtraChanceInfo directly with the placement read from the
     * arguments; ExtraChanceInfo.empty() is used only when arguments is null.
     */
    fun getExtraChanceInfo(): ExtraChanceInfo {
        return arguments?.let {
            val placement = it.getSerializable(PlacementKey) as ExtraChancePlacement
            return ExtraChanceInfo(placement)
        } ?: ExtraChanceInfo.empty()
    }

    companion object {

        private const val AttributesToTrack = "attributes_to_track"
        private const val PlacementKey = "extra_chance_placement_key"
        /**
         * Child indexes in the buttons ViewFlipper, used by showButtonsPage.
         */
        const val ProButtons = 0
        const val LiteButtons = 1
        const val type = "minishop"

        @JvmStatic
        fun newInstance(
            placement: ExtraChancePlacement,
            attributesToTrack: ExtraChanceAttributesToTrack
        ): ExtraChanceFragment =
            ExtraChanceFragment().apply {
                // Not cancelable, so the dialog is closed only through close(), after the
                // presenter decides.
                isCancelable = false
                arguments = bundleOf(
                    PlacementKey to placement,
                    AttributesToTrack to attributesToTrack
                )
            }
    }
}
