/*
 * Pairs a resolution name with a pixel width and height, and defines the five accepted name
 * strings as constants.
 */
package com.drabenex.preguntados.triviathon.utils.mediadownloader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaResolution {
    public static final String FHD = "fhd";
    public static final String HD = "hd";
    public static final String MD = "md";
    public static final String UHD = "uhd";
    public static final String UHDV = "uhdv";
    public static final Companion Companion = new Companion(null);
    private final int height;
    private final String name;
    private final int width;

    /**
     * Kept only in source, so it is absent from compiled classes and only informs tools that read
     * the code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaResolutionName {
    }

    /**
     * Only the name is null-checked; width and height are stored as given, with no range check.
     */
    public MediaResolution(String name, int width, int height) {
        Intrinsics.checkNotNullParameter(name, "name");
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

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is not used; it only gives this public constructor a signature
         * distinct from the private one, and the field passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
