/*
 * Shows a single discounted product offer in a full-screen dialog and forwards the user's actions
 * to a SingleProductPresenter. The item arrives serialized in the fragment arguments; once the
 * view exists the fragment builds the presenter, passes it the item, and the presenter calls back
 * through MiniShopView to fill in the price, discount, products and countdown and to toggle the
 * purchase button. The dialog closes when the user taps close, when the countdown ends, or when
 * the success alert is confirmed.
 */
package com.drabenex.preguntados.minishop.presentation.singleproduct

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.FragmentViewBindingProperty
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.ViewBinder
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopSingleProductBinding
import com.drabenex.preguntados.minishop.presentation.PresentationFactory
import com.drabenex.preguntados.minishop.presentation.model.DiscountViewConfiguration
import com.drabenex.preguntados.minishop.presentation.model.SingleProductMinishopItem
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

internal class SingleProductFragment : ImmersiveDialogFragment(), MiniShopView {

    /**
     * The binding is made from the already inflated root view, because ViewBinder calls
     * requireView, so it can only be read between onViewCreated and onDestroyView.
     */
    private val binding by FragmentViewBindingProperty(ViewBinder(FragmentMinishopSingleProductBinding::class.java))

    /**
     * Assigned only in onViewCreated; the click listeners and onDestroyView rely on it already
     * being set.
     */
    private lateinit var presenter: SingleProductPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_minishop_single_product, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the presenter's subscriptions first stops a pending purchase result from
        // calling back into a view that is being torn down.
        presenter.onViewDestroyed()
        binding.countdown.stopCountDown()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the size is applied again after returning from the background.
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before setupListeners runs, because the purchase button's
        // listener calls it.
        presenter = PresentationFactory.createPresenter(this)

        // The presenter calls showInfo on this fragment before this call returns.
        presenter.onViewCreated(itemFromArguments)
        setupListeners()
    }

    override fun showInfo(item: SingleProductMinishopItem) {
        binding.purchaseButton.text = item.discountedLocalizedPrice
        bindDiscount(item)
        binding.itemContainerView.setup(item.productItems)
        // When the countdown finishes, the onFinish handler registered in setupListeners dismisses
        // the dialog.
        binding.countdown.startCountDown(item.remainingTime)
    }

    override fun showPurchaseSuccess() {
        // If the fragment is no longer attached, context is null and no alert is shown.
        context?.apply {
            AlertDialogBuilder(this)
                .withTitle(getString(R.string.purchase_success_title))
                .withMessage(getString(R.string.purchase_success))
                .withPositiveButton(getString(R.string.ok)) { dismiss() }
                .create()
                .show()
        }
    }

    override fun showPurchaseError() {
        context?.apply {
            AlertDialogBuilder(this)
                .withTitle(getString(R.string.purchase_error_title))
                .withMessage(getString(R.string.frame_purchase_error))
                .withPositiveButton(getString(R.string.ok))
                .create()
                .show()
        }
    }

    override fun enablePurchaseButton() {
        binding.purchaseButton.isEnabled = true
    }

    override fun disablePurchaseButton() {
        binding.purchaseButton.isEnabled = false
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindDiscount(item: SingleProductMinishopItem) {
        val discountConfiguration = item.discountConfiguration
        // When the discount is hidden, INVISIBLE keeps the group's space in the layout, so the
        // rest of the layout does not shift.
        if (discountConfiguration.show) {
            binding.originalPriceText.text =
                context?.getString(
                    R.string.minishop_before,
                    discountConfiguration.originalPrice.toString()
                )
            binding.discountPercentageText.text = item.discountConfiguration.description
        } else {
            binding.discountGroup.visibility = View.INVISIBLE
        }
    }

    private val itemFromArguments: SingleProductMinishopItem
        get() {
            // If the argument is missing or null, a placeholder item is used instead of crashing.
            val item = arguments?.getSerializable(ViewInfo) as SingleProductMinishopItem?
            return item ?: createEmptyItem()
        }

    private fun createEmptyItem() =
        SingleProductMinishopItem("", listOf(), DiscountViewConfiguration.disabled(), "", 0.0f, 0.0f, 0L, "", "")

    private fun setupListeners() {
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved,
        // where plain dismiss would throw.
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.purchaseButton.setOnClickListener { presenter.purchaseButtonPressed() }
        binding.countdown.onFinish { dismissAllowingStateLoss() }
    }

    companion object {
        private const val ViewInfo: String = "view_info"
        const val TAG: String = "minishop_fragment_tag"

        /**
         * The only way the item reaches the fragment, so that it survives recreation through the
         * arguments bundle.
         */
        fun getInstance(item: SingleProductMinishopItem) = SingleProductFragment().apply {
            arguments = bundleOf(
                ViewInfo to item
            )
        }
    }
}
