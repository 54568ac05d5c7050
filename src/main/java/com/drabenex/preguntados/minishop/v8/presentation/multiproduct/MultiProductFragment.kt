/*
 * A full-screen dialog fragment that renders a multi-product minishop from serialized view data in
 * its arguments. onViewCreated builds a view model from that data, observes its streams and then
 * tells it the minishop is loaded. The observers draw product buttons sized to the window, the
 * featured offer or fallback art, the background gradient and pattern, and the loading and
 * purchase states. Product, featured and close presses are forwarded to the view model. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.drabenex.preguntados.minishop.v8.presentation.multiproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.window.layout.WindowMetricsCalculator
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopMultiProductV8Binding
import com.drabenex.preguntados.minishop.v8.presentation.doubleproduct.status.ViewState
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.DynamicAssetsV2Default
import com.drabenex.preguntados.minishop.v8.presentation.model.DesignItemView
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.singleproduct.assets.AssetsReplacementProvider
import com.drabenex.preguntados.minishop.v8.presentation.widget.items.MinishopItemButton
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.shop.showPurchaseSuccessDialog
import com.drabenex.preguntados.minishop.R as MinishopR

internal class MultiProductFragment : ImmersiveDialogFragment() {
    /**
     * Null outside the view lifecycle. It is set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentMinishopMultiProductV8Binding? = null

    private lateinit var viewModel: MultiProductViewModel

    /**
     * Built on first use from the fragment's context. When there is no context the value is null,
     * and the safe calls in showLoading and hideLoading do nothing.
     */
    private val loadingView by lazy { context?.let(::createLoadingAlert) }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding
        get() = _binding!!

    private val assetsReplacementProvider = AssetsReplacementProvider()
    private val dynamicAssets: DynamicAssetsV2Default = DynamicAssetsV2Default

    companion object {
        fun newInstance(minishop: MultiProductMinishopViewData): MultiProductFragment {
            val multiProductFragment = MultiProductFragment()
            // The view data is stored under MINISHOP_KEY and read back with getSerializable in
            // onViewCreated.
            multiProductFragment.arguments = bundleOf(MINISHOP_KEY to minishop)
            return multiProductFragment
        }

        private const val defaultContainerAssetName = "container"
        private const val defaultGradientAssetName = "gradient"
        private const val defaultLogoAssetName = "logo"
        private const val defaultPatternAssetName = "pattern"

        /**
         * Width and height ratio of a product button (105:183). PRODUCTS_WIDTH_MAX_PERCENTAGE caps
         * the whole row at 85% of the window width.
         */
        private const val ITEM_WIDTH_RATIO = 105
        private const val ITEM_HEIGHT_RATIO = 183
        private const val PRODUCTS_WIDTH_MAX_PERCENTAGE = 0.85

        private const val MINISHOP_KEY = "minishop"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, MinishopR.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMinishopMultiProductV8Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The loading alert is dismissed before the view is torn down, and the binding is cleared
        // only after super runs.
        hideLoading()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.getMinishopViewData())?.let { bindViewModel(it) }

        binding.closeButton.setOnClickListener {
            viewModel.closeMinishopPressed()
            // The view model is notified first. dismissAllowingStateLoss does not throw if the
            // state was already saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * The cast throws if the key is missing or holds a different type.
     */
    private fun Bundle.getMinishopViewData(): MultiProductMinishopViewData =
        getSerializable(MINISHOP_KEY) as MultiProductMinishopViewData

    private fun bindViewModel(minishopViewData: MultiProductMinishopViewData) {
        // viewModel is assigned only here, so it stays uninitialized when the fragment has no
        // arguments.
        viewModel = MultiProductViewModelFactory.create(this, minishopViewData)

        viewModel.apply {
            // Every observer is bound to viewLifecycleOwner. The gradient and pattern observers
            // ignore the emitted value and use the design from the arguments.
            products.observe(viewLifecycleOwner) { showProducts(it) }
            getFeatured().observe(viewLifecycleOwner) { showFeaturedItem(it, minishopViewData.designItemView) }
            this.getMinishopViewData().observe(viewLifecycleOwner) { showGradient(minishopViewData.designItemView) }
            this.getMinishopViewData().observe(viewLifecycleOwner) { showPattern(minishopViewData.designItemView) }
            viewState.observe(viewLifecycleOwner) { handleState(it) }
        }
        // Called after all observers are attached, so the states it triggers are rendered.
        viewModel.onMinishopLoaded()
    }

    private fun handleState(viewState: ViewState) {
        when (viewState) {
            // Any other state is ignored.
            ViewState.ShowLoading -> showLoading()
            ViewState.HideLoading -> hideLoading()
            ViewState.FailedPurchase -> showPurchaseErrorDialog()
            ViewState.SuccessfulPurchase -> showPurchaseSuccessDialog()
            else -> {}
        }
    }

    private fun hideLoading() {
        loadingView?.dismiss()
    }

    private fun showLoading() {
        loadingView?.show()
    }

    private fun showPrice(price: String) {
        binding.featuredProductView.setPrice(price)
    }

    private fun showProducts(list: List<MultiProductItem>) {
        // Sizes are computed from the activity's current window bounds.
        val currentWindowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity())

        val bounds = currentWindowMetrics.bounds

        val windowHeight = bounds.height()
        val windowWidth = bounds.width()

        val itemWidth = computeItemWidth(windowHeight, windowWidth, list.size)

        // Without a context no buttons are added. Existing children are not removed, so every
        // emission appends buttons.
        context?.let {
            list.forEach { product ->
                val btn = MinishopItemButton(it)
                btn.initialize(
                    product,
                    itemWidth,
                    computeItemHeight(itemWidth),
                    viewModel::onProductButtonPressed
                )

                binding.productsContainer.addView(btn)
            }
        }
    }

    @VisibleForTesting
    internal fun showFeaturedItem(item: MultiProductItem?, design: DesignItemView) {
        // With no featured item only the fallback container and logo are shown. The featured view
        // is neither loaded nor priced, and no purchase click is wired.
        if (item == null) {
            dynamicAssets.showImage(
                binding.container,
                assetsReplacementProvider.invoke(defaultContainerAssetName, design),
                MinishopR.drawable.multiproduct_fallback_container,
                design.skin
            )
            dynamicAssets.showImage(
                binding.logo,
                assetsReplacementProvider.invoke(defaultLogoAssetName, design),
                MinishopR.drawable.multiproduct_fallback_logo,
                design.skin
            )
        } else {
            // The localized price becomes the featured purchase button's label.
            showPrice(item.localizedPrice)
            dynamicAssets.showImage(
                binding.container,
                assetsReplacementProvider.invoke(defaultContainerAssetName, design),
                MinishopR.drawable.minishops_starterpack_container,
                design.skin
            )
            dynamicAssets.showImage(
                binding.logo,
                assetsReplacementProvider.invoke(defaultLogoAssetName, design),
                MinishopR.drawable.multiproduct_fallback_logo,
                design.skin
            )
            binding.featuredProductView.loadFeaturedProduct(
                design,
                dynamicAssets,
                assetsReplacementProvider,
                item,
            )
            // The featured button sends its item through the same view model handler that the
            // product buttons use.
            binding.featuredProductView.onFeaturedPurchaseButtonPressed {
                viewModel.onProductButtonPressed(item)
            }
        }
    }

    @VisibleForTesting
    internal fun showGradient(design: DesignItemView) {
        // The two literal colors are the fallback pair used when no gradient asset applies.
        dynamicAssets.showGradient(
            binding.background,
            assetsReplacementProvider.invoke(defaultGradientAssetName, design),
            "#4c15a1",
            "#6d0080",
            design.skin
        )
    }

    @VisibleForTesting
    internal fun showPattern(design: DesignItemView) {
        dynamicAssets.showPattern(
            binding.pattern,
            assetsReplacementProvider.invoke(defaultPatternAssetName, design),
            MinishopR.drawable.multiproduct_background_pattern_image,
            design.skin
        )
    }

    @VisibleForTesting
    internal fun computeItemWidth(windowHeight: Int, windowWidth: Int, itemCount: Int): Int {
        val availableHeight = computeAvailableHeight(windowHeight)
        // Example: height 2000 with guides 0.8 and 0.2 gives 1200 available, and 1200*105/183
        // truncates to 688. Width 1080 gives 918.0. With 3 items, 918 < 2064, so each button is
        // 918/3 = 306 wide. With 1 item the width stays 688. With 0 items the comparison is false,
        // so there is no division by zero.
        val widthIfHeightFits = (availableHeight * ITEM_WIDTH_RATIO) / ITEM_HEIGHT_RATIO
        val availableWidth = windowWidth * PRODUCTS_WIDTH_MAX_PERCENTAGE

        return if (availableWidth < widthIfHeightFits * itemCount) {
            (availableWidth / itemCount).toInt()
        } else {
            widthIfHeightFits
        }
    }

    @VisibleForTesting
    internal fun computeAvailableHeight(windowHeight: Int): Int {
        // Both guides are layout fractions of the screen height. Their difference times the window
        // height is the vertical space for the product row.
        val containerHeight = (binding.itemsContainerBottomGuide.layoutParams as ConstraintLayout.LayoutParams).guidePercent
        val bottomContainerHeight = (binding.bottomGuide.layoutParams as ConstraintLayout.LayoutParams).guidePercent

        return (windowHeight * (containerHeight - bottomContainerHeight)).toInt()
    }

    /**
     * Keeps the 105:183 ratio, so a width of 306 gives 306*183/105 = 533 after integer truncation.
     */
    @VisibleForTesting
    internal fun computeItemHeight(itemWidth: Int): Int =
        (itemWidth * ITEM_HEIGHT_RATIO) / ITEM_WIDTH_RATIO

    /**
     * The dialog's close button hides the loading alert and then dismisses the fragment.
     */
    private fun showPurchaseSuccessDialog() =
        com.drabenex.shop.showPurchaseSuccessDialog(
            context,
            onCloseButton = {
                hideLoading()
                dismissAllowingStateLoss()
            }
        )

    private fun showPurchaseErrorDialog() {
        // No dialog is shown if the fragment has lost its context.
        context?.let {
            AlertDialogBuilder(it)
                .withTitle(it.getString(R.string.purchase_error_title))
                .withMessage(it.getString(R.string.frame_purchase_error))
                .withPositiveButton(it.getString(R.string.ok))
                .create()
                .show()
        }
    }
}
