/*
 * Dialog fragment for a multi-product mini shop with one featured product. In onViewCreated it
 * reads the serialized view data from its arguments and builds the view model through the factory.
 * It then observes the view model's products, featured and viewState LiveData. Products become a
 * horizontal row of item buttons, the featured item fills FeaturedProductView, and view states
 * toggle the loading dialog, purchase dialogs and the title. Observers are tied to
 * viewLifecycleOwner, and onDestroyView hides loading before releasing the binding.
 */
package com.drabenex.preguntados.minishop.v7.presentation.multiproduct

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopMultiFeaturedV7Binding
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductMinishopViewData
import com.drabenex.preguntados.minishop.v7.presentation.multiproduct.status.ViewState
import com.drabenex.preguntados.minishop.v7.presentation.widget.items.MinishopItemButton
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.shop.showPurchaseSuccessDialog

internal class MultiProductFeaturedFragment : ImmersiveDialogFragment() {
    /**
     * Created once, on first access; if the fragment has no context at that moment, the value
     * stays null for the fragment's lifetime.
     */
    private val loadingView: Dialog? by lazy {
        context?.let(::createLoadingAlert)
    }
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var time: Long? = 0L
    private var _binding: FragmentMinishopMultiFeaturedV7Binding? = null
    /**
     * Assigned only in initViewModel, so it stays uninitialized when the fragment has no
     * arguments.
     */
    private lateinit var viewModel: MultiProductViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Qualified with the minishop module's R because the R imported in this file belongs to
        // the resources module.
        setStyle(STYLE_NORMAL, com.drabenex.preguntados.minishop.R.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentMinishopMultiFeaturedV7Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dismisses the loading dialog while the view still exists, so the dialog does not outlive
        // the screen.
        hideLoading()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreate because observeViewModel needs viewLifecycleOwner,
        // which exists only once the view has been created.
        readArguments()
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun readArguments() {
        // Without arguments, no view model is created and nothing is observed, so the screen stays
        // empty apart from the close button.
        arguments?.let { args ->
            val viewData = args.extractViewData()
            initViewModel(viewData)
        }
    }

    private fun initViewModel(viewData: MultiProductMinishopViewData) {
        viewModel = MultiProductViewModelFactory.create(this, viewData)
        observeViewModel()
    }

    private fun loadFeaturedImage(multiProductItem: MultiProductItem) {
        // Any non-null asset takes the dynamic path, even one with a null path; both branches end
        // by showing the purchase button.
        if(multiProductItem.asset!=null) {
            binding.featuredImageContainer.loadDynamic(multiProductItem)
        } else {
            binding.featuredImageContainer.loadStaticAsset()
        }
    }

    /**
     * The cast fails if the key is missing or holds another type.
     */
    private fun Bundle.extractViewData() = getSerializable(MinishopKey) as MultiProductMinishopViewData

    private fun bindFeatured(item: MultiProductItem) {
        setupFeaturedLabel(item.localizedPrice)
        loadFeaturedImage(item)
        // Each featured emission rebinds the label and image and replaces the click listener with
        // one for the new item.
        binding.featuredImageContainer.onFeaturedPurchaseButtonPressed {
            viewModel.onProductButtonPressed(item)
        }
    }

    private fun setupFeaturedLabel(featuredProductLabel: String) {
        binding.featuredImageContainer.setup(featuredProductLabel)
    }

    private fun addProductButtons(list: List<MultiProductItem>) {
        context?.let { ctx ->
            val ids = list.map { productPreview ->
                MinishopItemButton(ctx).apply {
                    initialize(productPreview, viewModel::onProductButtonPressed)

                    binding.productsContainer.addView(this)
                }.id
            }

            ConstraintSet().apply {
                clone(binding.productsContainer)
                // Chains all the buttons from the parent's left edge to its right edge with spread
                // spacing and no weights; for example, three buttons get equal gaps between them
                // and at both ends.
                createHorizontalChain(
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    ids.toIntArray(),
                    null,
                    ConstraintSet.CHAIN_SPREAD
                )
                applyTo(binding.productsContainer)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.let { viewModel ->
            viewModel.products.observe(viewLifecycleOwner) { productPreviews ->
                addProductButtons(productPreviews)
            }
            viewModel.featured.observe(viewLifecycleOwner) { featuredProduct ->
                bindFeatured(featuredProduct)
            }
            viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
                handleViewState(viewState)
            }
            // Called only after all three observers are attached.
            viewModel.onMinishopLoaded()
        }
    }

    private fun showLoading() {
        loadingView?.show()
    }

    private fun hideLoading() {
        loadingView?.dismiss()
    }

    private fun handleViewState(viewState: ViewState) {
        when (viewState) {
            ViewState.ShowLoading -> showLoading()
            ViewState.HideLoading -> hideLoading()
            ViewState.SuccessfulPurchase -> showPurchaseSuccess()
            ViewState.FailedPurchase -> showPurchaseError()
            ViewState.RightAnswer -> showRightAnswerTitle()
            ViewState.Credit -> showGetMoreCreditsTitle()
            // INVISIBLE keeps the title's layout space, so the views constrained to it do not
            // shift.
            ViewState.NoAds -> hideTitle()
        }
    }

    private fun showPurchaseError() {
        // Without a context, no error dialog is shown.
        context?.let { context ->
            val title = context.getString(R.string.purchase_error_title)
            val message = context.getString(R.string.frame_purchase_error)
            val positiveButton = context.getString(R.string.ok)
            AlertDialogBuilder(context)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(positiveButton)
                .create()
                .show()
        }
    }

    private fun showGetMoreCreditsTitle() {
        binding.title.visibility = View.VISIBLE
        binding.title.text = getText(R.string.get_more_credits)
    }

    private fun hideTitle() {
        binding.title.visibility = View.INVISIBLE
    }

    private fun showRightAnswerTitle() {
        binding.title.visibility = View.VISIBLE
        binding.title.text = context?.getText(R.string.get_more_right_answer)
    }

    private fun showPurchaseSuccess() {
        // When the success dialog's callback runs, the loading dialog is hidden and the fragment
        // is dismissed.
        showPurchaseSuccessDialog(context) {
            hideLoading()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The same key writes the view data in newInstance and reads it back in extractViewData.
         */
        private const val MinishopKey = "minishop"

        fun newInstance(minishop: MultiProductMinishopViewData) =
            MultiProductFeaturedFragment().apply {
                // Stored in the Bundle as a Serializable, which matches the getSerializable read
                // in extractViewData.
                arguments = bundleOf(
                    MinishopKey to minishop
                )
            }
    }
}
