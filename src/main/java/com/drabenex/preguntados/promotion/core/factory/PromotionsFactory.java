/*
 * Builds a Promotion from a product item string. build first asks each injected PromotionFactory,
 * in list order, whether it handles the string, and delegates to the first one that does. When
 * none does, the string is matched case-insensitively against five standard item types, each with
 * its own title, subtitle and top and bottom resources. The standard path then yields a timed or
 * unlimited promotion, depending on whether both times are given. An unrecognised string throws
 * IllegalArgumentException.
 */
package com.drabenex.preguntados.promotion.core.factory;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.promotion.core.domain.ProductItem;
import com.drabenex.preguntados.promotion.core.domain.Promotion;
import com.drabenex.preguntados.promotion.core.domain.PromotionItemResources;
import com.drabenex.preguntados.promotion.core.domain.TimedPromotion;
import com.drabenex.preguntados.promotion.core.domain.UnlimitedPromotion;

import com.annimon.stream.Stream;

import java.util.List;

public class PromotionsFactory {

    /**
     * Searched in list order on every build call; the list is kept exactly as passed in, so the
     * caller's order decides precedence.
     */
    private List<PromotionFactory> factories;

    public PromotionsFactory(List<PromotionFactory> factories) {
        this.factories = factories;
    }

    /**
     * Passes null for both times, so the standard path always produces an UnlimitedPromotion, and
     * a factory receives the nulls unchanged.
     */
    public Promotion build(String productItem) throws IllegalArgumentException {
        return build(productItem, null, null);
    }

    // Uses the first factory that accepts the item, otherwise falls back to the standard promotions
    public Promotion build(String productItem, Long receivedTime, Long remainingTime) throws IllegalArgumentException {
        // orElseGet defers the fallback, so createStandardPromotion runs only when no factory
        // accepted. Factory ids are compared exactly, so "promo_credit_a" goes to a credit
        // factory, while "PROMO_CREDIT_A" matches none, falls back, and throws. "promo_coins" also
        // matches no factory and falls back to the PROMO_COINS promotion.
        return Stream.of(factories)
                .filter(factory -> factory.canCreate(productItem))
                .findFirst()
                .map(factory -> factory.create(productItem, receivedTime, remainingTime))
                .orElseGet(() -> createStandardPromotion(productItem, receivedTime, remainingTime));
    }

    /**
     * Normalises the item first, so an unknown string throws from generateItemTypeFrom before any
     * branch runs; the if chain then maps each of the five types to its resource set.
     */
    private Promotion createStandardPromotion(String productItem, Long receivedTime, Long remainingTime) {
        Promotion promotion = null;
        @ProductItem.Type String itemType = generateItemTypeFrom(productItem);

        if("PROMO_COINS".equalsIgnoreCase(itemType)){
            promotion = getPromotionCoinsA(itemType,receivedTime,remainingTime);
        } else if("PROMO_COINS_B".equalsIgnoreCase(itemType)) {
            promotion = getPromotionCoinsB(itemType,receivedTime,remainingTime);
        } else if("PROMO_GEMS".equalsIgnoreCase(itemType)){
            promotion = getPromotionGemsA(itemType,receivedTime,remainingTime);
        } else if("PROMO_GEMS_B".equalsIgnoreCase(itemType)) {
            promotion = getPromotionGemsB(itemType,receivedTime,remainingTime);
        } else if("LIVES_EXTENDER".equalsIgnoreCase(itemType)) {
            promotion = getPromotionLives(itemType,receivedTime,remainingTime);
        }

        // generateItemTypeFrom only returns one of the five strings tested above, so one branch
        // always assigns promotion before this return.
        return promotion;
    }

    @ProductItem.Type
    private String generateItemTypeFrom(String productItem) throws IllegalArgumentException {
        // Matching ignores case, but the returned value is the upper-case constant; for example,
        // "promo_gems_b" becomes "PROMO_GEMS_B". A null item matches nothing and also throws.
        if("PROMO_COINS".equalsIgnoreCase(productItem))
            return "PROMO_COINS";
        else if("PROMO_COINS_B".equalsIgnoreCase(productItem))
            return "PROMO_COINS_B";
        else if("PROMO_GEMS".equalsIgnoreCase(productItem))
            return "PROMO_GEMS";
        else if("PROMO_GEMS_B".equalsIgnoreCase(productItem))
            return "PROMO_GEMS_B";
        else if("LIVES_EXTENDER".equalsIgnoreCase(productItem))
            return "LIVES_EXTENDER";
        else throw new IllegalArgumentException("No existe el tipo de producto "+productItem);
    }

