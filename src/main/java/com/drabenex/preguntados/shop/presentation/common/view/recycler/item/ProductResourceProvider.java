/*
 * Looks up the shop image for a Product in two steps. The product's type checks pick one of five
 * maps from product id to drawable resource id, and then the product id is looked up in that map.
 * A product of no known type gets an empty map, so it never has an image. The maps are static, are
 * filled once when the class loads, and are only read after that.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler.item;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.domain.model.Product;

import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.Map;

public final class ProductResourceProvider {
    public static final ProductResourceProvider INSTANCE = new ProductResourceProvider();

    /**
     * Each map is keyed by the product id string and holds an R.drawable id, one map per product
     * type.
     */
    private static final HashMap<String, Integer> gemImages = new HashMap<>();
    private static final HashMap<String, Integer> coinImages = new HashMap<>();
    private static final HashMap<String, Integer> lifeImages = new HashMap<>();
    private static final HashMap<String, Integer> rightAnswerImages = new HashMap<>();
    private static final HashMap<String, Integer> creditImages = new HashMap<>();

    static {
        // Static initialisation runs in source order, so INSTANCE and all five maps already exist
        // when these loaders run; moving this block above those declarations would make the puts
        // fail on null maps.
        INSTANCE.loadCoinImages();
        INSTANCE.loadLifeImages();
        INSTANCE.loadGemImages();
        INSTANCE.loadRightAnswerImages();
        INSTANCE.loadCreditImages();
    }

    private ProductResourceProvider() {
    }

    /**
     * True only when the map chosen for the product's type contains its id. For example, a coin
     * product with an id missing from the coin map returns false, even if a gem image is
     * registered under that id.
     */
    public static final boolean productHasAssetAssociated(Product product) {
        return INSTANCE.imagesFor(product).containsKey(product.getProductId());
    }

    /**
     * Yields an empty Optional when the id has no mapping. For example, a coin product whose id
     * ends in 120coins gives ic_product_coins_3.
     */
    public static final Optional<Integer> provideProductResourceToShop(Product product) {
        return Optional.ofNullable(INSTANCE.imagesFor(product).get(product.getProductId()));
    }

    private final void loadCoinImages() {
        coinImages.put("com.drabenex.preguntados.10coins", R.drawable.ic_product_coins_1);
        coinImages.put("com.drabenex.preguntados.55coins", R.drawable.ic_product_coins_2);
        coinImages.put("com.drabenex.preguntados.120coins", R.drawable.ic_product_coins_3);
        coinImages.put("com.drabenex.preguntados.320coins", R.drawable.ic_product_coins_4);
        coinImages.put("com.drabenex.preguntados.1300coins", R.drawable.ic_product_coins_5);
    }

    private final void loadLifeImages() {
        lifeImages.put("com.drabenex.preguntados.5lives", R.drawable.ic_product_lives_1);
        lifeImages.put("com.drabenex.preguntados.10lives", R.drawable.ic_product_lives_2);
        lifeImages.put("com.drabenex.preguntados.30lives", R.drawable.ic_product_lives_3);
        lifeImages.put("com.drabenex.preguntados.50lives", R.drawable.ic_product_lives_4);
        lifeImages.put("com.drabenex.preguntados.infinitelives.shop", R.drawable.ic_product_lives_infinite);
    }

    private final void loadGemImages() {
        gemImages.put("com.drabenex.preguntados.3gems", R.drawable.ic_product_gems_1);
        gemImages.put("com.drabenex.preguntados.5gems", R.drawable.ic_product_gems_2);
        gemImages.put("com.drabenex.preguntados.12gems", R.drawable.ic_product_gems_3);
        gemImages.put("com.drabenex.preguntados.32gems", R.drawable.ic_product_gems_4);
        gemImages.put("com.drabenex.preguntados.135gems", R.drawable.ic_product_gems_5);
    }

    private final void loadRightAnswerImages() {
        rightAnswerImages.put("com.drabenex.preguntados.rightanswerpack1", R.drawable.ic_product_ra_1);
        rightAnswerImages.put("com.drabenex.preguntados.rightanswerpack2", R.drawable.ic_product_ra_2);
        rightAnswerImages.put("com.drabenex.preguntados.rightanswerpack3", R.drawable.ic_product_ra_3);
        rightAnswerImages.put("com.drabenex.preguntados.rightanswerpack4", R.drawable.ic_product_ra_4);
        rightAnswerImages.put("com.drabenex.preguntados.rightanswerpack5", R.drawable.ic_product_ra_5);
        rightAnswerImages.put("com.drabenex.preguntados.rightanswerpack6", R.drawable.ic_product_ra_6);
    }

    private final void loadCreditImages() {
        creditImages.put("com.drabenex.preguntados.creditspack1", R.drawable.ic_product_credit_1);
        creditImages.put("com.drabenex.preguntados.creditspack2", R.drawable.ic_product_credit_2);
        creditImages.put("com.drabenex.preguntados.creditspack3", R.drawable.ic_product_credit_3);
        creditImages.put("com.drabenex.preguntados.creditspack4", R.drawable.ic_product_credit_4);
        creditImages.put("com.drabenex.preguntados.creditspack5", R.drawable.ic_product_credit_5);
        creditImages.put("com.drabenex.preguntados.creditspack6", R.drawable.ic_product_credit_6);
    }

    private final Map<String, Integer> imagesFor(Product product) {
        // The checks run in this order and the first match wins, so a product that passes more
        // than one check uses the earlier map. Regular and extended life products share one map.
        if (product.isACoinProduct()) {
            return coinImages;
        } else if (product.isALiveProduct() || product.isAExtendedLiveProduct()) {
            return lifeImages;
        } else if (product.isAGemProduct()) {
            return gemImages;
        } else if (product.isARightAnswerPowerUp()) {
            return rightAnswerImages;
        } else if (product.isACreditProduct()) {
            return creditImages;
        } else {
            // This map is empty and read-only, so get returns null and containsKey returns false
            // for every id.
            return MapsKt.emptyMap();
        }
    }
}
