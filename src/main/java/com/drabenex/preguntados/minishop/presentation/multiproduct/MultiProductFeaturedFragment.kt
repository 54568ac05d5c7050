/*
 * Shows a full-screen shop offer with a featured product, a row of product buttons and a title.
 * After the view is created, the fragment reads a serialized shop item from its arguments and
 * builds the view model from it. It then redraws whenever the view model's products, featured item
 * or view state change. The featured image load is timed from its start and reported back as
 * success, cache, timeout or failure. Product presses are forwarded to the view model, whose view
 * states then drive the loading alert and the result dialogs.
 */
package com.drabenex.preguntados.minishop.presentation.multiproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopMultiFeaturedBinding
import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.presentation.model.MultiProductMinishopItem
import com.drabenex.preguntados.minishop.presentation.multiproduct.status.ViewState
import com.drabenex.preguntados.minishop.presentation.widget.items.MinishopItemButton
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import java.util.Calendar
import java.util.concurrent.TimeoutException

class MultiProductFeaturedFragment : ImmersiveDialogFragment() {

    /**
     * Created on first access and then reused. If there is no context at that first access, the
     * null is kept for the life of the fragment.
     */
    private val loadingView by lazy { context?.createLoadingAlert() }

    private var _binding: FragmentMinishopMultiFeaturedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: MultiProductViewModel
    /**
     * Set to the start time of the latest dynamic image load and read by elapsedSinceStart.
     */
    private var time: Long? = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMinishopMultiFeaturedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dismisses the loading alert so it does not outlive the view. The binding is released
        // only after super has run.
        hideLoading()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run here rather than in onCreate, because observeViewModel binds observers to
        // viewLifecycleOwner, which exists only once the view is created.
        readArguments()

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The cast throws if the arguments hold no shop item under the key.
     */
    private fun readMinishopItem(it: Bundle) =
        it.getSerializable(MinishopKey) as MultiProductMinishopItem

    /**
     * Wall-clock milliseconds, used only as a subtraction base for load timing.
     */
    private fun currentTimeMillis(): Long {
        val calendar = Calendar.getInstance()
        return calendar.time.time
    }

    private fun hideLoading() {
        loadingView?.dismiss()
    }

    private fun showLoading() {
        loadingView?.show()
    }

    private fun readArguments() {
        arguments?.let {
            initViewModel(readMinishopItem(it))
        }
    }

    private fun initViewModel(minishopItem: MultiProductMinishopItem) {
        viewModel = MultiProductViewModelFactory.create(this, minishopItem)
        observeViewModel()
    }

    /**
     * Only the dynamic path records a start time and reports a result through the callbacks. When
     * there is no asset, the static image is shown and nothing is reported.
     */
    private fun loadFeaturedImage(item: MultiProductItem) {
        val asset = item.asset
        if (asset != null) {
            time = currentTimeMillis()
            binding.featuredImageContainer.loadDynamic(asset,
                item,
                { onLoadAssetFailed(it) },
                {
                    onLoadDynamicSucceed(it)
                })
        } else {
            binding.featuredImageContainer.loadStaticAsset()
        }
    }

    private fun observeViewModel() {
        viewModel.products.observe(viewLifecycleOwner) {
            showProducts(it)
        }
        viewModel.featured.observe(viewLifecycleOwner) {
            showFeatured(it)
        }
        viewModel.viewState.observe(viewLifecycleOwner) {
            handleViewState(it)
        }
    }

    private fun showPurchaseErrorDialog() {
        context?.let { ctx ->
            val title = ctx.getString(R.string.purchase_error_title)
            val message = ctx.getString(R.string.frame_purchase_error)
            val positiveText = ctx.getString(R.string.ok)

            AlertDialogBuilder(ctx)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(positiveText)
                .create()
                .show()
        }
    }

    private fun elapsedSinceStart(): Long? {
        return time?.let { initialTime ->
            currentTimeMillis() - initialTime
        }
    }

    /**
     * A null exception, or one with no TimeoutException among its causes, is reported as a failure
     * rather than a timeout.
     */
    private fun onLoadAssetFailed(
        it: GlideException?,
    ) {
        viewModel.onMinishopLoaded(it.toAssetResult(elapsedSinceStart()))
    }

