/*
 * Shows a full-screen minishop dialog that lists several products as buttons and lets the user buy
 * one of them. The minishop item is stored in the arguments by newInstance, read back in
 * onViewCreated and handed to a view model, whose products and viewState LiveData then drive the
 * screen. View states switch between a credits and a right-answer look, show or hide a loading
 * dialog, and open a success or error alert. Confirming the success alert closes the dialog. The
 * show event is tracked only when the fragment is created fresh, not when it is restored from
 * saved state.
 */
package com.drabenex.preguntados.minishop.presentation.multiproduct

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopMultiProductBinding
import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.presentation.model.MultiProductMinishopItem
import com.drabenex.preguntados.minishop.presentation.multiproduct.status.ViewState
import com.drabenex.preguntados.minishop.presentation.widget.items.MinishopItemButton
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class MultiProductFragment : ImmersiveDialogFragment() {

    private var _binding: FragmentMinishopMultiProductBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Built on first use from the context attached at that moment; if there is none, the lazy
     * value stays null and loading is never shown.
     */
    private val loadingDialog: Dialog? by lazy {
        context?.let { createLoadingAlert(it) }
    }

    private lateinit var viewModel: MultiProductViewModel

    /**
     * Guards the show tracking so that recreating the fragment does not record the same showing
     * twice.
     */
    private var isShowRecorded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
        // A non-null bundle means this is a recreation, so the show is treated as already
        // recorded.
        isShowRecorded = savedInstanceState != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMinishopMultiProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The loading dialog is dismissed before the view goes away, so it cannot stay on screen
        // over a destroyed view.
        hideLoading()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments no view model is created, so nothing is observed and no product
        // buttons appear.
        arguments?.let {
            initViewModel(it.parseMinishopItem())
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun Bundle.parseMinishopItem(): MultiProductMinishopItem {
        // The cast throws if the key is missing or holds another type; newInstance is what stores
        // a matching item under this key.
        return getSerializable(MINISHOP_KEY) as MultiProductMinishopItem
    }

    private fun initViewModel(minishop: MultiProductMinishopItem) {
        // Observers use viewLifecycleOwner, so they stop with the view and are registered again
        // when a new view is created.
        viewModel = MultiProductViewModelFactory.create(this, minishop)
        viewModel.products.observe(viewLifecycleOwner) {
            addProductButtons(it)
        }
        viewModel.viewState.observe(viewLifecycleOwner) {
            handleViewState(it)
        }
        // Records the show event with no asset result, once per shown minishop.
        if (!isShowRecorded) {
            viewModel.onMinishopLoaded()
            isShowRecorded = true
        }
    }

    private fun handleViewState(viewState: ViewState) {
        when (viewState) {
            ViewState.ShowLoading -> showLoading()
            ViewState.FailedPurchase -> showPurchaseErrorDialog()
            ViewState.HideLoading -> hideLoading()
            ViewState.SuccessfulPurchase -> showPurchaseSuccessDialog()
            ViewState.Credit -> showCreditsLayout()
            ViewState.RightAnswer -> showRightAnswerLayout()
        }
    }

    /**
     * Applies the right-answer look: title, root background, card color and featured image;
     * showCreditsLayout sets the same four elements with credit resources.
     */
    private fun showRightAnswerLayout() {
        binding.title.text = getText(R.string.get_more_right_answer)
        view?.setBackgroundResource(R.drawable.background_right_answer_gradient)
        binding.itemsContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                context!!,
                R.color.right_answer_items_container_background
            )
        )
        binding.featuredImageContainer.setImageResource(R.drawable.right_answer_featured_image)
    }

    private fun showCreditsLayout() {
        binding.title.text = getText(R.string.get_more_credits)
        view?.setBackgroundResource(R.drawable.background_credits_gradient)
        binding.itemsContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                context!!,
                R.color.credits_items_container_background
            )
        )
        binding.featuredImageContainer.setImageResource(R.drawable.credits_featured_image)
    }

    /**
     * Creates one MinishopItemButton per product, each passing its product to the view model's
     * purchase handler when pressed; nothing is added while detached.
     */
    private fun addProductButtons(products: List<MultiProductItem>) {
        context?.let { context ->
            products.forEach { product ->
                MinishopItemButton(context).apply {
                    initialize(product, viewModel::onProductButtonPressed)
                }.also {
                    binding.productsContainer.addView(it)
                }
            }
        }
    }

    private fun showLoading() {
        loadingDialog?.show()
    }

    private fun hideLoading() {
        loadingDialog?.dismiss()
    }

    private fun showPurchaseErrorDialog() {
        context?.let { context ->
            val title = context.getString(R.string.purchase_error_title)
            val message = context.getString(R.string.frame_purchase_error)
            val confirmText = context.getString(R.string.ok)

            // The error alert has no confirm action, so the minishop stays open and another
            // product can be tried.
            AlertDialogBuilder(context)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(confirmText)
                .create()
                .show()
        }
    }

    private fun showPurchaseSuccessDialog() {
        context?.let { context ->
            val title = context.getString(R.string.purchase_success_title)
            val message = context.getString(R.string.purchase_success)
            val confirmText = context.getString(R.string.ok)

            AlertDialogBuilder(context)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(confirmText) {
                    // Confirming success hides any remaining loading dialog and closes the
                    // minishop.
                    hideLoading()
                    dismissAllowingStateLoss()
                }
                .create()
                .show()
        }
    }

    companion object {
        private const val MINISHOP_KEY = "minishop"

        /**
         * The only shown way to supply the item that parseMinishopItem reads back from the
         * arguments.
         */
        fun newInstance(minishop: MultiProductMinishopItem) =
            MultiProductFragment().apply {
                arguments = bundleOf(MINISHOP_KEY to minishop)
            }
    }

}
