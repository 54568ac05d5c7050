/*
 * Shows a full-screen shop dialog for a minishop item passed in its arguments, built around a view
 * model that feeds three observed streams: a row of product buttons, one featured product with its
 * price and image, and view states for loading, purchase results and the title text. Every product
 * press, including the featured purchase button, goes to the view model's same product handler.
 * When the featured product has a dynamic asset, the fragment times the image load and reports
 * success, a cache hit, a timeout or a failure back to the view model. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.drabenex.preguntados.minishop.v6.presentation.multiproduct

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_SPREAD_INSIDE
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.core.os.bundleOf
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopMultiFeaturedV6Binding
import com.drabenex.preguntados.minishop.v6.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductMinishopItem
import com.drabenex.preguntados.minishop.v6.presentation.multiproduct.status.ViewState
import com.drabenex.preguntados.minishop.v6.presentation.widget.items.MinishopItemButton
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import java.util.Calendar
import java.util.concurrent.TimeoutException

/**
 * Create it through newInstance so the minishop argument is present; without arguments
 * loadArguments does nothing, so no view model is built and nothing is rendered.
 */
class MultiProductFeaturedFragment : ImmersiveDialogFragment() {

    private lateinit var viewModel: MultiProductViewModel
    private var _binding: FragmentMinishopMultiFeaturedV6Binding? = null
    /**
     * Lazy, so the dialog is built on the first show or hide; if the context is null at that
     * moment, the null is cached and loading is never shown.
     */
    private val loadingView: Dialog? by lazy { context?.createLoadingAlert() }
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding: FragmentMinishopMultiFeaturedV6Binding
        get() = _binding!!
    /**
     * Start time of the latest dynamic asset load, used to compute elapsed time (started at 1000,
     * finished at 1450 gives 450).
     */
    private var time: Long? = 0L

