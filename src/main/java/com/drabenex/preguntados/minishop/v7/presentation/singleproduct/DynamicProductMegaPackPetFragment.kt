/*
 * Shows one mini-shop offer in a full-screen dialog, with its price, discount, up to two rows of
 * product items, a countdown and design assets. getInstance stores the offer data in the
 * arguments, onViewCreated reads it back and hands it to the presenter, and the presenter calls
 * back into showInfo. showInfo binds the plain data first, then the design assets, and reports
 * through onMinishopLoaded whether those assets were applied. The presenter is created before the
 * listeners are set and before presenter.onViewCreated runs, because both the purchase click and
 * that showInfo callback use it.
 */
package com.drabenex.preguntados.minishop.v7.presentation.singleproduct

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopDynamicProductSpecialOfferV7Binding
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v7.presentation.PresentationFactory
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.DynamicAssets
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.MegaPackPetDynamicAssets
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.dto.TextDTO
import com.drabenex.preguntados.minishop.v7.presentation.model.DesignItemView
import com.drabenex.preguntados.minishop.v7.presentation.model.DiscountViewConfiguration
import com.drabenex.preguntados.minishop.v7.presentation.model.SingleProductMinishopViewData
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.shop.showPurchaseSuccessDialog
import com.drabenex.preguntados.minishop.R as MinishopR

class DynamicProductMegaPackPetFragment : ImmersiveDialogFragment(), MiniShopView {

    companion object {
        const val TAG = "minishop_fragment_tag"
        private const val ViewInfo = "view_info"

        /**
         * The item is stored under ViewInfo, the same key readViewData reads. If the argument is
         * missing, the screen falls back to empty default data.
         */
        fun getInstance(item: SingleProductMinishopViewData) =
            DynamicProductMegaPackPetFragment().apply {
                arguments = bundleOf(ViewInfo to item)
            }
    }

    /**
     * The binding class matches the layout inflated in onCreateView. It is first used in
     * onViewCreated, through setupListeners and showInfo.
     */
    val binding by FragmentViewBindingProperty(ViewBinder(FragmentMinishopDynamicProductSpecialOfferV7Binding::bind))

