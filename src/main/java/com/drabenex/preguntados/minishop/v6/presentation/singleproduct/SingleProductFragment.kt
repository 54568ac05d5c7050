/*
 * Dialog that shows one discounted minishop offer and passes purchase taps to a presenter, which
 * reports back through the MiniShopView callbacks. The offer arrives serialized in the arguments
 * bundle under the single key set by getInstance. onViewCreated builds the presenter, hands it
 * that item, then wires the close, purchase and countdown listeners. The presenter calls showInfo
 * to fill in price, discount, products and countdown, and toggles the purchase button around a
 * purchase. The dialog closes from the close button, when the countdown finishes, or from the OK
 * button of the success alert.
 */
package com.drabenex.preguntados.minishop.v6.presentation.singleproduct

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopSingleProductV6Binding
import com.drabenex.preguntados.minishop.v6.presentation.PresentationFactory
import com.drabenex.preguntados.minishop.v6.presentation.model.DiscountViewConfiguration
import com.drabenex.preguntados.minishop.v6.presentation.model.SingleProductMinishopItem
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

class SingleProductFragment : ImmersiveDialogFragment(), MiniShopView {

    private val binding: FragmentMinishopSingleProductV6Binding
        by FragmentViewBindingProperty(ViewBinder(FragmentMinishopSingleProductV6Binding::class.java))

    /**
     * Assigned in onViewCreated; onDestroyView and the click listeners assume it is set, so none
     * of them may run before the view is created.
     */
    private lateinit var presenter: SingleProductPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_minishop_single_product_v6, container, false)

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = PresentationFactory.createSingleProductPresenter(this)
        presenter.onViewCreated(getItemFromArguments())
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes any pending purchase subscription so its result no longer calls back into this
        // view.
        presenter.onViewDestroyed()
        binding.countdown.stopCountDown()
    }

    override fun showInfo(item: SingleProductMinishopItem) {
        binding.purchaseButtonText.text = item.discountedLocalizedPrice
        updateDiscount(item)
        binding.itemContainerView.setup(item.productItems)
        binding.countdown.startCountDown(item.remainingTime)
    }

    @SuppressLint("StringFormatInvalid")
    private fun updateDiscount(item: SingleProductMinishopItem) {
        val discount = item.discountConfiguration
        // A hidden discount makes the whole group INVISIBLE, which keeps its space in the layout
        // instead of collapsing it as GONE would.
        if (discount.show) {
            // originalPrice is turned into text with toString before it is put into the
            // minishop_before string.
            binding.originalPriceText.text =
                context?.getString(R.string.minishop_before, discount.originalPrice.toString())
            binding.discountPercentageText.text = item.discountConfiguration.description
        } else {
            binding.discountGroup.visibility = View.INVISIBLE
        }
    }

    override fun disablePurchaseButton() {
        binding.purchaseButton.isEnabled = false
    }

    override fun enablePurchaseButton() {
        binding.purchaseButton.isEnabled = true
    }

    override fun showPurchaseSuccess() {
        context?.let {
            AlertDialogBuilder(it)
                .withTitle(it.getString(R.string.purchase_success_title))
                .withMessage(it.getString(R.string.purchase_success))
                .withPositiveButton(it.getString(R.string.ok)) {
                    // Only the success alert closes the minishop; the error alert leaves it open,
                    // and the presenter has re-enabled the button so the user can retry.
                    this.dismiss()
                }.create().show()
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
     * Fallback for when the arguments lack an item: an empty product list, zero prices, zero
     * remaining time and a disabled discount.
     */
    private fun createDefaultItem(): SingleProductMinishopItem = SingleProductMinishopItem(
        segment = "",
        productItems = listOf(),
        discountConfiguration = DiscountViewConfiguration.disabled(),
        productId = "",
        normalizedPrice = 0.0f,
        discountedPrice = 0.0f,
        remainingTime = 0,
        discountedLocalizedPrice = "",
        trigger = "",
        design = null
    )

    /**
     * A missing bundle or key gives null, which falls back to the default item; a value of another
     * type would throw on the cast.
     */
    private fun getItemFromArguments(): SingleProductMinishopItem =
        arguments?.getSerializable(ViewInfo) as SingleProductMinishopItem? ?: createDefaultItem()

    private fun setupListeners() {
        // dismissAllowingStateLoss still closes the dialog after the state has been saved, where a
        // plain dismiss would throw.
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.purchaseButton.setOnClickListener { presenter.purchaseButtonPressed() }
        binding.countdown.onFinish {
            dismissAllowingStateLoss()
        }
    }

    companion object {

        const val TAG = "minishop_fragment_tag"

        private const val ViewInfo = "view_info"

        /**
         * Keeps the item in the arguments so it comes back when the system recreates the fragment,
         * and is read back by getItemFromArguments.
         */
        fun getInstance(item: SingleProductMinishopItem): SingleProductFragment {
            return SingleProductFragment().apply {
                arguments = bundleOf(ViewInfo to item)
            }
        }
    }
}