    /**
     * Coins variant A shares its title, subtitle and both drawables with variant B; only the text
     * resources of the two items differ.
     */
    private Promotion getPromotionCoinsA(@ProductItem.Type String itemType, Long receivedTime, Long remainingTime) {
        return getPromotionInstance(
                R.string.super_promo,
                R.string.get_more_coins,
                itemType,
                receivedTime,
                remainingTime,
                new PromotionItemResources(R.drawable.coins_promo_dashboard, R.string.promo1_coins, R.string.promo1_coins_txt_02),
                new PromotionItemResources(R.drawable.coins_pop_up, R.string.promo2_coins, R.string.promo2_coins_txt_02));
    }

    /**
     * Coins variant B keeps A's bottom title resource and changes the other item texts.
     */
    private Promotion getPromotionCoinsB(@ProductItem.Type String itemType, Long receivedTime, Long remainingTime) {
        return getPromotionInstance(
                R.string.super_promo,
                R.string.get_more_coins,
                itemType,receivedTime,
                remainingTime,
                new PromotionItemResources(R.drawable.coins_promo_dashboard, R.string.promo3_coins, R.string.promo3_coins_txt),
                new PromotionItemResources(R.drawable.coins_pop_up, R.string.promo2_coins, R.string.promo4_coins_txt));
    }

    /**
     * Gems variant A uses the get_more_cards subtitle and the same drawables as variant B; only
     * the item text resources differ.
     */
    private Promotion getPromotionGemsA(@ProductItem.Type String itemType, Long receivedTime, Long remainingTime) {
        return getPromotionInstance(
                R.string.super_promo,
                R.string.get_more_cards,
                itemType,
                receivedTime,
                remainingTime,
                new PromotionItemResources(R.drawable.hector_promo_gemas, R.string.promo1_coins, R.string.promo3_gems_txt),
                new PromotionItemResources(R.drawable.bonzo_promo_gemas, R.string.promo2_coins, R.string.promo4_gems_txt));
    }

    private Promotion getPromotionGemsB(@ProductItem.Type String itemType, Long receivedTime, Long remainingTime) {
        return getPromotionInstance(
                R.string.super_promo,
                R.string.get_more_cards,
                itemType,
                receivedTime,
                remainingTime,
                new PromotionItemResources(R.drawable.hector_promo_gemas, R.string.promo3_coins, R.string.promo1_gems_txt),
                new PromotionItemResources(R.drawable.bonzo_promo_gemas, R.string.promo2_coins, R.string.promo2_gems_txt));
    }

    @NonNull
    private Promotion getPromotionInstance(int superPromotionTitle, int superPromotionSubtitle, @ProductItem.Type String itemType, Long receivedTime, Long remainingTime, PromotionItemResources top, PromotionItemResources bottom) {
        Promotion promotion;
        if (receivedTime != null && remainingTime != null) {
            promotion = new TimedPromotion(
                    superPromotionTitle,
                    superPromotionSubtitle,
                    itemType,
                    receivedTime,
                    remainingTime,
                    top,
                    bottom);
        } else {
            promotion = new UnlimitedPromotion(
                    superPromotionTitle,
                    superPromotionSubtitle,
                    itemType,
                    top, bottom);
        }

        return promotion;
    }

    /**
     * The lives extender swaps in the extend_limit_lives subtitle and its own pair of lives
     * drawables and texts for the top and bottom items.
     */
    private Promotion getPromotionLives(@ProductItem.Type String itemType, Long receivedTime, Long remainingTime) {
        return getPromotionInstance(
                R.string.super_promo,
                R.string.extend_limit_lives,
                itemType,
                receivedTime,
                remainingTime,
                new PromotionItemResources(R.drawable.live_infinite_pop_up, R.string.endless_lives, R.string.endless_lives_txt_discount),
                new PromotionItemResources(R.drawable.live_pop_up, R.string.extend_5_lives, R.string.extend_5_lives_txt_discount));
    }

}
