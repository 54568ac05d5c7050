/*
 * Base dialog fragment that reports billing results with toasts or an alert while it is resumed.
 * onCreate obtains the shop manager and the alert builder. onResume registers for billing
 * callbacks and asks whether billing is supported, and onPause unregisters, so callbacks arrive
 * only between those two steps. Subclasses can override the callbacks and reuse shopManager and
 * showUnsupportedDialog.
 */
package com.drabenex.preguntados.ui.dialog;

import android.os.Bundle;
import android.widget.Toast;

import com.drabenex.gamescommon.IBillingListener;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.gamescommon.shop.ShopManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.ShopManagerInstanceProvider;
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder;

public class BaseShopDialogFragment extends PreguntadosBaseDialogFragment implements IBillingListener {

    private AlertDialogBuilder alertDialogBuilder;
    protected ShopManager shopManager;

    @Override
    public void onApiVerificationException(Exception ex) {
        Toast.makeText(getActivity(), getString(R.string.purchase_verification_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingUnsupported() {
        showUnsupportedDialog();
    }

    /*
     * Stop listening billing transactions
     */
    @Override
    public void onPause() {
        // Relies on onCreate having set shopManager; this undoes the registration made in
        // onResume.
        shopManager.unRegisterListener(this);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.shopManager = ShopManagerInstanceProvider.provide();
        alertDialogBuilder = new AlertDialogBuilder(getContext());
    }

    @Override
    public void onPurchaseError(ProductBillingResult result) {
        // Response 3 shows the unsupported dialog and response 6 a toast; any other code is
        // ignored.
        if (result.getResponse() == 3) {
            showUnsupportedDialog();
        } else if (result.getResponse() == 6) {
            Toast.makeText(getActivity(), getString(R.string.error_purchase), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPurchaseSucceeded(String order) {
        Toast.makeText(getActivity(), getString(R.string.purchase_success), Toast.LENGTH_SHORT).show();
        // The toast is built from the activity before dismissal, while the fragment is still
        // attached.
        dismiss();
    }

    /*
     * Begin to listen transactions in order to check if billing is supported by the phone.
     */
    @Override
    public void onResume() {
        shopManager.registerListener(this);
        // Registering before this check lets its result, including onBillingUnsupported, reach
        // this fragment.
        shopManager.checkBillingSupported();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    protected void showUnsupportedDialog() {
        alertDialogBuilder
            .withTitle(getString(R.string.shop))
            .withMessage(getString(R.string.error_account_purchase))
            .withPositiveButton(getString(R.string.accept))
            .create()
            .show();
    }
}
