/*
 * Base for promotions with title and subtitle resources, an item type, top and bottom item
 * resources and an optional set of product ids. Subclasses supply only the promotion type,
 * UNLIMITED or TIMED. All other state lives here, is set only by the constructors, has no setters
 * and is serialized with the promotion.
 */
package com.drabenex.preguntados.promotion.core.domain;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;

public abstract class Promotion implements Serializable{

    public static final int UNLIMITED = 0;
    public static final int TIMED = 1;

    @ProductItem.Type
    private String itemType;
    private int titleResourceId;
    private int subtitleResourceId;
    private PromotionItemResources topItemResources;
    private PromotionItemResources bottomItemResources;
    private Set<String> productIds;

    @Retention(RetentionPolicy.CLASS)
    public @interface PromotionType {}

    /**
     * Without ids the set is empty, so appliesFor returns false for every product and
     * hasProductIds returns false.
     */
    public Promotion(int titleResourceId, int subtitleResourceId, @ProductItem.Type String itemType, final PromotionItemResources topItemResources, final PromotionItemResources bottomItemResources) {
        this(titleResourceId, subtitleResourceId,itemType,topItemResources,bottomItemResources, new HashSet<>());
    }

    public Promotion(int titleResourceId, int subtitleResourceId, @ProductItem.Type String itemType, final PromotionItemResources topItemResources, final PromotionItemResources bottomItemResources, Set<String> productIds) {
        this.titleResourceId = titleResourceId;
        this.subtitleResourceId = subtitleResourceId;
        this.itemType = itemType;
        this.topItemResources = topItemResources;
        this.bottomItemResources = bottomItemResources;
        // A null set becomes an empty one, so the two queries below never see null. A non-null set
        // is stored as given, so later changes by the caller show through.
        this.productIds = productIds != null? productIds : new HashSet<>();
    }

    @PromotionType
    public abstract int getPromotionType();

    public int getTitleResourceId() {
        return titleResourceId;
    }

    public int getSubtitleResourceId() {
        return subtitleResourceId;
    }

    public @ProductItem.Type String getItemType() {
        return itemType;
    }

    public PromotionItemResources getTopItemResources() {
        return topItemResources;
    }

    public PromotionItemResources getBottomItemResources() {
        return bottomItemResources;
    }

    /**
     * Plain set membership: only an exact id match counts.
     */
    public boolean appliesFor(String productId){
        return productIds.contains(productId);
    }

    public boolean hasProductIds() {
        return ! productIds.isEmpty();
    }
}
