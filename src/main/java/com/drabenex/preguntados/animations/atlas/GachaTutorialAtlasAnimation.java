/*
 * An atlas animation that also carries Android resource ids for a static image and for width and
 * height dimensions. The ids are stored at construction and exposed only through getters.
 */
package com.drabenex.preguntados.animations.atlas;

public class GachaTutorialAtlasAnimation extends LocalAtlasAnimation {

    private int mStaticResourceId;
    private int mWidthDimesionId;
    private int mHeightDimensionId;

    public GachaTutorialAtlasAnimation(String name, long id, int staticResourceId, int widthDimesionId, int heightDimensionId) {
        super(name, id);
        mStaticResourceId = staticResourceId;
        mWidthDimesionId = widthDimesionId;
        mHeightDimensionId = heightDimensionId;
    }

    public int getHeightDimensionId() {
        return mHeightDimensionId;
    }

    public int getStaticResourceId() {
        return mStaticResourceId;
    }

    /**
     * Returns the id stored from the constructor's widthDimesionId parameter.
     */
    public int getWidthDimensionId() {
        return mWidthDimesionId;
    }
}
