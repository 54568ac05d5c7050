/*
 * Shop dialog base that talks to a ShopManager through the IBillingListener callbacks. It
 * registers itself on resume, asks for a billing-support check, and unregisters on pause, so
 * billing callbacks reach it only between onResume and onPause. Failures surface as toasts or as
 * an accept dialog whose accept closes the shop, and a successful purchase also closes it.
 * shopManager must be set before onResume.
 */
package com.drabenex.gamescommon.shop;

import android.os.Bundle;
import android.widget.Toast;

import com.drabenex.gamescommon.IBillingListener;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

public class BaseShopDialogFragment extends BaseDialogFragment implements IBillingListener,  AcceptDialogFragment.IDialogOnAcceptListener {

    protected ShopManager shopManager;
    
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Registers before the check so the result of that check reaches this dialog.
        shopManager.registerListener(this);
        shopManager.checkBillingSupported();
        super.onResume();
    }
    
    @Override
    public void onPause() {
        shopManager.unRegisterListener(this);
        super.onPause();
    }
    
    @Override
    public void onApiVerificationException(Exception e) {
        Toast.makeText(getActivity(), getString(R.string.purchase_verification_error),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingUnsupported() {
        showUnsupportedDialog();
    }

    /**
     * Response codes other than 3 and 6 show nothing.
     */
    @Override
    public void onPurchaseError(ProductBillingResult result) {
        // 3: billing unavailable, 6: generic purchase error
        if (result.getResponse() == 3) {
            showUnsupportedDialog();
        }
        else if (result.getResponse() == 6) {
            Toast.makeText(getActivity(), getString(R.string.error_purchase),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPurchaseSucceeded(String productId) {
        Toast.makeText(getActivity(), getString(R.string.purchase_success),Toast.LENGTH_SHORT).show();
        dismiss();
    }
    
    protected void showUnsupportedDialog() {
        AcceptDialogFragment acceptDialogFragment = AcceptDialogFragment.newFragment(getString(R.string.shop),
                getString(R.string.error_account_purchase), getString(R.string.accept), buildDialogArguments());

        // Making this the target fragment routes the accept button to onAccept below, which
        // dismisses the whole shop dialog.
        acceptDialogFragment.setTargetFragment(this, 0);
        acceptDialogFragment.show(getChildFragmentManager(), "unsuported_dialog");
    }

    private Bundle buildDialogArguments() {
        Bundle dialogArgs = new Bundle();
        dialogArgs.putString("unsuported_dialog", "");
        return dialogArgs;
    }

    @Override
    public void onAccept(Bundle extraParams) {
        // Ignores extraParams; any accept closes the shop dialog.
        dismiss();
    }
}
