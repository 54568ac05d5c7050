/*
 * Shows a full-screen dialog offering two purchasable products, styled as either a credits or a
 * right-answers offer. In onViewCreated it reads the serialized view data from its arguments,
 * builds the view model and observes two streams. viewInfo sets the header, background and product
 * buttons. viewState drives the loading spinner and the purchase success or error dialogs.
 * Purchase buttons hand the tapped item to the view model, and the outcome comes back as a
 * ViewState value. The binding is only valid between onCreateView and onDestroyView.
 */
package com.drabenex.preguntados.minishop.v7.presentation.doubleproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopDoubleProductV7Binding
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.DoubleProductDynamicAssets
import com.drabenex.preguntados.minishop.v7.presentation.model.DoubleProductMinishopViewData
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v7.presentation.multiproduct.status.ViewState
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.shop.showPurchaseSuccessDialog

class DoubleProductFragment : ImmersiveDialogFragment() {

    private lateinit var viewModel: DoubleProductViewModel
    /**
     * Assigned in onCreateView and cleared in onDestroyView; the binding getter throws if read
     * outside that window.
     */
    private var _binding: FragmentMinishopDoubleProductV7Binding? = null
    private val binding: FragmentMinishopDoubleProductV7Binding
        get() =_binding!!
    /**
     * Built on first use; if the fragment has no context at that moment, null is cached and later
     * show or hide calls do nothing.
     */
    private val loadingDialog by lazy { createLoadingDialog() }

    private fun closeFragment(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onPurchaseOneClicked(
        item: MultiProductItem,
        view: View
    ) {
        viewModel.onProductButtonPressed(item)
    }
    private fun onPurchaseTwoClicked(
        item: MultiProductItem,
        view: View
    ) {
        viewModel.onProductButtonPressed(item)
    }

    private fun hideLoading() {
        loadingDialog?.dismiss()
    }

    private fun showLoading() {
        loadingDialog?.show()
    }

    /**
     * Hides the spinner first so it is not left showing once the fragment is dismissed.
     */
    private fun hideLoadingAndDismiss() {
        this.hideLoading()
        this.dismissAllowingStateLoss()
    }

    private fun createLoadingDialog() = this.context?.let(::createLoadingAlert)

    /**
     * The same style value picks both the header and background and each product's drawable.
     */
    private fun handleViewInfo(info: DoubleProductViewModel.DoubleProductViewInfo) {
        renderViewStyle(info.viewStyle)
        bindProducts(info.products, info.viewStyle)
    }

    private fun handleViewState(state: ViewState) {
        renderState(state)
    }

    /**
     * Only the four purchase-flow states act here; style states such as Credit or RightAnswer fall
     * through to else.
     */
    private fun renderState(state: ViewState) {
        when (state) {
            ViewState.HideLoading -> hideLoading()
            ViewState.ShowLoading -> showLoading()
            ViewState.SuccessfulPurchase -> showPurchaseSuccess()
            ViewState.FailedPurchase -> showPurchaseError()
            else -> Unit
        }
    }

    /**
     * Only the two style states act here; loading and purchase states are ignored.
     */
    private fun renderViewStyle(styleState: ViewState): Unit = when(styleState) {
        ViewState.RightAnswer -> showRightAnswerStyle()
        ViewState.Credit -> showCreditStyle()
        else -> Unit
    }

    private fun showCreditStyle() {
        // The gradient is applied to the root view, which is null once the view is destroyed; it
        // is given an asset key and two colour strings.
        view?.let { safeView ->
            DoubleProductDynamicAssets.showGradient(safeView, "gradients_credits", "#ba0092", "#38002d")
        }
        DoubleProductDynamicAssets.showImage(binding.featuredImageContainer, "header_credits", R.drawable.double_product_credits_header)
    }

    private fun showRightAnswerStyle() {
        view?.let { safeView ->
            DoubleProductDynamicAssets.showGradient(safeView, "gradients_right_answers", "#007a2b", "#003c15")
        }
        DoubleProductDynamicAssets.showImage(binding.featuredImageContainer, "header_right_answers", R.drawable.double_product_ra_header)
    }

    private fun bindFirstProduct(
        item: MultiProductItem,
        state: ViewState
    ) {
        binding.purchaseButtonOne.setText(item.localizedPrice)
        binding.purchaseButtonOne.setOnClickListener { onPurchaseOneClicked(item, it) }

        // Passes the item's asset path, or an empty string when the item has no asset, along with
        // a drawable chosen from the style.
        DoubleProductDynamicAssets.showImage(binding.productOne, item.asset?.path.orEmpty(), getProductImageRes(state))
    }

    private fun bindSecondProduct(
        item: MultiProductItem,
        state: ViewState
    ) {
        binding.purchaseButtonTwo.setText(item.localizedPrice)
        binding.purchaseButtonTwo.setOnClickListener { onPurchaseTwoClicked(item, it) }

        DoubleProductDynamicAssets.showImage(binding.productTwo, item.asset?.path.orEmpty(), getRecommendedImageRes(state))
    }

    /**
     * Binds at most two items. With three items, index 2 is ignored; with one item, the second
     * button keeps no text or listener.
     */
    private fun bindProducts(
        list: List<MultiProductItem>,
        state: ViewState
    ) {
        list.firstOrNull()?.also { bindFirstProduct(it, state) }
        list.getOrNull(1)?.also { bindSecondProduct(it, state) }
    }

    /**
     * Throws if the "minishop" key is missing or holds another type.
     */
    private fun readMinishopData(bundle: Bundle) =
        bundle.getSerializable("minishop") as DoubleProductMinishopViewData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMinishopDoubleProductV7Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dismisses the spinner while the fragment is still attached; _binding is cleared only
        // after super has torn down the view.
        hideLoading()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, no view model is created and no observers are attached; only the
        // close button is wired.
        arguments?.let(::readMinishopData)?.let(::setupViewModel)
        binding.closeButton.setOnClickListener(::closeFragment)
    }

