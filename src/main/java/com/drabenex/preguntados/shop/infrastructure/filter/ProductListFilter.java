package com.drabenex.preguntados.shop.infrastructure.filter;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;

/**
 * Each check fetches lives again through its own action, so two checks in a row may see different
 * states.
 */
public class ProductListFilter {

    public static boolean alreadyIsUnlimited() {
        Lives lives = LivesInstanceProvider.provideGetLivesAction().execute().blockingGet();
        return lives.hasUnlimitedLives();
    }

    public static boolean alreadyBoughtLivesExtender() {
        Lives lives = LivesInstanceProvider.provideGetLivesAction().execute().blockingGet();
        return lives.hasLivesExtender();
    }

    /**
     * Lives and lives extenders are left out of the shop while the user's lives are unlimited;
     * every other product is kept.
     */
    public boolean isValid(ProductDTO product) {
        ProductDTO.AppItemType type = product.getAppItemType();
        boolean livesProduct = type == ProductDTO.AppItemType.LIFE || type == ProductDTO.AppItemType.LIVES_EXTENDER_SHOP;
        return !livesProduct || !alreadyIsUnlimited();
    }
}
