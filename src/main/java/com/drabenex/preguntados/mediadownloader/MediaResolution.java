/*
 * Holds a named media size, given as width and height in pixels.
 */
package com.drabenex.preguntados.mediadownloader;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MediaResolution {

    /**
     * Limits the name argument to these five constants.
     */
    @StringDef({FHD, HD, MD, UHD, UHDV})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaResolutionName {}

    public static final String HD = "hd";

    public static final String MD = "md";
    public static final String FHD = "fhd";
    public static final String UHD = "uhd";
    public static final String UHDV = "uhdv";

    private String mName;
    private int mWidth;
    private int mHeight;

    /**
     * Stores the values as given, with no check of the name or dimensions.
     */
    public MediaResolution(@MediaResolutionName String name, int width, int height) {
        mName = name;
        mWidth = width;
        mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getName() {
        return mName;
    }

    public int getWidth() {
        return mWidth;
    }
}
