/*
 * Hard-coded minishop offers tagged with the segment "FALLBACK": one for credits and one for right
 * answers. Each is a multi-product shop of three single-item packs, with no remaining time. They
 * are built once in the static initializer and the same objects are handed to every caller through
 * INSTANCE.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.repository;

import com.drabenex.preguntados.minishop.v2.core.domain.MinishopType;
import com.drabenex.preguntados.minishop.v2.core.domain.info.MinishopInfo;
import com.drabenex.preguntados.minishop.v2.core.domain.info.ProductInfo;
import com.drabenex.preguntados.minishop.v2.core.domain.info.ProductItemInfo;

import kotlin.collections.CollectionsKt;

public final class MiniShopFallbacks {

   public static final MiniShopFallbacks INSTANCE = new MiniShopFallbacks();
   private static final MinishopInfo credits;
   private static final MinishopInfo rightAnswer;

   static {
      // Each pack grants a single item of a fixed amount, with a discount of 0.0 and no asset.
      // Only the largest pack carries the RECOMMENDED tag; for example creditspack6 grants 18000
      // CREDIT.
      credits = new MinishopInfo(MinishopType.MULTI_PRODUCT, CollectionsKt.listOf(new ProductInfo[]{
            new ProductInfo("com.drabenex.preguntados.creditspack1", CollectionsKt.listOf(new ProductItemInfo(300, "CREDIT")), 0.0D, null, null),
            new ProductInfo("com.drabenex.preguntados.creditspack4", CollectionsKt.listOf(new ProductItemInfo(3200, "CREDIT")), 0.0D, null, null),
            new ProductInfo("com.drabenex.preguntados.creditspack6", CollectionsKt.listOf(new ProductItemInfo(18000, "CREDIT")), 0.0D, null, "RECOMMENDED")
      }), "FALLBACK", null);
      // Same layout for right answers: packs of 16, 32 and 180 RIGHT_ANSWER, with the 180 pack
      // recommended.
      rightAnswer = new MinishopInfo(MinishopType.MULTI_PRODUCT, CollectionsKt.listOf(new ProductInfo[]{
            new ProductInfo("com.drabenex.preguntados.rightanswerpack3", CollectionsKt.listOf(new ProductItemInfo(16, "RIGHT_ANSWER")), 0.0D, null, null),
            new ProductInfo("com.drabenex.preguntados.rightanswerpack4", CollectionsKt.listOf(new ProductItemInfo(32, "RIGHT_ANSWER")), 0.0D, null, null),
            new ProductInfo("com.drabenex.preguntados.rightanswerpack6", CollectionsKt.listOf(new ProductItemInfo(180, "RIGHT_ANSWER")), 0.0D, null, "RECOMMENDED")
      }), "FALLBACK", null);
   }

   /**
    * Private so INSTANCE is the only instance; getCredits and getRightAnswer return the same
    * shared objects on every call.
    */
   private MiniShopFallbacks() {
   }

   public final MinishopInfo getCredits() {
      return credits;
   }

   public final MinishopInfo getRightAnswer() {
      return rightAnswer;
   }
}
