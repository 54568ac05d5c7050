/*
 * Describes a media resolution as a name plus pixel width and height, with string constants for
 * the known names. The MediaResolutionName annotation has source retention only, so the compiler
 * discards it and it is absent at runtime.
 */
package com.drabenex.preguntados.triviathon.utils.media;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.jvm.internal.Intrinsics;
public final class MediaResolution {

    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaResolutionName {}

    public static final String FHD = "fhd";
    public static final String HD = "hd";
    public static final String MD = "md";
    public static final String UHD = "uhd";
    public static final String UHDV = "uhdv";

    public static final Companion Companion = new Companion();
    private final String name;
    private final int width;
    private final int height;

    /**
     * The name is not checked against the constants, so any non-null string is accepted. Width and
     * height are stored as given, with no range check.
     */
    public MediaResolution(String name, int width, int height) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getName() {
        return this.name;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * Has no members besides its private constructor, and its only instance is the static
     * Companion field.
     */
    public static final class Companion {

        private Companion() {
        }
    }

}
