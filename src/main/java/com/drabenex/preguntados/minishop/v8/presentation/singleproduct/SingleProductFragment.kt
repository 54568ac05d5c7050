/*
 * Shows a single-product minishop offer as a full dialog, styled with MinishopTheme. getInstance
 * stores the view data in the arguments bundle, and getArgumentViewData reads it back.
 * onViewCreated builds the presenter with this fragment as its MiniShopView and hands it that
 * data. showInfo renders the price, the discount, the items and the skin assets, then tells the
 * presenter whether the skin preload had finished. Purchases go through PurchaseViewModel, whose
 * viewState drives the error and success dialogs and whose interactionsEnabled toggles the
 * purchase and close buttons. presenter is lateinit, so onViewCreated must run before any click
 * handler or onDestroyView.
 */
package com.drabenex.preguntados.minishop.v8.presentation.singleproduct

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopSingleProductV8Binding
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v8.presentation.PresentationFactory
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.DynamicAssetsV2
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.DynamicAssetsV2Default
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.dto.TextDTO
import com.drabenex.preguntados.minishop.v8.presentation.model.DesignItemView
import com.drabenex.preguntados.minishop.v8.presentation.model.DiscountViewConfiguration
import com.drabenex.preguntados.minishop.v8.presentation.model.SingleProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.purchase.PurchaseInfoFactory
import com.drabenex.preguntados.minishop.v8.presentation.purchase.PurchaseViewModel
import com.drabenex.preguntados.minishop.v8.presentation.purchase.PurchaseViewModelFactory
import com.drabenex.preguntados.minishop.v8.presentation.singleproduct.assets.AssetsReplacementProvider
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.shop.showPurchaseSuccessDialog
import com.drabenex.preguntados.resources.R as ResourcesR

class SingleProductFragment : ImmersiveDialogFragment(), MiniShopView {

    private val binding by FragmentViewBindingProperty(ViewBinder(FragmentMinishopSingleProductV8Binding::bind))
    private val assetsReplacementProvider = AssetsReplacementProvider()
    /**
     * The viewModels delegate scopes the purchase view model to this fragment, so it outlives view
     * recreation on configuration changes.
     */
    private val purchaseViewModel: PurchaseViewModel by viewModels { PurchaseViewModelFactory() }
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SingleProductPresenter

    companion object {
        /**
         * These names are passed with the design to assetsReplacementProvider to pick an asset id;
         * the subtitle name is also the id of the fallback TextDTO.
         */
        const val defaultLogoAssetName = "logo"
        const val defaultOfferContainerAssetName = "container"
        const val defaultSubtitleAssetName = "subtitle"
        const val TAG = "minishop_fragment_tag"

        /**
         * Bundle key shared by getInstance, which writes the view data, and getArgumentViewData,
         * which reads it.
         */
        private const val ViewInfo = "view_info"

        fun getInstance(item: SingleProductMinishopViewData): SingleProductFragment {
            return SingleProductFragment().apply {
                arguments = bundleOf(ViewInfo to item)
            }
        }
    }

    /**
     * Images and subtitle are requested before the preload state is checked, so the presenter
     * learns the result only after the views were asked to show.
     */
    private fun applyDesignAssets(design: DesignItemView, designAssetsV2: DynamicAssetsV2) {
        showVisuals(design, designAssetsV2)
        handlePreloadResult(designAssetsV2, design)
    }

