/*
 * Shows a multi-product minishop as a full-screen dialog built from the item passed to
 * newInstance. onViewCreated reads that item from the arguments and subscribes to the view model's
 * products and view state. It then hands the item to the view model. Each product becomes a button
 * whose press goes back to the view model. View state changes show or hide a loading dialog, open
 * a success or error alert, or restyle the screen for right-answer or credit items.
 */
package com.drabenex.preguntados.minishop.v2.presentation.multiproduct

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductMinishopItem
import com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState
import com.drabenex.preguntados.minishop.v2.presentation.widget.items.MinishopItemButton
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class MultiProductFragment : ImmersiveDialogFragment() {

    /**
     * Created through the factory on first access, which happens in observeMinishop during
     * onViewCreated.
     */
    private val viewModel by lazy { MultiProductViewModelFactory.create(this) }
    /**
     * Built once on first use; if there is no context at that moment, lazy caches null, so later
     * show and dismiss calls do nothing.
     */
    private val loadingView: Dialog? by lazy {
        context?.let { createLoadingAlert(it) }
    }

    private val productsContainer: LinearLayout by bind(R.id.products_container)

    private val itemsContainer: CardView by bind(R.id.items_container)

    private val closeButton: View by bind(R.id.close_button)

    private val featuredImage: ImageView by bind(R.id.featured_image_container)

    companion object {
        // newInstance writes the item under this key and getMinishopItem reads it back, so both
        // must use the same key.
        private const val MinishopKey = "minishop"

        // The item travels in the arguments bundle rather than a constructor, and getMinishopItem
        // reads it back with getSerializable.
        fun newInstance(minishop: MultiProductMinishopItem): MultiProductFragment {
            val fragment = MultiProductFragment()
            fragment.arguments = bundleOf(MinishopKey to minishop)
            return fragment
        }
    }

    /**
     * Handles the ViewState singletons: the two loading states toggle the dialog, the purchase
     * results open alerts, and RightAnswer or Credit restyle the screen.
     */
    private fun onViewStateChanged(state: ViewState) {
        when (state) {
            ViewState.ShowLoading.INSTANCE -> showLoading()
            ViewState.SuccessfulPurchase.INSTANCE -> showPurchaseSuccess()
            ViewState.HideLoading.INSTANCE -> hideLoading()
            ViewState.FailedPurchase.INSTANCE -> showPurchaseError()
            ViewState.RightAnswer.INSTANCE -> applyRightAnswerStyle()
            ViewState.Credit.INSTANCE -> applyCreditStyle()
        }
    }

    /**
     * The OK button has no action, so the fragment stays open; the loading dialog is closed by the
     * separate HideLoading state.
     */
    private fun showPurchaseError() {
        context?.let { mContext ->
            val title = mContext.getString(R.string.purchase_error_title)
            val message = mContext.getString(R.string.frame_purchase_error)
            val okText = mContext.getString(R.string.ok)

            AlertDialogBuilder(mContext)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(okText)
                .create()
                .show()
        }
    }

    private fun hideLoading() {
        loadingView?.dismiss()
    }

    /**
     * Unlike the error alert, pressing OK here also dismisses the loading dialog and then closes
     * the whole minishop dialog.
     */
    private fun showPurchaseSuccess() {
        context?.let { mContext ->
            val title = mContext.getString(R.string.purchase_success_title)
            val message = mContext.getString(R.string.purchase_success)
            val okText = mContext.getString(R.string.ok)

            AlertDialogBuilder(mContext)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(okText) {
                    hideLoading()
                    dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * Swaps the screen background, card colour and featured image; the view model picks this or
     * the right-answer style from the type of the first product's first item.
     */
    private fun applyCreditStyle() {
        view?.setBackgroundResource(R.drawable.background_credits_gradient)
        itemsContainer.setCardBackgroundColor(ContextCompat.getColor(context!!, R.color.credits_items_container_background))
        featuredImage.setImageResource(R.drawable.credits_featured_image)
    }

    private fun applyRightAnswerStyle() {
        view?.setBackgroundResource(R.drawable.background_right_answer_gradient)
        itemsContainer.setCardBackgroundColor(ContextCompat.getColor(context!!, R.color.right_answer_items_container_background))
        featuredImage.setImageResource(R.drawable.right_answer_featured_image)
    }

    private fun showLoading() {
        loadingView?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the theme is already set when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_minishop_multiproduct, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, nothing is observed and no products appear, but the close button is
        // still wired.
        arguments?.let { observeMinishop(getMinishopItem(it)) }
        closeButton.setOnClickListener { dismiss() }
    }

    /**
     * Order matters: onViewCreated stores the item that onMinishopLoaded reads, and if the item is
     * missing, tracking is skipped.
     */
    private fun observeMinishop(minishop: MultiProductMinishopItem) {
        onChange(viewModel.products, ::setupProducts)
        onChange(viewModel.viewState, ::onViewStateChanged)
        viewModel.onViewCreated(minishop)
        viewModel.onMinishopLoaded()
    }

    /**
     * Appends one MinishopItemButton per product, in list order; each press passes that product to
     * onProductButtonPressed.
     */
    private fun setupProducts(it: List<MultiProductItem>) {
        context?.let { mContext ->
            it.forEach { product ->
                val productButton = MinishopItemButton(mContext)
                productButton.initialize(product, viewModel::onProductButtonPressed)
                productsContainer.addView(productButton)
            }
        }
    }

    private fun getMinishopItem(bundle: Bundle): MultiProductMinishopItem {
        // A missing entry makes getSerializable return null, and the cast to a non-null type then
        // throws.
        return bundle.getSerializable(MinishopKey) as MultiProductMinishopItem
    }
}
