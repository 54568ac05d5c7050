/*
 * Shows a single-product special-offer dialog. It reads the offer from its arguments, or an empty
 * default, creates a presenter in onViewCreated and hands it that data. It implements MiniShopView
 * so the presenter can push content, purchase results and button state back. showInfo fills the
 * price, discount, up to two item containers, an optional countdown and the dynamic design. The
 * design is applied only when SpecialOfferDynamicAssets reports its preload finished, and either
 * outcome is reported through onMinishopLoaded. The presenter is created when the view is created
 * and notified when it is destroyed, so it is tied to the view rather than the fragment.
 */
package com.drabenex.preguntados.minishop.v7.presentation.singleproduct

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopDynamicProductSpecialOfferV7Binding
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v7.presentation.PresentationFactory
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.DynamicAssets
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.SpecialOfferDynamicAssets
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.dto.TextDTO
import com.drabenex.preguntados.minishop.v7.presentation.model.DesignItemView
import com.drabenex.preguntados.minishop.v7.presentation.model.DiscountViewConfiguration
import com.drabenex.preguntados.minishop.v7.presentation.model.SingleProductMinishopViewData
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.shop.showPurchaseSuccessDialog

class DynamicProductSpecialOfferFragment : ImmersiveDialogFragment(), MiniShopView {

    /**
     * Assigned in onViewCreated, so any access before that point throws an uninitialized-property
     * error.
     */
    private lateinit var presenter: DynamicProductPresenter

    private val binding by FragmentViewBindingProperty(ViewBinder(FragmentMinishopDynamicProductSpecialOfferV7Binding::bind))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate because a DialogFragment's style has to be set before its dialog is
        // built.
        setStyle(STYLE_NORMAL, com.drabenex.preguntados.minishop.R.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(com.drabenex.preguntados.minishop.R.layout.fragment_minishop_dynamic_product_special_offer_v7,
            container,
            false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created before the listeners are attached and before onViewCreated is
        // forwarded, so neither a click nor the presenter's first call can reach an unassigned
        // field.
        presenter = PresentationFactory.createPresenter(this)
        setupClickListeners()
        presenter.onViewCreated(loadViewData())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the size is recomputed each time the dialog
        // returns to the foreground.
        adjustSizeToWindow()
    }

    /**
     * Reads the value stored under the ViewInfo key by getInstance; a fragment created without
     * getInstance gets the empty default instead.
     */
    private fun loadViewData(): SingleProductMinishopViewData =
        (arguments?.getSerializable(ViewInfo) as SingleProductMinishopViewData?)
            ?: createDefaultViewData()

    private fun createDefaultViewData(): SingleProductMinishopViewData =
        SingleProductMinishopViewData(
            "",
            emptyList(),
            DiscountViewConfiguration.disabled(),
            "",
            0f,
            0f,
            0,
            "",
            "",
            null,
            "",
            "")

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.purchaseButton.setOnClickListener { onPurchaseClicked(it) }
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissAllowingStateLoss()
    }

