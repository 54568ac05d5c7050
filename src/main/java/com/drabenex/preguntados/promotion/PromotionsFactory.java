/*
 * Turns a promotion id, with optional start and end times, into a Promotion. build asks each
 * registered PromotionFactory in list order whether it can handle the id and hands the work to the
 * first one that can. Otherwise the id is matched, ignoring case, to one of five standard types,
 * which chooses a title, a text and two item resource sets. Whether both times are present decides
 * if the result is timed or unlimited.
 */
package com.drabenex.preguntados.promotion;

import com.drabenex.preguntados.promotion.core.factory.PromotionFactory;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.promotion.core.domain.Promotion;
import com.drabenex.preguntados.promotion.core.domain.PromotionItemResources;
import com.drabenex.preguntados.promotion.core.domain.TimedPromotion;
import com.drabenex.preguntados.promotion.core.domain.UnlimitedPromotion;

import java.util.List;

public class PromotionsFactory {

    private List<PromotionFactory> factories;

    PromotionsFactory(List<PromotionFactory> factories) {
        this.factories = factories;
    }

    /**
     * The first factory whose canCreate accepts the id wins, so list order settles overlaps;
     * orElseGet runs the standard path only when no factory matched. With the list from
     * Promotions, promo_right_answer_b is rejected by the A factory and accepted by the B one.
     */
    public Promotion build(final String productId, final Long startTime, final Long endTime) throws IllegalArgumentException {
        return Stream.of(this.factories).filter((Predicate<PromotionFactory>) promotionFactory -> {
            return promotionFactory.canCreate(productId);
        }).findFirst().map((Function<PromotionFactory, Promotion>) promotionFactory -> {
            return promotionFactory.create(productId, startTime, endTime);
        }).orElseGet(() -> createStandardPromotion(productId, startTime, endTime));
    }

    /**
     * Passing null for both times gives an UnlimitedPromotion on the standard path.
     */
    public Promotion build(String productId) throws IllegalArgumentException {
        return this.build(productId, null, null);
    }

    /**
     * generateItemTypeFromString throws for any id outside the five known types, so an unknown id
     * reaches the caller of build as IllegalArgumentException.
     */
    private Promotion createStandardPromotion(String productId, Long startTime, Long endTime) {
        String typeItem = this.generateItemTypeFromString(productId);
        Promotion promotion = null;

        if ("PROMO_COINS".equalsIgnoreCase(typeItem)) {
            promotion = this.getPromotionCoinsA(typeItem, startTime, endTime);
        } else if ("PROMO_COINS_B".equalsIgnoreCase(typeItem)) {
            promotion = this.getPromotionCoinsB(typeItem, startTime, endTime);
        } else if ("PROMO_GEMS".equalsIgnoreCase(typeItem)) {
            promotion = this.getPromotionGemsA(typeItem, startTime, endTime);
        } else if ("PROMO_GEMS_B".equalsIgnoreCase(typeItem)) {
            promotion = this.getPromotionGemsB(typeItem, startTime, endTime);
        } else if ("LIVES_EXTENDER".equalsIgnoreCase(typeItem)) {
            promotion = this.getPromotionLives(typeItem, startTime, endTime);
        }

        return promotion;
    }

    /**
     * Maps the id to its upper-case constant, so promo_gems and Promo_Gems both become PROMO_GEMS
     * before the checks in createStandardPromotion.
     */
    private String generateItemTypeFromString(String productId) throws IllegalArgumentException {
        String type;
        if ("PROMO_COINS".equalsIgnoreCase(productId)) {
            type = "PROMO_COINS";
        } else if ("PROMO_COINS_B".equalsIgnoreCase(productId)) {
            type = "PROMO_COINS_B";
        } else if ("PROMO_GEMS".equalsIgnoreCase(productId)) {
            type = "PROMO_GEMS";
        } else if ("PROMO_GEMS_B".equalsIgnoreCase(productId)) {
            type = "PROMO_GEMS_B";
        } else if ("LIVES_EXTENDER".equalsIgnoreCase(productId)) {
            type = "LIVES_EXTENDER";
        } else {
            throw new IllegalArgumentException("No existe el tipo de producto " + productId);
        }
        return type;
    }

    /**
     * The coin promotions A and B use the same title, text and drawables and differ only in the
     * string resources of their items.
     */
    private Promotion getPromotionCoinsA(String typeItem, Long startTime, Long endTime) {
        return getPromotionInstance(R.string.super_promo, R.string.get_more_coins, typeItem, startTime, endTime,
                new PromotionItemResources(R.drawable.coins_promo_dashboard, R.string.promo1_coins, R.string.promo1_coins_txt_02),
                new PromotionItemResources(R.drawable.coins_pop_up, R.string.promo2_coins, R.string.promo2_coins_txt_02));
    }

    private Promotion getPromotionCoinsB(String typeItem, Long startTime, Long endTime) {
        return getPromotionInstance(R.string.super_promo, R.string.get_more_coins, typeItem, startTime, endTime,
                new PromotionItemResources(R.drawable.coins_promo_dashboard, R.string.promo3_coins, R.string.promo3_coins_txt),
                new PromotionItemResources(R.drawable.coins_pop_up, R.string.promo2_coins, R.string.promo4_coins_txt));
    }

    /**
     * The gem promotions reuse coin string resources for item titles and pair them with gem texts.
     */
    private Promotion getPromotionGemsA(String typeItem, Long startTime, Long endTime) {
        return getPromotionInstance(R.string.super_promo, R.string.get_more_cards, typeItem, startTime, endTime,
                new PromotionItemResources(R.drawable.hector_promo_gemas, R.string.promo1_coins, R.string.promo3_gems_txt),
                new PromotionItemResources(R.drawable.bonzo_promo_gemas, R.string.promo2_coins, R.string.promo4_gems_txt));
    }

    private Promotion getPromotionGemsB(String typeItem, Long startTime, Long endTime) {
        return getPromotionInstance(R.string.super_promo, R.string.get_more_cards, typeItem, startTime, endTime,
                new PromotionItemResources(R.drawable.hector_promo_gemas, R.string.promo3_coins, R.string.promo1_gems_txt),
                new PromotionItemResources(R.drawable.bonzo_promo_gemas, R.string.promo2_coins, R.string.promo2_gems_txt));
    }

    /**
     * The top item uses the endless_lives strings and the bottom item the extend_5_lives strings.
     */
    private Promotion getPromotionLives(String typeItem, Long startTime, Long endTime) {
        return getPromotionInstance(R.string.super_promo, R.string.extend_limit_lives, typeItem, startTime, endTime,
                new PromotionItemResources(R.drawable.live_infinite_pop_up, R.string.endless_lives, R.string.endless_lives_txt_discount),
                new PromotionItemResources(R.drawable.live_pop_up, R.string.extend_5_lives, R.string.extend_5_lives_txt_discount));
    }

    private Promotion getPromotionInstance(int promoTitleId, int promoTextId, String typeItem,  Long startTime, Long endTime,
                                           PromotionItemResources topItem, PromotionItemResources bottomItem) {
        // A timed promotion needs both bounds; with start set and end null the result is unlimited
        // and the start value is dropped.
        if (startTime == null || endTime == null) {
            return new UnlimitedPromotion(promoTitleId, promoTextId, typeItem, topItem, bottomItem);
        } else {
            return new TimedPromotion(promoTitleId, promoTextId, typeItem, startTime, endTime, topItem, bottomItem);
        }
    }

}
