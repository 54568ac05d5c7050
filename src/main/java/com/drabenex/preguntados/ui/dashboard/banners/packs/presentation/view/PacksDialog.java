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

import m.f0.d.m_2;

/**
 * Dialog showing a pack image and a buy button labelled with the product price. It builds its own
 * presenter in onCreate and forwards clicks and lifecycle to it.
 */
public final class PacksDialog extends ImmersiveDialog implements BuyPackContract.View {

    private BuyPackContract.Presenter presenter;
    private final String imageUrl;
    private final String productId;
    private final RequestListener<Drawable> imageRequestListener;

    public PacksDialog(Context context, String imageUrl, String productId) {
        super(context, com.drabenex.preguntados.R.style.Theme_DrabenexToolsBaseDialog);

        m_2.c(context, "context");
        m_2.c(imageUrl, "imageUrl");
        m_2.c(productId, "productId");
        this.imageUrl = imageUrl;
        this.productId = productId;

        // Both load outcomes hide the spinner that loadImage shows. Returning false lets Glide go
        // on with its default handling of the target.
        imageRequestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                m_2.c(model, "model");
                m_2.c(target, "target");

                ProgressBar loadingBuyProduct = (ProgressBar) PacksDialog.this.findViewById(R.id
                        .loading_buy_product);

                m_2.b(loadingBuyProduct, "loading_buy_product");
                loadingBuyProduct.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                m_2.c(resource, "resource");
                m_2.c(model, "model");
                m_2.c(target, "target");
                m_2.c(dataSource, "dataSource");

                ProgressBar loadingBuyProduct = (ProgressBar) PacksDialog.this.findViewById(R.id
                        .loading_buy_product);
                m_2.b(loadingBuyProduct, "loading_buy_product");
                loadingBuyProduct.setVisibility(View.GONE);
                return false;
            }
        };
    }

    private final void setupButtons() {
        ((FrameLayout) this.findViewById(R.id.buy_product_close_button)).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The close button only dismisses. Unlike closeView, it does not call
                // onViewDestroy on the presenter.
                PacksDialog.this.dismiss();
            }
        });
        ((CustomFontButton) this.findViewById(R.id.buy_product_button)).setOnClickListener(new View.OnClickListener
                () {
            @Override
            public final void onClick(View it) {
                // presenter is assigned in onCreate before setupButtons runs, so a click always
                // finds it set.
                presenter.onBuyProductClicked();
            }
        });
    }

    private final void createPresenter() {
        BuyPackFactory buyPackFactory = BuyPackFactory.INSTANCE;
        Context context = getContext();
        m_2.b(context, "context");
        this.presenter = buyPackFactory.createBuyPackPresenter(context, this, this.productId);
    }

    /**
     * Alerts have a single positive button whose action does nothing beyond letting the alert
     * close.
     */
    private final void showAlert(String title, String message, String action) {
        Context context = getContext();
        m_2.b(context, "context");
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.withTitle(title).withMessage(message).withPositiveButton(action, EmptyAction.INSTANCE).create().show();
    }

    @Override
    public void closeView() {
        // presenter is assigned only in onCreate. Calling this earlier reaches throw null, which
        // raises NullPointerException.
        BuyPackContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            m_2.n("presenter");
            throw null;
        }

        // The presenter disposes its subscriptions before the dialog is dismissed.
        presenter.onViewDestroy();
        this.dismiss();
    }

    @Override
    public void loadImage() {
        // The spinner becomes visible before the request starts, and the request listener hides it
        // on success or failure.
        ProgressBar loadingBuyProduct = (ProgressBar) this.findViewById(R.id.loading_buy_product);
        m_2.b(loadingBuyProduct, "loading_buy_product");
        loadingBuyProduct.setVisibility(View.VISIBLE);
        Glide.with(this.getContext())
                .load(this.imageUrl)
                .listener(imageRequestListener)
                .into((ImageView) this.findViewById(R.id.buy_product_image_bg));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before any view lookup, and the presenter must
        // exist before the buttons and onViewReady use it.
        this.setContentView(R.layout.fragment_buy_product);
        this.createPresenter();
        this.setupButtons();
        BuyPackContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            m_2.n("presenter");
            throw null;
        }

        presenter.onViewReady();
    }

    @Override
    public void showPrice(String price) {
        m_2.c(price, "price");

        CustomFontButton buyProductButton = (CustomFontButton) this.findViewById(R.id.buy_product_button);
        m_2.b(buyProductButton, "buy_product_button");
        // The price replaces whatever text the buy button had.
        buyProductButton.setText(price);
    }

    @Override
    public void showPurchaseErrorMessage() {
        Toast.makeText(this.getContext(), this.getContext().getString(R.string.error_purchase), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPurchaseVerificationErrorMessage() {
        Toast.makeText(this.getContext(), this.getContext().getString(R.string.purchase_verification_error), Toast
                .LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessfulPurchase() {
        String title = this.getContext().getString(R.string.purchase_success_title);
        m_2.b(title, "context.getString(R.string.purchase_success_title)");

        String message = this.getContext().getString(R.string.purchase_success);
        m_2.b(message, "context.getString(R.string.purchase_success)");

        String action = this.getContext().getString(R.string.ok);
        m_2.b(action, "context.getString(R.string.ok)");

        this.showAlert(title, message, action);
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(this.getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUnsupportedDialog() {
        String title = this.getContext().getString(R.string.shop);
        m_2.b(title, "context.getString(R.string.shop)");

        String message = this.getContext().getString(R.string.error_account_purchase);
        m_2.b(message, "context.getString(R.string.error_account_purchase)");

        String action = this.getContext().getString(R.string.accept);
        m_2.b(action, "context.getString(R.string.accept)");

        this.showAlert(title, message, action);
    }
}
