/*
 * Shows a discounted shop offer as a full-screen dialog and passes user actions to a presenter.
 * Callers build it with getInstance, which stores a MiniShopViewInfo in the arguments;
 * onViewCreated reads it back, creates the presenter and hands it the info, then wires the close,
 * purchase and countdown listeners. The presenter reaches the screen through the MiniShopView
 * methods here, which fill the layout, toggle the purchase button and show result alerts. The
 * presenter must be created before any listener fires or the view is destroyed.
 */
package com.drabenex.preguntados.minishop.v2.presentation

import java.util.Locale
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.v2.core.factory.ActionFactory
import com.drabenex.preguntados.minishop.v2.core.domain.MinishopType
import com.drabenex.preguntados.minishop.v2.infrastructure.factory.ServiceFactory
import com.drabenex.preguntados.minishop.v2.presentation.model.MiniShopViewInfo
import com.drabenex.preguntados.minishop.v2.presentation.widget.countdown.MiniShopCountdownView
import com.drabenex.preguntados.minishop.v2.presentation.widget.items.ItemContainerView
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

class MinishopFragment : ImmersiveDialogFragment(), MiniShopView {

    companion object {
        const val TAG = "minishop_fragment_tag"

        /**
         * The info goes into the arguments Bundle rather than a field, so it is still there when
         * the system re-creates the fragment.
         */
        fun getInstance(info: MiniShopViewInfo): MinishopFragment = MinishopFragment().apply {
            arguments = createArguments(info)
        }

        private fun createArguments(info: MiniShopViewInfo): Bundle = Bundle().apply {
            // This key must match the one readViewInfo reads.
            putSerializable("view_info", info)
        }
    }

    /**
     * Assigned only in onViewCreated; the purchase click and onDestroyView use it, so reaching
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: MiniShopPresenter
    private val closeButton: View by bind(R.id.close_button)
    private val subtitle: TextView by bind(R.id.subtitle)
    private val purchaseButton: View by bind(R.id.purchase_button)
    private val purchaseButtonTextView: TextView by bind(R.id.purchase_button_text)
    private val originalPriceTextView: TextView by bind(R.id.original_price_text)
    private val countdownView: MiniShopCountdownView by bind(R.id.countdown)
    private val discountPercentageTextView: TextView by bind(R.id.discount_percentage_text)
    private val discountOffTextView: TextView by bind(R.id.discount_off_text)
    private val itemContainerView: ItemContainerView by bind(R.id.item_container_view)
    /**
     * Empty strings, zero numbers and an empty item list, used when no info was passed.
     */
    private fun defaultViewInfo(): MiniShopViewInfo = MiniShopViewInfo(MinishopType.SINGLE_PRODUCT, "", emptyList(), 0, 0, "", 0.0f, 0L, "", "", null)

    /**
     * A missing Bundle or key gives null, which falls back to defaultViewInfo.
     */
    private fun readViewInfo() = arguments?.getSerializable("view_info") as MiniShopViewInfo?
            ?: defaultViewInfo()

    private fun bindListeners() {
        closeButton.setOnClickListener { dismiss() }
        purchaseButton.setOnClickListener { presenter.purchaseButtonPressed() }
        // The offer dialog closes by itself once the countdown started in showInfo runs out.
        countdownView.onFinish { dismiss() }
    }

    override fun disablePurchaseButton() {
        purchaseButton.isEnabled = false
    }

    override fun enablePurchaseButton() {
        purchaseButton.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_minishop_v2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
        // Stops the countdown that showInfo started.
        countdownView.stopCountDown()
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is built before it receives the info and before bindListeners attaches
        // clicks that call it.
        presenter = MiniShopPresenter(this, ActionFactory.INSTANCE.providePurchase(), ServiceFactory.INSTANCE.tracker)
        presenter.onViewCreated(readViewInfo())
        bindListeners()
    }

    override fun showInfo(info: MiniShopViewInfo) {
        // A discount of 30 gives "30%".
        val percentage = "${info.discount}%"
        // Appends to the existing text, e.g. "Offer" with type SINGLE_PRODUCT becomes
        // "Offer_SINGLE_PRODUCT".
        subtitle.text = subtitle.text.toString() + "_${info.type}"

        purchaseButtonTextView.text = info.discountedLocalizedPrice
        // The original price fills the string's format argument, and productTag is appended after
        // it.
        originalPriceTextView.text = context?.getString(R.string.minishop_before, info.originalPrice.toString()) + info.productTag
        discountPercentageTextView.text = percentage
        // Uses the device's default locale for upper-casing.
        discountOffTextView.text = context?.getString(R.string.welcome_pack_off)?.uppercase(Locale.getDefault())
        itemContainerView.setup(info.productItems)
        countdownView.startCountDown(info.remainingTime)
    }

    override fun showPurchaseError() {
        // With no attached context nothing is shown; inside apply, this is the Context the builder
        // needs.
        context?.apply {
            AlertDialogBuilder(this)
                    .withTitle(getString(R.string.purchase_error_title) ?: "")
                    .withMessage(getString(R.string.frame_purchase_error) ?: "")
                    .withPositiveButton(getString(R.string.ok) ?: "")
                    .create()
                    .show()
        }
    }

    override fun showPurchaseSuccess() {
        context?.apply {
            AlertDialogBuilder(this)
                    .withTitle(getString(R.string.purchase_success_title) ?: "")
                    .withMessage(getString(R.string.purchase_success) ?: "")
                    .withPositiveButton(getString(R.string.ok) ?: "", { dismiss() })
                    .create()
                    .show()
        }
    }

}
