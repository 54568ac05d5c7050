package com.drabenex.preguntados.shop.infrastructure.filter;

import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;

/**
 * Each check fetches lives again through its own action, so two checks in a row may see different
 * states.
 */
public class ProductListFilter {

    public static boolean alreadyIsUnlimited() {
        Lives lives = LivesInstanceProvider.provideGetLivesAction().execute().e();
        return lives.hasUnlimitedLives();
    }

    public static boolean alreadyBoughtLivesExtender() {
        Lives lives = LivesInstanceProvider.provideGetLivesAction().execute().e();
        return lives.hasLivesExtender();
    }
}
