package com.drabenex.preguntados.ui.shop;

/**
 * One row of the shop info list (written: ShopInfoFragment and ShopInfoViewItem use it and no file
 * held it): the string resources of its title and description and the drawable of its image.
 */
public class ShopInfoItem {

    private final int titleResourceId;
    private final int descriptionResourceId;
    private final int imageResourceId;

    public ShopInfoItem(int titleResourceId, int descriptionResourceId, int imageResourceId) {
        this.titleResourceId = titleResourceId;
        this.descriptionResourceId = descriptionResourceId;
        this.imageResourceId = imageResourceId;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }

    public int getDescriptionResourceId() {
        return descriptionResourceId;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }
}