    private fun onLoadDynamicSucceed(
        it: DataSource?,
    ) {
        // Timing is reported only for remote loads. For example, a start at 1000 and a remote
        // finish at 1350 gives success(350). Any other data source, or a null one, gives cache()
        // with no time.
        it.elapsedIfRemote()?.let { elapsedTime ->
            viewModel.onMinishopLoaded(
                AssetResult.success(elapsedTime)
            )
        } ?: run {
            viewModel.onMinishopLoaded(AssetResult.cache())
        }
    }

    private fun showPurchaseSuccessDialog() {
        context?.let { ctx ->
            val title = ctx.getString(R.string.purchase_success_title)
            val message = ctx.getString(R.string.purchase_success)
            val positiveText = ctx.getString(R.string.ok)

            AlertDialogBuilder(ctx)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(positiveText) {
                    // The success dialog's button hides the loading alert and closes the shop.
                    hideLoading()
                    dismissAllowingStateLoss()
                }
                .create()
                .show()
        }
    }

    /**
     * Each view state maps to exactly one UI action. Title changes affect only the header text,
     * while purchase results open a dialog.
     */
    private fun handleViewState(it: ViewState) {
        when (it) {
            ViewState.ShowLoading -> {
                showLoading()
            }
            ViewState.SuccessfulPurchase -> {
                showPurchaseSuccessDialog()
            }
            ViewState.HideLoading -> {
                hideLoading()
            }
            ViewState.FailedPurchase -> {
                showPurchaseErrorDialog()
            }
            ViewState.RightAnswer -> {
                showRightAnswerTitle()
            }
            ViewState.Credit -> {
                showCreditTitle()
            }
        }
    }

    private fun DataSource?.elapsedIfRemote(): Long? {
        val elapsed = elapsedSinceStart()
        // Yields null for any source other than REMOTE, which makes the caller fall through to the
        // cache branch.
        return elapsed.takeIf { this == DataSource.REMOTE }
    }

    private fun GlideException?.toAssetResult(elapsedTime: Long?): AssetResult {
        // Only the direct causes list is checked, so a TimeoutException nested deeper counts as a
        // plain failure.
        val isTimeout = this?.causes?.any { it is TimeoutException } == true
        return if (isTimeout) {
            AssetResult.timeout(elapsedTime)
        } else {
            AssetResult.fail(elapsedTime)
        }
    }

    private fun showCreditTitle() {
        binding.title.text = getText(R.string.get_more_credits)
    }

    private fun showRightAnswerTitle() {
        // Unlike showCreditTitle, this reads the text through the context, so a detached fragment
        // sets the title to null instead of throwing.
        binding.title.text = context?.getText(R.string.get_more_right_answer)
    }

    private fun setupPrice(price: String?) {
        binding.featuredImageContainer.setup(price)
    }

    private fun showFeatured(item: MultiProductItem) {
        setupPrice(item.localizedPrice)
        loadFeaturedImage(item)

        // Replaces the featured button's action with one bound to the current featured item.
        binding.featuredImageContainer.onFeaturedPurchaseButtonPressed {
            viewModel.onProductButtonPressed(item)
        }
    }

    /**
     * Adds one button per product to the container without removing existing children, then chains
     * all the new buttons horizontally.
     */
    private fun showProducts(list: List<MultiProductItem>) {
        context?.let { ctx ->
            val ids = list.map {
                val minishopItem = MinishopItemButton(ctx).apply {
                    initialize(it, viewModel::onProductButtonPressed)
                }

                binding.productsContainer.addView(minishopItem)
                minishopItem.id
            }

            // The set is cloned after the buttons are added, so it already contains their ids.
            val set = ConstraintSet()
            set.clone(binding.productsContainer)
            // The chain runs from the parent's left edge to its right edge. CHAIN_SPREAD_INSIDE
            // pins the first and last buttons to the edges and spreads the rest evenly between
            // them.
            set.createHorizontalChain(
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                ids.toIntArray(),
                null,
                ConstraintSet.CHAIN_SPREAD_INSIDE
            )
            set.applyTo(binding.productsContainer)
        }
    }

    companion object {
        private const val MinishopKey = "minishop"

        /**
         * Stores the item under the same key that readMinishopItem reads, so it survives fragment
         * recreation.
         */
        fun newInstance(minishop: MultiProductMinishopItem): MultiProductFeaturedFragment {
            val fragment = MultiProductFeaturedFragment()
            fragment.arguments = bundleOf(MinishopKey to minishop)
            return fragment
        }
    }
}
