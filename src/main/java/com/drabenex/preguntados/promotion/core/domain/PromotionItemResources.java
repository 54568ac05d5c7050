/*
 * Bundles three int resource ids, for an image, a title and a description, into one Serializable
 * value; they are set once in the constructor and only read afterwards through the getters.
 */
package com.drabenex.preguntados.promotion.core.domain;

import java.io.Serializable;

public class PromotionItemResources implements Serializable {

    private int imageResourceId;
    private int titleResourceId;
    private int descriptionResourceId;

    public PromotionItemResources(int imageResourceId, int titleResourceId, int descriptionResourceId) {
        this.imageResourceId = imageResourceId;
        this.titleResourceId = titleResourceId;
        this.descriptionResourceId = descriptionResourceId;
    }

    public int getDescriptionResourceId() {
        return descriptionResourceId;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }
}
