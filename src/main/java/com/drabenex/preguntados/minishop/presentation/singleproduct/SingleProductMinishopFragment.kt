/*
 * Shows a dialog offering one discounted product, built from a SingleProductMinishopItem stored in
 * the fragment arguments (or an empty placeholder when none is there). In onViewCreated it creates
 * a SingleProductMinishopPresenter, hands it the item and gets showInfo called back at once to
 * fill the views. Purchase clicks go to the presenter, which calls back to disable or re-enable
 * the button and to show the success or error alert. The close button and the end of the countdown
 * both dismiss the dialog, and onDestroyView clears the presenter's subscriptions and stops the
 * countdown.
 */
package com.drabenex.preguntados.minishop.presentation.singleproduct

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.presentation.MiniShopPresentationFactory
import com.drabenex.preguntados.minishop.presentation.model.DiscountViewConfiguration
import com.drabenex.preguntados.minishop.presentation.model.SingleProductMinishopItem
import com.drabenex.preguntados.minishop.v1.presentation.widget.countdown.MiniShopCountdownView
import com.drabenex.preguntados.minishop.presentation.widget.items.ItemContainerView
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

class SingleProductMinishopFragment : ImmersiveDialogFragment(), MiniShopView {

    companion object {
        const val TAG = "minishop_fragment_tag"
        /**
         * Key used both when writing the item in createArguments and when reading it back in
         * getItemFromArguments, so the two must stay the same.
         */
        private const val ViewInfo = "view_info"

        /**
         * Passing the item through arguments rather than a field lets it survive when the fragment
         * is recreated.
         */
        fun getInstance(item: SingleProductMinishopItem): SingleProductMinishopFragment {
            val fragment = SingleProductMinishopFragment()
            fragment.arguments = createArguments(item)
            return fragment
        }

        private fun createArguments(item: SingleProductMinishopItem): Bundle =
            bundleOf(ViewInfo to item)
    }

    /**
     * Assigned in onViewCreated; bindListeners runs after that assignment, so click handlers never
     * reach it uninitialised.
     */
    private lateinit var presenter: SingleProductMinishopPresenter

    private val closeButton: View by bind(R.id.close_button)
    private val subtitle: TextView by bind(R.id.subtitle)
    private val purchaseButton: View by bind(R.id.purchase_button)
    private val purchaseButtonTextView: TextView by bind(R.id.purchase_button_text)
    private val originalPriceTextView: TextView by bind(R.id.original_price_text)
    private val countdownView: MiniShopCountdownView by bind(R.id.countdown)
    private val discountPercentageTextView: TextView by bind(R.id.discount_percentage_text)
    private val itemContainerView: ItemContainerView by bind(R.id.item_container_view)
    private val discountGroup: Group by bind(R.id.discount_group)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment only applies setStyle before its dialog is built, which is why it is done
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_minishop_single_product, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing subscriptions keeps a late purchase result from calling back into views that
        // are gone, and stopping the countdown keeps its onFinish from dismissing afterwards.
        presenter.onViewDestroyed()
        countdownView.stopCountDown()
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter's onViewCreated calls showInfo synchronously, so the views must already be
        // inflated at this point.
        presenter = MiniShopPresentationFactory.createPresenter(this)
            .also { it.onViewCreated(getItemFromArguments()) }
        bindListeners()
    }

    override fun showInfo(item: SingleProductMinishopItem) {
        subtitle.text = subtitle.text.toString()
        purchaseButtonTextView.text = item.discountedLocalizedPrice
        updateDiscount(item)
        itemContainerView.setup(item.productItems)
        // When the countdown reaches zero, the onFinish handler set in bindListeners dismisses the
        // dialog.
        countdownView.startCountDown(item.remainingTime)
    }

    @SuppressLint("StringFormatInvalid")
    private fun updateDiscount(item: SingleProductMinishopItem) {
        val discountConfig = item.discountConfiguration
        // When the discount is hidden, INVISIBLE (not GONE) hides the whole discount group but
        // keeps its layout space.
        if (discountConfig.show) {
            originalPriceTextView.text =
                context?.getString(R.string.minishop_before, discountConfig.originalPrice.toString())
            discountPercentageTextView.setText(item.discountConfiguration.description)
        } else discountGroup.visibility = View.INVISIBLE
    }

    override fun disablePurchaseButton() {
        purchaseButton.isEnabled = false
    }

    override fun enablePurchaseButton() {
        purchaseButton.isEnabled = true
    }

    /**
     * Pressing OK dismisses the whole minishop; the error alert below has no such action, so the
     * dialog stays open and the re-enabled button allows another try.
     */
    override fun showPurchaseSuccess() {
        context?.let {
            AlertDialogBuilder(it)
                .withTitle(it.getString(R.string.purchase_success_title))
                .withMessage(it.getString(R.string.purchase_success))
                .withPositiveButton(it.getString(R.string.ok)) { dismiss() }
                .create().show()
        }
    }

    override fun showPurchaseError() {
        context?.let {
            AlertDialogBuilder(it)
                .withTitle(it.getString(R.string.purchase_error_title))
                .withMessage(it.getString(R.string.frame_purchase_error))
                .withPositiveButton(it.getString(R.string.ok))
                .create().show()
        }
    }

    /**
     * Placeholder with empty strings and zero prices and time; its disabled discount config makes
     * updateDiscount hide the discount group.
     */
    private fun createEmptyItem(): SingleProductMinishopItem {
        return SingleProductMinishopItem(
            "",
            emptyList(),
            DiscountViewConfiguration.disabled(),
            "",
            0f,
            0f,
            0L,
            "",
            ""
        )
    }

    private fun bindListeners() {
        closeButton.setOnClickListener {
            // dismissAllowingStateLoss still dismisses when state was already saved, for example
            // when the countdown ends while the app is in the background.
            dismissAllowingStateLoss()
        }
        purchaseButton.setOnClickListener {
            presenter.purchaseButtonPressed()
        }
        countdownView.onFinish { dismissAllowingStateLoss() }
    }

    // Falls back to an empty item when no item was passed in the arguments
    private fun getItemFromArguments(): SingleProductMinishopItem =
        arguments?.getSerializable(ViewInfo) as SingleProductMinishopItem?
            ?: createEmptyItem()

}
