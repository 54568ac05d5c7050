/*
 * Immersive dialog that offers one pack: the pack image from a URL, the product's price on the buy
 * button, and purchase results as toasts or alerts. onCreate inflates the layout, builds the
 * presenter through BuyPackFactory, wires the close and buy buttons and only then calls
 * onViewReady, so the presenter exists before any click or callback. The presenter drives this
 * class only through the BuyPackContract.View methods, and the dialog releases the presenter from
 * both closeView and onStop.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog;
import com.drabenex.preguntados.ui.dashboard.banners.packs.infrastructure.BuyPackFactory;
import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.BuyPackContract;
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder;
import com.drabenex.tools.widgetv2.CustomFontButton;

import kotlin.jvm.internal.Intrinsics;

public final class PacksDialog extends ImmersiveDialog implements BuyPackContract.View {

    /**
     * Set by createPresenter during onCreate. Until then it is null, which closeView and onCreate
     * turn into an uninitialized-property exception.
     */
    private BuyPackContract.Presenter presenter;
    private final String imageUrl;
    private final String productId;
    /**
     * Used by every image load. Both outcomes hide the loading spinner and return false, so Glide
     * still carries on with its normal handling of the result.
     */
    private final RequestListener<Drawable> imageRequestListener;

    public PacksDialog(Context context, String imageUrl, String productId) {
        super(context, com.drabenex.preguntados.R.style.Theme_DrabenexToolsBaseDialog);

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        this.imageUrl = imageUrl;
        this.productId = productId;

        imageRequestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The spinner is hidden on failure too, so a failing image URL does not leave the
                // dialog spinning.
                Intrinsics.checkParameterIsNotNull(model, "model");
                Intrinsics.checkParameterIsNotNull(target, "target");

                ProgressBar loadingBuyProduct = (ProgressBar) PacksDialog.this.findViewById(R.id
                        .loading_buy_product);

                Intrinsics.checkExpressionValueIsNotNull(loadingBuyProduct, "loading_buy_product");
                loadingBuyProduct.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                Intrinsics.checkParameterIsNotNull(resource, "resource");
                Intrinsics.checkParameterIsNotNull(model, "model");
                Intrinsics.checkParameterIsNotNull(target, "target");
                Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");

                ProgressBar loadingBuyProduct = (ProgressBar) PacksDialog.this.findViewById(R.id
                        .loading_buy_product);
                Intrinsics.checkExpressionValueIsNotNull(loadingBuyProduct, "loading_buy_product");
                loadingBuyProduct.setVisibility(View.GONE);
                return false;
            }
        };
    }

    /**
     * Needs the layout from setContentView and, for the buy button, the presenter from
     * createPresenter. onCreate calls them in that order.
     */
    private final void setupButtons() {
        ((FrameLayout) this.findViewById(R.id.buy_product_close_button)).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The close button goes through closeView, which calls onViewDestroy on the
                // presenter before dismissing.
                PacksDialog.this.closeView();
            }
        });
        ((CustomFontButton) this.findViewById(R.id.buy_product_button)).setOnClickListener(new View.OnClickListener
                () {
            @Override
            public final void onClick(View it) {
                // Each tap asks the presenter to start its own purchase request.
                presenter.onBuyProductClicked();
            }
        });
    }

    /**
     * The dialog itself is passed as the view, and the product id given to the constructor selects
     * what the presenter prices and buys.
     */
    private final void createPresenter() {
        BuyPackFactory buyPackFactory = BuyPackFactory.INSTANCE;
        Context context = getContext();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.presenter = buyPackFactory.createBuyPackPresenter(context, this, this.productId);
    }

    /**
     * Builds a one-button alert whose positive button runs EmptyAction. This dialog stays open
     * underneath the alert.
     */
    private final void showAlert(String title, String message, String action) {
        Context context = getContext();
        Intrinsics.checkParameterIsNotNull(context, "context");
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.withTitle(title).withMessage(message).withPositiveButton(action, EmptyAction.INSTANCE).create().show();
    }

    @Override
    public void closeView() {
        BuyPackContract.Presenter presenter = this.presenter;
        // Guards against a call made before onCreate has created the presenter.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        // Disposing first stops price and purchase callbacks from reaching a dismissed dialog.
        // Dismissing then also leads to onStop, which calls onViewDestroy a second time.
        presenter.onViewDestroy();
        this.dismiss();
    }

    @Override
    public void loadImage() {
        // The spinner is shown before the request starts, and imageRequestListener hides it again
        // when Glide reports success or failure.
        ProgressBar loadingBuyProduct = this.findViewById(R.id.loading_buy_product);
        Intrinsics.checkExpressionValueIsNotNull(loadingBuyProduct, "loading_buy_product");
        loadingBuyProduct.setVisibility(View.VISIBLE);
        Glide.with(this.getContext())
                .load(this.imageUrl)
                .listener(imageRequestListener)
                .into((ImageView) this.findViewById(R.id.buy_product_image_bg));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated first because setupButtons and the view methods look up views in
        // it.
        this.setContentView(R.layout.fragment_buy_product);
        this.createPresenter();
        this.setupButtons();
        BuyPackContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        // Called last, once the buttons are wired, so the price and image requests start only on a
        // fully set-up dialog.
        presenter.onViewReady();
    }

    @Override
    protected void onStop() {
        // A dialog dismissed otherwise (back, or by its host) releases the presenter as well.
        presenter.onViewDestroy();
        super.onStop();
    }

    @Override
    public void showPrice(String price) {
        Intrinsics.checkParameterIsNotNull(price, "price");

        CustomFontButton buyProductButton = this.findViewById(R.id.buy_product_button);
        Intrinsics.checkExpressionValueIsNotNull(buyProductButton, "buy_product_button");
        // The price replaces the button's label, so the buy button itself shows what the pack
        // costs.
        buyProductButton.setText(price);
    }

    @Override
    public void showPurchaseErrorMessage() {
        // This short toast serves both a failed price lookup and purchase errors the presenter
        // cannot classify.
        Toast.makeText(this.getContext(), this.getContext().getString(R.string.error_purchase), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPurchaseVerificationErrorMessage() {
        Toast.makeText(this.getContext(), this.getContext().getString(R.string.purchase_verification_error), Toast
                .LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessfulPurchase() {
        // The title, message and button label come from string resources and appear as a
        // one-button alert over the dialog.
        String title = this.getContext().getString(R.string.purchase_success_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.purchase_success_title)");

        String message = this.getContext().getString(R.string.purchase_success);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.purchase_success)");

        String action = this.getContext().getString(R.string.ok);
        Intrinsics.checkExpressionValueIsNotNull(action, "context.getString(R.string.ok)");

        this.showAlert(title, message, action);
    }

    @Override
    public void showUnknownError() {
        // A long toast, unlike the short purchase toasts, and it takes the resource id directly.
        Toast.makeText(this.getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUnsupportedDialog() {
        // Shared by the unavailable and unsupported billing cases, and shown as an alert titled
        // with the shop string.
        String title = this.getContext().getString(R.string.shop);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.shop)");

        String message = this.getContext().getString(R.string.error_account_purchase);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.error_account_purchase)");

        String action = this.getContext().getString(R.string.accept);
        Intrinsics.checkExpressionValueIsNotNull(action, "context.getString(R.string.accept)");

        this.showAlert(title, message, action);
    }
}
