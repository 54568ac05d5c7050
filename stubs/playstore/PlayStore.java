package playstore;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import gameserver.Economy;

/**
 * Stand-in for the Play Store's side of Play Billing (an outside billing service, not part of the tree and not
 * rebuilt): the billing service that the served Play Billing client binds (com.android.vending's
 * InAppBillingService, which the host's start installs on the device) and its purchase sheet. It holds the game
 * server's catalogue ({@link Economy#CATALOGUE}: ids and prices, as a store's console holds them; the catalogue's
 * subscription sold as a subscription, the rest as one-time products) less the ids that a test withdraws. The player
 * closes the purchase sheet without paying unless a test's own call pays; a paid purchase is owned until the app
 * consumes it (a one-time product) and stays owned once acknowledged (a subscription).
 */
public class PlayStore extends Binder {

    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    public static final String PACKAGE = "com.android.vending";
    public static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";

    /** The ids that the store no longer holds. */
    public final Set<String> withdrawn = ConcurrentHashMap.newKeySet();
    /** The paid purchases that the player owns, by purchase token: the purchase data. */
    private final Map<String, JSONObject> owned = new ConcurrentHashMap<>();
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
            String id = sheet.getStringExtra("sku");
            String token = "token." + System.nanoTime();
            JSONObject data = json("orderId", "GPA." + token, "packageName", application.getPackageName(), "productId",
                    id, "purchaseState", 0, "quantity", 1, "purchaseTime", System.currentTimeMillis(), "purchaseToken",
                    token, "acknowledged", false, "autoRenewing", type(id).equals("subs"));
            owned.put(token, data);
            result.putExtra("INAPP_PURCHASE_DATA", data.toString()).putExtra("INAPP_DATA_SIGNATURE", "");
        }
        return new Instrumentation.ActivityResult(paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    private Object[] held(String id) {
        for (Object[] entry : Economy.CATALOGUE) {
            if (entry[0].equals(id) && !withdrawn.contains(id)) return entry;
        }
        return null;
    }

    /** How the store sells a product: the catalogue's subscription as "subs", the others as "inapp". */
    private static String type(String id) {
        for (Object[] entry : Economy.CATALOGUE) {
            if (entry[0].equals(id) && entry[1].equals(Economy.SUBSCRIPTION)) return "subs";
        }
        return "inapp";
    }

    /**
     * The product details of a held product, in the form that both SkuDetails and ProductDetails read: a one-time
     * offer, or a subscription's base plan (its period in days, renewed each period).
     */
    private static String details(Object[] entry, String type) {
        float price = (Float) entry[3];
        String formatted = String.format(Locale.US, "$%.2f", price);
        long micros = Math.round(price * 1_000_000d);
        String title = entry[2] + " " + entry[1];
        JSONObject details = json("productId", entry[0], "type", type, "title", title, "name", title, "description",
                title, "price", formatted, "price_amount_micros", micros, "price_currency_code", "USD");
        if (type.equals("subs")) {
            JSONArray phases = new JSONArray().put(json("formattedPrice", formatted, "priceAmountMicros", micros,
                    "priceCurrencyCode", "USD", "billingPeriod", "P" + entry[2] + "D", "recurrenceMode", 1));
            return json(details, "subscriptionOfferDetails", new JSONArray().put(json("basePlanId", "base",
                    "offerIdToken", "offer." + entry[0], "pricingPhases", phases))).toString();
        }
        return json(details, "oneTimePurchaseOfferDetails", json("formattedPrice", formatted, "priceAmountMicros",
                micros, "priceCurrencyCode", "USD")).toString();
    }

    private static JSONObject json(Object... keysAndValues) {
        return json(new JSONObject(), keysAndValues);
    }

    private static JSONObject json(JSONObject json, Object... keysAndValues) {
        try {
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
                    if (entry != null && type(id).equals(type)) list.add(details(entry, type));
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
                        PendingIntent.getActivity(application, 0, sheet,
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            }
            case 9: { // getPurchasesExtraParams: the owned purchases of the type
                String type = data.readString();
                ArrayList<String> ids = new ArrayList<>();
                ArrayList<String> purchases = new ArrayList<>();
                for (JSONObject purchase : owned.values()) {
                    if (type(purchase.optString("productId")).equals(type)) {
                        ids.add(purchase.optString("productId"));
                        purchases.add(purchase.toString());
                    }
                }
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ids);
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST",
                        new ArrayList<>(Collections.nCopies(ids.size(), "")));
                break;
            }
            case 11: // getPurchaseHistory: none bought before
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                break;
            case 12: { // consumePurchaseExtraParams: a one-time product that the player owns is used up
                String token = data.readString();
                JSONObject purchase = owned.get(token);
                if (purchase == null || !type(purchase.optString("productId")).equals("inapp")) {
                    answer.putInt("RESPONSE_CODE", 8); // item not owned
                } else {
                    owned.remove(token);
                }
                break;
            }
            case 902: { // acknowledgePurchaseExtraParams
                JSONObject purchase = owned.get(data.readString());
                if (purchase == null) {
                    answer.putInt("RESPONSE_CODE", 8); // item not owned
                } else {
                    json(purchase, "acknowledged", true);
                }
                break;
            }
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
