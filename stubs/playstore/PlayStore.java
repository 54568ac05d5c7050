package playstore;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import gameserver.Economy;

/**
 * Stand-in for the Play Store's side of Play Billing (an outside billing service, not part of the tree and not
 * rebuilt): the billing service that the served Play Billing client binds (com.android.vending's
 * InAppBillingService, which the host's start installs on the device) and its purchase sheet. It holds the game
 * server's catalogue ({@link Economy#CATALOGUE}: ids and prices, as a store's console holds them) less the ids that a
 * test withdraws; it owns no purchases, and the player closes the purchase sheet without paying unless a test's own
 * call pays.
 */
public class PlayStore extends Binder {

    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    public static final String PACKAGE = "com.android.vending";
    public static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";

    /** The ids that the store no longer holds. */
    public final Set<String> withdrawn = ConcurrentHashMap.newKeySet();
    private final Application application;
    private volatile boolean payNext;

    protected PlayStore(Application application) {
        this.application = application;
    }

    /** The test's own call: the player pays for the next purchase. */
    public void payNextPurchase() {
        payNext = true;
    }

    /**
     * The player's answer on the purchase sheet (the intent of a buy intent): closed unpaid (user canceled), or paid
     * where the test said so.
     */
    public Instrumentation.ActivityResult answer(Intent sheet) {
        boolean paid = payNext;
        payNext = false;
        Intent result = new Intent().putExtra("RESPONSE_CODE", paid ? 0 : 1);
        if (paid) {
            String data = json("orderId", "GPA.0", "packageName", application.getPackageName(), "productId",
                    sheet.getStringExtra("sku"), "purchaseState", 0, "quantity", 1, "purchaseTime",
                    System.currentTimeMillis(), "purchaseToken", "token." + System.nanoTime()).toString();
            result.putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", "");
        }
        return new Instrumentation.ActivityResult(paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    private Object[] held(String id) {
        for (Object[] entry : Economy.CATALOGUE) {
            if (entry[0].equals(id) && !withdrawn.contains(id)) return entry;
        }
        return null;
    }

    /** The product details of a held product, in the form that both SkuDetails and ProductDetails read. */
    private static String details(Object[] entry, String type) {
        float price = (Float) entry[3];
        String formatted = String.format(Locale.US, "$%.2f", price);
        long micros = Math.round(price * 1_000_000d);
        String title = entry[2] + " " + entry[1];
        return json("productId", entry[0], "type", type, "title", title, "name", title, "description", title,
                "price", formatted, "price_amount_micros", micros, "price_currency_code", "USD",
                "oneTimePurchaseOfferDetails", json("formattedPrice", formatted, "priceAmountMicros", micros,
                        "priceCurrencyCode", "USD")).toString();
    }

    private static JSONObject json(Object... keysAndValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        data.readInt(); // the API version
        data.readString(); // the caller's package
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        switch (code) {
            case 1: // isBillingSupported
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            case 901: { // getSkuDetailsExtraParams
                String type = data.readString();
                ArrayList<String> list = new ArrayList<>();
                for (String id : bundle(data).getStringArrayList("ITEM_ID_LIST")) {
                    Object[] entry = held(id);
                    if (entry != null) list.add(details(entry, type));
                }
                answer.putStringArrayList("DETAILS_LIST", list);
                break;
            }
            case 8: { // getBuyIntentExtraParams
                String id = data.readString();
                if (held(id) == null) {
                    answer.putInt("RESPONSE_CODE", 4); // item unavailable
                    break;
                }
                Intent sheet = new Intent(PACKAGE + ".billing.PURCHASE").setPackage(PACKAGE).putExtra("sku", id);
                answer.putParcelable("BUY_INTENT",
                        PendingIntent.getActivity(application, 0, sheet, PendingIntent.FLAG_IMMUTABLE));
                break;
            }
            case 9: // getPurchasesExtraParams
            case 11: // getPurchaseHistory: none owned, none bought before
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                break;
            default:
                System.out.println("PlayStore: unanswered call " + code);
                return false;
        }
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }

    private static Bundle bundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
    }
}
