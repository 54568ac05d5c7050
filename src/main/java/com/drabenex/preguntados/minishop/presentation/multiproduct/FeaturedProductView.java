/*
 * Compound view for the featured product in the multi-product minishop. It holds an image, a
 * progress bar, a purchase button and a dynamic fallback view. loadDynamic fetches a remote image
 * with Glide and hides the purchase button until the load ends. On failure it swaps in the
 * fallback built from the item, and either way it shows the button again. The outcome is reported
 * through the two callbacks. loadStaticAsset sets a bundled image instead, and setup and
 * onFeaturedPurchaseButtonPressed set the button text and click action.
 */
package com.drabenex.preguntados.minishop.presentation.multiproduct;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.drabenex.preguntados.minishop.databinding.FeaturedProductViewBinding;
import com.drabenex.preguntados.minishop.presentation.model.AssetView;
import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.presentation.widget.dynamic.DynamicFeaturedProductView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FeaturedProductView extends ConstraintLayout {

    private final FeaturedProductViewBinding binding;

    public FeaturedProductView(Context context) {
        // Mask 6 selects the defaults for both attrs (null) and defStyleAttr (0).
        this(context, null, 0, 6, null);
    }

    public FeaturedProductView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public FeaturedProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflates the layout with this view as parent, so the binding's views become children
        // here.
        FeaturedProductViewBinding inflate = FeaturedProductViewBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "FeaturedProductViewBindi\u2026ater.from(context), this)");
        this.binding = inflate;
    }

    public FeaturedProductView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void hidePurchaseButton() {
        ViewGroup viewGroup = this.binding.multiproductFeaturedPurchaseButton;
        Intrinsics.checkExpressionValueIsNotNull(viewGroup, "binding.multiproductFeaturedPurchaseButton");
        viewGroup.setVisibility(View.INVISIBLE);
    }

    /**
     * Listener that ends the loading state in both outcomes and forwards the Glide exception or
     * the data source to the caller.
     */
    private final RequestListener<Drawable> createImageLoadListener(MultiProductItem multiProductItem,
            Function1<? super GlideException, Unit> onFailed, Function1<? super DataSource, Unit> onSucceed) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progressBar");
                progressBar.setVisibility(View.GONE);
                DynamicFeaturedProductView dynamicFallback = binding.dynamicFallback;
                dynamicFallback.initialize(multiProductItem);
                dynamicFallback.setVisibility(View.VISIBLE);
                ImageView featuredImage = binding.featuredImage;
                Intrinsics.checkExpressionValueIsNotNull(featuredImage, "binding.featuredImage");
                featuredImage.setVisibility(View.GONE);
                showPurchaseButton();
                onFailed.invoke(exception);
                // Returning true tells Glide the failure is handled, so it does not update the
                // target itself.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                    boolean isFirstResource) {
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progressBar");
                progressBar.setVisibility(View.GONE);
                showPurchaseButton();
                onSucceed.invoke(dataSource);
                // Returning false lets Glide put the drawable into featuredImage as usual.
                return false;
            }
        };
    }

    private final void showPurchaseButton() {
        ViewGroup viewGroup = this.binding.multiproductFeaturedPurchaseButton;
        Intrinsics.checkExpressionValueIsNotNull(viewGroup, "binding.multiproductFeaturedPurchaseButton");
        viewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the spinner and hides the button until the listener reports an outcome. DATA caches
     * the downloaded source bytes. The version signature is part of the cache key, so a new asset
     * version is fetched again even when the path is unchanged.
     */
    public final void loadDynamic(AssetView assetView, MultiProductItem multiProductItem, Function1<? super GlideException, Unit> onFailed, Function1<? super DataSource, Unit> onSucceed) {
        Intrinsics.checkExpressionValueIsNotNull(assetView, "asset");
        Intrinsics.checkExpressionValueIsNotNull(multiProductItem, "featured");
        Intrinsics.checkParameterIsNotNull(onFailed, "onFailed");
        Intrinsics.checkParameterIsNotNull(onSucceed, "onSucceed");
        ProgressBar progressBar = this.binding.progressBar;
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progressBar");
        progressBar.setVisibility(View.VISIBLE);
        hidePurchaseButton();
        Glide.with(this).load(assetView.getPath()).diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(com.drabenex.preguntados.minishop.R.drawable.multi_product_featured_image)
                .signature(new ObjectKey(assetView.getVersion()))
                .listener(createImageLoadListener(multiProductItem, onFailed, onSucceed))
                .into(this.binding.featuredImage);
    }

    /**
     * Loads synchronously from resources, so no spinner or callbacks are involved and the button
     * is shown right away.
     */
    public final void loadStaticAsset() {
        this.binding.featuredImage.setImageResource(com.drabenex.preguntados.minishop.R.drawable.multi_product_featured_image);
        showPurchaseButton();
    }

    /**
     * Each call replaces the previous click listener, so only the latest action runs.
     */
    public final void onFeaturedPurchaseButtonPressed(Function0<Unit> actionOnClick) {
        Intrinsics.checkParameterIsNotNull(actionOnClick, "actionOnClick");

        this.binding.multiproductFeaturedPurchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                actionOnClick.invoke();
            }
        });
    }

    /**
     * Sets the purchase button's label text.
     */
    public final void setup(String featuredProductLabel) {
        Intrinsics.checkParameterIsNotNull(featuredProductLabel, "featuredProductLabel");
        TextView textView = this.binding.featuredPurchaseButtonText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.featuredPurchaseButtonText");
        textView.setText(featuredProductLabel);
    }
}
