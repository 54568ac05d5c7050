/*
 * Shows a full-screen multi-product offer dialog. It reads the offer from its arguments and hands
 * it to a view model, then redraws whenever that model publishes the product list, the featured
 * product or a loading or purchase state. The featured image is loaded with Glide, timed from the
 * moment loadAsset stamps `time`, and reported back to the view model as a success, cache, timeout
 * or fail result. If the image cannot load, a dynamic fallback view takes its place. Every
 * purchase button goes through viewModel.onProductButtonPressed, and the states that follow drive
 * the loading and alert dialogs.
 */
package com.drabenex.preguntados.minishop.v2.presentation.multiproduct

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.v2.presentation.model.AssetView
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductMinishopItem
import com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState
import com.drabenex.preguntados.minishop.v2.presentation.widget.dynamic.DynamicFeaturedProductView
import com.drabenex.preguntados.minishop.v2.presentation.widget.items.MinishopItemButton
import com.drabenex.preguntados.widgets.Button3D
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

import java.util.Calendar
import java.util.concurrent.TimeoutException

@Suppress("TooManyFunctions")
class MultiProductFeaturedFragment : ImmersiveDialogFragment() {

    private val closeButton by bind<View>(R.id.close_button)
    private val featuredView by bind<ImageView>(R.id.featured_image)
    private val dynamicFallbackView by bind<DynamicFeaturedProductView>(R.id.dynamic_fallback)
    private val progressBar by bind<ProgressBar>(R.id.progress_bar)
    private val productsContainer by bind<LinearLayout>(R.id.products_container)
    private val featuredPurchaseButton by bind<Button3D>(R.id.multiproduct_featured_purchase_button)
    private val featuredPurchaseButtonText by bind<TextView>(R.id.featured_purchase_button_text)
    /**
     * Lazy caches whatever the first access yields, so if context is null at that moment the
     * dialog stays null and showLoading and hideLoading do nothing.
     */
    private val loadingView: Dialog? by lazy { context?.let { it.createLoadingAlert() } }
    private val viewModel by lazy { MultiProductViewModelFactory.create(this) }
    /**
     * Start of the featured image request in milliseconds, set by loadAsset just before the
     * request and read by both image listener outcomes to compute the elapsed time.
     */
    private var time: Long? = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_minishop_multi_featured, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments no observers are bound and nothing loads, so only the close button
        // works.
        arguments?.let {
            // The cast throws if the bundle holds nothing, or something else, under MinishopKey.
            val minishopItem = it.getSerializable(MinishopKey) as MultiProductMinishopItem
            bindViewModel(minishopItem)
        }
        closeButton.setOnClickListener { dismiss() }
    }

    private fun bindViewModel(minishop: MultiProductMinishopItem) {
        // The observers are attached first and the view model is started last, so the screen
        // reacts to what that start publishes.
        onChange(viewModel.products, this::setupProducts)
        onChange(viewModel.featured, this::setupFeatured)
        onChange(viewModel.viewState, this::onViewStateChanged)
        viewModel.onViewCreated(minishop)
    }

    private fun setupFeatured(featured: MultiProductItem) {
        setPurchaseButtonText(featured.localizedPrice)
        loadAsset(featured)
        // The listener captures this featured item, and a later featured emission replaces it.
        featuredPurchaseButton.setOnClickListener { viewModel.onProductButtonPressed(featured) }
    }

    private fun onViewStateChanged(viewState: ViewState) {
        when (viewState) {
            ViewState.FailedPurchase.INSTANCE -> {
                showPurchaseError()
            }
            ViewState.ShowLoading.INSTANCE -> {
                showLoading()
            }
            ViewState.HideLoading.INSTANCE -> {
                hideLoading()
            }
            ViewState.SuccessfulPurchase.INSTANCE -> {
                showPurchaseSuccess()
            }
        }
    }

    /**
     * Each product becomes one MinishopItemButton, added to the container in list order. Nothing
     * is added while the fragment has no context.
     */
    private fun setupProducts(products: List<MultiProductItem>) {
        context?.let { context ->
            products.forEach { product ->
                MinishopItemButton(context).apply {
                    initialize(product, viewModel::onProductButtonPressed)
                }.also { button ->
                    productsContainer.addView(button)
                }
            }
        }
    }

    private fun setPurchaseButtonText(price: String) {
        featuredPurchaseButtonText.text = price
    }

    /**
     * With no asset, the placeholder is shown at once: the progress bar is never shown and no load
     * result is reported.
     */
    private fun loadAsset(item: MultiProductItem) {
        item.asset?.let {
            progressBar.visibility = View.VISIBLE
            time = currentTimeMillis()
            loadImage(it, item)
        } ?: showPlaceholderImage()
    }

    private fun loadImage(asset: AssetView, featured: MultiProductItem) {
        // DATA caches the downloaded source bytes. The version signature is part of the cache key,
        // so a new asset version is fetched again instead of reusing the old bytes.
        Glide.with(this).load(asset.path)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .error(R.drawable.multi_product_featured_image)
            .signature(ObjectKey(asset.version))
            .listener(createImageListener(featured))
            .into(featuredView)
    }

    /**
     * Wall-clock milliseconds, used on both ends of the elapsed-time measurement.
     */
    private fun currentTimeMillis() = Calendar.getInstance().time.time

    private fun createImageListener(featured: MultiProductItem) = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            showFallback(featured, e)
            // Returning true marks the failure as handled, so Glide does not apply the error
            // drawable to the target and the fallback view is shown instead.
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            progressBar.visibility = View.GONE
            // Example: the load starts at 1000 and is ready at 1350. From REMOTE this reports
            // success(350); from a disk or memory cache it reports cache().
            elapsedIfRemote(dataSource)?.let {
                viewModel.onMinishopLoaded(AssetResult.success(it))
            } ?: viewModel.onMinishopLoaded(AssetResult.cache())
            // Returning false lets Glide set the drawable on featuredView itself.
            return false
        }

        private fun elapsedIfRemote(dataSource: DataSource?): Long? =
            time?.let {
                val timeSpent = currentTimeMillis() - it
                // Gives null for any non-remote source, which the caller turns into a cache
                // result.
                timeSpent.takeIf { dataSource == DataSource.REMOTE }
            }
    }

    private fun showPlaceholderImage() {
        featuredView.setImageResource(R.drawable.multi_product_featured_image)
    }

    private fun showFallback(item: MultiProductItem, e: GlideException?) {
        progressBar.visibility = View.GONE
        // Unlike the success path, the elapsed time on failure is reported whatever the data
        // source.
        val elapsedTime = time?.let { currentTimeMillis() - it }
        viewModel.onMinishopLoaded(e.toAssetResult(elapsedTime))
        dynamicFallbackView.initialize(item)
        dynamicFallbackView.visibility = View.VISIBLE
        featuredView.visibility = View.GONE
    }

    /**
     * Only the exception's direct causes are checked. Any TimeoutException among them makes it a
     * timeout; otherwise, including when the exception is null, it is a fail.
     */
    private fun GlideException?.toAssetResult(responseTime: Long?) =
        if (this?.causes?.firstOrNull { it is TimeoutException } != null) AssetResult.timeout(responseTime)
        else AssetResult.fail(responseTime)

    private fun showPurchaseSuccess() {
        context?.let { context ->
            val errorTitle = context.getString(R.string.purchase_success_title)
            val errorText = context.getString(R.string.purchase_success)
            val errorButtonText = context.getString(R.string.ok)

            AlertDialogBuilder(context)
                .withTitle(errorTitle)
                .withMessage(errorText)
                .withPositiveButton(errorButtonText) {
                    // Confirming a successful purchase closes the loading dialog and then this
                    // fragment.
                    hideLoading()
                    dismiss()
                }
                .create()
                .show()
        }
    }

    private fun showPurchaseError() {
        context?.let { context ->
            val errorTitle = context.getString(R.string.purchase_error_title)
            val errorText = context.getString(R.string.frame_purchase_error)
            val errorButtonText = context.getString(R.string.ok)

            // The error alert has no action of its own, so this fragment stays open for another
            // try.
            AlertDialogBuilder(context)
                .withTitle(errorTitle)
                .withMessage(errorText)
                .withPositiveButton(errorButtonText)
                .create()
                .show()
        }
    }

    private fun hideLoading() {
        loadingView?.dismiss()
    }

    private fun showLoading() {
        loadingView?.show()
    }

    companion object {
        /**
         * Key shared by newInstance when writing the arguments and by onViewCreated when reading
         * them.
         */
        private const val MinishopKey = "minishop"

        /**
         * Putting the item in the arguments bundle means it is read back in onViewCreated after
         * the view is built.
         */
        fun newInstance(minishop: MultiProductMinishopItem): MultiProductFeaturedFragment {
            return MultiProductFeaturedFragment().apply {
                arguments = bundleOf(MinishopKey to minishop)
            }
        }
    }
}
