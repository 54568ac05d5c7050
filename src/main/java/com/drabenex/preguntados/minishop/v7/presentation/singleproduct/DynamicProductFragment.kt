/*
 * A full-screen dialog fragment that shows one discounted offer and forwards user actions to a
 * presenter, implementing `MiniShopView` so that presenter can drive the screen. `getInstance`
 * stores the offer data in the arguments. `onViewCreated` builds the presenter, wires the buttons,
 * then hands the data over. `showInfo` fills in the price, discount, item list, countdown and
 * design. Drawing the design ends by reporting an `AssetResult` success or failure back to the
 * presenter through `onMinishopLoaded`.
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
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopDynamicProductV7Binding
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v7.presentation.PresentationFactory
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.DynamicAssets
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.LtoDynamicAssets
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.dto.TextDTO
import com.drabenex.preguntados.minishop.v7.presentation.model.DesignItemView
import com.drabenex.preguntados.minishop.v7.presentation.model.DiscountViewConfiguration
import com.drabenex.preguntados.minishop.v7.presentation.model.SingleProductMinishopViewData
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.shop.showPurchaseSuccessDialog
import com.drabenex.preguntados.minishop.R as MinishopR

class DynamicProductFragment : ImmersiveDialogFragment(), MiniShopView {

    /**
     * Assigned only in `onViewCreated`, and every handler and lifecycle hook below uses it, so
     * touching it before then throws `UninitializedPropertyAccessException`.
     */
    private lateinit var presenter: DynamicProductPresenter
    /**
     * Binds lazily to the view inflated in `onCreateView`, which must be the layout this binding
     * class was generated for.
     */
    private val binding by FragmentViewBindingProperty(ViewBinder(FragmentMinishopDynamicProductV7Binding::bind))

    companion object {
        const val TAG = "minishop_fragment_tag"
        // Bundle key shared by `getInstance`, which writes the data, and `getViewData`, which
        // reads it back.
        private const val ViewInfo = "view_info"

        fun getInstance(item: SingleProductMinishopViewData) =
            DynamicProductFragment().apply {
                // `getViewData` reads this value back with `getSerializable`.
                arguments = bundleOf(ViewInfo to item)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in `onCreate`, before the dialog is built, so the minishop theme and normal style
        // are in place when the window is created.
        setStyle(STYLE_NORMAL, MinishopR.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(MinishopR.layout.fragment_minishop_dynamic_product_v7, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the presenter drop its hold on this view once the views are gone.
        presenter.onViewDestroyed()
    }

    override fun onResume() {
        super.onResume()
        // Re-fits the dialog to the window on every resume, not just the first, so returning to
        // the screen keeps the size right.
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the presenter must exist before the click listeners can fire and before
        // `onViewCreated` may call back into `showInfo`.
        presenter = PresentationFactory.createPresenter(this)
        setupClickListeners()
        presenter.onViewCreated(getViewData())
    }

    private fun onAssetsLoaded() {
        // Reached only after `showLtoDesign` has drawn everything, so success means the design is
        // fully on screen.
        presenter.onMinishopLoaded(AssetResult.success())
    }

    private fun setupClickListeners() {
        with(binding) {
            closeButton.setOnClickListener { handleCloseClick(it) }
            purchaseButton.setOnClickListener { handlePurchaseClick(it) }
            moreDealsButton.setOnClickListener() {handleMoreDealsClick(it)}
        }
    }

    private fun handleCloseClick(view: View) {
        // Uses `dismissAllowingStateLoss` so closing still works if the instance state has already
        // been saved; the presenter is told after the dialog is dismissed.
        dismissAllowingStateLoss()
        presenter.closeMinishopPressed()
    }

    private fun handleMoreDealsClick(view: View) {
        // Same order as closing: dismiss first, then tell the presenter.
        dismissAllowingStateLoss()
        presenter.showMoreDealsButtonPressed()
    }

    private fun handlePurchaseClick(view: View) {
        presenter.purchaseButtonPressed()
    }

    override fun disablePurchaseButton() {
        binding.purchaseButton.isEnabled = false
    }

    override fun enableMoreDealsButton(){
        // Both enables and reveals the button; nothing in this fragment hides it again.
        binding.moreDealsButton.isEnabled = true
        binding.moreDealsButton.visibility = View.VISIBLE
    }

    override fun enablePurchaseButton() {
        binding.purchaseButton.isEnabled = true
    }

    private fun createEmptyViewData() = SingleProductMinishopViewData(
        "",
        emptyList(),
        DiscountViewConfiguration.disabled(),
        "",
        0.0f,
        0.0f,
        0L,
        "",
        "",
        null,
        "",
        ""
    )

    private fun getViewData() =
        arguments?.getSerializable(ViewInfo) as SingleProductMinishopViewData? ?:
        createEmptyViewData()

    private fun showDesign(data: SingleProductMinishopViewData) {
        // With no design, nothing is drawn and a failure is reported instead.
        data.design?.apply { showAssets(this, LtoDynamicAssets) } ?: showAssetsFailure()
    }

    private fun showAssets(view: DesignItemView, assets: DynamicAssets) {
        // No retry: if the preload has not finished yet, the design is skipped and a failure is
        // reported.
        if (assets.isPreloadFinished()) {
            showLtoDesign(view, assets)
            onAssetsLoaded()
        } else showAssetsFailure()
    }

    private fun showLtoDesign(view: DesignItemView, assets: DynamicAssets) {
        showContainerBackground(view, assets)
        showImages(view, assets)
        showTitle(view, assets)
    }

    private fun showContainerBackground(view: DesignItemView, assets: DynamicAssets) {
        assets.showGradient(
            binding.containerBackground,
            view.gradients,
            "#323574",
            "#323574"
        )
    }

    private fun showImages(view: DesignItemView, assets: DynamicAssets) {
        with(binding) {
            // Each call pairs a bound view with the design's field and a drawable bundled in the
            // app.
            assets.showImage(offerHeader, view.header, MinishopR.drawable.header_minishop_lto)
            assets.showImage(offerBackground, view.background, MinishopR.drawable.background_clouds)
            assets.showImage(discountBadge, view.cucarda, MinishopR.drawable.discount_badge)
        }
    }

    private fun showTitle(view: DesignItemView, assets: DynamicAssets) {
        with(binding) {
            // The default title comes from resources and goes in under the key "title".
            assets.showText(
                title,
                view.title,
                TextDTO("title", getString(MinishopR.string.default_lto_title))
            )
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun showDiscount(data: SingleProductMinishopViewData) {
        val discountConfiguration = data.discountConfiguration
        // A hidden discount makes the group `INVISIBLE` rather than `GONE`, so it still takes up
        // its space and the layout does not shift.
        if (discountConfiguration.show) {
            with(binding) {
                originalPriceText.text =
                    context?.getString(R.string.minishop_before, discountConfiguration.originalPrice.toString())
                discountPercentageText.text = data.discountConfiguration.description
            }
        } else {
            binding.discountGroup.visibility = View.INVISIBLE
        }
    }

    private fun showRemainingTime(data: SingleProductMinishopViewData) {
        // With a null remaining time, the countdown keeps whatever visibility the layout gives it.
        data.remainingTime?.let { remainingTime ->
            binding.minishopRemainingTime.apply {
                setRemainingSeconds(remainingTime.toLong())
                visibility = View.VISIBLE
            }
        }
    }

    private fun showAssetsFailure() {
        // Reached when the design is null or the assets have not finished preloading.
        presenter.onMinishopLoaded(AssetResult.fail())
    }

    override fun showInfo(item: SingleProductMinishopViewData) {
        binding.purchaseButton.text = item.discountedLocalizedPrice
        showDiscount(item)
        binding.itemContainerView.setup(item.productItems)
        showRemainingTime(item)
        // The design comes last, so the presenter hears the asset result only after the price,
        // discount, items and countdown are set.
        showDesign(item)
    }

    override fun showPurchaseError() {
        // If the fragment is detached, no error dialog is shown.
        context?.let {
            AlertDialogBuilder(it)
                .withTitle(it.getString(R.string.purchase_error_title))
                .withMessage(it.getString(R.string.frame_purchase_error))
                .withPositiveButton(it.getString(R.string.ok))
                .create().show()
        }
    }

    override fun showPurchaseSuccess() {
        // The fragment dismisses itself from the success dialog's callback, not right away.
        showPurchaseSuccessDialog(context) { dismiss() }
    }

}
