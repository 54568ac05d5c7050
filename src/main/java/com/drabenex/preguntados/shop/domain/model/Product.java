/*
 * Domain model for a shop item that pairs a store product id and localized price text with a
 * ProductDTO. Most type checks compare the DTO's app item type, while coin detection uses its
 * separate item type. Identity for equals and hashCode rests on the product id alone.
 */
package com.drabenex.preguntados.shop.domain.model;

import com.drabenex.gamescommon.shop.dto.ProductDTO;

import java.util.Objects;

public class Product {

    private final String productId;
    private final ProductDTO productDto;
    /**
     * Display price string, kept apart from the numeric DTO price used in comparisons.
     */
    private final String localizedPrice;

    public Product(String productId, ProductDTO productDto, String localizedPrice) {
        this.productId = productId;
        this.productDto = productDto;
        this.localizedPrice = localizedPrice;
    }

    public float getDiscount() {
        return productDto.getDiscount();
    }

    public String getLocalizedPrice() {
        return localizedPrice;
    }

    public Float getPrice() {
        return productDto.getPrice();
    }

    public ProductDTO getProductDto() {
        return productDto;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Coin products carry their amount in the DTO's coins field and all others in quantity; for
     * example, a coin pack with coins 500 returns 500 whatever quantity holds.
     */
    public int getQuantity() {
        if (isACoinProduct()) {
            return productDto.getCoins();
        } else {
            return productDto.getQuantity();
        }
    }

    public boolean hasDiscount() {
        // The check is strictly positive, so a discount of 0 or below reports no discount.
        return productDto.getDiscount() > 0;
    }

    public boolean isACoinProduct() {
        // Uses getType rather than getAppItemType, so coin detection does not depend on the app
        // item type checks below.
        return productDto.getType() == ProductDTO.ItemType.COIN_ITEM;
    }

    public boolean isACoinPromotion() {
        return productDto.getAppItemType() == ProductDTO.AppItemType.PROMO_COINS ||
                productDto.getAppItemType() == ProductDTO.AppItemType.PROMO_COINS_B;
    }

    public boolean isACreditProduct() {
        return ProductDTO.AppItemType.CREDIT == productDto.getAppItemType();
    }

    public boolean isAExtendedLiveProduct() {
        return productDto.getAppItemType() == ProductDTO.AppItemType.LIVES_EXTENDER_SHOP;
    }

    public boolean isAFeaturedProduct() {
        return productDto.isFeatured();
    }

    public boolean isAGemProduct() {
        return productDto.getAppItemType() == ProductDTO.AppItemType.GEM;
    }

    public boolean isAGemPromotion() {
        return productDto.getAppItemType() == ProductDTO.AppItemType.PROMO_GEMS ||
                productDto.getAppItemType() == ProductDTO.AppItemType.PROMO_GEMS_B;
    }

    public boolean isALiveOrExtendedLiveProduct() {
        return productDto.getAppItemType() == ProductDTO.AppItemType.LIFE ||
                productDto.getAppItemType() == ProductDTO.AppItemType.LIVES_EXTENDER_SHOP;
    }

    public boolean isALiveProduct() {
        return productDto.getAppItemType() == ProductDTO.AppItemType.LIFE;
    }

    public boolean isAPiggyBankProduct() {
        return productDto.getAppItemType() == ProductDTO.AppItemType.PIGGY_BANK;
    }

    public boolean isAPack() {
        return productDto.getAppItemType() == ProductDTO.AppItemType.PACK;
    }

    public boolean isARightAnswerPowerUp() {
        return ProductDTO.AppItemType.RIGHT_ANSWER == productDto.getAppItemType();
    }

    public boolean isMoreExpensiveThan(Product other) {
        // Strict comparison: equal prices give false in both directions.
        return productDto.getPrice() > other.productDto.getPrice();
    }

    public boolean isThisProduct(String anotherProductId) {
        // Calls equals on this product's own id, so a null argument yields false.
        return getProductId().equals(anotherProductId);
    }

    // An extended-lives product with quantity -1 stands for unlimited lives
    public boolean isUnlimitedLives() {
        return isAExtendedLiveProduct() && getQuantity() == -1;
    }

    @Override
    public String toString() {
        // Prints only the id, not the price or the DTO contents.
        return "Product{" +
                "productId='" + productId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        // Two products with the same id are equal even if their DTOs or localized prices differ.
        return Objects.equals(productId, product.productId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches Objects.equals treating two null ids as equal.
        int result = productId != null ? productId.hashCode() : 0;
        return result;
    }

}
