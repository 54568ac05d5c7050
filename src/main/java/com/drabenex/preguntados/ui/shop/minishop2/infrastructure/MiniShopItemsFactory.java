/*
 * Turns a product list into mini-shop item views by pairing each product with the image at the
 * same position in the mapper's image array. The number of items is the shorter of the two
 * lengths, so products without a matching image are dropped. A product whose quantity equals the
 * mapper's recommended quantity is bound as recommended, and every view gets the same click
 * callback.
 */
package com.drabenex.preguntados.ui.shop.minishop2.infrastructure;

import android.content.Context;

import com.annimon.stream.Stream;

import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.ui.shop.minishop.MiniShopItemView;
import com.drabenex.preguntados.ui.shop.minishop.MiniShopProductMapper;

import java.util.List;

public class MiniShopItemsFactory {

    private Context context;
    private MiniShopProductMapper miniShopConfiguration;
    private MiniShopItemView.Callback callback;
    /**
     * Read from the mapper once, in the constructor, and indexed by product position in
     * createProducts.
     */
    private int[] productsImages;

    public MiniShopItemsFactory(Context context, MiniShopProductMapper miniShopConfiguration, MiniShopItemView.Callback callback) {
        this.context = context;
        this.miniShopConfiguration = miniShopConfiguration;
        this.callback = callback;
        this.productsImages = miniShopConfiguration.getProductImages();
    }

    public List<MiniShopItemView> createProducts(List<Product> products) {
        return Stream.range(0, countItems(products))
                .map(index -> createItemView(products.get(index), productsImages[index]))
                .toList();
    }

    /**
     * Example: 5 products and 3 images give 3 items. An empty product list gives 0, so
     * createProducts returns an empty list.
     */
    public final int countItems(List<Product> products) {
        return Math.min(productsImages.length, products.size());
    }

    /**
     * createProducts passes the image entry for the product's position as the second argument, and
     * bind receives it together with the mapper and the recommended flag.
     */
    public final MiniShopItemView createItemView(Product product, int index) {
        MiniShopItemView itemView = new MiniShopItemView(context);
        itemView.bind(product, miniShopConfiguration, index, this.isRecommended(product));
        itemView.setCallback(callback);
        return itemView;
    }

    public final boolean isRecommended(Product product) {
        return product.getQuantity() == miniShopConfiguration.getRecommendedQuantity();
    }

}
