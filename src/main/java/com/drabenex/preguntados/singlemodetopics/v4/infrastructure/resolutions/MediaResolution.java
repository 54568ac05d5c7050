package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.resolutions;

/**
 * The image resolutions a question's media can come in, by width. QuestionFactory keeps the keys
 * of the server's "image_resolutions_urls" that equal a name(); the resolutions and widths are
 * those of the app's other media downloaders (mediadownloader.MediaResolution).
 */
public enum MediaResolution {
    MD(854), HD(1280), FHD(1920), UHD(3840), UHDV(7680);

    private final int width;

    MediaResolution(int width) {
        this.width = width;
    }

    public final int getWidth() {
        return width;
    }
}