    /**
     * Assigned only in onViewCreated. onDestroyView reads it as well, so it must be set before any
     * view teardown.
     */
    private lateinit var presenter: DynamicProductPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, MinishopR.style.MinishopTheme)
    }

    override fun showInfo(item: SingleProductMinishopViewData) {
        with(binding) {
            purchaseButton.text = item.discountedLocalizedPrice
            bindDiscount(item)

            // With five items, the first container gets items 0 to 2 and takeLast(2) gives the
            // second container items 3 and 4. With three items or fewer, nothing is left over and
            // the second container is hidden.
            val firstItems = item.productItems.take(3)
            itemContainerView.setup(firstItems)

            // Items beyond the first three go into the second container
            val remainingItems = item.productItems.takeLast(calculateRemainingItems(item))

            // Setting isVisible to false makes the view GONE, so an empty second row takes no
            // space.
            if (remainingItems.isNotEmpty()) {
                itemContainerView2.isVisible = true
                itemContainerView2.setup(remainingItems)
            } else {
                itemContainerView2.isVisible = false
            }

            bindRemainingTime(item)
        }

        // This is the only path that reports the asset result to the presenter. If there is no
        // design, it reports a failure.
        bindDesign(item)
    }

    private fun bindDesign(item: SingleProductMinishopViewData) {
        item.design?.let {
            bindAssets(it, MegaPackPetDynamicAssets)
        } ?: run {
            notifyAssetsFailed()
        }
    }

    override fun enablePurchaseButton() {
        binding.purchaseButton.isEnabled = true
    }

    override fun disablePurchaseButton() {
        binding.purchaseButton.isEnabled = false
    }

    override fun showPurchaseSuccess() {
        showPurchaseSuccessDialog(context) { dismiss() }
    }

    override fun showPurchaseError() {
        context?.let {
            AlertDialogBuilder(it)
                .withTitle(it.getString(R.string.purchase_error_title))
                .withMessage(it.getString(R.string.frame_purchase_error))
                .withPositiveButton(it.getString(R.string.ok))
                .create()
                .show()
        }
    }

    /**
     * Does nothing, so the presenter's toggle-gated call to show more deals has no visible effect
     * on this screen.
     */
    override fun enableMoreDealsButton() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        MinishopR.layout.fragment_minishop_dynamic_product_special_offer_v7,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before the purchase listener can fire and before
        // presenter.onViewCreated calls back into showInfo.
        presenter = PresentationFactory.createPresenter(this)
        setupListeners()
        presenter.onViewCreated(readViewData())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the pending purchase subscriptions, so a late result does not call back into a
        // view that has been destroyed.
        presenter.onViewDestroyed()
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    private fun calculateRemainingItems(item: SingleProductMinishopViewData) : Int {
        // With two items this gives -1, which is clamped to 0. takeLast would throw for a negative
        // count.
        val currentRemainingItems = item.productItems.size - 3

        return if (currentRemainingItems > 0) currentRemainingItems else 0
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindDiscount(item: SingleProductMinishopViewData) = with(binding) {
        // When the discount is hidden, the group is made INVISIBLE rather than GONE, so it keeps
        // its space in the layout. The original price is formatted into the "before" string with
        // toString.
        if (item.discountConfiguration.show) {
            originalPriceText.text = context?.getString(
                R.string.minishop_before,
                item.discountConfiguration.originalPrice.toString()
            )
            discountPercentageText.text = item.discountConfiguration.description
        } else {
            discountGroup.isInvisible = true
        }
    }

    private fun bindRemainingTime(item: SingleProductMinishopViewData) = with(binding) {
        // A null remainingTime leaves the countdown view untouched. Otherwise the seconds are set
        // and the view is shown.
        item.remainingTime?.toLong()?.let {
            with(minishopRemainingTime) {
                setRemainingSeconds(it)
                isVisible = true
            }
        }
    }

    /**
     * Used when no argument is present. With an empty item list the second row is hidden, and a
     * null design makes bindDesign report an asset failure.
     */
    private fun createDefaultViewData(): SingleProductMinishopViewData =
        SingleProductMinishopViewData(
            "",
            listOf(),
            DiscountViewConfiguration.disabled(),
            "",
            0f,
            0f,
            0L,
            "",
            "",
            null,
            "",
            ""
        )

    /**
     * The result is cast to a nullable type, so a missing argument becomes null and then falls
     * back to the default data.
     */
    private fun readViewData() =
        arguments?.getSerializable(ViewInfo) as SingleProductMinishopViewData?
            ?: createDefaultViewData()

    private fun setupListeners() = with(binding) {
        closeButton.setOnClickListener { dismissAllowingStateLoss() }
        purchaseButton.setOnClickListener { presenter.purchaseButtonPressed() }
    }

    private fun bindAssets(designs: DesignItemView, dynamicAssets: DynamicAssets) {
        // If preloading has not finished, no assets are bound, the layout keeps its own images and
        // text, and a failure is reported.
        if (dynamicAssets.isPreloadFinished()) {
            bindDesignAssets(designs, dynamicAssets)
            onAssetsLoaded()
        } else {
            notifyAssetsFailed()
        }
    }

    private fun bindDesignAssets(designs: DesignItemView, dynamicAssets: DynamicAssets) {
        bindBackground(designs, dynamicAssets)
        bindImages(designs, dynamicAssets)
        bindTitle(designs, dynamicAssets)
    }

    private fun bindBackground(designs: DesignItemView, dynamicAssets: DynamicAssets) {
        // The design's gradients are passed along with two fixed color strings.
        dynamicAssets.showGradient(
            binding.containerBackground,
            designs.gradients,
            "#0075CC",
            "#FFFFFF"
        )
    }

    private fun bindImages(designs: DesignItemView, dynamicAssets: DynamicAssets) = with(binding) {
        // Each image gets the design's value together with a bundled drawable.
        dynamicAssets.showImage(offerHeader, designs.header, MinishopR.drawable.header_megapack_pet)
        dynamicAssets.showImage(offerBackground, designs.background, MinishopR.drawable.background_megapack_pet)
        dynamicAssets.showImage(discountBadge, designs.cucarda, MinishopR.drawable.discount_badge)
    }

    private fun bindTitle(designs: DesignItemView, dynamicAssets: DynamicAssets) {
        // The title text comes with a TextDTO built from the default title string resource.
        dynamicAssets.showText(
            binding.title,
            designs.title,
            TextDTO("title", getString(MinishopR.string.default_lto_title))
        )
    }

    private fun onAssetsLoaded() {
        presenter.onMinishopLoaded(AssetResult.success())
    }

    private fun notifyAssetsFailed() {
        presenter.onMinishopLoaded(AssetResult.fail())
    }
}
