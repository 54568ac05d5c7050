package com.drabenex.gamescommon.shop.dto;

import java.io.Serializable;

/**
 * A product of the shop as the server lists it: the store's product id, its price, and what it
 * gives (coins, or a quantity of an app item such as lives, gems or credits).
 */
public class ProductDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** What a product is: coins, or an item of the app (see {@link AppItemType}). */
    public enum ItemType {
        COIN_ITEM, APP_ITEM
    }

    /** The app item that an APP_ITEM product gives. */
    public enum AppItemType {
        LIFE, LIVES_EXTENDER, LIVES_EXTENDER_SHOP, GEM, CREDIT, RIGHT_ANSWER, PACK,
        PROMO_COINS, PROMO_COINS_B, PROMO_GEMS, PROMO_GEMS_B, PIGGY_BANK, SUBSCRIPTION
    }

    private String product_id;
    private Float price;
    private float discount;
    private int coins;
    private int quantity;
    private ItemType type;
    private AppItemType app_item_type;
    private boolean featured;

    public String getProductId() {
        return product_id;
    }

    /**
     * The id to buy this product with on the given market, in the free or the pro build. The
     * server lists the products of the market that the request names, and no file shows an id
     * that changes with the build, so the listed id stands for both.
     */
    public String getProductId(String marketName, boolean isProVersion) {
        return product_id;
    }

    public Float getPrice() {
        return price;
    }

    public float getDiscount() {
        return discount;
    }

    public int getCoins() {
        return coins;
    }

    public int getQuantity() {
        return quantity;
    }

    public ItemType getType() {
        return type;
    }

    public AppItemType getAppItemType() {
        return app_item_type;
    }

    public boolean isFeatured() {
        return featured;
    }
}
