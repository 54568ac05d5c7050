/*
 * Shows a two-product minishop offer as a full-screen dialog. newInstance stores the serializable
 * view data in the arguments. onViewCreated reads it back and creates the view model, observes
 * viewInfo to style the header and bind both purchase buttons, observes viewState for loading and
 * purchase results, and only then calls onMinishopLoaded. Button clicks go back to
 * viewModel.onProductButtonPressed. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.drabenex.preguntados.minishop.v8.presentation.doubleproduct

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopDoubleProductV7Binding
import com.drabenex.preguntados.minishop.v8.presentation.doubleproduct.status.ViewState
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.downloaders.DoubleProductDynamicAssets
import com.drabenex.preguntados.minishop.v8.presentation.model.DoubleProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.shop.showPurchaseSuccessDialog

class DoubleProductFragment : ImmersiveDialogFragment() {

    /**
     * Set to null in onDestroyView; any use of binding outside the view lifecycle throws through
     * the !! in its getter.
     */
    private var _binding: FragmentMinishopDoubleProductV7Binding? = null
    private lateinit var viewModel: DoubleProductViewModel
    /**
     * Created on first access and cached. If there is no context at that moment it stays null for
     * the fragment's lifetime, and show or dismiss become no-ops.
     */
    private val loadingView: Dialog? by lazy { context?.let(::createLoadingAlert) }

    private val binding: FragmentMinishopDoubleProductV7Binding
        get() = _binding!!

    /**
     * Applies the credits gradient to the root view, if there is one. It then hands the header
     * container an asset key together with a bundled drawable resource.
     */
    private fun showCreditsHeader() {
        view?.let {
            DoubleProductDynamicAssets.showGradient(
                it,
                "gradients_credits",
                "#ba0092",
                "#38002d"
            )
        }
        DoubleProductDynamicAssets.showImage(
            binding.featuredImageContainer,
            "header_credits",
            R.drawable.double_product_credits_header
        )
    }

    /**
     * Same steps as the credits header, using the right-answers gradient key, image key and
     * drawable.
     */
    private fun showRightAnswersHeader() {

        view?.let {
            DoubleProductDynamicAssets.showGradient(
                it,
                "gradients_right_answers",
                "#007a2b",
                "#003c15"
            )
        }
        DoubleProductDynamicAssets.showImage(
            binding.featuredImageContainer,
            "header_right_answers",
            R.drawable.double_product_ra_header
        )
    }

    private fun hideLoading() {
        loadingView?.dismiss()
    }

    private fun showLoading() {
        loadingView?.show()
    }

    /**
     * Does nothing when the fragment is detached and has no context. The strings come from the
     * shared resources module.
     */
    private fun showPurchaseError() {
        context?.let {
            val title = it.getString(com.drabenex.preguntados.resources.R.string.purchase_error_title)
            val message = it.getString(com.drabenex.preguntados.resources.R.string.frame_purchase_error)
            val okButton = it.getString(com.drabenex.preguntados.resources.R.string.ok)

            AlertDialogBuilder(it)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(okButton)
                .create()
                .show()
        }
    }

    /**
     * The callback hides loading, then dismisses while allowing state loss, so the dialog closes
     * even after the state has been saved.
     */
    private fun showPurchaseSuccess() = showPurchaseSuccessDialog(context) {
        hideLoading()
        dismissAllowingStateLoss()
    }

    /**
     * Style states such as Credit and RightAnswer fall into the empty branch because
     * handleViewStyle handles them.
     */
    fun handleViewState(state: ViewState) {
        when (state) {
            ViewState.ShowLoading -> showLoading()
            ViewState.SuccessfulPurchase -> showPurchaseSuccess()
            ViewState.HideLoading -> hideLoading()
            ViewState.FailedPurchase -> showPurchaseError()
            else -> {}
        }
    }

    /**
     * Only the two style states change the header; every other state is ignored here.
     */
    fun handleViewStyle(state: ViewState) {
        when (state) {
            ViewState.RightAnswer -> showRightAnswersHeader()
            ViewState.Credit -> showCreditsHeader()
            else -> {}
        }
    }

    /**
     * A missing asset path becomes an empty key. The first slot always uses the plain item
     * drawable, whatever the item's recommended flag says.
     */
    fun bindPurchaseOne(item: MultiProductItem, state: ViewState) {
        binding.purchaseButtonOne.text = item.localizedPrice
        binding.purchaseButtonOne.setOnClickListener {
            viewModel.onProductButtonPressed(item)
        }
        DoubleProductDynamicAssets.showImage(
            binding.productOne,
            item.asset?.path.orEmpty(),
            getProductItemDrawable(state)
        )
    }

    /**
     * The second slot always uses the recommended drawable, because of its position rather than
     * the item's flag.
     */
    fun bindPurchaseTwo(item: MultiProductItem, state: ViewState) {
        binding.purchaseButtonTwo.text = item.localizedPrice
        binding.purchaseButtonTwo.setOnClickListener {
            viewModel.onProductButtonPressed(item)
        }
        DoubleProductDynamicAssets.showImage(
            binding.productTwo,
            item.asset?.path.orEmpty(),
            getRecommendedItemDrawable(state)
        )
    }

    /**
     * Binds by position. With one product only the first button is bound, items after the second
     * are ignored, and an empty list binds nothing.
     */
    fun bindProducts(products: List<MultiProductItem>, state: ViewState) {
        products.firstOrNull()?.let { item ->
            bindPurchaseOne(item, state)
        }
        products.getOrNull(1)?.let { item ->
            bindPurchaseTwo(item, state)
        }
    }

    fun readMinishopData(arguments: Bundle): DoubleProductMinishopViewData {
        // Throws if the key is missing or holds a different type.
        return arguments.getSerializable(MINISHOP_KEY) as DoubleProductMinishopViewData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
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
        // Dismisses the loading dialog before the view goes away, and clears the binding only
        // after super has run.
        hideLoading()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments no view model is created, so nothing gets bound.
        arguments?.let {
            setupViewModel(readMinishopData(it))
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Any state other than Credit or RightAnswer falls back to the credits drawable; for example,
     * HideLoading gives the credits item.
     */
    fun getProductItemDrawable(state: ViewState): Int {
        return when {
            state == ViewState.Credit -> R.drawable.double_product_credits_item
            state == ViewState.RightAnswer -> R.drawable.double_product_ra_item
            else -> R.drawable.double_product_credits_item
        }
    }

    /**
     * Uses the same fallback rule as getProductItemDrawable, but returns the recommended variants.
     */
    fun getRecommendedItemDrawable(state: ViewState): Int {
        return when {
            state == ViewState.Credit -> R.drawable.double_product_credits_recomended
            state == ViewState.RightAnswer -> R.drawable.double_product_ra_recomended
            else -> R.drawable.double_product_credits_recomended
        }
    }

    fun setupViewModel(minishop: DoubleProductMinishopViewData) {
        viewModel = DoubleProductViewModelFactory.create(this, minishop)
        // The observers are tied to viewLifecycleOwner, so they stop once the view, and with it
        // the binding, is destroyed.
        viewModel.viewInfo.observe(viewLifecycleOwner, Observer {
            handleViewStyle(it.viewStyle)
            bindProducts(it.products, it.viewStyle)
        })
        viewModel.viewState.observe(viewLifecycleOwner, Observer<ViewState> {
            handleViewState(it)
        })
        // Called only after both observers are attached.
        viewModel.onMinishopLoaded()
    }

    companion object {

        private const val MINISHOP_KEY = "minishop"

        fun newInstance(minishop: DoubleProductMinishopViewData): DoubleProductFragment =
            DoubleProductFragment().apply {
                // bundleOf stores the view data as Serializable, which readMinishopData casts
                // back.
                arguments = bundleOf(MINISHOP_KEY to minishop)
            }
    }

}