    private fun applyInteractionsEnabled(interactionsEnabled: Boolean) {
        binding.purchaseButton.isEnabled = interactionsEnabled
        binding.closeButton.isEnabled = interactionsEnabled
    }

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            // dismissAllowingStateLoss still closes the dialog if state has already been saved;
            // the presenter is told afterwards.
            dismissAllowingStateLoss()
            presenter.closeMinishopPressed()
        }

        binding.purchaseButton.setOnClickListener {
            // Purchase info is rebuilt from the arguments each press, so a missing argument yields
            // the empty view data.
            purchaseViewModel.onProductButtonPressed(PurchaseInfoFactory.create(getArgumentViewData()))
        }

        binding.moreDealsButton.setOnClickListener {
            dismissAllowingStateLoss()
            presenter.showMoreDealsButtonPressed()
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun showDiscountPrice(viewData: SingleProductMinishopViewData) {
        with(viewData.discountConfiguration) {
            // The original price is set only when the discount is shown. For example, an
            // originalPrice of 4.99 is formatted as "4.99" into minishop_before. Otherwise the
            // text stays as the layout defines it.
            if (show) {
                binding.originalPriceText.text =
                    context?.getString(ResourcesR.string.minishop_before, originalPrice.toString())
            }
        }
    }

    /**
     * Fallback used when the arguments or the key are absent: blank strings, zero prices and ids,
     * and a disabled discount.
     */
    fun createEmptyViewData() = SingleProductMinishopViewData(
        "",
        emptyList(),
        DiscountViewConfiguration.disabled(),
        "",
        0F,
        0F,
        0L,
        "",
        "",
        DesignItemView("", null),
        "",
        ""
    )

    fun showPurchaseError() {
        // Without an attached context the error dialog is skipped silently.
        context?.let {
            AlertDialogBuilder(it)
                .withTitle(it.getString(ResourcesR.string.purchase_error_title))
                .withMessage(it.getString(ResourcesR.string.frame_purchase_error))
                .withPositiveButton(it.getString(ResourcesR.string.ok))
                .create()
                .show()
        }
    }

    private fun showPurchaseSuccess() {
        showPurchaseSuccessDialog(context) {
            // Closing the success dialog also closes this fragment, using plain dismiss rather
            // than the state-loss-tolerant variant.
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_minishop_single_product_v8, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the size is reapplied whenever the dialog returns to the
        // foreground.
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created before the listeners are set and before onViewCreated is called
        // on it, since both use it.
        presenter = PresentationFactory.createPresenter(this)
        setupClickListeners()
        presenter.onViewCreated(getArgumentViewData())
        purchaseViewModel.viewState.observe(this, Observer {
            handleViewState(it)
        })
        purchaseViewModel.interactionsEnabled.observe(this, Observer {
            applyInteractionsEnabled(it)
        })
    }

    /**
     * The loading states are deliberately no-ops; only the purchase outcome produces UI.
     */
    private fun handleViewState(viewState: PurchaseViewModel.ViewState) = when (viewState) {
        PurchaseViewModel.ViewState.ShowLoading -> {}
        PurchaseViewModel.ViewState.HideLoading -> {}
        PurchaseViewModel.ViewState.FailedPurchase -> showPurchaseError()
        PurchaseViewModel.ViewState.SuccessfulPurchase -> showPurchaseSuccess()
    }

    override fun showInfo(item: SingleProductMinishopViewData) {
        // The button label is the discounted price; the pre-discount price is handled by
        // showDiscountPrice.
        binding.purchaseButton.setText(item.discountedLocalizedPrice)
        showDiscountPrice(item)
        binding.itemContainerView.set(item.productItems)
        applyDesignData(item)
    }

    override fun enableMoreDealsButton() {
        binding.moreDealsButton.isEnabled = true
        binding.moreDealsButton.visibility = View.VISIBLE
    }

    fun getArgumentViewData(): SingleProductMinishopViewData {
        // Missing arguments or a missing key fall through to createEmptyViewData instead of
        // failing the cast.
        return (arguments?.getSerializable(ViewInfo) as SingleProductMinishopViewData?) ?: createEmptyViewData()
    }

    private fun applyDesignData(viewData: SingleProductMinishopViewData) {
        applyDesignAssets(viewData.design, DynamicAssetsV2Default)
    }

    /**
     * Each image uses the replacement id for the design's skin and falls back to the bundled
     * single_product drawable.
     */
    private fun showImages(design: DesignItemView, designAssetsV2: DynamicAssetsV2) {
        designAssetsV2.showImage(
            imageView = binding.offerLogo,
            id = assetsReplacementProvider(defaultLogoAssetName, design),
            default = R.drawable.single_product_logo,
            skin = design.skin
        )

        designAssetsV2.showImage(
            imageView = binding.offerContainer,
            id = assetsReplacementProvider(defaultOfferContainerAssetName, design),
            default = R.drawable.single_product_container,
            skin = design.skin
        )
    }

    private fun showSubtitle(design: DesignItemView, designAssetsV2: DynamicAssetsV2) {
        // The fallback subtitle is empty text, so the subtitle shows blank when no skin asset
        // applies.
        designAssetsV2.showText(
            textView = binding.subtitle,
            id = assetsReplacementProvider(defaultSubtitleAssetName, design),
            defaultText = TextDTO(
                id = defaultSubtitleAssetName,
                text = ""
            ),
            skin = design.skin
        )
    }

    private fun showVisuals(design: DesignItemView, designAssetsV2: DynamicAssetsV2) {
        showImages(design, designAssetsV2)
        showSubtitle(design, designAssetsV2)
    }

    private fun onAssetsLoaded() {
        presenter.onMinishopLoaded(AssetResult.success())
    }

    private fun onAssetsLoadFailed() {
        presenter.onMinishopLoaded(AssetResult.fail())
    }

    private fun handlePreloadResult(designAssetsV2: DynamicAssetsV2, design: DesignItemView) {
        // The preload is checked once, right after display. If it has not finished yet it is
        // reported as a failure, and nothing here retries.
        if (designAssetsV2.isPreloadFinished(design.skin)) {
            onAssetsLoaded()
        } else {
            onAssetsLoadFailed()
        }
    }
}
