/*
 * Shows one minishop offer as a full-screen dialog and forwards the user's actions to
 * DynamicProductPresenter. In onViewCreated the fragment creates the presenter, reads the offer
 * from its arguments and passes it to presenter.onViewCreated. The presenter then calls back
 * showInfo, which fills in the price, discount, product items, countdown and design. Binding the
 * design reports a success or failure result to the presenter for tracking. Purchase clicks go to
 * the presenter, which calls back to enable or disable the button and to show the success or error
 * dialog.
 */
package com.drabenex.preguntados.minishop.v6.presentation.singleproduct

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.FragmentMinishopDynamicProductBinding
import com.drabenex.preguntados.minishop.v6.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v6.presentation.PresentationFactory
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetInfoView
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetView
import com.drabenex.preguntados.minishop.v6.presentation.model.DesignItemView
import com.drabenex.preguntados.minishop.v6.presentation.model.DiscountViewConfiguration
import com.drabenex.preguntados.minishop.v6.presentation.model.GradientView
import com.drabenex.preguntados.minishop.v6.presentation.model.PlacementView
import com.drabenex.preguntados.minishop.v6.presentation.model.SingleProductMinishopItem
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

class DynamicProductFragment : ImmersiveDialogFragment(), MiniShopView {

    companion object {
        /**
         * getInstance and readItemArgument must use this same key, or the fragment falls back to
         * defaultItem.
         */
        private const val ViewInfo = "view_info"
        const val TAG = "minishop_fragment_tag"

        fun getInstance(item: SingleProductMinishopItem): DynamicProductFragment {
            return DynamicProductFragment().apply {
                val bundle = bundleOf(ViewInfo to item)
                arguments = bundle
            }
        }
    }

    /**
     * ViewBinder calls the generated bind method on requireView(), so this binding can only be
     * used while the fragment has a view.
     */
    private val binding: FragmentMinishopDynamicProductBinding by FragmentViewBindingProperty(
        ViewBinder(FragmentMinishopDynamicProductBinding::class.java)
    )

    /**
     * Assigned in onViewCreated; onDestroyView and both click listeners rely on it being set by
     * then.
     */
    private lateinit var presenter: DynamicProductPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set in onCreate, before the dialog is created from it.
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_minishop_dynamic_product, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the presenter's Rx subscriptions so that a purchase still running cannot call
        // back into a destroyed view.
        presenter.onViewDestroyed()
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter must exist before the click listeners are set and before
        // presenter.onViewCreated runs, because that call leads straight into showInfo and
        // bindDesign, which call back into the presenter.
        presenter = PresentationFactory.createPresenter(this)

        setClickListeners()

