/*
 * A named image resolution that pairs one of the five name constants with a pixel width and
 * height. The URL generator matches these names against the names a media item offers and compares
 * the widths with the display width.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mediadownloader;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MediaResolution {
    public static final String MD = "md";
    public static final String HD = "hd";
    public static final String FHD = "fhd";
    public static final String UHD = "uhd";
    public static final String UHDV = "uhdv";
    private String mName;
    private int mWidth;
    private int mHeight;

    public MediaResolution(String name, int width, int height) {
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

    /**
     * Lint restricts annotated strings to the five name constants; the annotation is dropped from
     * compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MD, HD, FHD, UHD, UHDV})
    public @interface MediaResolutionName {
    }
}
