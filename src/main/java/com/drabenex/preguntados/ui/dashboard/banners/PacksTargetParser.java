package com.drabenex.preguntados.ui.dashboard.banners;

import com.drabenex.preguntados.ui.dashboard.banners.packs.UrlParser;

import h.c.a.i_2;

public class PacksTargetParser {

    private static final String SHOP_PACKS = "shop_packs";
    private static final String IMAGE_KEY = "image";
    private static final String PRODUCT_ID_KEY = "productId";

    private final UrlParser urlParser;

    public PacksTargetParser(UrlParser urlParser) {
        this.urlParser = urlParser;
    }

    private i_2<String> getAuthorityFrom(String target) {
        return urlParser.getAuthority(target);
    }

    public i_2<String> getImageFrom(String target) {
        return urlParser.getParam(target, IMAGE_KEY);
    }

    public i_2<String> getProductIdFrom(String target) {
        return urlParser.getParam(target, PRODUCT_ID_KEY);
    }

    private boolean isShopPacksTarget(String target) {
        return getAuthorityFrom(target).i() && getAuthorityFrom(target).f().equals(SHOP_PACKS);
    }

    /**
     * True only when the image check, the productId check and the "shop_packs" target check all
     * pass.
     */
    public boolean isValidPackAction(String target) {
        return getImageFrom(target).i() && getProductIdFrom(target).i() && isShopPacksTarget(target);
    }
}
