/*
 * Carries optional toolbar and tab colors as an intent extra, which is why it is Serializable;
 * each getter returns null until its setter runs.
 */
package com.drabenex.triviacommon.gallery;

import java.io.Serializable;

public class GalleryColors implements Serializable {
    /**
     * Boxed so null can mean no custom color; the int setters autobox.
     */
    private Integer mCustomToolbarColor;
    private Integer mCustomActiveTabColor;
    private Integer mCustomInactiveTabColor;

    public Integer getCustomActiveTabColor() {
        return mCustomActiveTabColor;
    }

    public Integer getCustomInactiveTabColor() {
        return mCustomInactiveTabColor;
    }

    public Integer getCustomToolbarColor() {
        return mCustomToolbarColor;
    }

    public void setCustomActiveTabColor(int customActiveTabColor) {
        mCustomActiveTabColor = customActiveTabColor;
    }

    public void setCustomInactiveTabColor(int customInactiveTabColor) {
        mCustomInactiveTabColor = customInactiveTabColor;
    }

    public void setCustomToolbarColor(int customToolbarColor) {
        mCustomToolbarColor = customToolbarColor;
    }
}