        presenter.onViewCreated(itemView = readItemArgument())
    }

    private fun readItemArgument(): SingleProductMinishopItem {
        val arguments = arguments
        // A null arguments bundle or a missing key yields defaultItem() instead of failing.
        return arguments?.getSerializable(ViewInfo) as SingleProductMinishopItem? ?: defaultItem()
    }

    override fun showInfo(item: SingleProductMinishopItem) {
        // bindDesign runs last. It is the only step that reports a load result to the presenter.
        bindPrice(item)
        bindDiscount(item)
        bindProducts(item)
        bindRemainingTime(item)
        bindDesign(item)
    }

    override fun enablePurchaseButton() {
        binding.purchaseButton.isEnabled = true
    }

    override fun disablePurchaseButton() {
        binding.purchaseButton.isEnabled = false
    }

    override fun showPurchaseSuccess() {
        context?.run {
            // With no attached context nothing is shown, and the presenter gets no other sign of
            // this.
            val title = getString(R.string.purchase_success_title)
            val message = getString(R.string.purchase_success)
            val positiveButton = getString(R.string.ok)

            AlertDialogBuilder(this)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(positiveButton) {
                    // The fragment closes only after the user acknowledges the success dialog. The
                    // error dialog has no handler, so the dialog stays open and a retry is
                    // possible.
                    dismiss()
                }
                .create()
                .show()
        }
    }

    override fun showPurchaseError() {
        context?.run {
            val title = getString(R.string.purchase_error_title)
            val message = getString(R.string.frame_purchase_error)
            val positiveButton = getString(R.string.ok)

            AlertDialogBuilder(this)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(positiveButton)
                .create()
                .show()
        }
    }

    /**
     * Fallback item with empty strings, zero values and a disabled discount configuration, so
     * bindDiscount takes its hidden branch.
     */
    private fun defaultItem() = SingleProductMinishopItem(
        "",
        emptyList(),
        DiscountViewConfiguration.disabled(),
        "",
        0f,
        0f,
        0L,
        "",
        "",
        null
    )

    private fun setClickListeners() {
        binding.closeButton.setOnClickListener {
            // Unlike dismiss(), this does not throw if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
        binding.purchaseButton.setOnClickListener {
            presenter.purchaseButtonPressed()
        }
    }

    private fun bindPrice(item: SingleProductMinishopItem) {
        // The button shows the discounted price. The original price appears only in the discount
        // group.
        binding.purchaseButton.text = item.discountedLocalizedPrice
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindDiscount(item: SingleProductMinishopItem) {
        val discount = item.discountConfiguration
        if (discount.show) {
            // The original price is converted with toString() and inserted into the
            // minishop_before string resource.
            binding.originalPriceText.text = context?.getString(R.string.minishop_before, discount.originalPrice.toString())
            binding.discountPercentageText.text = item.discountConfiguration.description
        } else {
            // INVISIBLE hides the group but keeps its space in the layout, so the views around it
            // do not move.
            binding.discountGroup.visibility = View.INVISIBLE
        }
    }

    private fun bindProducts(item: SingleProductMinishopItem) {
        binding.itemContainerView.setup(item.productItems)
    }

    private fun bindRemainingTime(item: SingleProductMinishopItem) {
        // When remainingTime is null the countdown keeps its visibility from the layout. toLong()
        // drops any fractional part.
        item.remainingTime?.toLong()?.let { remaining ->
            binding.minishopRemainingTime.run {
                setRemainingSeconds(remaining)
                visibility = View.VISIBLE
            }
        }
    }

    private fun bindDesign(item: SingleProductMinishopItem) {
        // A null design, or any asset with a null asset value, reports a failure and leaves the
        // gradient and images unset. On success, the result is reported right after the image
        // loads start, not after they finish.
        item.design?.let { design ->
            if (!design.hasAllAssets()) {
                showLoadFailure()
            } else {
                setGradientBackground(design.gradients)
                bindAssets(design.assets)
                onAssetsLoaded()
            }
        } ?: showLoadFailure()
    }

    private fun DesignItemView.hasAllAssets() =
        assets.isEmpty() || assets.all { it.asset != null }

    private fun setGradientBackground(gradients: List<GradientView>) {
        val paintDrawable = PaintDrawable().apply {
            this.shape = RectShape()
            // A shader factory is used so that the gradient is built when the drawable is resized,
            // once the container has a size.
            this.shaderFactory = createShaderFactory(buildGradientItems(gradients))
        }
        binding.containerBackground.background = paintDrawable
    }

    private fun showLoadFailure() {
        presenter.onMinishopLoaded(AssetResult.fail())
    }

    // Each item carries the sum of its own weight and the weights of the gradients before it.
    private fun buildGradientItems(gradients: List<GradientView>): List<GradientItem> {
        val result = mutableListOf<GradientItem>()
        gradients.forEach { gradient ->
            result.lastOrNull()?.also {
                addGradientItem(result, gradient, it)
            } ?: run {
                result.add(GradientItem(gradient.weight, gradient.color))
            }
        }
        return result
    }

    private fun addGradientItem(
        result: MutableList<GradientItem>,
        gradient: GradientView,
        it: GradientItem
    ) = result.add(GradientItem(it.accumulatedWeight + gradient.weight, gradient.color))

    private fun createShaderFactory(gradients: List<GradientItem>): ShapeDrawable.ShaderFactory {
        return object : ShapeDrawable.ShaderFactory() {
            /**
             * The width and height passed in are not used. createGradient reads the container
             * view's current size instead.
             */
            override fun resize(width: Int, height: Int): Shader =
                createGradient(gradients)
        }
    }

    /**
     * Vertical gradient along x = container width, from top to bottom. Colors are hex strings
     * without '#', so "FF0000" becomes "#FF0000"; Color.parseColor throws IllegalArgumentException
     * on anything it cannot parse. The accumulated weights are the color stop positions, and
     * REPEAT tiles the gradient outside them.
     */
    private fun createGradient(gradients: List<GradientItem>): LinearGradient =
        LinearGradient(
            binding.containerBackground.width.toFloat(), 0f,
            binding.containerBackground.width.toFloat(), binding.containerBackground.height.toFloat(),
            gradients.map { Color.parseColor("#${it.color}") }.toIntArray(),
            gradients.map { it.accumulatedWeight }.toFloatArray(),
            Shader.TileMode.REPEAT
        )

    private fun bindAssets(assets: List<AssetInfoView>) {
        // Only the first asset for each placement is used. Assets with other placements, or
        // duplicate ones, are ignored.
        assets.firstOrNull { it.placement == PlacementView.HEADER }?.also {
            binding.offerHeader.loadOptionalAsset(it.asset, R.drawable.header_minishop_lto)
        }

        assets.firstOrNull { it.placement == PlacementView.BACKGROUND }?.also {
            binding.offerBackground.loadOptionalAsset(it.asset, R.drawable.background_clouds)
        }
    }

    private fun ImageView.loadOptionalAsset(asset: AssetView?, @DrawableRes placeholder: Int) {
        // A null asset skips loading, so the ImageView keeps whatever the layout set. The
        // placeholder is shown only when a Glide load fails.
        asset?.also { binding.loadAsset(this, it, placeholder) }
    }

    private fun FragmentMinishopDynamicProductBinding.loadAsset(
        imageView: ImageView,
        asset: AssetView,
        @DrawableRes placeholder: Int
    ) {
        Glide.with(requireContext())
            .load(asset)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .error(placeholder)
            .into(imageView)
    }

    private fun onAssetsLoaded() {
        presenter.onMinishopLoaded(AssetResult.success())
    }

    /**
     * accumulatedWeight is the running sum built by buildGradientItems, and color is a hex string
     * without '#'.
     */
    data class GradientItem(val accumulatedWeight: Float, val color: String)
}