    private fun onPurchaseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.purchaseButtonPressed()
    }

    override fun showInfo(item: SingleProductMinishopViewData) {
        binding.purchaseButton.text = item.discountedLocalizedPrice
        bindDiscount(item)

        binding.itemContainerView.setup(item.productItems.take(3))

        // Items beyond the first three go to the second container
        val remainingItems = item.productItems
            .takeLast(maxOf(0, item.productItems.size - 3))

        if (remainingItems.isNotEmpty()) {
            binding.itemContainerView2.visibility = View.VISIBLE
            binding.itemContainerView2.setup(remainingItems)
        } else {
            binding.itemContainerView2.visibility = View.GONE
        }

        bindRemainingTime(item)

        bindDesign(item)
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindDiscount(item: SingleProductMinishopViewData) {
        if (item.discountConfiguration.show) {
            with(binding) {
                // If the fragment is detached, context is null and the text is set to null.
                originalPriceText.text = context?.getString(
                    R.string.minishop_before,
                    item.discountConfiguration.originalPrice.toString()
                )
                discountPercentageText.text = item.discountConfiguration.description
            }
        } else {
            // INVISIBLE rather than GONE keeps the group's space in the layout, so the surrounding
            // views do not shift.
            binding.discountGroup.visibility = View.INVISIBLE
        }
    }


    private fun bindRemainingTime(item: SingleProductMinishopViewData) {
        // A null remainingTime leaves the countdown view's visibility as the layout set it.
        item.remainingTime?.let { remainingTime ->
            binding.minishopRemainingTime.setRemainingSeconds(remainingTime.toLong())
            binding.minishopRemainingTime.visibility = View.VISIBLE
        }
    }

    override fun showPurchaseSuccess() {
        // The dialog is dismissed only from the success dialog's callback, not immediately after a
        // purchase.
        showPurchaseSuccessDialog(context) { onPurchaseSuccessDismissed() }
    }

    private fun onPurchaseSuccessDismissed() {
        dismiss()
    }

    override fun showPurchaseError() {
        // When the fragment has no context, the error is not shown.
        context?.let {
            AlertDialogBuilder(it)
                .withTitle(it.getString(R.string.purchase_error_title))
                .withMessage(it.getString(R.string.frame_purchase_error))
                .withPositiveButton(it.getString(R.string.ok))
                .create()
                .show()
        }
    }

    override fun disablePurchaseButton() {
        binding.purchaseButton.isEnabled = false
    }

    override fun enablePurchaseButton() {
        binding.purchaseButton.isEnabled = true
    }

    override fun enableMoreDealsButton() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's view-destroyed hook runs together with the view, matching creation in
        // onViewCreated.
        presenter.onViewDestroyed()
    }

    private fun bindDesign(itemView: SingleProductMinishopViewData) {
        // A missing design skips all asset binding and reports failure straight to the presenter.
        when (val design = itemView.design) {
            null -> onAssetsFailed()
            else -> applyDesignWhenLoaded(design, SpecialOfferDynamicAssets)
        }
    }

    private fun applyDesignWhenLoaded(
        design: DesignItemView,
        assets: DynamicAssets,
    ) {
        // Nothing waits for or retries the preload: if it is unfinished when showInfo runs, the
        // design is never applied and failure is reported.
        if (assets.isPreloadFinished()) {
            applyDesignAssets(design, assets)
            // Success is reported only after the gradient, images and title have been bound.
            onAssetsLoaded()
        } else {
            onAssetsFailed()
        }
    }

    private fun applyDesignAssets(
        item: DesignItemView,
        assets: DynamicAssets,
    ) {
        bindGradient(item, assets)
        bindImages(item, assets)
        bindTitle(item, assets)
    }

    private fun bindGradient(
        item: DesignItemView,
        assets: DynamicAssets,
    ) {
        // Passes two fixed hex color strings along with the design's gradients.
        assets.showGradient(binding.containerBackground,
            item.gradients,
            "#bda7ff",
            "#ffffff")
    }

    private fun bindImages(
        item: DesignItemView,
        assets: DynamicAssets,
    ) {
        // Each call pairs a design image with a bundled drawable from the minishop module.
        assets.showImage(binding.offerHeader,
            item.header,
            com.drabenex.preguntados.minishop.R.drawable.header_special_offer)
        assets.showImage(binding.offerBackground,
            item.background,
            com.drabenex.preguntados.minishop.R.drawable.background_special_offer)
        assets.showImage(binding.discountBadge,
            item.cucarda,
            com.drabenex.preguntados.minishop.R.drawable.discount_badge)
    }

    private fun bindTitle(
        item: DesignItemView,
        assets: DynamicAssets,
    ) {
        // The TextDTO is built from the localized default title string under the key "title".
        assets.showText(binding.title,
            item.title,
            TextDTO("title", getString(com.drabenex.preguntados.minishop.R.string.default_lto_title)))
    }

    private fun onAssetsLoaded() {
        presenter.onMinishopLoaded(AssetResult.success())
    }

    private fun onAssetsFailed() {
        presenter.onMinishopLoaded(AssetResult.fail())
    }

    companion object {
        const val TAG = "minishop_fragment_tag"
        /**
         * The argument key shared by getInstance when storing and loadViewData when reading.
         */
        private const val ViewInfo = "view_info"

        /**
         * The data travels in the arguments Bundle, which Android restores when it recreates the
         * fragment, so the type must stay Serializable for loadViewData's getSerializable.
         */
        fun getInstance(item: SingleProductMinishopViewData): DynamicProductSpecialOfferFragment {
            val frag = DynamicProductSpecialOfferFragment()
            frag.arguments = bundleOf(
                ViewInfo to item
            )
            return frag
        }
    }
}
