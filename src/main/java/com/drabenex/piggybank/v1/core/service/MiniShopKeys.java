/*
 * Constant string keys, grouped by prefix into error, full, partial and info sets, with one
 * INSTANCE behind a private constructor.
 */
package com.drabenex.piggybank.v1.core.service;

public final class MiniShopKeys {
    public static final String errorButtonLabel = "mini-shop-error-button-label";
    public static final String errorMessage = "mini-shop-error-message";
    public static final String errorTitle = "mini-shop-error-title";
    public static final String fullRewardTitle = "mini-shop-full-reward-title";
    public static final String fullSubTitle = "mini-shop-full-sub-title";
    public static final String fullTitle = "mini-shop-full-title";
    public static final String infoDescription = "info-description";
    public static final String infoSubTitle = "info-sub-title";
    public static final String infoTitle = "info-title";

    /**
     * Assigned in the static block below when the class is initialized; the string constants are
     * compile-time constants and can be used without it.
     */
    public static final MiniShopKeys INSTANCE;
    public static final String partialRewardTitle = "mini-shop-partial-reward-title";
    public static final String partialSubTitle = "mini-shop-partial-sub-title";
    public static final String partialTitle = "mini-shop-partial-title";

    static {
        MiniShopKeys instance = new MiniShopKeys();
        INSTANCE = instance;
    }

    private MiniShopKeys() {
    }
}
