/*
 * Decides whether a banner target string names a pack purchase and pulls out its image and product
 * id, leaving all string splitting to UrlParser. isValidPackAction needs both parameters present
 * and the part before the query equal to shop_packs.
 */
package com.drabenex.preguntados.ui.dashboard.banners;

import com.drabenex.preguntados.ui.dashboard.banners.packs.UrlParser;

import com.annimon.stream.Optional;

public class PacksTargetParser {

    private static final String SHOP_PACKS = "shop_packs";
    private static final String IMAGE_KEY = "image";
    private static final String PRODUCT_ID_KEY = "productId";

    private final UrlParser urlParser;

    public PacksTargetParser(UrlParser urlParser) {
        this.urlParser = urlParser;
    }

    private Optional<String> getAuthorityFrom(String target) {
        return urlParser.getAuthority(target);
    }

    public Optional<String> getImageFrom(String target) {
        return urlParser.getParam(target, IMAGE_KEY);
    }

    public Optional<String> getProductIdFrom(String target) {
        return urlParser.getParam(target, PRODUCT_ID_KEY);
    }

    private boolean isShopPacksTarget(String target) {
        // The whole text before the first '?' is compared, so anything in front of shop_packs,
        // such as a scheme, makes the target fail.
        return getAuthorityFrom(target).isPresent() && getAuthorityFrom(target).get().equals(SHOP_PACKS);
    }

    public boolean isValidPackAction(String target) {
        return getImageFrom(target).isPresent() && getProductIdFrom(target).isPresent() && isShopPacksTarget(target);
    }
}
