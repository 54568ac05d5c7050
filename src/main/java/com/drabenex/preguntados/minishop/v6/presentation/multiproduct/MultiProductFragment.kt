/*
 * Shows a full-screen minishop dialog built from a MultiProductMinishopItem passed in the fragment
 * arguments. Once the view exists it creates the view model from that item. It then observes the
 * product list, adding one button per product, and the view state, which switches between loading,
 * purchase result alerts and the right-answer or credits styling. Button presses go back to the
 * view model, which runs the purchase and reports its progress through the same view state.
 */
package com.drabenex.preguntados.minishop.v6.presentation.multiproduct

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopMultiProductV6Binding
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductMinishopItem
import com.drabenex.preguntados.minishop.v6.presentation.multiproduct.status.ViewState
import com.drabenex.preguntados.minishop.v6.presentation.widget.items.MinishopItemButton
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class MultiProductFragment : ImmersiveDialogFragment() {

    /**
     * Resolved once, on first access. If no context is attached at that moment the null is kept,
     * and showLoading and hideLoading then do nothing for this fragment's lifetime.
     */
    private val loadingView: Dialog? by lazy {
        context?.let {
            createLoadingAlert(it)
        }
    }
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws when read
     * outside that window.
     */
    private var _binding: FragmentMinishopMultiProductV6Binding? = null
    private lateinit var viewModel: MultiProductViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMinishopMultiProductV6Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dismisses the loading dialog before the view goes away so it does not outlive it; if the
     * dialog was never shown, this first access builds it.
     */
    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            setupViewModel(
                readMinishopItem(it)
            )
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Throws if the key is missing or holds another type.
     */
    private fun readMinishopItem(bundle: Bundle): MultiProductMinishopItem {
        return bundle.getSerializable(MINISHOP_KEY) as MultiProductMinishopItem
    }

    private fun setupViewModel(model: MultiProductMinishopItem) {
        viewModel = MultiProductViewModelFactory.create(this, model)
        // Observers are tied to viewLifecycleOwner, and LiveData redelivers its latest value to
        // each new observer, so a recreated view gets the list and the last state again. The
        // tracking call below runs on every view creation.
        viewModel.products.observe(viewLifecycleOwner, Observer(::addProductButtons))
        viewModel.viewState.observe(viewLifecycleOwner, Observer(::handleViewState))
        viewModel.onMinishopLoaded()
    }

    /**
     * Appends rather than replaces, so each delivery of the list adds its buttons after whatever
     * the container already holds.
     */
    private fun addProductButtons(products: List<MultiProductItem>) {
        context?.let { context ->
            products.forEach {
                binding.productsContainer.addView(
                    MinishopItemButton(context).apply {
                        initialize(it, viewModel::onProductButtonPressed)
                    }
                )
            }
        }
    }

    /**
     * RightAnswer and Credit come only from the view model's initial emission; the other states
     * come from a purchase.
     */
    private fun handleViewState(viewState: ViewState) {
        when (viewState) {
            ViewState.ShowLoading.INSTANCE -> showLoading()
            ViewState.SuccessfulPurchase.INSTANCE -> showPurchaseSuccess()
            ViewState.HideLoading.INSTANCE -> hideLoading()
            ViewState.FailedPurchase.INSTANCE -> showPurchaseError()
            ViewState.RightAnswer.INSTANCE -> showRightAnswerLayout()
            ViewState.Credit.INSTANCE -> showCreditsLayout()
        }
    }

    private fun showPurchaseError() {
        context?.let { context ->
            AlertDialogBuilder(context)
                .withTitle(context.getString(R.string.purchase_error_title))
                .withMessage(context.getString(R.string.frame_purchase_error))
                .withPositiveButton(context.getString(R.string.ok)).create().show()
        }
    }

    private fun showLoading() {
        loadingView?.show()
    }

    private fun hideLoading() {
        loadingView?.dismiss()
    }

    private fun showPurchaseSuccess() {
        context?.let { context ->
            AlertDialogBuilder(context)
                .withTitle(context.getString(R.string.purchase_success_title))
                .withMessage(context.getString(R.string.purchase_success))
                .withPositiveButton(context.getString(R.string.ok)) {
                    hideLoading()
                    dismissAllowingStateLoss()
                }.create().show()
        }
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

    private val binding: FragmentMinishopMultiProductV6Binding
        get() = _binding!!

    companion object {
        private const val MINISHOP_KEY = "minishop"
        /**
         * readMinishopItem reads the item back with getSerializable under the same key, so it must
         * be stored as a Serializable.
         */
        fun newInstance(minishop: MultiProductMinishopItem) = MultiProductFragment().apply {
            arguments =
                bundleOf(MINISHOP_KEY to minishop)
        }
    }
}
