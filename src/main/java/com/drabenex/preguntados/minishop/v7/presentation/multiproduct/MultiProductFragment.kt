/*
 * Shows a multi-product minishop as a full-screen dialog. The view data given to newInstance goes
 * into the argument bundle, is read back in onViewCreated and handed to a view model scoped to
 * this fragment. The fragment observes two streams from that view model. The product list becomes
 * one button per product. A single view state switches the styling between credits, no-ads and
 * right-answer offers and also drives the loading, success and error dialogs. Button presses go
 * back to the view model, which runs the purchase and reports the outcome through the same view
 * state.
 */
package com.drabenex.preguntados.minishop.v7.presentation.multiproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopMultiProductV7Binding
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductMinishopViewData
import com.drabenex.preguntados.minishop.v7.presentation.multiproduct.status.ViewState
import com.drabenex.preguntados.minishop.v7.presentation.widget.items.MinishopItemButton
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.shop.showPurchaseSuccessDialog
import com.drabenex.preguntados.minishop.R as MinishopR

class MultiProductFragment : ImmersiveDialogFragment() {

    companion object {
        private const val MINISHOP_KEY = "minishop"

        /**
         * Stores the view data under MINISHOP_KEY; onViewCreated reads it back with
         * getSerializable, so it must be stored and restored as a Serializable.
         */
        fun newInstance(minishop: MultiProductMinishopViewData): MultiProductFragment {
            val fragment = MultiProductFragment()
            fragment.arguments = bundleOf(MINISHOP_KEY to minishop)
            return fragment
        }
    }

    private var _binding: FragmentMinishopMultiProductV7Binding? = null
    /**
     * Non-null access to _binding; it is valid only between onCreateView and onDestroyView and
     * throws outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Built on the first showLoading or hideLoading call and then kept. If the fragment had no
     * context at that moment, the cached value is null and both calls do nothing.
     */
    private val loadingDialog by lazy { createLoadingDialog() }

    private lateinit var viewModel: MultiProductViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before DialogFragment builds its dialog, so the minishop theme
        // applies to that dialog.
        setStyle(STYLE_NORMAL, MinishopR.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMinishopMultiProductV7Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dismisses any loading dialog before the view goes, so it does not stay on screen after
        // the fragment's view is destroyed.
        hideLoading()
        super.onDestroyView()
        // Dropping the reference releases the destroyed view hierarchy; any later access through
        // binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments no view model is set up and viewModel stays uninitialised; only the
        // close button is wired in that case.
        arguments?.let { bundle -> setupViewModel(bundle.getMinishopFromBundle()) }
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun setupViewModel(data: MultiProductMinishopViewData) {
        viewModel = MultiProductViewModelFactory.create(this, data)
        // Observers follow the view lifecycle. LiveData hands the latest value to a new observer,
        // so the products and the first style posted in the view model's init still arrive here.
        viewModel.products.observe(viewLifecycleOwner, this::onProductsChanged)
        viewModel.viewState.observe(viewLifecycleOwner, this::onViewStateChanged)
        // Called with no asset result, so the tracking event carries null for it.
        viewModel.onMinishopLoaded()
    }

    private fun onProductsChanged(products: List<MultiProductItem>) {
        addProductButtons(products)
    }

    private fun onViewStateChanged(viewState: ViewState) {
        renderState(viewState)
    }

    /**
     * Loading, success and failure states drive dialogs, while RightAnswer, Credit and NoAds only
     * restyle the view. All of them arrive through one LiveData, so a purchase state replaces the
     * style state as the latest value.
     */
    private fun renderState(viewState: ViewState) {
        when (viewState) {
            ViewState.ShowLoading -> showLoading()
            ViewState.SuccessfulPurchase -> showPurchaseSuccess()
            ViewState.HideLoading -> hideLoading()
            ViewState.FailedPurchase -> showPurchaseError()
            ViewState.RightAnswer -> applyRightAnswerStyle()
            ViewState.Credit -> applyCreditStyle()
            ViewState.NoAds -> applyNoAdsStyle()
        }
    }

    private fun showPurchaseSuccess() {
        showPurchaseSuccessDialog(context) {
            onPurchaseSuccessDismissed()
        }
    }

    /**
     * The view model posts HideLoading and SuccessfulPurchase back to back, and postValue keeps
     * only the latest pending value. HideLoading may therefore never reach renderState, so loading
     * is also hidden here before the minishop closes.
     */
    private fun onPurchaseSuccessDismissed() {
        hideLoading()
        dismissAllowingStateLoss()
    }

    private fun showPurchaseError() {
        // Does nothing when the fragment has no context. The alert offers only an OK button and
        // leaves the minishop open.
        context?.let { context ->
            val title = context.getString(R.string.purchase_error_title)
            val message = context.getString(R.string.frame_purchase_error)
            val accept = context.getString(R.string.ok)

            AlertDialogBuilder(context)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(accept)
                .create()
                .show()
        }
    }

    private fun showLoading() {
        loadingDialog?.show()
    }

    private fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * The safe call yields null instead of throwing when there is no context.
     */
    private fun createLoadingDialog() = context?.let(::createLoadingAlert)

    private fun applyCreditStyle() {
        binding.title.visibility = View.VISIBLE
        binding.title.text = getText(R.string.get_more_credits)

        view?.setBackgroundResource(MinishopR.drawable.background_credits_gradient)
        binding.itemsContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                MinishopR.color.credits_items_container_background
            )
        )
        binding.featuredImageContainer.setImageResource(MinishopR.drawable.credits_featured_image)
    }

    private fun applyNoAdsStyle() {
        // INVISIBLE hides the title but keeps its space in the layout. The rest of this style
        // reuses the credit background, container colour and featured image.
        binding.title.visibility = View.INVISIBLE
        view?.setBackgroundResource(MinishopR.drawable.background_credits_gradient)
        binding.itemsContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                MinishopR.color.credits_items_container_background
            )
        )
        binding.featuredImageContainer.setImageResource(MinishopR.drawable.credits_featured_image)
    }

    private fun applyRightAnswerStyle() {
        binding.title.visibility = View.VISIBLE
        binding.title.text = getText(R.string.get_more_right_answer)
        view?.setBackgroundResource(MinishopR.drawable.background_right_answer_gradient)
        binding.itemsContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                MinishopR.color.right_answer_items_container_background
            )
        )
        binding.featuredImageContainer.setImageResource(MinishopR.drawable.right_answer_featured_image)
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * The cast throws if the bundle holds nothing under MINISHOP_KEY or holds another type.
     */
    private fun Bundle.getMinishopFromBundle() =
        getSerializable(MINISHOP_KEY) as MultiProductMinishopViewData

    /**
     * Appends one MinishopItemButton per item, in list order, and each button passes its own item
     * to onProductButtonPressed. Children already in the container are kept.
     */
    private fun addProductButtons(list: List<MultiProductItem>) {
        context?.let { context ->
            list.forEach {
                val productButton = MinishopItemButton(context)
                productButton.initialize(it, viewModel::onProductButtonPressed)
                binding.productsContainer.addView(productButton)
            }
        }
    }
}
