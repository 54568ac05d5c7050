/*
 * Shows a mini-shop offer dialog built from a MiniShopViewInfo passed in through the fragment
 * arguments, and forwards user actions to a presenter. getInstance stores the info in the
 * arguments. onViewCreated reads it back, creates the presenter, hands it the info and wires the
 * buttons. The presenter then calls back through the MiniShopView methods to fill in prices,
 * toggle the purchase button and report purchase results. When the view is destroyed, the
 * presenter is notified and the countdown is stopped.
 */
package com.drabenex.preguntados.minishop.v1.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.v1.presentation.model.MiniShopViewInfo
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.MiniShopCountdownView
import com.drabenex.preguntados.minishop.v1.presentation.widget.items.ItemContainerView
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import java.util.Locale

/**
 * A DialogFragment that offers items for sale to the user
 */
class MiniShopFragment : ImmersiveDialogFragment(), MiniShopView {
    /**
     * Assigned in onViewCreated, so it can only be used from that point on.
     */
    private lateinit var presenter: MiniShopPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_minishop, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
        countdownView.stopCountDown()
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before setupListeners runs, because the purchase button
        // listener calls it.
        presenter = MiniShopPresentationFactory.INSTANCE.createPresenter(this)
        presenter.onViewCreated(viewInfo)
        setupListeners()
    }

    override fun disablePurchaseButton() {
        purchaseButton.isEnabled = false
    }

    override fun enablePurchaseButton() {
        purchaseButton.isEnabled = true
    }

    override fun showInfo(info: MiniShopViewInfo) {
        // A discount of 25 is shown as "25%".
        val discountString = info.discount.toString() + "%"

        purchaseButtonTextView.text = info.discountedLocalizedPrice
        // The original price is inserted into the minishop_before string resource. If the fragment
        // has no context, the text is set to null.
        originalPriceTextView.text = context?.getString(R.string.minishop_before, "${info.originalPrice}")
        discountPercentageTextView.text = discountString
        discountOffTextView.text = context?.getString(R.string.welcome_pack_off)?.uppercase(Locale.getDefault())
        itemContainerView.setup(info.productItems)
        // When the countdown ends, the onFinish listener registered in setupListeners dismisses
        // the dialog.
        countdownView.startCountDown(info.remainingTime)
    }

    override fun showPurchaseError() {
        // Nothing is shown when the fragment has no context. Unlike the success dialog, pressing
        // OK here leaves the mini shop open.
        context?.let {
            val title = it.getString(R.string.purchase_error_title).orEmpty()
            val message = it.getString(R.string.frame_purchase_error).orEmpty()
            val okButton = it.getString(R.string.ok).orEmpty()

            AlertDialogBuilder(it)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(okButton)
                .create()
                .show()
        }
    }

    override fun showPurchaseSuccess() {
        context?.let {
            val title = it.getString(R.string.purchase_success_title).orEmpty()
            val message = it.getString(R.string.purchase_success).orEmpty()
            val okButton = it.getString(R.string.ok).orEmpty()

            AlertDialogBuilder(it)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(okButton) {
                    // After a successful purchase, the mini shop closes once the user confirms.
                    dismiss()
                }.create()
                .show()
        }
    }

    /**
     * Each view is looked up by id through bind and is only meaningful after onCreateView has
     * inflated fragment_minishop.
     */
    private val closeButton: View by bind(R.id.close_button)
    private val purchaseButton: View by bind(R.id.purchase_button)
    private val purchaseButtonTextView: TextView by bind(R.id.purchase_button_text)
    private val originalPriceTextView: TextView by bind(R.id.original_price_text)
    private val countdownView: MiniShopCountdownView by bind(R.id.countdown)
    private val discountPercentageTextView: TextView by bind(R.id.discount_percentage_text)
    private val discountOffTextView: TextView by bind(R.id.discount_off_text)
    private val itemContainerView: ItemContainerView by bind(R.id.item_container_view)
    
    /**
     * This fallback holds empty and zero values and is used when no info was stored in the
     * arguments.
     */
    private val emptyViewInfo get() =
        MiniShopViewInfo("", emptyList(), 0, 0, "", 0.0f, 0L, "", "")

    /**
     * The info is read from the arguments on every access, and a missing bundle or key yields
     * emptyViewInfo.
     */
    private val viewInfo: MiniShopViewInfo get() =
        arguments?.getSerializable(ViewInfoArgumentKey) as MiniShopViewInfo? ?: emptyViewInfo

    private fun setupListeners() {
        closeButton.setOnClickListener { this.dismiss() }
        purchaseButton.setOnClickListener { presenter.purchaseButtonPressed() }
        countdownView.onFinish { dismiss() }
    }

    companion object {
        private const val ViewInfoArgumentKey = "view_info"
        const val TAG = "minishop_fragment_tag"

        private fun createArguments(info: MiniShopViewInfo): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(ViewInfoArgumentKey, info)
            return bundle
        }

        /**
         * The info is kept in the arguments bundle as a Serializable, so the system can supply it
         * again when it recreates the fragment.
         */
        fun getInstance(info: MiniShopViewInfo): MiniShopFragment {
            return MiniShopFragment().apply {
                arguments = createArguments(info)
            }
        }
    }
}
