/*
 * Turns an HTML in-app message custom event into a shop purchase. When the event URL carries a
 * productId query value, the product is looked up and bought, and the message is dismissed. The
 * purchase runs as an Rx chain: products.find supplies the product, RXUtils.applySchedulers sets
 * its threads, buyProduct.execute turns it into a Completable, and the subscriber shows a success
 * toast or handles the error. Dismissal is requested right after the chain is subscribed, without
 * waiting for the purchase outcome.
 */
package com.drabenex.preguntados.appboy.inappmessage;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.appboy.models.IInAppMessage;
import com.appboy.ui.inappmessage.listeners.IHtmlInAppMessageActionListener;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.appboy.AppboyTracker;
import com.drabenex.preguntados.deeplinking.DeepLinkParser;
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class InAppMessageShopTransaction implements IHtmlInAppMessageActionListener {

    private final Context context;
    private final AppboyTracker appboyTracker;
    private final Products products;
    private final BuyProduct buyProduct;
    private final ExceptionLogger exceptionLogger;
    private final DeepLinkParser deepLinkParser;

    public InAppMessageShopTransaction(Context context, AppboyTracker appboyTracker, Products products, BuyProduct buyProduct, ExceptionLogger exceptionLogger, DeepLinkParser deepLinkParser) {
        this.context = context;
        this.appboyTracker = appboyTracker;
        this.products = products;
        this.buyProduct = buyProduct;
        this.exceptionLogger = exceptionLogger;
        this.deepLinkParser = deepLinkParser;
    }

    @Override
    public void onCloseClicked(IInAppMessage inAppMessage, String s, Bundle bundle) {

    }

    @Override
    public boolean onCustomEventFired(IInAppMessage inAppMessage, String url, Bundle bundle) {

        Uri uri = Uri.parse(url);
        // Query values come from DeepLinkParser rather than Uri directly.
        Bundle params = deepLinkParser.parseParameters(uri);

        // Events without a productId do nothing and leave the message open.
        if (params.containsKey("productId")) {
            purchaseFromDeepLink(uri);
            appboyTracker.dismissInAppMessage();
        }
        return false;
    }

    @Override
    public boolean onNewsfeedClicked(IInAppMessage inAppMessage, String s, Bundle bundle) {
        return false;
    }

    @Override
    public boolean onOtherUrlAction(IInAppMessage inAppMessage, String s, Bundle bundle) {
        return false;
    }

    private void purchaseFromDeepLink(Uri uri) {
        purchaseProduct(uri);
    }

    private void purchaseProduct(Uri uri) {
        // The URI is parsed again here; productId is present because onCustomEventFired checked it
        // before calling.
        Bundle params = deepLinkParser.parseParameters(uri);
        String productId = params.getString("productId");
        purchase(productId);
    }

    private void purchase(String productId) {
        // find's result is flat-mapped into BuyProduct's Completable, so success fires only after
        // the buy step completes.
        products.find(productId)
                .compose(RXUtils.applySchedulers())
                .flatMapCompletable(buyProduct::execute)
                .subscribe(this::showPurchaseSuccess, this::showPurchaseError);
    }

    private void showPurchaseSuccess() {
        Toast.makeText(context, context.getString(R.string.purchase_success), Toast.LENGTH_LONG).show();
    }

    /**
     * A user cancellation ends with no log and no toast; every other error is logged and reported
     * with a toast.
     */
    private void showPurchaseError(Throwable throwable) {
        if (!(throwable instanceof UserCanceledPurchaseException)) {
            exceptionLogger.log(throwable);
            Toast.makeText(context, context.getString(R.string.error_purchase), Toast.LENGTH_LONG).show();
        }
    }
}