    companion object {

        private const val MinishopKey = "minishop"

        fun newInstance(minishop: MultiProductMinishopItem): MultiProductFeaturedFragment {
            val fragment = MultiProductFeaturedFragment()
            fragment.arguments = bundleOf(MinishopKey to minishop)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMinishopMultiFeaturedV6Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The loading dialog is dismissed before teardown, and the binding is cleared only after
        // super so no views are touched once they are released.
        hideLoading()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadArguments()
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun loadArguments() {
        arguments?.let {
            val minishop = it.getMinishopItem()
            initViewModel(minishop)
        }
    }

    private fun initViewModel(minishop: MultiProductMinishopItem) {
        viewModel = MultiProductViewModelFactory.create(this, minishop)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops these callbacks once the view is destroyed,
        // before the binding they use is nulled.
        viewModel.products.observe(viewLifecycleOwner, { products -> showProducts(products) })
        viewModel.featured.observe(viewLifecycleOwner, { products -> showFeatured(products) })
        viewModel.viewState.observe(viewLifecycleOwner, { viewState -> renderState(viewState) })
    }

    private fun showProducts(products: List<MultiProductItem>) {
        context?.let {
            // Ids are collected in list order so the chain below keeps the buttons in the same
            // order as the products.
            val ids = ArrayList<Int>(products.size)
            products.forEach { product ->
                val button = MinishopItemButton(it)
                button.initialize(product) { clickedProduct -> viewModel.onProductButtonPressed(clickedProduct) }

                binding.productsContainer.addView(button)
                ids.add(button.id)
            }

            val set = ConstraintSet()
            set.clone(binding.productsContainer)
            // Chains the buttons from the parent's left edge to its right edge; spread-inside pins
            // the first and last buttons to the edges and spaces the rest evenly between them.
            set.createHorizontalChain(PARENT_ID, LEFT, PARENT_ID, RIGHT, ids.toIntArray(), null, CHAIN_SPREAD_INSIDE)
            set.applyTo(binding.productsContainer)
        }
    }

    private fun showFeatured(product: MultiProductItem) {
        setupPrice(product.localizedPrice)
        loadFeaturedImage(product)
        // The listener captures this product, so pressing the featured button buys exactly the
        // item shown.
        binding.featuredImageContainer.onFeaturedPurchaseButtonPressed {
            viewModel.onProductButtonPressed(product)
        }
    }

    private fun setupPrice(price: String) {
        binding.featuredImageContainer.setup(price)
    }

    private fun renderState(viewState: ViewState) {
        when (viewState) {
            // Each state is a singleton INSTANCE, so the when matches by equality against those
            // objects.
            ViewState.ShowLoading.INSTANCE -> showLoading()
            ViewState.HideLoading.INSTANCE -> hideLoading()
            ViewState.SuccessfulPurchase.INSTANCE -> showSuccessfulPurchase()
            ViewState.FailedPurchase.INSTANCE -> showFailedPurchaseAlert()
            ViewState.Credit.INSTANCE -> showCreditTitle()
            ViewState.RightAnswer.INSTANCE -> showRightAnswerTitle()
        }
    }

    private fun showRightAnswerTitle() {
        binding.title.text = context?.getText(R.string.get_more_right_answer)
    }

    private fun showCreditTitle() {
        binding.title.text = getText(R.string.get_more_credits)
    }

    private fun showSuccessfulPurchase() {
        context?.let {
            val title = it.getString(R.string.purchase_success_title)
            val message = it.getString(R.string.purchase_success)
            val ok = it.getString(R.string.ok)

            AlertDialogBuilder(it)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(ok) {
                    // Confirming the success alert hides loading and also closes the whole shop
                    // dialog.
                    hideLoading()
                    dismissAllowingStateLoss()
                }.create()
                .show()
        }
    }

    private fun showFailedPurchaseAlert() {
        context?.let {
            val title = it.getString(R.string.purchase_error_title)
            val message = it.getString(R.string.frame_purchase_error)
            val ok = it.getString(R.string.ok)

            AlertDialogBuilder(it)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(ok)
                .create()
                .show()
        }
    }

    private fun showLoading() {
        loadingView?.show()
    }

    private fun hideLoading() {
        loadingView?.dismiss()
    }

    private fun loadFeaturedImage(product: MultiProductItem) {
        when (val asset = product.asset) {
            // With no asset the static image is shown, no timer starts and nothing is reported to
            // the view model.
            null -> binding.featuredImageContainer.loadStaticAsset()
            else -> {
                // Set just before the load so the success and failure callbacks measure from here.
                time = currentTimeMillis()

                binding.featuredImageContainer.loadDynamic(
                    asset,
                    product,
                    {onLoadAssetFailed(it)},
                    {onLoadDynamicSucceed(it)}
                )
            }
        }
    }

    private fun onLoadAssetFailed(e: GlideException?) {
        val elapsed = time?.let { currentTimeMillis() - it }
        // The failure is classified as a timeout or a plain failure and carries the elapsed time.
        viewModel.onMinishopLoaded(e.toAssetResult(elapsed))
    }

    private fun onLoadDynamicSucceed(source: DataSource?) {

        // Only a REMOTE source reports success with elapsed time (started 1000, done 1300 gives
        // success(300)); any other source, including null, reports a cache result.
        source.elapsedIfRemote()?.let {
            viewModel.onMinishopLoaded(AssetResult.success(it))
        } ?: viewModel.onMinishopLoaded(AssetResult.cache())

    }

    /**
     * Wall-clock milliseconds taken from a Calendar instance.
     */
    private fun currentTimeMillis() = Calendar.getInstance().time.time

    private fun DataSource?.elapsedIfRemote(): Long? {
        val elapsed = time?.let { currentTimeMillis() - it }
        return when (this) {
            DataSource.REMOTE -> elapsed
            else -> null
        }
    }


    private fun GlideException?.toAssetResult(elapsed: Long?): AssetResult {
        // Counts as a timeout if any listed cause is a TimeoutException; a null exception or null
        // causes fall back to a plain failure.
        val isTimeoutException = this?.causes?.any { it is TimeoutException } ?: false
        return if (isTimeoutException) {
            AssetResult.timeout(elapsed)
        } else {
            AssetResult.fail(elapsed)
        }

    }

    /**
     * The cast throws if the key is absent or holds some other type, so arguments must come from
     * newInstance.
     */
    private fun Bundle.getMinishopItem(): MultiProductMinishopItem =
        getSerializable(MinishopKey) as MultiProductMinishopItem
}
