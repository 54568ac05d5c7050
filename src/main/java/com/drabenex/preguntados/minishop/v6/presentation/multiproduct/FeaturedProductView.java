/*
 * Shows a featured product as a layout with an image, a progress bar, a purchase button and a
 * dynamic fallback view, all reached through the inflated binding. Callers either show a bundled
 * drawable with loadStaticAsset or fetch a remote asset with loadDynamic. loadDynamic hides the
 * purchase button and shows the progress bar until Glide reports back. On failure the fallback
 * view is filled from the featured item and replaces the image; on success the loaded image stays.
 * On either outcome the spinner is hidden, the button returns and the matching caller callback
 * runs.
 */
package com.drabenex.preguntados.minishop.v6.presentation.multiproduct;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.databinding.FeaturedProductViewV6Binding;
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetView;
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.v6.presentation.widget.dynamic.DynamicFeaturedProductView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FeaturedProductView extends ConstraintLayout {
    private final FeaturedProductViewV6Binding binding;

    public FeaturedProductView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public FeaturedProductView(Context context, AttributeSet attrs) {
        // Mask 4 replaces only defStyleAttr, with 0.
        this(context, attrs, 0, 4, null);
    }

    public FeaturedProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating with this as the parent attaches the layout's views directly to this view.
        FeaturedProductViewV6Binding inflate = FeaturedProductViewV6Binding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "FeaturedProductViewV6Bin\u2026ater.from(context), this)");
        this.binding = inflate;
    }

    // Default-argument bridge: each set bit of mask replaces the matching argument with its default.
    public FeaturedProductView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void hidePurchaseButton() {
        ViewGroup viewGroup = this.binding.multiproductFeaturedPurchaseButton;
        Intrinsics.checkExpressionValueIsNotNull(viewGroup, "binding.multiproductFeaturedPurchaseButton");
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the image loads.
        viewGroup.setVisibility(View.INVISIBLE);
    }

    private final RequestListener<Drawable> createImageLoadListener(final MultiProductItem featured, final Function1<? super GlideException, Unit> onFailed, final Function1<? super DataSource, Unit> onSucceed) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progressBar");
                progressBar.setVisibility(View.GONE);
                DynamicFeaturedProductView dynamicFeaturedProductView = binding.dynamicFallback;
                // The fallback is built from the same featured item that was given to loadDynamic.
                dynamicFeaturedProductView.initialize(featured);
                dynamicFeaturedProductView.setVisibility(View.VISIBLE);
                ImageView featuredImage = binding.featuredImage;
                Intrinsics.checkExpressionValueIsNotNull(featuredImage, "binding.featuredImage");
                featuredImage.setVisibility(View.GONE);
                showPurchaseButton();
                onFailed.invoke(e);
                // Returning true tells Glide the failure is handled, so the target does not
                // receive the error drawable and the fallback view is shown instead.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progressBar");
                progressBar.setVisibility(View.GONE);
                showPurchaseButton();
                onSucceed.invoke(dataSource);
                // Returning false lets Glide place the drawable into the featured image as usual.
                return false;
            }
        };
    }

    private final void showPurchaseButton() {
        ViewGroup viewGroup = this.binding.multiproductFeaturedPurchaseButton;
        Intrinsics.checkExpressionValueIsNotNull(viewGroup, "binding.multiproductFeaturedPurchaseButton");
        viewGroup.setVisibility(View.VISIBLE);
    }

    public final void loadDynamic(AssetView asset, MultiProductItem featured, Function1<? super GlideException, Unit> onFailed, Function1<? super DataSource, Unit> onSucceed) {
        Intrinsics.checkParameterIsNotNull(asset, "asset");
        Intrinsics.checkParameterIsNotNull(featured, "featured");
        Intrinsics.checkParameterIsNotNull(onFailed, "onFailed");
        Intrinsics.checkParameterIsNotNull(onSucceed, "onSucceed");
        // Shows the spinner and hides the button before the request starts; the listener undoes
        // both on either outcome.
        ProgressBar progressBar = this.binding.progressBar;
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progressBar");
        progressBar.setVisibility(View.VISIBLE);
        // The request that follows caches original data on disk and uses the asset version as the
        // cache signature, so a changed version bypasses the cached copy. It names the bundled
        // drawable as the error image, which the listener's true return keeps from being applied.
        hidePurchaseButton();
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(asset.getPath()).diskCacheStrategy(DiskCacheStrategy.DATA)).error(R.drawable.multi_product_featured_image)).signature(new ObjectKey(asset.getVersion()))).listener(createImageLoadListener(featured, onFailed, onSucceed)).into(this.binding.featuredImage);
    }

    public final void loadStaticAsset() {
        // Sets the bundled image directly without any request; the progress bar and the fallback
        // view are left as they are.
        this.binding.featuredImage.setImageResource(R.drawable.multi_product_featured_image);
        showPurchaseButton();
    }

    public final void onFeaturedPurchaseButtonPressed(Function0<Unit> actionOnClick) {
        Intrinsics.checkParameterIsNotNull(actionOnClick, "actionOnClick");
        // Replaces any listener set before, so only the last action given runs on a tap.
        this.binding.multiproductFeaturedPurchaseButton.setOnClickListener(new ActionClickListener(actionOnClick));
    }

    public final void setup(String featuredProductLabel) {
        Intrinsics.checkParameterIsNotNull(featuredProductLabel, "featuredProductLabel");
        this.binding.multiproductFeaturedPurchaseButton.setText(featuredProductLabel);
    }
}