    /**
     * Any state other than the two style states falls back to the credits drawable.
     */
    private fun getProductImageRes(state: ViewState) = when(state) {
        ViewState.Credit -> R.drawable.double_product_credits_item
        ViewState.RightAnswer -> R.drawable.double_product_ra_item
        else -> R.drawable.double_product_credits_item
    }

    /**
     * Same fallback as getProductImageRes, but for the second, recommended product.
     */
    private fun getRecommendedImageRes(state: ViewState) = when(state) {
        ViewState.Credit -> R.drawable.double_product_credits_recomended
        ViewState.RightAnswer -> R.drawable.double_product_ra_recomended
        else -> R.drawable.double_product_credits_recomended
    }

    private fun setupViewModel(data: DoubleProductMinishopViewData) {
        viewModel = DoubleProductViewModelFactory.create(this, data)
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed. The
        // viewInfo posted in the view model's init is delivered on the first observation.
        viewModel.viewInfo.observe(viewLifecycleOwner, this::handleViewInfo)
        viewModel.viewState.observe(viewLifecycleOwner, this::handleViewState)

        // Reports the shop display only after both observers are attached.
        viewModel.onMinishopLoaded()
    }

    private fun showPurchaseError() {
        // Without a context, no error dialog is shown.
        context?.let {
            val title = it.getString(com.drabenex.preguntados.resources.R.string.purchase_error_title)
            val message = it.getString(com.drabenex.preguntados.resources.R.string.frame_purchase_error)
            val buttonText = it.getString(com.drabenex.preguntados.resources.R.string.ok)

            AlertDialogBuilder(it)
                    .withTitle(title)
                    .withMessage(message)
                    .withPositiveButton(buttonText)
                    .create()
                    .show()
        }
    }

    private fun showPurchaseSuccess() {
        // The lambda is handed to showPurchaseSuccessDialog, which decides when to run it; it
        // hides the spinner and closes this dialog.
        showPurchaseSuccessDialog(context) {
            hideLoadingAndDismiss()
        }
    }


    companion object {
        fun newInstance(minishop: DoubleProductMinishopViewData): DoubleProductFragment {
            return DoubleProductFragment().apply {
                // Stores the data under the same "minishop" key that readMinishopData reads back.
                arguments = bundleOf("minishop" to minishop)
            }
        }
    }
}
