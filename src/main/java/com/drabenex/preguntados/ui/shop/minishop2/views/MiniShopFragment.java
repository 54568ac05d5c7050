/*
 * Abstract dialog shared by the coin, gem and lives mini shops, acting as the view side of a
 * presenter contract. In onViewCreated it creates the subclass's presenter, reads the subclass
 * configuration, binds the header views and their texts and then tells the presenter the view
 * exists; the presenter answers through showProducts and the message methods. Buy and close clicks
 * are forwarded to the presenter, and a successful purchase is handed to an optional purchase
 * listener that is cleared when the view is destroyed.
 */
package com.drabenex.preguntados.ui.shop.minishop2.views;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder;
import com.drabenex.preguntados.ui.dialog.DialogFragmentUtils;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.ui.shop.minishop.MiniShopItemView;
import com.drabenex.preguntados.ui.shop.minishop.MiniShopProductMapper;
import com.drabenex.preguntados.ui.shop.minishop2.domain.MiniShopContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.OnPurchaseListener;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopItemsFactory;
import com.drabenex.shop.ShopPopUpsKt;

import java.util.List;

public abstract class MiniShopFragment extends PreguntadosBaseDialogFragment implements MiniShopItemView.Callback, MiniShopContract.View {

    private TextView subtitleView;
    private ImageView imageView;
    private TextView textView;
    private TextView titleView;
    private LinearLayout productsContent;

    private MiniShopContract.Presenter presenter;

    private AlertDialogBuilder alertDialogBuilder;
    /**
     * Set through setOnPurchaseListener, where null becomes empty, and reset in onDestroyView so
     * the listener is not held past the view.
     */
    private Optional<OnPurchaseListener> onPurchaseListener = Optional.empty();

    /**
     * Filled from getConfiguration in onViewCreated before bindConfiguration reads it.
     */
    private MiniShopProductMapper miniShopConfiguration;

    private void bindViews(View view) {
        subtitleView = view.findViewById(R.id.minishop_subtitle);
        imageView = view.findViewById(R.id.minishop_image);
        textView = view.findViewById(R.id.minishop_text);
        titleView = view.findViewById(R.id.minishop_title);
        productsContent = view.findViewById(R.id.minishop_products_content);
        bindCloseButton(view);
    }

    /**
     * Requires bindViews to have run and miniShopConfiguration to be set.
     */
    private void bindConfiguration() {
        titleView.setText(miniShopConfiguration.getTitleResourceId());
        textView.setText(miniShopConfiguration.getTextResourceId());
        imageView.setImageResource(miniShopConfiguration.getImageResourceId());
        subtitleView.setText(miniShopConfiguration.getSubtitleResourceId());
    }

    public static void notifyPurchaseListener(Product product, OnPurchaseListener l) {
        l.onPurchaseSuccessful(product);
    }

    @Override
    public void close() {
        dismissAllowingStateLoss();
    }

    public abstract MiniShopProductMapper getConfiguration();

    /**
     * Lets the presenter check whether this fragment is still added to its activity before
     * updating it.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    public final void addProductView(MiniShopItemView product) {
        productsContent.addView(product, createItemLayoutParams());
    }

    public final void showProductViews(List<MiniShopItemView> productViews) {
        Stream.of(productViews).forEach(this::addProductView);
    }

    public final void bindCloseButton(View view) {
        view.findViewById(R.id.close_button).setOnClickListener(this::onCloseClicked);
    }

    /**
     * Width 0 with weight 1 splits the row's free width evenly, so three items each get a third,
     * with the same lateral margin on both sides of each.
     */
    public final LinearLayout.LayoutParams createItemLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(
                getResources().getDimensionPixelSize(R.dimen.minishop_item_margin_lateral), 0,
                getResources().getDimensionPixelSize(R.dimen.minishop_item_margin_lateral), 0);
        return layoutParams;
    }

    @Override
    public void onBuyButtonClicked(Product view) {
        presenter.onProductClicked(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because requireContext needs the fragment attached; showUnsupportedDialog
        // reuses it.
        alertDialogBuilder = new AlertDialogBuilder(requireContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the listener with the view so a destroyed view cannot report purchases.
        onPurchaseListener = Optional.empty();
    }

    @Override
    public void onPurchaseSuccess(Product product) {
        onPurchaseListener.ifPresent(l -> notifyPurchaseListener(product, l));
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter and configuration must exist before binding; notifying the presenter last
        // ensures its showProducts call finds the views bound.
        presenter = createPresenter();
        miniShopConfiguration = getConfiguration();
        bindViews(view);
        bindConfiguration();
        notifyPresenterViewCreated();
    }

    public abstract MiniShopContract.Presenter createPresenter();

    public final void onCloseClicked(View view) {
        presenter.onCloseViewClicked();
    }

    public final void notifyPresenterViewCreated() {
        presenter.onViewCreated();
    }

    public void setOnPurchaseListener(OnPurchaseListener listener) {
        onPurchaseListener = Optional.ofNullable(listener);
    }

    @Override
    public void showProducts(List<Product> products) {
        // Builds the item views from a fresh factory and appends them after any items already in
        // the container.
        MiniShopItemsFactory itemsFactory = new MiniShopItemsFactory(getContext(), getConfiguration(), this);
        List<MiniShopItemView> productViews = itemsFactory.createProducts(products);
        showProductViews(productViews);
    }

    @Override
    public void showPurchaseErrorMessage() {
        Toast.makeText(getActivity(), getString(R.string.error_purchase), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPurchaseVerificationErrorMessage() {
        Toast.makeText(getActivity(), getString(R.string.purchase_verification_error),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessfulPurchaseMessage() {
        // requireContext throws if the fragment is no longer attached when the presenter reports
        // success.
        ShopPopUpsKt.showPurchaseSuccessDialog(requireContext());
    }

    @Override
    public void showUnsupportedDialog() {
        // Uses the builder created in onCreate; the dialog offers only an accept button.
        alertDialogBuilder.withTitle(getString(R.string.shop))
                .withMessage(getString(R.string.error_account_purchase))
                .withPositiveButton(getString(R.string.accept))
                .create()
                .show();
    }
}
