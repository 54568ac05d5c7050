/*
 * Abstract shop dialog that loads the product list, hands it to the subclass to show, and reports
 * billing outcomes with alert dialogs before calling subclass hooks. onCreate runs the base setup
 * first, so shopManager exists before the data source, utils and alert builder are taken.
 * onViewCreated then starts loading. The billing handlers are final, so subclasses react only
 * through handlePurchase, onPurchaseFailed and onVerificationFailed.
 */
package com.drabenex.preguntados.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenex.gamescommon.datasource.ShopDataSouce;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder;
import com.drabenex.tools.utils.AppUtils;

import kotlin.Unit;

import java.io.IOException;

public abstract class  PreguntadosShopDialog extends BaseShopDialogFragment {

    protected ShopDataSouce shopDataSource;
    protected AppUtils appUtils;

    private AlertDialogBuilder dialogBuilder;

    @Override
    public final void onApiVerificationException(Exception ex) {
        dialogBuilder
                .withTitle(getString(R.string.purchase_verification_error_title))
                .withMessage(getString(R.string.purchase_verification_error))
                .withPositiveButton(getString(R.string.ok))
                .create()
                .show();
        // Runs after the alert, for every verification error.
        onVerificationFailed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.shopDataSource = ShopDataSouce.getInstance();
        this.appUtils = AppUtils.getInstance();
        this.dialogBuilder = new AlertDialogBuilder(requireContext());
    }

    @Override
    public final void onPurchaseError(ProductBillingResult result) {
        if (result.getResponse() == 3) {
            showUnsupportedDialog();
        } else if (result.getResponse() == 6) {
            // For response 6, the OK button also closes this dialog through dismissIfAdded.
            dialogBuilder
                .withTitle(getString(R.string.purchase_error_title))
                .withMessage(getString(R.string.purchase_error))
                .withPositiveButton(getString(R.string.ok), this::dismissIfAdded)
                .create()
                .show();
        }
        // Runs for every error response, including codes that showed no dialog.
        onPurchaseFailed();
    }

    @Override
    public final void onPurchaseSucceeded(String order) {
        // Dismisses this dialog first and shows the success alert from the builder made in
        // onCreate. handlePurchase runs last with the order.
        dismiss();
        dialogBuilder
                .withTitle(getString(R.string.purchase_success_title))
                .withMessage(getString(R.string.purchase_success))
                .withPositiveButton(getString(R.string.ok))
                .create()
                .show();
        handlePurchase(order);
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadProducts();
    }

    final ProductListDTO fetchAndRegisterProducts() throws IOException {
        // Goes through the overridable fetchProductList, then registers the result with
        // shopManager, whose registered products loadProducts checks before loading.
        ProductListDTO dto = fetchProductList();
        shopManager.registerProducts(dto);
        return dto;
    }

    private void showLoading() {
        new ProductsLoadingTask(this, getString(R.string.loading)).execute(this);
    }

    protected ProductListDTO fetchProductList () throws IOException {
        return shopDataSource.getProductList();
    }

    protected void loadProducts() {
        // If products are already registered, billing support is checked again and they are shown
        // at once; otherwise a loading task is started.
        if (shopManager.getRegisteredProducts() != null) {
            shopManager.checkBillingSupported();
            showProducts(getActivity(), shopManager.getRegisteredProducts());
        } else
            showLoading();
    }

    /**
     * Returns Unit so it can serve as the button callback. The isAdded check skips dismiss once
     * the fragment is detached.
     */
    private Unit dismissIfAdded() {
        if (isAdded()) {
            dismiss();
        }
        return Unit.INSTANCE;
    }

    protected abstract void showProducts(Context context, ProductListDTO productCategories);

    protected abstract void handlePurchase(String order);

    protected abstract void onVerificationFailed();

    protected abstract void onPurchaseFailed();
}
