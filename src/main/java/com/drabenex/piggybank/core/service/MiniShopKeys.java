/*
 * Localization keys for the mini-shop and info screens, grouped into full, partial, error and info
 * sets. Every constant is static, so the INSTANCE singleton holds no state, and the private
 * constructor prevents any other instance.
 */
package com.drabenex.piggybank.core.service;

public final class MiniShopKeys {
    public static final MiniShopKeys INSTANCE = new MiniShopKeys();

    /**
     * The full and partial groups mirror each other: each has a title, a subtitle and a reward
     * title.
     */
    public static final String fullTitle = "mini-shop-full-title";
    public static final String fullSubTitle = "mini-shop-full-sub-title";
    public static final String fullRewardTitle = "mini-shop-full-reward-title";
    public static final String partialTitle = "mini-shop-partial-title";
    public static final String partialSubTitle = "mini-shop-partial-sub-title";
    public static final String partialRewardTitle = "mini-shop-partial-reward-title";

    public static final String errorTitle = "mini-shop-error-title";
    public static final String errorMessage = "mini-shop-error-message";
    public static final String errorButtonLabel = "mini-shop-error-button-label";

    public static final String infoTitle = "info-title";
    public static final String infoSubTitle = "info-sub-title";
    public static final String infoDescription = "info-description";

    private MiniShopKeys() {
    }
}
