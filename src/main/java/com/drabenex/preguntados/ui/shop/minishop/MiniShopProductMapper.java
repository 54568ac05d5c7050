/*
 * Lists the mini-shop product kinds. Each kind bundles its item type, string and drawable
 * resources for the shop screen, a set of product images, a shine flag and a recommended quantity.
 * Callers pick a constant and read these values through the getters; the enum holds no other
 * behaviour.
 */
package com.drabenex.preguntados.ui.shop.minishop;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.R;

public enum MiniShopProductMapper {

    /**
     * Arguments are item type, title, subtitle, text, header image, singular name, plural name,
     * product images, shine flag and recommended quantity. Gems is the only entry with the shine
     * flag set.
     */
    MINISHOP_GEM(ProductDTO.ItemType.APP_ITEM, R.string.get_more_gems, R.string.choose_your_pack, R.string.get_more_packs, R.drawable.gema_grande_minishop, R.string.gem, R.string.gem_plural, new int[]{R.drawable.ic_product_gems_1, R.drawable.ic_product_gems_2, R.drawable.ic_product_gems_3}, true, 32),
    /**
     * Coins is the only COIN_ITEM entry; every other entry uses APP_ITEM.
     */
    MINISHOP_COINS(ProductDTO.ItemType.COIN_ITEM, R.string.get_more_coins, R.string.choose_your_pack, R.string.get_more_packs, R.drawable.coin_grande, R.string.coin, R.string.coin_plural, new int[]{R.drawable.ic_product_coins_2, R.drawable.ic_product_coins_3, R.drawable.ic_product_coins_4}, false, 12000),
    /**
     * Lives uses its own title and text resources. Like right answers and credits, it has four
     * product images, while gems and coins have three.
     */
    MINISHOP_LIVES(ProductDTO.ItemType.APP_ITEM, R.string.no_more_lives, R.string.choose_your_pack, R.string.or_get_free_lives, R.drawable.happy_heart, R.string.life, R.string.life_plural, new int[]{R.drawable.ic_product_lives_1, R.drawable.ic_product_lives_2, R.drawable.ic_product_lives_3, R.drawable.ic_product_lives_4}, false, 50),
    MINISHOP_RIGHT_ANSWER(ProductDTO.ItemType.APP_ITEM, R.string.get_more_right_answer, R.string.choose_your_pack, R.string.get_more_packs, R.drawable.minishop_ra_bonzo, R.string.right_answer, R.string.right_answer_plural, new int[]{R.drawable.ic_product_ra_1, R.drawable.ic_product_ra_3, R.drawable.ic_product_ra_4, R.drawable.ic_product_ra_6}, false, 32),
    MINISHOP_CREDITS(ProductDTO.ItemType.APP_ITEM, R.string.get_more_credits, R.string.choose_your_pack, R.string.minishop_credits_txt, R.drawable.minishop_credit_tina, R.string.credit, R.string.credit_plural, new int[]{R.drawable.ic_product_credit_1, R.drawable.ic_product_credit_3, R.drawable.ic_product_credit_4, R.drawable.ic_product_credit_6}, false, 3200);

    private int mImageResourceId;
    private int mTitleResourceId;
    private int mSubtitleResourceId;
    private int mTextResourceId;
    private ProductDTO.ItemType mItemType;
    private int mSingularNameResourceId;
    private int mPluralNameResourceId;
    /**
     * The array is stored and returned as is, so writing into the result of getProductImages
     * changes it for every later reader of that constant.
     */
    private int[] mProductImages;
    private boolean mNeedShine;
    /**
     * Per-product value; for example 12000 for coins, 50 for lives and 32 for gems.
     */
    private int mRecommendedQuantity;

    /**
     * Parameter order differs from field order: item type comes first here, while the image id is
     * declared first among the fields.
     */
    MiniShopProductMapper(ProductDTO.ItemType itemType, int titleResourceId, int subtitleResourceId, int textResourceId, int imageResourceId, int singularNameResourceId, int pluralNameResourceId, int[] productImages, boolean needShine, int recommendedQuantity) {

        mTitleResourceId = titleResourceId;
        mSubtitleResourceId = subtitleResourceId;
        mTextResourceId = textResourceId;
        mImageResourceId = imageResourceId;
        mItemType = itemType;
        mSingularNameResourceId = singularNameResourceId;
        mPluralNameResourceId = pluralNameResourceId;
        mProductImages = productImages;
        mNeedShine = needShine;
        mRecommendedQuantity = recommendedQuantity;
    }

    public int getImageResourceId() {
        return mImageResourceId;
    }

    public ProductDTO.ItemType getItemType() {
        return mItemType;
    }

    public int getPluralNameResourceId() {
        return mPluralNameResourceId;
    }

    public int[] getProductImages() {
        return mProductImages;
    }

    public int getRecommendedQuantity() {
        return mRecommendedQuantity;
    }

    public int getSingularNameResourceId() {
        return mSingularNameResourceId;
    }

    public int getSubtitleResourceId() {
        return mSubtitleResourceId;
    }

    public int getTextResourceId() {
        return mTextResourceId;
    }

    public int getTitleResourceId() {
        return mTitleResourceId;
    }

    public boolean isNeedShine() {
        return mNeedShine;
    }
}
