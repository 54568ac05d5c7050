/*
 * Parses one product-details JSON string into fields read through getters, and keeps the raw text
 * for toString. The single-argument constructor fixes the item type to "inapp" and delegates to
 * the two-argument one, where all parsing happens.
 */
package com.drabenex.gamescommon.helper;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private String mCurrencyCode;
    private String mDescription;
    private String mItemType;
    private String mJson;
    private String mPrice;
    /**
     * Price in millionths of the currency unit, as parsed; getPriceAmount converts it.
     */
    private long mPriceAmountMicros;
    private String mSku;
    private String mTitle;
    private String mType;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this("inapp", jsonSkuDetails);
    }

    public String getCurrencyCode() {
        return this.mCurrencyCode;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public String getPrice() {
        return this.mPrice;
    }

    public float getPriceAmount() {
        // Divides the micros by one million, so 1990000 micros gives 1.99.
        return ((float) this.mPriceAmountMicros) / 1000000.0f;
    }

    public String getSku() {
        return this.mSku;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getType() {
        return this.mType;
    }

    public String toString() {
        return "SkuDetails:" + this.mJson;
    }

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.mItemType = itemType;
        this.mJson = jsonSkuDetails;
        // Only malformed JSON throws JSONException here; the opt getters below return their
        // defaults for absent keys instead of throwing.
        JSONObject o = new JSONObject(this.mJson);
        this.mSku = o.optString("productId");
        this.mType = o.optString("type");
        this.mPrice = o.optString("price");
        this.mTitle = o.optString("title");
        this.mDescription = o.optString("description");
        this.mCurrencyCode = o.optString("price_currency_code");
        this.mPriceAmountMicros = o.optLong("price_amount_micros");
    }
}
