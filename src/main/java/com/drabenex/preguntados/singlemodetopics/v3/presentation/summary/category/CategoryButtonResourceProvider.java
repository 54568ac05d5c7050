package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category;

import com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category.CategoryResourceProvider;

/**
 * A category button's resources by category name (in no file; written from CategoryButtonItemView's
 * calls): the topics buttons' own colours and drawables, which the v4 buttons' resource provider
 * holds.
 */
final class CategoryButtonResourceProvider {

    static final Companion Companion = new Companion();

    private final CategoryResourceProvider resources;

    private CategoryButtonResourceProvider(CategoryResourceProvider resources) {
        this.resources = resources;
    }

    int getBgColor() {
        return resources.getBgColor();
    }

    int getCategoryBgColor() {
        return resources.getButtonOverlayDrawable();
    }

    int getIconBgColor() {
        return resources.getCharacterFrameDrawable();
    }

    int getIconImage() {
        return resources.getCharacterImage();
    }

    int getIconImageCompleted() {
        return resources.getCharacterCompletedImage();
    }

    int getPlayButtonBgColor() {
        return resources.getPlayButtonBgResource();
    }

    int getPlayButtonShadow() {
        return resources.getSecondaryBgColor();
    }

    static final class Companion {

        CategoryButtonResourceProvider get(String category) {
            return new CategoryButtonResourceProvider(CategoryResourceProvider.Companion.get(category));
        }
    }
}
